/*
 * Shows a dialog that explains today's reading rewards and draws progress toward each reading-time
 * task. onCreateView sets up the dialog window, inflates the binding and calls initViews, which
 * wires the buttons and then updateRewardViews. updateRewardViews reads the task list and today's
 * statistic from the ReadTaskManager singleton, picks an explanation string by task count, and
 * hands off to the one-, two- or three-task builder. Each builder inflates its own progress
 * layout, fills the labels, computes per-segment progress from the combined read time, applies
 * night styling if needed, and swaps the layout into progressContainer.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.dg_dranonex.BaseDialogFragment;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.ReadTaskBean;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;

import com.zalratec.app.base.config.ApiConfig;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.SpUtils;
import app.common.core.ui.window.WindowHelper;
import shared.novel.app.databinding.ReadRewardExplainBinding;
import f.h.a.e.reader.settings.ReaderSettings;
import f.h.a.e.reader.session.ReadTaskManager;

import java.util.List;
import java.util.Locale;

public class ReadRewardExplainDialog extends BaseDialogFragment {

    /**
     * The close and confirm buttons do the same thing: each only dismisses the dialog.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    private void onGotItClick(View view) {
        dismiss();
    }

    /**
     * Assigned in onCreateView; updateRewardViews and the add*TaskView methods all dereference it,
     * so they may only run after the view has been created.
     */
    public ReadRewardExplainBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowHelper.apply(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() can be null when the fragment is not shown as a dialog, and then all window
        // setup is skipped.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setWindowAnimations(R.style.bottom_dialog_anim_style);
            // The same flag is passed as both value and mask, so only FLAG_FULLSCREEN is changed
            // and other window flags are left alone.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Only in reader dark mode is the status bar hidden through ImmersionBar; in light
            // mode the bar keeps whatever state the host set.
            if (ReaderSettings.getInstance().isDarkMode()) {
                ImmersionBar controller = ImmersionBar.with(this);
                controller.statusBarDarkFont(true, 0.2f);
                controller.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
                // The settings above are collected on the builder and only take effect when init()
                // is called, so it must come last.
                controller.init();
            }
        }
        // attachToParent is false because the fragment attaches the returned root view to its
        // container itself.
        binding = ReadRewardExplainBinding.inflate(inflater, container, false);
        // initViews reads binding, so it has to run after the inflate that assigns it.
        initViews();
        return binding.getRoot();
    }

    public final void initViews() {
        binding.closeButton.setOnClickListener(view -> onCloseClick(view));
        binding.confirmButton.setOnClickListener(view -> onGotItClick(view));
        binding.welfareButton.setOnClickListener(this::onWelfareClick);

        // The welfare button is hidden when the stored "config_vest" preference is true; when the
        // key is absent the default false leaves it visible.
        binding.welfareButton.setVisibility(SpUtils.getBoolean("config_vest", false) ? View.GONE : View.VISIBLE);

        updateRewardViews();
    }

    private void onWelfareClick(View view) {
        // When showForceLoginDialog() returns true, the method returns without opening the welfare
        // page.
        if (NavigationUtils.showForceLoginDialog()) {
            return;
        }

        // The page is reached through a hash route on the configured web base URL, with hideNav=1
        // added as a query on that route.
        String url = ApiConfig.webUrl + "#/welfarePage?hideNav=1";
        NavigationUtils.openUrl(getContext(), url);
    }

    /**
     * 更新奖励文案
     */
    public final void updateRewardViews() {
        // The builders treat consecutive needTime values as rising thresholds, each bar measuring
        // the span from the previous task's time to its own.
        List<ReadTaskBean> tasks = ReadTaskManager.getInstance().allTasks;
        // Returning here leaves the inflated layout unchanged; the check on readStatistic matters
        // because every builder calls getTodayReadTime() on it.
        if (tasks.isEmpty() || ReadTaskManager.getInstance().readStatistic == null) {
            return;
        }
        if (tasks.size() == 1) {
            final String reward_content = Utils.getApp().getString(R.string.dranonex_reading_rewards_explain_one);
            // needTime is divided by 60 and shown as minutes, using integer division, so 1800
            // becomes 30 and 90 becomes 1.
            String content = String.format(Locale.getDefault(), reward_content, tasks.get(0).getNeedTime() / 60);
            binding.explainText.setText(content);
            addSingleTaskView(tasks);
        } else if (tasks.size() == 2) {
            final String reward_content = Utils.getApp().getString(R.string.dranonex_reading_rewards_explain_two);
            String content = String.format(Locale.getDefault(), reward_content, tasks.get(0).getNeedTime() / 60, tasks.get(1).getNeedTime() / 60);
            binding.explainText.setText(content);
            addTwoTaskView(tasks);
        } else if (tasks.size() >= 3) {
            final String reward_content = Utils.getApp().getString(R.string.dranonex_reading_rewards_explain_three);
            String content = String.format(Locale.getDefault(), reward_content, tasks.get(0).getNeedTime() / 60,
                    tasks.get(1).getNeedTime() / 60, tasks.get(2).getNeedTime() / 60);
            binding.explainText.setText(content);

            addThreeTaskView(tasks);
        } else {
            binding.progressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 三个任务
     */
    public final void addThreeTaskView(List<ReadTaskBean> tasks) {
        // Inflated with a null parent and the application context; the view only gets its layout
        // parameters when it is added to progressContainer.
        View reward_layout = LayoutInflater.from(Utils.getApp()).inflate(R.layout.dranonex_read_progress_three, null);
        RoundedImageView ivProgressFirst = reward_layout.findViewById(R.id.iv_progress_first);
        ProgressBar progressFirst = (ContentLoadingProgressBar) reward_layout.findViewById(R.id.progress_task_first);
        TextView tvFirstAmount = reward_layout.findViewById(R.id.tv_first_read_reward_amount);
        TextView tvFirstTime = reward_layout.findViewById(R.id.tv_first_read_reward_time);

        RoundedImageView ivProgressSecond = reward_layout.findViewById(R.id.iv_progress_second);
        ProgressBar progressSecond = (ContentLoadingProgressBar) reward_layout.findViewById(R.id.progress_task_second);
        TextView tvSecondAmount = reward_layout.findViewById(R.id.tv_second_read_reward_amount);
        TextView tvSecondTime = reward_layout.findViewById(R.id.tv_second_read_reward_time);

        RoundedImageView ivProgressThird = reward_layout.findViewById(R.id.iv_progress_third);
        ProgressBar progressThird = (ContentLoadingProgressBar) reward_layout.findViewById(R.id.progress_task_third);
        TextView tvThirdAmount = reward_layout.findViewById(R.id.tv_third_read_reward_amount);
        TextView tvThirdTime = reward_layout.findViewById(R.id.tv_third_read_reward_time);

        // The amount label shows the BONUS award with a leading plus sign, for example +50.
        tvFirstAmount.setText(String.format(Locale.getDefault(), "+%d", tasks.get(0).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
        tvFirstTime.setText(String.format(Locale.getDefault(), "%d min", tasks.get(0).getNeedTime() / 60));

        tvSecondAmount.setText(String.format(Locale.getDefault(), "+%d", tasks.get(1).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
        tvSecondTime.setText(String.format(Locale.getDefault(), "%d min", tasks.get(1).getNeedTime() / 60));

        tvThirdAmount.setText(String.format(Locale.getDefault(), "+%d", tasks.get(2).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
        tvThirdTime.setText(String.format(Locale.getDefault(), "%d min", tasks.get(2).getNeedTime() / 60));

        // Combined read time compared directly against needTime, so both are in the same unit
        // (seconds, given the /60 minute labels).
        int readTime = ReadTaskManager.getInstance().readDuration + ReadTaskManager.getInstance().readStatistic.getTodayReadTime();
        // Worked example with thresholds 600, 1200, 1800 and readTime 900: the first bar is full
        // and its icon turns orange, the second shows (900-600)/(1200-600)=50, and the third
        // computes (900-1200)/(1800-1200)=-50, which is clamped to 0.
        if (readTime >= tasks.get(0).getNeedTime()) {
            ivProgressFirst.setImageDrawable(new ColorDrawable(Color.parseColor("#FF7B26")));
            progressFirst.setProgress(100);
        } else {
            // The float cast keeps the division from truncating to 0; for example 300 of 600 gives
            // 0.5, so 50.
            int percent = (int) (((float) readTime / (tasks.get(0).getNeedTime())) * 100);
            String message = "updateThreeView progressFirst=" + percent;
            progressFirst.setProgress(Math.max(percent, 0));
        }

        if (readTime >= tasks.get(1).getNeedTime()) {
            ivProgressSecond.setImageDrawable(new ColorDrawable(Color.parseColor("#FF7B26")));
            progressSecond.setProgress(100);
        } else {
            // Progress measured only within the segment between the first and second thresholds,
            // so the bar starts at zero once the first task is reached.
            int percent = (int) (((float) (readTime - tasks.get(0).getNeedTime()) / (tasks.get(1).getNeedTime() - tasks.get(0).getNeedTime())) * 100);
            String message = "updateThreeView progressSecond=" + percent;
            progressSecond.setProgress(Math.max(percent, 0));
        }

        if (readTime >= tasks.get(2).getNeedTime()) {
            ivProgressThird.setImageDrawable(new ColorDrawable(Color.parseColor("#FF7B26")));
            progressThird.setProgress(100);
        } else {
            int percent = (int) (((float) (readTime - tasks.get(1).getNeedTime()) / (tasks.get(2).getNeedTime() - tasks.get(1).getNeedTime())) * 100);
            // Until readTime passes the second threshold the numerator is negative, and Math.max
            // holds the bar at 0 instead of a negative value.
            progressThird.setProgress(Math.max(percent, 0));
            String message = "updateThreeView progressThird=" + percent;
        }

        // Runs after the progress code, so in dark mode every icon, completed or not, is
        // overwritten with the night color, and the bars get the night drawable while keeping the
        // progress values set above.
        if (ReaderSettings.getInstance().isDarkMode()) {
            binding.contentLayout.setBackgroundResource(R.drawable.dranonex_bg_dialog_night);
            binding.titleText.setTextColor(Color.parseColor("#D3D3D3"));
            progressFirst.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dranonex_shape_read_reward_task_progress_night_bg));
            progressSecond.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dranonex_shape_read_reward_task_progress_night_bg));
            progressThird.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dranonex_shape_read_reward_task_progress_night_bg));
            ivProgressFirst.setImageDrawable(new ColorDrawable(Color.parseColor("#393939")));
            ivProgressSecond.setImageDrawable(new ColorDrawable(Color.parseColor("#393939")));
            ivProgressThird.setImageDrawable(new ColorDrawable(Color.parseColor("#393939")));
        }

        // Clearing the container first means calling updateRewardViews again replaces the old
        // progress layout instead of stacking a second one below it.
        binding.progressContainer.removeAllViews();
        binding.progressContainer.addView(reward_layout);
    }

    /**
     * Same steps as the three-task builder with two segments: amount and minute labels, progress
     * for each segment, night styling, then the container swap.
     */
    public final void addTwoTaskView(List<ReadTaskBean> tasks) {
        View reward_layout = LayoutInflater.from(Utils.getApp()).inflate(R.layout.dranonex_read_progress_two, null);
        RoundedImageView ivProgressFirst = reward_layout.findViewById(R.id.iv_progress_first);
        ProgressBar progressFirst = (ContentLoadingProgressBar) reward_layout.findViewById(R.id.progress_task_first);
        TextView tvFirstAmount = reward_layout.findViewById(R.id.tv_first_read_reward_amount);
        TextView tvFirstTime = reward_layout.findViewById(R.id.tv_first_read_reward_time);

        RoundedImageView ivProgressSecond = reward_layout.findViewById(R.id.iv_progress_second);
        ProgressBar progressSecond = (ContentLoadingProgressBar) reward_layout.findViewById(R.id.progress_task_second);
        TextView tvSecondAmount = reward_layout.findViewById(R.id.tv_second_read_reward_amount);
        TextView tvSecondTime = reward_layout.findViewById(R.id.tv_second_read_reward_time);

        tvFirstAmount.setText(String.format(Locale.getDefault(), "+%d", tasks.get(0).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
        tvFirstTime.setText(String.format(Locale.getDefault(), "%d min", tasks.get(0).getNeedTime() / 60));

        tvSecondAmount.setText(String.format(Locale.getDefault(), "+%d", tasks.get(1).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
        tvSecondTime.setText(String.format(Locale.getDefault(), "%d min", tasks.get(1).getNeedTime() / 60));

        // Example with thresholds 300 and 900 and readTime 600: the first bar is full, and the
        // second shows (600-300)/(900-300)=50.
        int readTime = ReadTaskManager.getInstance().readDuration + ReadTaskManager.getInstance().readStatistic.getTodayReadTime();
        if (readTime >= tasks.get(0).getNeedTime()) {
            ivProgressFirst.setImageDrawable(new ColorDrawable(Color.parseColor("#FF7B26")));
            progressFirst.setProgress(100);
        } else {
            int percent = (int) (((float) readTime / (tasks.get(0).getNeedTime())) * 100);
            progressFirst.setProgress(Math.max(percent, 0));
            String message = "updateTwoView progressFirst = " + percent;
        }

        if (readTime >= tasks.get(1).getNeedTime()) {
            ivProgressSecond.setImageDrawable(new ColorDrawable(Color.parseColor("#FF7B26")));
            progressSecond.setProgress(100);
        } else {
            // The second bar measures only the stretch after the first threshold; a readTime below
            // the first threshold gives a negative value, which becomes 0.
            int percent = (int) (((float) (readTime - tasks.get(0).getNeedTime()) / (tasks.get(1).getNeedTime() - tasks.get(0).getNeedTime())) * 100);
            progressSecond.setProgress(Math.max(percent, 0));
            String message = "updateTwoView progressSecond = " + percent;
        }

        // As in the three-task builder, this block runs last and replaces both icon colors and
        // both bar drawables for night mode.
        if (ReaderSettings.getInstance().isDarkMode()) {
            binding.contentLayout.setBackgroundResource(R.drawable.dranonex_bg_dialog_night);
            binding.titleText.setTextColor(Color.parseColor("#D3D3D3"));
            progressFirst.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dranonex_shape_read_reward_task_progress_night_bg));
            progressSecond.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dranonex_shape_read_reward_task_progress_night_bg));
            ivProgressFirst.setImageDrawable(new ColorDrawable(Color.parseColor("#393939")));
            ivProgressSecond.setImageDrawable(new ColorDrawable(Color.parseColor("#393939")));
        }

        // Replacing the container's children keeps only one progress layout even after repeated
        // updates.
        binding.progressContainer.removeAllViews();
        binding.progressContainer.addView(reward_layout);
    }

    /**
     * 一个任务
     */
    public final void addSingleTaskView(List<ReadTaskBean> tasks) {
        // Single-task layout has one bar that runs from zero to the task's needTime, with no
        // earlier threshold to subtract.
        View reward_layout = LayoutInflater.from(Utils.getApp()).inflate(R.layout.dranonex_read_progress_one, null);
        RoundedImageView ivProgressFirst = reward_layout.findViewById(R.id.iv_progress_first);
        ProgressBar progressFirst = (ContentLoadingProgressBar) reward_layout.findViewById(R.id.progress_task_first);
        TextView tvFirstAmount = reward_layout.findViewById(R.id.tv_first_read_reward_amount);
        TextView tvFirstTime = reward_layout.findViewById(R.id.tv_first_read_reward_time);

        tvFirstAmount.setText(String.format(Locale.getDefault(), "+%d", tasks.get(0).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
        tvFirstTime.setText(String.format(Locale.getDefault(), "%d min", tasks.get(0).getNeedTime() / 60));

        // Example with needTime 1800 and readTime 450: the else branch gives 450/1800=0.25, so the
        // bar shows 25; at 1800 or above it is full and the icon turns orange.
        int readTime = ReadTaskManager.getInstance().readDuration + ReadTaskManager.getInstance().readStatistic.getTodayReadTime();
        if (readTime >= tasks.get(0).getNeedTime()) {
            ivProgressFirst.setImageDrawable(new ColorDrawable(Color.parseColor("#FF7B26")));
            progressFirst.setProgress(100);
        } else {
            int percent = (int) (((float) readTime / (tasks.get(0).getNeedTime())) * 100);
            String message = "updateOneView progressFirst = " + percent;
            progressFirst.setProgress(Math.max(percent, 0));
        }

        // The night styling runs after the progress code, so it overrides the completed-state icon
        // color set above.
        if (ReaderSettings.getInstance().isDarkMode()) {
            binding.contentLayout.setBackgroundResource(R.drawable.dranonex_bg_dialog_night);
            binding.titleText.setTextColor(Color.parseColor("#D3D3D3"));
            progressFirst.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dranonex_shape_read_reward_task_progress_night_bg));
            ivProgressFirst.setImageDrawable(new ColorDrawable(Color.parseColor("#393939")));
        }

        // The container is emptied before the new layout goes in, so each call leaves exactly one
        // progress view.
        binding.progressContainer.removeAllViews();
        binding.progressContainer.addView(reward_layout);
    }
}
