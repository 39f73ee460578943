/*
 * Holds one public mutable boolean field, read and written directly.
 */
package reader.model;

public class LockFlag {
    /**
     * 锁定标志位
     */
    public boolean locked;

}
