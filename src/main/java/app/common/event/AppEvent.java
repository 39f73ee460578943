package app.common.event;

/**
 * App-wide event carrying an action code.
 */
public class AppEvent {
    public int code;

    public AppEvent(int code) {
        this.code = code;
    }
}
