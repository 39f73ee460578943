package common.client.app.feature.main.event;

/**
 * Asks the main page to check for updates and refresh its data.
 */
public class HomeAdEvent {
}
