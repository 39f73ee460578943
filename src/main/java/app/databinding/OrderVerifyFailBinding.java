/*
 * Abstract binding for an order verify failure dialog that exposes a sync button, the content
 * ConstraintLayout and a hint text view. Its three-argument inflate adds DataBindingUtil's default
 * component and delegates to the four-argument form, which inflates the fixed dialog layout with
 * ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

public abstract class OrderVerifyFailBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.Button syncButton;
    public final android.widget.TextView hintView;

    public OrderVerifyFailBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.Button syncButton
        , androidx.constraintlayout.widget.ConstraintLayout consHint
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.ImageView hintIcon
        , android.widget.TextView hintView
        , android.widget.TextView feedbackView
        ) {
        // The base is set up first; only syncButton, contentLayout and hintView are then kept as
        // fields.
        super(boundComponent, root, localFieldCount);
        this.syncButton = syncButton;
        this.contentLayout = contentLayout;
        this.hintView = hintView;
    }

    public static OrderVerifyFailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // One shared path means both overloads use the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static OrderVerifyFailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast is sound because the binding built for this layout id is a subclass of this
        // type.
        return (OrderVerifyFailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dranonex_dialog_order_verify_fail, root, attachToRoot, bindingComponent);
    }


}
