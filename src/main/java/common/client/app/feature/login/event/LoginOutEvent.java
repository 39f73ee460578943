package common.client.app.feature.login.event;

/**
 * Posted when the session ends (token invalid or logged out).
 */
public class LoginOutEvent {
}
