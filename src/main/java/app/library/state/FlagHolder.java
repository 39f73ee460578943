/*
 * A mutable wrapper around one boolean, whose public field callers read and overwrite directly.
 */
package app.library.state;

public class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean item) {
        this.flag = item;
    }
}
