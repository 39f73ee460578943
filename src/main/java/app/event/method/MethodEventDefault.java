/*
 * Subclass of MethodEvent that adds no fields or behaviour.
 */
package app.event.method;

public class MethodEventDefault extends MethodEvent {
}
