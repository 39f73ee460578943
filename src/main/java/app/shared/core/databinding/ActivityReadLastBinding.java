/*
 * Holds final references to the views of the screen after the last chapter and builds them from
 * that layout. Callers use inflate, which goes through ViewDataBinding.inflateInternal and returns
 * the concrete binding. The constructor only stores each view, so every field points at one view
 * for the binding's lifetime.
 */
package app.shared.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalberen.fiction.R;

/**
 * Views of the screen shown after the last chapter (layout dranonex_activity_read_last).
 */
public abstract class ActivityReadLastBinding extends ViewDataBinding {
    public final android.widget.LinearLayout layoutRecommend;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final com.dalberen.fiction.page_dranonex.discover_dranonex.widget.RecyclerCoverFlow rvRecommend;
    public final androidx.recyclerview.widget.RecyclerView rvTags;
    public final com.dalberen.fiction.base_dranonex.widgets_dranonex.SimpleTitleView titleBar;
    public final android.widget.TextView tvBookName;
    public final com.dalberen.fiction.base_dranonex.widgets_dranonex.ExpandableTextView tvIntro;
    public final android.widget.TextView tvReadState;
    public final android.widget.TextView tvToLibrary;

    /**
     * The views arrive in the same order as the fields, and localFieldCount goes to
     * ViewDataBinding, which sizes its slots for observed fields from it.
     */
    public ActivityReadLastBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.LinearLayout layoutRecommend
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.dalberen.fiction.page_dranonex.discover_dranonex.widget.RecyclerCoverFlow rvRecommend
        , androidx.recyclerview.widget.RecyclerView rvTags
        , com.dalberen.fiction.base_dranonex.widgets_dranonex.SimpleTitleView titleBar
        , android.widget.TextView tvBookName
        , com.dalberen.fiction.base_dranonex.widgets_dranonex.ExpandableTextView tvIntro
        , android.widget.TextView tvReadState
        , android.widget.TextView tvToLibrary
        ) {
        super(boundComponent, root, localFieldCount);
        this.layoutRecommend = layoutRecommend;
        this.refreshLayout = refreshLayout;
        this.rvRecommend = rvRecommend;
        this.rvTags = rvTags;
        this.titleBar = titleBar;
        this.tvBookName = tvBookName;
        this.tvIntro = tvIntro;
        this.tvReadState = tvReadState;
        this.tvToLibrary = tvToLibrary;
    }

    public static ActivityReadLastBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root unattached and without layout
        // params from a parent until the caller adds it to one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dranonex_activity_read_last, null, false, DataBindingUtil.getDefaultComponent());
    }
}
