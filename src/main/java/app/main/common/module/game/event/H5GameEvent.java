package app.main.common.module.game.event;

/**
 * Posted (sticky) when a web page asks to open an H5 game. Not a MethodEvent: it is posted with
 * no method name, and the MethodEvent subscribers would take it for a web method call.
 */
public class H5GameEvent {
}
