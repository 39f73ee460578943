/*
 * A single-method callback that reports a selected or cleared state as a boolean.
 */
package app.library.ui.selection;

public interface SelectionListener {
    void onSelected(boolean selected);
}
