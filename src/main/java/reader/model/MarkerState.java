/*
 * Declares a class with no fields or methods of its own.
 */
package reader.model;

public class MarkerState {

}
