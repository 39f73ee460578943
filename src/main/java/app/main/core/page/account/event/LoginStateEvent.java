package app.main.core.page.account.event;

/**
 * Posted after a login succeeds.
 */
public class LoginStateEvent {
}
