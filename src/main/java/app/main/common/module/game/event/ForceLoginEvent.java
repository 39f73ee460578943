package app.main.common.module.game.event;

import app.event.method.MethodEvent;

/**
 * A web-page method call asking the pages to reload after a forced login.
 */
public class ForceLoginEvent extends MethodEvent {
}
