/*
 * Abstract binding for a pass card tips dialog that exposes its root LinearLayout and title text.
 * Unlike the other bindings it is inflated with no parent, so the caller must attach the returned
 * root wherever it is shown.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

public abstract class PassCardTipsBinding extends ViewDataBinding {
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView titleView;

    public PassCardTipsBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView titleView
        ) {
        // Both views passed in are stored after base setup.
        super(boundComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    public static PassCardTipsBinding inflate(LayoutInflater inflater) {
        // Uses the library's default component, so callers only pass an inflater.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static PassCardTipsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false leaves the view unattached, and no parent layout
        // params are generated for its root.
        return (PassCardTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dranonex_dialog_pass_card_tips, null, false, bindingComponent);
    }


}
