package app.main.core.feature.event.discover;

import common.client.app.feature.main.event.HomeAdEvent;

/**
 * Posted once the discover index has loaded. It is the main page's {@link HomeAdEvent} under the
 * name the discover page posts it by: the main page's home-ad subscriber gets it (update check,
 * then the home pop-ups), once the first channel has its content.
 */
public class DiscoverLoadedEvent extends HomeAdEvent {
}
