package app.main.core.ui.me.list.passcard;

/**
 * Pass cards that expired unused.
 */
public class ExpireAdapter extends PassCardHistoryAdapter {

    public ExpireAdapter() {
        super("-");
    }
}
