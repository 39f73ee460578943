/*
 * Data-binding class for the delete-account screen, holding its ten views in final fields: the two
 * buttons, the agree checkbox, the confirm and info sections, the title bar and four text views.
 * The constructor receives each view and stores it as given. inflate builds the tree from the
 * layout id through the default binding component, with no parent.
 */
package app.shared.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

/**
 * Views of the delete-account screen (layout dranonex_activity_delete_account).
 */
public abstract class ActivityDeleteAccountBinding extends ViewDataBinding {
    public final android.widget.TextView btnApply;
    public final android.widget.TextView btnNext;
    public final android.widget.CheckBox cbAgree;
    public final android.widget.LinearLayout llConfirm;
    public final android.widget.LinearLayout llInfo;
    public final com.dalberen.fiction.base_dranonex.widgets_dranonex.SimpleTitleView titleBar;
    public final android.widget.TextView tvDetails;
    public final android.widget.TextView tvDetailsBooks;
    public final android.widget.TextView tvHint;
    public final android.widget.TextView tvHintDetails;

    /**
     * The view arguments come in the same order as the fields, and each one is assigned unchanged,
     * so a field can be null only if a null view was passed in.
     */
    public ActivityDeleteAccountBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.TextView btnApply
        , android.widget.TextView btnNext
        , android.widget.CheckBox cbAgree
        , android.widget.LinearLayout llConfirm
        , android.widget.LinearLayout llInfo
        , com.dalberen.fiction.base_dranonex.widgets_dranonex.SimpleTitleView titleBar
        , android.widget.TextView tvDetails
        , android.widget.TextView tvDetailsBooks
        , android.widget.TextView tvHint
        , android.widget.TextView tvHintDetails
        ) {
        super(boundComponent, root, localFieldCount);
        this.btnApply = btnApply;
        this.btnNext = btnNext;
        this.cbAgree = cbAgree;
        this.llConfirm = llConfirm;
        this.llInfo = llInfo;
        this.titleBar = titleBar;
        this.tvDetails = tvDetails;
        this.tvDetailsBooks = tvDetailsBooks;
        this.tvHint = tvHint;
        this.tvHintDetails = tvHintDetails;
    }

    /**
     * With a null parent and attachToRoot false, the tree is not attached anywhere; the caller
     * places the binding's root view itself.
     */
    public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dranonex_activity_delete_account, null, false, DataBindingUtil.getDefaultComponent());
    }
}
