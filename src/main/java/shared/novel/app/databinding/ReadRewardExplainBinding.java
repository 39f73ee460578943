/*
 * Holds typed references to the views of the reading-reward explanation dialog, received once
 * through the constructor and kept in final fields. Callers get an instance from inflate, which
 * hands the work to the data-binding runtime for this layout; the class itself only stores the
 * views.
 */
package shared.novel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

/**
 * Views of the reading-reward explanation dialog (layout dranonex_dialog_read_reward_explain).
 */
public abstract class ReadRewardExplainBinding extends ViewDataBinding {
    public final android.widget.ImageView closeButton;
    public final android.widget.TextView confirmButton;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView explainText;
    public final android.widget.LinearLayout progressContainer;
    public final android.widget.TextView titleText;
    public final android.widget.TextView welfareButton;

    /**
     * The binding runtime passes the views found in the inflated layout in this order; root and
     * localFieldCount go on to ViewDataBinding unchanged.
     */
    public ReadRewardExplainBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.ImageView closeButton
        , android.widget.TextView confirmButton
        , android.widget.LinearLayout contentLayout
        , android.widget.TextView explainText
        , android.widget.LinearLayout progressContainer
        , android.widget.TextView titleText
        , android.widget.TextView welfareButton
        ) {
        super(boundComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.explainText = explainText;
        this.progressContainer = progressContainer;
        this.titleText = titleText;
        this.welfareButton = welfareButton;
    }

    public static ReadRewardExplainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows the usual LayoutInflater rule, adding the dialog view to root only
        // when true; the binding component is the default one set in DataBindingUtil.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dranonex_dialog_read_reward_explain, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
