/*
 * Holds the six views of a two-button confirm dialog as public final fields that the constructor
 * sets once: a title, cancel and confirm texts, a content container and two divider lines. It
 * finds no views itself and binds no data. A subclass locates the views and passes them in the
 * parameter order below.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the go-back-to-reading confirm dialog; made with DataBindingUtil.inflate.
 */
public abstract class ReadBackConfirmBinding extends ViewDataBinding {
    public final android.widget.LinearLayout layoutContent;
    public final android.view.View lineHorizontal;
    public final android.view.View lineVertical;
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvConfirm;
    public final android.widget.TextView tvTitle;

    public ReadBackConfirmBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.LinearLayout layoutContent
        , android.view.View lineHorizontal
        , android.view.View lineVertical
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirm
        , android.widget.TextView tvTitle
        ) {
        // The local field count sizes the base class's table of observed fields;
        // ReadBackConfirmBindingImpl passes zero.
        super(boundComponent, root, localFieldCount);
        this.layoutContent = layoutContent;
        this.lineHorizontal = lineHorizontal;
        this.lineVertical = lineVertical;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }
}
