/*
 * A mutable pair of an int and a boolean, held in public fields set at construction.
 */
package app.library.state;

public class IntFlagPair {
    public int value;
    public boolean flag;

    public IntFlagPair(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
