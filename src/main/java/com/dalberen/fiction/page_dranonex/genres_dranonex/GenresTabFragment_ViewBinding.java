/*
 * Attaches GenresTabFragment's views by id and sends clicks on the submit button to
 * onFeedbackSubmit. unbind clears the view fields and can run only once.
 */
package com.dalberen.fiction.page_dranonex.genres_dranonex;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.search_dranonex.widget.FeedbackInputView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GenresTabFragment_ViewBinding implements Unbinder {
    public GenresTabFragment target;

    public GenresTabFragment_ViewBinding(GenresTabFragment target, View source) {
        this.target = target;
        // Each findRequired call throws if the id is missing from the layout; the quoted text
        // names the field in that error.
        target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        target.feedbackInput = Utils.findRequiredViewAsType(source, R.id.feedback_input, "field 'feedbackInput'", FeedbackInputView.class);
        // The submit button is looked up only to receive the click listener; no field holds it.
        Utils.findRequiredView(source, R.id.tv_feedback_submit, "method 'onFeedbackSubmit'").setOnClickListener(v -> target.onFeedbackSubmit(v));
    }

    @Override
    public void unbind() {
        GenresTabFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's target is cleared first, so any later call fails the check above.
        this.target = null;
        target.llContent = null;
        target.mIndicator = null;
        target.mVpContainer = null;
        target.emptyErrorView = null;
        target.feedbackInput = null;
    }
}
