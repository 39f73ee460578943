/*
 * Holds one public mutable boolean field, accessed directly without accessors.
 */
package reader.model;

public class EnabledFlag {
    /**
     * 可用标志位
     */
    public boolean enabled;

}
