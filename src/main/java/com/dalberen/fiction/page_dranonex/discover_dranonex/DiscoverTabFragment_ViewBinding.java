/*
 * Butter Knife binding for DiscoverTabFragment. The constructor assigns five views to the
 * fragment's fields and routes clicks on tv_search and cl_message to onViewClicked. unbind nulls
 * those fields and detaches both click listeners. Any id missing from the layout makes the lookup
 * throw.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiscoverTabFragment_ViewBinding implements Unbinder {
    public DiscoverTabFragment target;

    /**
     * Holds the tv_search view, and view1 holds cl_message. They are kept only so unbind can
     * remove their listeners.
     */
    public View view;
    public View view1;

    public DiscoverTabFragment_ViewBinding(final DiscoverTabFragment target, View source) {
        this.target = target;

        // A local variable reused for both click-target lookups before each is stored in its own
        // field.
        View view;
        target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        target.vInboxRedDot = Utils.findRequiredView(source, R.id.v_inbox_red_dot, "field 'vInboxRedDot'");
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        this.view = view;
        // Butter Knife's debouncing listener drops a click that comes before the previous one has
        // been handled. It then passes the view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_message, "method 'onViewClicked'");
        this.view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DiscoverTabFragment target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.mIndicator = null;
        target.mVpContainer = null;
        target.emptyErrorView = null;
        target.vInboxRedDot = null;
        // Removing the listeners stops the views from holding the fragment through the anonymous
        // classes.
        this.view.setOnClickListener(null);
        this.view = null;
        this.view1.setOnClickListener(null);
        this.view1 = null;
    }
}
