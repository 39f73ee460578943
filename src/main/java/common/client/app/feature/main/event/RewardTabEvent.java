package common.client.app.feature.main.event;

/**
 * Asks the main page to select the Rewards tab.
 */
public class RewardTabEvent {
}
