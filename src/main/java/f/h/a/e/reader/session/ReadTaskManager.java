/*
 * Measures reading time against daily reading-time tasks and reports progress to the server.
 * loadTaskList fetches the tasks, keeping all of them in allTasks and the undone type-2 ones in
 * unfinishedTasks, then loads today's statistic. A one-second timer started by startTimer2
 * increments readDuration and tells the listener which task the running total is nearing. When a
 * threshold is met, completeTask adds readDuration into the statistic's today total, resets
 * readDuration and submits the record. If the record is accepted, a second request reports the
 * task. All these callbacks share the singleton's fields.
 */
package f.h.a.e.reader.session;

import com.blankj.utilcode.util.Utils;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.db_dranonex.beans.ReadHistoryBean;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.ReadStatisticBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.ReadTaskBean;

import app.analytics.EventTracker;
import app.novel.client.base.db.CataloguesManager;
import app.novel.client.base.db.ReadHistoryManager;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import com.zalratec.app.base.util.SpUtils;
import reader.page.TxtPage;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReadTaskManager {
    public interface ReadTaskListener {
        void onNextTask(long readTime, ReadTaskBean bean);
        void onTaskProgress(long readTime, ReadTaskBean currentTask, int taskDoneTime);
        void onAllTasksDone();
    }

    public static final ReadTaskManager INSTANCE = new ReadTaskManager();
    /**
     * Only one interval subscription is kept, and startTimer2 disposes the previous one before
     * assigning a new one.
     */
    public Disposable timerDisposable;
    public TxtPage bookView;
    /**
     * This id is stamped into every record, history and catalogue save. loadTaskList resets it to
     * 0, and it stays 0 until bindBookView sets it.
     */
    public int bookId = 0;
    /**
     * A subset of allTasks: tasks that are not done and have task type 2. findReachableTask
     * searches only these, while timer progress is measured against allTasks.
     */
    public final List<ReadTaskBean> unfinishedTasks;
    public final List<ReadTaskBean> allTasks;
    public ReadStatisticBean readStatistic;
    /**
     * Counts the seconds read since readDuration was last added to readStatistic. Each tick adds
     * one, and completeTask, saveReadProgressAndStop and loadTaskList reset it to 0.
     */
    public int readDuration = 0;
    public int currentTaskIndex = -1;
    public boolean allTasksDone = false;
    public ReadTaskListener listener;

    public ReadTaskManager() {
        unfinishedTasks = new ArrayList<>(1);
        allTasks = new ArrayList<>(1);
    }

    public static ReadTaskManager getInstance() {
        return INSTANCE;
    }

    public void setListener(ReadTaskListener listener) {
        this.listener = listener;
    }

    public void bindBookView(TxtPage bookPageWidget) {
        this.bookView = bookPageWidget;
        // The book id comes from the page widget, so call this after loadTaskList, which resets
        // bookId to 0.
        this.bookId = bookPageWidget.getBookId();
    }

    public void startTimer2() {
        // Disposing first stops repeated starts from running two counters that would each
        // increment readDuration.
        stopTimer();
        // ticks once per second on the main thread
        timerDisposable = Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onTimerTick(aLong));
    }

    public void stopTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed())
            timerDisposable.dispose();
    }

    public final void saveHistoryLocally(int chapter, double progress, int timeSpent) {
        ReadHistoryBean bean = new ReadHistoryBean();
        bean.setBookId(bookId);
        bean.setPercent(progress);
        bean.setProgress(chapter);
        bean.setTime(timeSpent);
        ReadHistoryManager.getInstance().save(bean).subscribe(result -> {
        }, Throwable::printStackTrace);
    }

    public final void reportReadProgress(int chapter, double progress, int timeSpent, ReadTaskBean task) {
        JsonObject params = new JsonObject();
        params.addProperty("bookId", bookId);
        params.addProperty("chapter", chapter);
        params.addProperty("percent", progress);
        params.addProperty("readTime", timeSpent);
        ApiManager.getInstance().getApiService().submitReadRecord(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> handleTaskReport(task, response), throwable -> {
                    throwable.printStackTrace();
                    // When the record fails, the task is marked not done, so findReachableTask can
                    // return it again on a later check.
                    if (task != null)
                        task.setDone(false);
                });
    }

    private void checkReadTask() throws Exception {
        // Nothing is checked before time has built up or while no page is bound, because
        // completeTask reads the chapter and progress from bookView.
        if (readDuration > 0 && bookView != null) {
            String logEntry = "checkReadTask: readDuration=" + readDuration;
            ReadTaskBean task = findReachableTask(readDuration);
            if (task != null) {
                // Marking the task done before the requests stops later checks from returning it
                // again. The report paths set done back to false if a request fails.
                task.setDone(true);
                completeTask(task);
            }
        }
    }

    public void checkReadTaskAsync() {
        Completable.fromAction(() -> checkReadTask()).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public void detachListener() {
        listener = null;
    }

    public final void reportTaskStart(ReadTaskBean bean) {
        boolean isVisitor = SpUtils.getBoolean("is_visitor_login", false);
        JsonObject params = new JsonObject();
        params.addProperty("isGuest", isVisitor);
        params.addProperty("taskType", bean.getReadType());
        ApiManager.getInstance().getApiService().submitReadSettings(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> {
                    // Both 0 and 200 count as success. Any other code clears done so the task can
                    // be found again.
                    if (response.getCode() != 0 && response.getCode() != 200) {
                        bean.setDone(false);
                    }
                }, throwable -> {
                    bean.setDone(false);
                    throwable.printStackTrace();
                });
    }

    /**
     * Returns the first undone unfinished task whose need time is met by today's total plus
     * timeSpent. For example, today 500 s plus timeSpent 120 s gives 620, which is at least a need
     * of 600, so that task is returned. Returns null while no statistic has been loaded.
     */
    public final ReadTaskBean findReachableTask(int timeSpent) {
        if(this.readStatistic == null){
            return null;
        }

        for (ReadTaskBean task : unfinishedTasks) {
            if (task.isDone()) {
                continue;
            }
            int totalReadTime = this.readStatistic.getTodayReadTime();
            if (totalReadTime + timeSpent >= task.getNeedTime()) {
                // Each successful lookup logs an event that states the need time in whole minutes,
                // so 600 seconds becomes 10.
                EventTracker.trackAllEvents("EarnBonus_Click", "Read " + task.getNeedTime() / 60 + " mins_task");
                return task;
            }
        }

        return null;
    }

    public final void loadReadStatistic() {
        ApiManager.getInstance().getApiService().getReadStatistic().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::onReadStatisticLoaded, Throwable::printStackTrace);
    }

    private void onReadStatisticLoaded(ReadStatisticBean bean) throws Exception {
        this.readStatistic = bean;
        String logEntry = "getReadStatistic: " + GsonUtils.toJson(this.readStatistic);
        // Expects at least one unfinished task, which holds because onTaskListLoaded calls
        // loadReadStatistic only in that case.
        ReadTaskBean task = unfinishedTasks.get(0);
        if (listener != null) {
            listener.onNextTask(0L, task);
        }
    }

    public void loadTaskList() {
        // readStatistic stays null until the statistic request returns, and any tick before then
        // stops the timer.
        unfinishedTasks.clear();
        readStatistic = null;
        readDuration = 0;
        bookId = 0;
        ApiManager.getInstance().getApiService().getReadTasks().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::onTaskListLoaded, Throwable::printStackTrace);
    }

    private void onTaskListLoaded(CommonBeanWrapper wrapper) throws Exception {
        if (wrapper == null || wrapper.items == null)
            return;
        unfinishedTasks.clear();
        allTasks.clear();
        for (Object item : wrapper.items) {
            ReadTaskBean bean = (ReadTaskBean) item;
            allTasks.add(bean);
            // Done tasks and other task types still count toward progress through allTasks, but
            // this code never completes them.
            if (!bean.isDone() && bean.getTaskType() == 2) {
                unfinishedTasks.add(bean);
            }
        }
        if (unfinishedTasks.size() > 0) {
            allTasksDone = false;
            loadReadStatistic();
        } else {
            // With nothing left to complete, allTasksDone makes the next tick stop the timer and
            // report all tasks done.
            allTasksDone = true;
            if (listener != null) {
                listener.onAllTasksDone();
            }
        }
    }

    private void onTimerTick(Long aLong) throws Exception {
        if (allTasksDone) {
            stopTimer();
            if (listener != null)
                listener.onAllTasksDone();
            return;
        }
        // Without a statistic or a task list there is no baseline, so the timer stops and must be
        // started again with startTimer2.
        if (readStatistic == null || allTasks.isEmpty()) {
            stopTimer();
            return;
        }
        readDuration++;
        // For example, a today total of 300 s plus the first tick gives 301. With need times 600
        // and 1200, the loop picks index 0 because 301 <= 600.
        int totalReadTime = readStatistic.getTodayReadTime() + readDuration;
        for (int i = 0; i < allTasks.size(); i++) {
            if (totalReadTime <= allTasks.get(i).getNeedTime()) {
                currentTaskIndex = i;
                break;
            }
        }
        // When the index is still -1, no need time has reached the total, so the last task is
        // used.
        if (currentTaskIndex == -1)
            currentTaskIndex = allTasks.size() - 1;

        // Once the total passes the last task's need time, every threshold has been passed. Any
        // task still unfinished is then completed through checkReadTaskAsync.
        if (totalReadTime > allTasks.get(currentTaskIndex).getNeedTime() && currentTaskIndex + 1 >= allTasks.size()) {
            if (listener != null) {
                listener.onAllTasksDone();
            }
            if (unfinishedTasks.size() > 0) {
                checkReadTaskAsync();
            }
        } else {
            int readTaskDoneTime = 0;
            if (currentTaskIndex > 0) {
                // The loop leaves the need time of the task just before the current one. With need
                // times 600, 1200 and 1800 at index 2, it yields 1200.
                for (int j = 0; j < currentTaskIndex; j++) {
                    readTaskDoneTime = allTasks.get(j).getNeedTime();
                }
            }
            String logEntry = "startTimer() \u4eca\u65e5\u603b\u9605\u8bfb\u65f6\u957f=" + totalReadTime + " \u4eca\u65e5\u5df2\u9605\u8bfb\u65f6\u957f=" + readStatistic.getTodayReadTime() + " \u5f53\u524d\u9605\u8bfb\u65f6\u957f=" + readDuration + " \u5f53\u524d\u4efb\u52a1\u6240\u9700\u8981\u7684\u65f6\u95f4=" + allTasks.get(currentTaskIndex).getNeedTime() + " readTaskPosition=" + currentTaskIndex + " readTaskDoneTime= " + readTaskDoneTime;
            if (listener != null) {
                listener.onTaskProgress(totalReadTime, allTasks.get(currentTaskIndex), readTaskDoneTime);
            }
        }
    }

    private void handleTaskReport(ReadTaskBean bean, HttpResponse response) throws Exception {
        // The task itself is reported only after the record is accepted. A null task, as
        // saveReadProgressAndStop passes, skips that step.
        if (response.getCode() == 0 || response.getCode() == 200) {
            if (bean != null) {
                reportTaskStart(bean);
            }
        } else if (bean != null) {
            bean.setDone(false);
        }
    }

    public void saveReadProgressAndStop(int chapter, double progress) {
        stopTimer();

        // timeSpent must be taken before readDuration is reset, or the record would report 0
        // seconds.
        int timeSpent = readDuration;
        if (readStatistic != null) {
            // Adding the time to today's total keeps the baseline right for findReachableTask and
            // for the timer when it is started again.
            readStatistic.setTodayReadTime(readStatistic.getTodayReadTime() + timeSpent);
        }

        readDuration = 0;
        String logEntry = "saveReadHistory: readTime=" + timeSpent;

        reportReadProgress(chapter, progress, timeSpent, null);

        saveHistoryLocally(chapter, progress, timeSpent);

        saveChapterProgress(chapter);
    }

    public void saveTaskProgress(int chapter, double progress, int timeSpent, ReadTaskBean task) {
        reportReadProgress(chapter, progress, timeSpent, task);

        saveHistoryLocally(chapter, progress, timeSpent);

        saveChapterProgress(chapter);
    }

    /**
     * Needs a bound bookView, because the chapter and progress are read from it.
     */
    public void completeTask(ReadTaskBean task) {
        int timeSpent = readDuration;
        if (readStatistic != null) {
            readStatistic.setTodayReadTime(readStatistic.getTodayReadTime() + timeSpent);
        }

        readDuration = 0; // Reset timer for next task

        EventTracker.trackAllEvents("EarnBonus_Click", Utils.getApp().getString(R.string.dranonex_read_time_min, Integer.valueOf(task.getNeedTime() / 60)));

        saveTaskProgress(bookView.getChapter(), bookView.getProgress(), timeSpent, task);
    }

    /**
     * Marks the chapter as checked for this book in the local catalogue store. The result is
     * ignored and only errors are printed.
     */
    public final void saveChapterProgress(int chapter) {
        CataloguesBean bean = new CataloguesBean();
        bean.setBookId(bookId);
        bean.setChapter(chapter);
        bean.setChecked(true);
        CataloguesManager.getInstance().save(bean).subscribe(result -> {
        }, Throwable::printStackTrace);
    }
}
