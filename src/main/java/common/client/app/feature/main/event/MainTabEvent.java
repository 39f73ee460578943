package common.client.app.feature.main.event;

/**
 * Asks the main page to select tab index; arg is the sub-page handed to the Genres tab.
 */
public class MainTabEvent {
    public int index;
    public int arg;
}
