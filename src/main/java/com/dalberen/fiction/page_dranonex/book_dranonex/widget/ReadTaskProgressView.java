/*
 * Shows the reader's timed reading-task progress bar and the reward panels, keeping them in step
 * with the ReadTaskManager singleton. Page changes reach updateReadDuration, which sets isReading,
 * starts or stops the manager's timer and re-arms a three-minute inactivity timeout on the
 * handler; focus changes and detaching also stop the timer or clear the callbacks. The manager
 * reports back through a listener that calls bindTaskData, which sets the labels and, 300 ms
 * later, updateTaskProgress snapshots consProgress into progressBitmap and shows a clipped slice
 * of it sized to the progress fraction. When a task's needed time is reached, an animation plays,
 * progress updates pause for four seconds and the manager is asked to re-check the tasks.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.ReadTaskBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.dialog.ReadRewardExplainDialog;
import com.gyf.immersionbar.BarHide;
import com.opensource.svgaplayer.SVGAImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.zalratec.app.base.config.ApiConfig;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.SpUtils;
import reader.page.TxtPage;
import f.h.a.e.reader.session.ReadTaskManager;
import f.h.a.e.reader.settings.ReaderSettings;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class ReadTaskProgressView extends ConstraintLayout {

    @BindView(R.id.cons_read_task_root)
    public ConstraintLayout consReadTaskRoot;
    @BindView(R.id.cons_read_task)
    public ConstraintLayout consReadTask;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.cons_read_task_done_root)
    public ConstraintLayout consReadTaskDoneRoot;
    @BindView(R.id.tv_task_award_num)
    public TextView tvTaskAwardNum;
    @BindView(R.id.tv_bonus)
    public TextView tvBonus;
    @BindView(R.id.iv_task_state)
    public ImageView ivTaskState;
    @BindView(R.id.svga_image)
    public SVGAImageView mSvgaImage;
    @BindView(R.id.cons_progress)
    public ConstraintLayout consProgress;
    @BindView(R.id.tv_task_award_num_progress)
    public TextView tvTaskAwardNumProgress;
    @BindView(R.id.iv_progress)
    public ImageView ivProgress;
    @BindView(R.id.frame_read_task_reward_explain)
    public FrameLayout frameReadTaskRewardExplain;
    @BindView(R.id.tv_read_task_reward_explain)
    public TextView tvReadTaskRewardExplain;
    @BindView(R.id.tv_more_rewards)
    public TextView tvMoreRewards;
    @BindView(R.id.iv_more_rewards)
    public ImageView ivMoreRewards;

    /**
     * Supplied through setImmersionBar; while it is non-null, every window focus change hides the
     * status bar again.
     */
    public ImmersionBar immersionBar;
    /**
     * False from the moment a task reaches its needed time until resetTaskView runs four seconds
     * later; while false, progress and all-done callbacks are ignored.
     */
    public boolean taskRunning = true;
    /**
     * 任务进度条图片
     */
    public Bitmap progressBitmap = null;

    /**
     * 正在阅读中标志
     * 为true时允许计时
     */
    public boolean isReading = false;

    /**
     * 作用: 超时无翻页设置不允许计时Runnable
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Every constructor ends in initView, so the layout is inflated and the task listener
     * registered however the view is created.
     */
    public ReadTaskProgressView(Context context) {
        super(context);
        initView(context);
    }

    public ReadTaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReadTaskProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void showRewardExplain(View v) {
        // When the stored "config_vest" preference is true, tapping the top view does nothing.
        if (SpUtils.getBoolean("config_vest", false)){
            return;
        }
        // Casting getContext() requires the view to be inflated with a FragmentActivity context,
        // or the cast throws ClassCastException.
        new ReadRewardExplainDialog()
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(),
                        "ReadRewardExplainDialog");


    }

    private void openWelfarePage(View v) {
        // The login check runs first, then the same preference check; only when both pass is the
        // welfare page opened on ApiConfig.webUrl.
        if (NavigationUtils.showForceLoginDialog()) {
            return;
        }
        if (SpUtils.getBoolean("config_vest", false)){
            return;
        }
        String url = ApiConfig.webUrl + "#/welfarePage?hideNav=1";
        NavigationUtils.openUrl(getContext(), url);
    }

    /**
     * Runs once no page has changed for three minutes; clearing isReading keeps focus gains and
     * progress callbacks from restarting timing until the next page change.
     */
    private void onReadTimeout() {
        isReading = false;
        ReadTaskManager.getInstance().stopTimer();
    }

    public final void initView(Context context) {
        // Views must be bound before bindClickListeners and applyTheme run, because both use the
        // bound fields.
        ButterKnife.bind(this,
                LayoutInflater.from(context).inflate(R.layout.dranonex_view_read_task_progress, this));
        bindClickListeners(context);
        registerTaskListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending timeout so it cannot fire after the view has left the window.
        handler.removeCallbacksAndMessages(null);
        ReadTaskManager.getInstance().detachListener();
    }

    /**
     * 监听窗口焦点变化
     *
     * @param hasWindowFocus boolean
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        String logInfo = "onWindowFocusChanged() called with: hasWindowFocus = [" + hasWindowFocus + "]";
        if (immersionBar != null) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
            immersionBar.init();
        }

        // Regaining focus resumes timing only if the last page was readable and the timeout has
        // not fired since.
        if (hasWindowFocus && isReading) {      // 有焦点,开始计时
            ReadTaskManager.getInstance().startTimer2();
        } else {        // 无焦点或未在阅读,结束计时
            ReadTaskManager.getInstance().stopTimer();
        }
    }

    /**
     * Picks night or day backgrounds, text colors and icon from ReaderSettings at the moment of
     * the call, so a later theme switch needs another call.
     */
    public void applyTheme() {
        if (ReaderSettings.getInstance().isDarkMode()) {
            consReadTask.setBackgroundResource(R.drawable.dranonex_shape_read_task_night_bg);
            tvTaskAwardNum.setTextColor(Color.parseColor("#80999999"));
            tvBonus.setTextColor(Color.parseColor("#80999999"));
            tvMoreRewards.setTextColor(Color.parseColor("#999999"));
            tvMoreRewards.setBackgroundResource(R.drawable.dranonex_shape_read_task_done_night_bg);
            ivMoreRewards.setImageResource(R.drawable.dranonex_ic_more_rewards_night);
        } else {
            consReadTask.setBackgroundResource(R.drawable.dranonex_shape_read_task_bg);
            tvTaskAwardNum.setTextColor(Color.parseColor("#80000000"));
            tvBonus.setTextColor(Color.parseColor("#80000000"));
            tvMoreRewards.setTextColor(Color.parseColor("#8000000A"));
            tvMoreRewards.setBackgroundResource(R.drawable.dranonex_shape_read_task_done_bg);
            ivMoreRewards.setImageResource(R.drawable.dranonex_ic_more_rewards);
        }
    }

    public void setImmersionBar(ImmersionBar immersionBar) {
        this.immersionBar = immersionBar;
    }

    /**
     * 页面变化,更新阅读时长
     *
     * @param txtPage TxtPage
     */
    public void updateReadDuration(TxtPage txtPage) {
        String logInfo = "updateReadDuration: " + GsonUtils.toJson(txtPage);
        // The page is handed to the manager before the null check, so a null page is passed as
        // well.
        ReadTaskManager.getInstance().bindBookView(txtPage);
        // Null pages and locked pages stop the timer. Any other page refreshes the task and
        // restarts the timer.
        if (txtPage == null || txtPage.getType() == TxtPage.PAGE_CONTENT_NEED_COIN) {
            isReading = false;
            ReadTaskManager.getInstance().stopTimer();
        } else {
            isReading = true;
            ReadTaskManager.getInstance().checkReadTaskAsync();
            ReadTaskManager.getInstance().startTimer2();
        }
        // 3分钟无翻页,取消计时
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::onReadTimeout, 3 * 60 * 1000);
    }

    public final void registerTaskListener() {
        // 加载任务列表
        ReadTaskManager.getInstance().loadTaskList();
        ReadTaskManager.getInstance().setListener(new ReadTaskManager.ReadTaskListener() {
            @Override
            public void onTaskProgress(long readTime, ReadTaskBean task, int startTime) {
                if (!isReading) {
                    return;
                }
                if (!taskRunning) {
                    return;
                }
                // The progress label holds text such as "+5", which Integer.parseInt reads as 5;
                // if the task's bonus differs, the old snapshot shows a stale amount and is
                // dropped so it is captured again.
                int awardNum = Integer.parseInt(tvTaskAwardNumProgress.getText().toString());
                if (task.getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType()) != awardNum) {
                    progressBitmap = null;
                }
                bindTaskData(readTime, task, startTime, false);
            }

            @Override
            public void onAllTasksDone() {
                if (!taskRunning) {
                    return;
                }
                // Swaps the progress panel for the done panel, whose click opens the welfare page.
                consReadTaskRoot.setVisibility(INVISIBLE);
                consReadTaskDoneRoot.setVisibility(VISIBLE);
            }

            @Override
            public void onNextTask(long readTime, ReadTaskBean task) {
                // Posted onto the root view's queue; a new task starts from 0 and forces the panel
                // visible.
                consReadTaskRoot.post(() -> bindTaskView(readTime, task));
            }

            /**
             * 绑定任务视图
             *
             * @param readTime long
             * @param task ReadTaskBean
             */
            private void bindTaskView(long readTime, ReadTaskBean task) {
                bindTaskData(readTime, task, 0, true);
            }
        });
    }


    /**
     * 动画结束后恢复原状态
     */
    private void resetTaskEndAnimation() {
        // Runs 1 s after completion, putting the state icon back in place of the animation.
        mSvgaImage.stopAnimation();
        ivTaskState.setVisibility(VISIBLE);
        mSvgaImage.setVisibility(GONE);
        frameReadTaskRewardExplain.setVisibility(VISIBLE);
    }

    /**
     * Runs 4 s after completion: updates resume, but the panel stays hidden until a later bind
     * makes it visible.
     */
    private void resetTaskView() {
        taskRunning = true;
        frameReadTaskRewardExplain.setVisibility(GONE);
        consReadTaskRoot.setVisibility(INVISIBLE);
    }

    /**
     * 更新任务进度
     * @param currentTime long
     * @param startTime int
     * @param task ReadTaskBean
     * @param show boolean
     */
    private void updateTaskProgress(long currentTime, int startTime, ReadTaskBean task, boolean show) {
        try {
            // The snapshot can only be taken once consProgress has been laid out with a non-zero
            // size; if capture fails the bitmap stays null and updateProgressView draws nothing.
            if (progressBitmap == null && consProgress != null &&
                    consProgress.getWidth() > 0 && consProgress.getHeight() > 0) {
                progressBitmap = ImageUtils.view2Bitmap(consProgress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fraction of the span from startTime to the needed time, e.g. start 60, need 300, current
        // 180 gives (180 - 60) / (300 - 60) = 0.5.
        float progress = (float) (currentTime - startTime) / (float) (task.getNeedTime() - startTime);
        updateProgressView(progress);
        // Completion is matched only when currentTime equals the needed time exactly; every other
        // value takes the else branch.
        if (task.getNeedTime() == currentTime) {
            ivTaskState.setImageResource(R.drawable.dranonex_ic_read_task_end);
            mSvgaImage.setVisibility(VISIBLE);
            ivTaskState.setVisibility(GONE);
            mSvgaImage.startAnimation();
            mSvgaImage.postDelayed(
                            ReadTaskProgressView.this::resetTaskEndAnimation,
                            1000);
            // Pausing updates, dropping the snapshot and re-checking tasks lets the manager move
            // on to the next task, which is captured fresh.
            taskRunning = false;
            progressBitmap = null;
            ReadTaskManager.getInstance().checkReadTaskAsync();
            ivTaskState.postDelayed(
                            ReadTaskProgressView.this::resetTaskView,
                            4000);
        } else {
            taskRunning = true;
            ivTaskState.setImageResource(R.drawable.dranonex_ic_read_task_start);
        }
        // Only onNextTask passes show as true; progress ticks leave visibility as bindTaskData set
        // it.
        if (show) {
            consReadTaskRoot.setVisibility(VISIBLE);
        }
    }

    /**
     * 绑定数据
     * @param currentTime long
     * @param task ReadTaskBean
     * @param startTime int
     * @param show boolean
     */
    public final void bindTaskData(long currentTime, ReadTaskBean task, int startTime, boolean show) {
        int awardNum = task.getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType());
        String logInfo = "initView: 奖励数量=" + awardNum + " readTime=" + currentTime;
        tvTaskAwardNum.setText(String.format(Locale.getDefault(),"+%d", awardNum));
        tvTaskAwardNumProgress.setText(String.format(Locale.getDefault(),"+%d",awardNum));
        // Integer division truncates, so a needed time of 330 yields "Read 5 minutes".
        tvReadTaskRewardExplain.setText(String.format(Locale.getDefault(),
                "Read %d minutes a day and get bonus rewards",task.getNeedTime() / 60)
        );

        // 进度图未生成前先隐藏整个阅读任务
        if (progressBitmap == null) {
            // Stays hidden until updateTaskProgress has captured the first snapshot.
            consReadTaskRoot.setVisibility(INVISIBLE);
        } else {
            consReadTaskRoot.setVisibility(VISIBLE);
        }
        // The 300 ms delay lets the new label text lay out before consProgress may be snapshotted.
        ivProgress.postDelayed(() -> updateTaskProgress(currentTime, startTime, task, show),
                300);

    }

    /**
     * 根据进度更新
     *
     * @param progress float
     */
    public final void updateProgressView(float progress) {
        if (progressBitmap == null) {
            return;
        }
        // Bitmap width 400 at progress 0.25 clips to 100 px; progress 0 still clips to 1 px
        // because of the max.
        int totalProgress = progressBitmap.getWidth();
        float showProgress = totalProgress * progress;      // 总长度乘以百分比得当前进度
        int currentProgress = Math.max((int) showProgress, 1);     // 至少为1
        String logInfo = "updateProgressView: 当前任务百分比progressPercent=" + progress
                + " 任务总长度totalProgress=" + totalProgress
                + " 当前进度以及图片展示宽度=" + showProgress;
        try {
            // Any exception from clipping is swallowed, leaving the previous image shown.
            Bitmap bitmap = ImageUtils.clip(progressBitmap, 0, 0, currentProgress, progressBitmap.getHeight());
            ivProgress.setImageBitmap(bitmap);
        } catch (Exception ignored) {
        }
    }

    /**
     * The top view opens the reward explanation and the done panel opens the welfare page; the
     * theme is then applied once.
     */
    public final void bindClickListeners(Context context) {
        topView.setOnClickListener(this::showRewardExplain);
        consReadTaskDoneRoot.setOnClickListener(this::openWelfarePage);

        applyTheme();
    }
}
