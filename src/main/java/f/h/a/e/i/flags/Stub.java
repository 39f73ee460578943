/*
 * Declares an empty class with no fields or methods of its own.
 */
package f.h.a.e.i.flags;

public class Stub {
}
