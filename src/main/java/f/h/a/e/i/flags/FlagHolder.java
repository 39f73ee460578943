/*
 * Wraps one mutable public boolean that starts out false.
 */
package f.h.a.e.i.flags;

public class FlagHolder {

    public boolean flag;
}
