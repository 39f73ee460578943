package app.common.event;

import common.client.app.feature.main.event.MainTabEvent;

/**
 * App-wide event carrying an action code; the main screen takes the code as the tab to show (1:
 * Discover).
 */
public class AppEvent extends MainTabEvent {
    public int code;

    public AppEvent(int code) {
        this.code = code;
        this.index = code;
    }
}
