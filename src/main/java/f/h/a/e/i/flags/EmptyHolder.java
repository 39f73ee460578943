/*
 * Declares an empty class with no fields, methods or state.
 */
package f.h.a.e.i.flags;

public class EmptyHolder {
}
