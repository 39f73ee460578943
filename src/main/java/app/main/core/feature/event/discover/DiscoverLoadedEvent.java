package app.main.core.feature.event.discover;

/**
 * Posted once the discover index has loaded.
 */
public class DiscoverLoadedEvent {
}
