/*
 * Holds five views as public final fields set once from the constructor's arguments: a back image,
 * a list named ivReload, a status bar view and two texts. It finds no views itself and binds no
 * data.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the reading-preference screen; the constructor order is the one TitleHintBindingImpl passes.
 */
public abstract class TitleHintBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBack;
    public final androidx.recyclerview.widget.RecyclerView ivReload;
    public final android.view.View statusBarView;
    public final android.widget.TextView tvIgnore;
    public final android.widget.TextView tvHint;

    public TitleHintBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.ImageView ivBack
        , androidx.recyclerview.widget.RecyclerView ivReload
        , android.view.View statusBarView
        , android.widget.TextView tvIgnore
        , android.widget.TextView tvHint
        ) {
        // The observed-field count goes to the base class before the fields below are stored.
        super(boundComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivReload = ivReload;
        this.statusBarView = statusBarView;
        this.tvIgnore = tvIgnore;
        this.tvHint = tvHint;
    }
}
