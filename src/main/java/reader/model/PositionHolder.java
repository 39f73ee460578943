/*
 * Holds a single public mutable int position, accessed directly by callers.
 */
package reader.model;

public class PositionHolder {

    /**
     * 当前位置
     */
    public int position;

}
