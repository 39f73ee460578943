/*
 * Abstract binding for a code entry screen that exposes typed references to its back button, code
 * input field, status bar spacer and three text views to the code that inflates it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CodeInputBinding extends ViewDataBinding {
    public final android.widget.ImageView backButton;
    public final android.widget.EditText codeInput;
    public final android.view.View statusBarView;
    public final android.widget.TextView errorView;
    public final android.widget.TextView tipsView;
    public final android.widget.TextView redeemView;

    /**
     * Receives views the subclass has already found and cast; localFieldCount tells the
     * ViewDataBinding base how many observable fields it must track.
     */
    public CodeInputBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.EditText codeInput
        , android.widget.ImageView backButton
        , android.view.View statusBarView
        , android.widget.TextView errorView
        , android.widget.TextView tipsView
        , android.widget.TextView redeemView
        , android.widget.TextView fbEnterView
        , www.linwg.org.lib.LCardView codeInputView
        ) {
        // The base constructor runs first, so the view fields are assigned only after
        // ViewDataBinding has set up the root.
        super(boundComponent, root, localFieldCount);
        this.codeInput = codeInput;
        this.backButton = backButton;
        this.statusBarView = statusBarView;
        this.errorView = errorView;
        this.tipsView = tipsView;
        this.redeemView = redeemView;
    }


}
