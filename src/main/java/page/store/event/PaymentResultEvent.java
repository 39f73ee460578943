package page.store.event;

/**
 * Posted when a purchase finished; success tells whether it was paid.
 */
public class PaymentResultEvent {
    public boolean success;

    public PaymentResultEvent(boolean success) {
        this.success = success;
    }
}
