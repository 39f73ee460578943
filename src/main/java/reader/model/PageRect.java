/*
 * Holds four public int edge coordinates set by the constructor, with getters for right, top and
 * bottom.
 */
package reader.model;

public class PageRect {
    public int left, top, right, bottom;

    public PageRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }
}
