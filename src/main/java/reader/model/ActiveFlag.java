/*
 * Holds one public mutable boolean, read and written directly by callers.
 */
package reader.model;

public class ActiveFlag {
    /**
     * 标志位
     */
    public boolean active;

}
