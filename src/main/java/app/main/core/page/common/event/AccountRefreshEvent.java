package app.main.core.page.common.event;

/**
 * Posted after a login changed the current account.
 */
public class AccountRefreshEvent {
}
