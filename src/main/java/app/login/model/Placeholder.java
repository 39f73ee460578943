/*
 * An empty class with no fields or methods, so it holds no state or behavior.
 */
package app.login.model;

public class Placeholder {
}
