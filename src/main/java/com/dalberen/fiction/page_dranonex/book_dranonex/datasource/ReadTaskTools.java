/*
 * Counts reading time in seconds and reports it for the static currentBook. Two main-looper
 * handlers drive it: tickRunnable adds one second to both totalReadTime and readTime, and
 * reportRunnable sends readTime every 20 seconds. bindLifecycle ties these to an owner: create
 * loads today's statistic, resume starts the timers, pause reports and stops them, and destroy
 * clears currentBook. A successful report persists the total under "read_total_time" and reloads
 * the statistic, whose success runs reportTotalReadTime to fire milestone analytics events.
 * Callers must set currentBook, or every report is skipped.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.datasource;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;

import app.analytics.AdjustTracker;
import app.analytics.EventLabels;
import app.analytics.FacebookAnalytics;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.util.SpUtils;
import com.google.gson.JsonObject;

public class ReadTaskTools {

    public static BookDetailsBean currentBook;
    /**
     * Field initializers run in order, so milestoneCheckedTime below starts from the stored total,
     * and thresholds already passed before launch never fire again.
     */
    public int totalReadTime = SpUtils.getInt("read_total_time", 0);
    private int milestoneCheckedTime = totalReadTime;
    public int readTime = 0;
    /**
     * Both handlers use the main looper, so the ticks, the report posts and the lifecycle
     * callbacks all run on the main thread.
     */
    public Handler tickHandler = new Handler(Looper.getMainLooper());
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            totalReadTime = totalReadTime + 1;
            readTime = readTime + 1;
            // The runnable reposts itself every 1000 ms, so counting goes on until stopTimers
            // removes it.
            tickHandler.postDelayed(this, 1000);
        }
    };
    public Handler reportHandler = new Handler(Looper.getMainLooper());
    public Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            reportReadTime(false);
            // The runnable reschedules itself, giving one periodic report every 20 seconds while
            // the timers run.
            reportHandler.postDelayed(reportRunnable, 20_000);
        }
    };

    /**
     * The holder class is only initialized on first access, so INSTANCE is created lazily and once
     * by the JVM's class initialization.
     */
    public static class SingletonHolder {
        public static final ReadTaskTools INSTANCE = new ReadTaskTools();

        public static ReadTaskTools getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static ReadTaskTools getInstance() {
        return SingletonHolder.getInstance();
    }

    public ReadTaskTools() {
    }

    /**
     * Each call adds a new observer, so binding the same owner twice would run every step,
     * including the reports, twice.
     */
    public void bindLifecycle(LifecycleOwner ownerLifecycle) {
        ownerLifecycle.getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public void onCreate() {
                loadTodayReadTime();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                startTimers();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void onPause() {
                reportReadTime(true);
                stopTimers();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                // Clearing the static book makes every later report return early until a caller
                // sets a new one.
                currentBook = null;
            }
        });
    }

    public final void loadTodayReadTime() {
        ApiManager.getInstance().getApiService().getReadStatistic()
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(this::onTodayReadTimeResult, Throwable::printStackTrace);
    }

    public void reportReadTime(boolean isPause) {
        // With no book set, nothing is sent and readTime keeps growing until the next startTimers
        // resets it.
        if (currentBook == null) return;
        int bookId = currentBook.getBookId();
        int chapter = currentBook.getProgress();
        double percent = currentBook.getPercent();
        // The value sent is captured in a local, so the success callback subtracts exactly what
        // was reported even if ticks arrive in between.
        int readTime = this.readTime;
        JsonObject params = new JsonObject();
        params.addProperty("bookId", bookId);
        params.addProperty("chapter", chapter);
        params.addProperty("percent", percent);
        params.addProperty("readTime", readTime);
        String message = "reportReadTime bookId = " + bookId + " chapter = " + chapter + " percent = " + percent + " readTime = " + readTime;
        ApiManager.getInstance().getApiService().submitReadRecord(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> onReportReadTimeResult(readTime, isPause, response), Throwable::printStackTrace);
    }

    private void onTodayReadTimeResult(HttpResponse response) throws Exception {
        // Codes 0 and 200 are both treated as success; any other code does nothing further.
        if (response.getCode() == 0 || response.getCode() == 200) {
            reportTotalReadTime();
        } else {
            String message = "initTodayReadTime: 接口调用失败,errorMsg = " + response.getMsg();
        }
    }

    private void onReportReadTimeResult(int readTime, boolean isPause, HttpResponse response) throws Exception {
        if (response.getCode() == 0 || response.getCode() == 200) {
            String message = "reportReadTime: 上报阅读时长成功, currentReadTime = " + readTime;
            // After a periodic report the sent seconds are taken off readTime, so the next report
            // carries only new seconds. A pause report skips this because the timers are stopping.
            if (!isPause) {
                // Example: 20 seconds are sent and two ticks land before the reply, so readTime
                // goes from 22 to 2. Math.max keeps it at 0 if startTimers reset it meanwhile, for
                // example 0 - 20.
                this.readTime = Math.max(0, this.readTime - readTime);
                SpUtils.put("read_total_time", totalReadTime);
            }
            // Reloading after each successful report is what triggers the milestone check through
            // onTodayReadTimeResult.
            loadTodayReadTime();
        } else {
            String message = "reportReadTime: 接口调用失败,errorMsg = " + response.getMsg();
        }
    }

    public final void reportTotalReadTime() {
        String message = "reportTotalReadTime totalReadTime = " + totalReadTime;
        // Thresholds are in seconds: 600 = 10 min, 1800 = 30, 3600 = 60, 7200 = 120. The checks
        // are independent, and each event fires only when the total first crosses its threshold.
        int previous = milestoneCheckedTime;
        // The checkpoint moves before the checks, so a repeated call with the same total fires
        // nothing. Example: previous 590 and total 610 fire only the 10-minute event.
        milestoneCheckedTime = totalReadTime;
        if (previous < 600 && totalReadTime >= 600) {
            AdjustTracker.trackAdjustEvent(EventLabels.readingMinute10);
            FacebookAnalytics.getInstance().logEvent("View Content:");
        }
        if (previous < 1800 && totalReadTime >= 1800) {
            AdjustTracker.trackAdjustEvent(EventLabels.readingMinute30);
            FacebookAnalytics.getInstance().logEvent("starttrial");
        }
        if (previous < 3600 && totalReadTime >= 3600) {
            AdjustTracker.trackAdjustEvent(EventLabels.readingMinute60);
            FacebookAnalytics.getInstance().logEvent("Tutorial completion");
        }
        if (previous < 7200 && totalReadTime >= 7200) {
            AdjustTracker.trackAdjustEvent(EventLabels.readingMinute120);
            FacebookAnalytics.getInstance().logEvent("donate");
        }
    }

    public final void startTimers() {
        // Each resume starts a fresh session count, and the total is reloaded from the value
        // stopTimers saved on the last pause.
        readTime = 0;
        //读取总阅读时长
        totalReadTime = SpUtils.getInt("read_total_time", 0);
        //开始计时
        tickHandler.removeCallbacks(tickRunnable);
        // Removing both runnables first means a second resume cannot stack extra copies, which
        // would count or report faster.
        reportHandler.removeCallbacks(reportRunnable);
        // post runs the first tick at once, so the count gains a second right on resume; the first
        // report comes 20 seconds later.
        tickHandler.post(tickRunnable);
        reportHandler.postDelayed(reportRunnable, 20_000);
    }

    public final void stopTimers() {
        tickHandler.removeCallbacks(tickRunnable);
        reportHandler.removeCallbacks(reportRunnable);
        //保存总阅读时长
        SpUtils.put("read_total_time", totalReadTime);
    }
}
