/*
 * Binds the fifteen layout views of a ReadTaskProgressView to its public fields; ButterKnife.bind
 * finds this class by its name. The constructor looks up each view id under the inflated source
 * and casts it to the field's type, and unbind clears every field so the views can be released.
 * The two steps must happen in that order, and unbind is meant to run only once.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalberen.fiction.R;
import com.opensource.svgaplayer.SVGAImageView;

import butterknife.internal.Utils;

public class ReadTaskProgressView_ViewBinding implements Unbinder {

    /**
     * Cleared to null by unbind, which also marks the bindings as released.
     */
    public ReadTaskProgressView target;


    /**
     * Each required lookup fails with an exception naming the field when its id is missing from
     * source or has the wrong type.
     */
    public ReadTaskProgressView_ViewBinding(ReadTaskProgressView target, View source) {
        this.target = target;

        target.consReadTaskRoot = Utils.findRequiredViewAsType(source, R.id.cons_read_task_root, "field 'consReadTaskRoot'", ConstraintLayout.class);
        target.consReadTask = Utils.findRequiredViewAsType(source, R.id.cons_read_task, "field 'consReadTask'", ConstraintLayout.class);
        // The top view is only used for clicks, so it is looked up as a plain View without a type
        // check.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.consReadTaskDoneRoot = Utils.findRequiredViewAsType(source, R.id.cons_read_task_done_root, "field 'consReadTaskDoneRoot'", ConstraintLayout.class);
        target.tvTaskAwardNum = Utils.findRequiredViewAsType(source, R.id.tv_task_award_num, "field 'tvTaskAwardNum'", TextView.class);
        target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
        target.ivTaskState = Utils.findRequiredViewAsType(source, R.id.iv_task_state, "field 'ivTaskState'", ImageView.class);
        target.mSvgaImage = Utils.findRequiredViewAsType(source, R.id.svga_image, "field 'mSvgaImage'", SVGAImageView.class);
        target.consProgress = Utils.findRequiredViewAsType(source, R.id.cons_progress, "field 'consProgress'", ConstraintLayout.class);
        target.tvTaskAwardNumProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_award_num_progress, "field 'tvTaskAwardNumProgress'", TextView.class);
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
        target.frameReadTaskRewardExplain = Utils.findRequiredViewAsType(source, R.id.frame_read_task_reward_explain, "field 'frameReadTaskRewardExplain'", FrameLayout.class);
        target.tvReadTaskRewardExplain = Utils.findRequiredViewAsType(source, R.id.tv_read_task_reward_explain, "field 'tvReadTaskRewardExplain'",TextView.class);
        target.tvMoreRewards = Utils.findRequiredViewAsType(source, R.id.tv_more_rewards, "field 'tvMoreRewards'", TextView.class);
        target.ivMoreRewards = Utils.findRequiredViewAsType(source, R.id.iv_more_rewards, "field 'ivMoreRewards'", ImageView.class);
    }

    @Override
    public void unbind() {
        ReadTaskProgressView target = this.target;
        // A second call throws IllegalStateException, because target was already nulled by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.consReadTaskRoot = null;
        target.consReadTask = null;
        target.topView = null;
        target.consReadTaskDoneRoot = null;
        target.tvTaskAwardNum = null;
        target.tvBonus = null;
        target.ivTaskState = null;
        target.mSvgaImage = null;
        target.consProgress = null;
        target.tvTaskAwardNumProgress = null;
        target.ivProgress = null;
        target.frameReadTaskRewardExplain = null;
        target.tvReadTaskRewardExplain = null;
        target.tvMoreRewards = null;
        target.ivMoreRewards = null;
    }
}
