/*
 * Abstract binding for a forced login dialog with an email login button, Facebook and Google image
 * buttons, a dismiss icon and a loading view inside a FrameLayout container. It keeps six of its
 * seven views as fields. Inflation goes through the three-argument inflate, which adds the default
 * component, then through inflateInternal with the fixed dialog layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

public abstract class ForceLoginDialogBinding extends ViewDataBinding {
    public final android.widget.Button emailLoginButton;
    public final android.widget.FrameLayout container;
    public final android.widget.ImageView dismissView;
    public final android.widget.ImageButton facebookButton;
    public final android.widget.ImageButton googleButton;
    public final com.dalberen.fiction.kotlin_dranonex.widget_dranonex.BaseLoadingDialogView loadingView;

    public ForceLoginDialogBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.Button emailLoginButton
        , android.widget.FrameLayout container
        , android.widget.ImageView dismissView
        , android.widget.ImageButton facebookButton
        , android.widget.ImageButton googleButton
        , com.dalberen.fiction.kotlin_dranonex.widget_dranonex.BaseLoadingDialogView loadingView
        , android.widget.TextView titleView
        ) {
        // After base setup, each stored field takes the parameter of the same name; titleView is
        // passed in but no field here holds it.
        super(boundComponent, root, localFieldCount);
        this.emailLoginButton = emailLoginButton;
        this.container = container;
        this.dismissView = dismissView;
        this.facebookButton = facebookButton;
        this.googleButton = googleButton;
        this.loadingView = loadingView;
    }

    public static ForceLoginDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the library's default component so callers pass only inflater, parent and
        // attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ForceLoginDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Whether the dialog view joins root depends on attachToRoot, which is passed through
        // untouched.
        return (ForceLoginDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dranonex_dialog_force_login, root, attachToRoot, bindingComponent);
    }


}
