/*
 * Formats rows of the received tab with a "+" before the count, so a count of 2 reads "+2".
 */
package app.main.core.ui.me.list.passcard;

/**
 * Pass cards received.
 */
public class ReceivedAdapter extends PassCardHistoryAdapter {

    public ReceivedAdapter() {
        super("+");
    }
}
