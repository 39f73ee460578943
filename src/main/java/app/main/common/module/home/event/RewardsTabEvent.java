package app.main.common.module.home.event;

import app.event.method.MethodEvent;

/**
 * A web-page method call asking the Rewards page to change its active tab.
 */
public class RewardsTabEvent extends MethodEvent {
}
