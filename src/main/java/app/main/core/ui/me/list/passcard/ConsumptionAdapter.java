package app.main.core.ui.me.list.passcard;

/**
 * Pass cards used on books.
 */
public class ConsumptionAdapter extends PassCardHistoryAdapter {

    public ConsumptionAdapter() {
        super("-");
    }
}
