/*
 * Holds the eight views of a recommended-books dialog as fields the constructor stores once: a
 * title and description, a list of books, cancel and confirm texts, a content container and two
 * divider lines. A subclass finds the views and passes them in this parameter order. No data is
 * bound here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the recommended-books dialog; made with DataBindingUtil.inflate.
 */
public abstract class RecommendBookBinding extends ViewDataBinding {
    public final android.widget.LinearLayout layoutContent;
    public final android.view.View lineHorizontal;
    public final android.view.View lineVertical;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvConfirm;
    public final android.widget.TextView tvDescription;
    public final android.widget.TextView tvTitle;

    public RecommendBookBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.LinearLayout layoutContent
        , android.view.View lineHorizontal
        , android.view.View lineVertical
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirm
        , android.widget.TextView tvDescription
        , android.widget.TextView tvTitle
        ) {
        // Passes the observed-field count up so the base class can size its listener table before
        // any field is set; the subclass passes zero.
        super(boundComponent, root, localFieldCount);
        this.layoutContent = layoutContent;
        this.lineHorizontal = lineHorizontal;
        this.lineVertical = lineVertical;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }
}
