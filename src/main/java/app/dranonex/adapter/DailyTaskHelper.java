/*
 * Fetches the daily coin reward at most once per calendar day and hands a positive result to a
 * callback. The last day a reward arrived is kept both in SharedPreferences under "doVIPTask" and
 * in the static lastTaskDate, and checkDailyTask compares today's date against it before making
 * the request.
 */
package app.dranonex.adapter;

import android.annotation.SuppressLint;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.DayCoinsModel;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import app.novel.core.base.util.rx.LifecycleHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * VIP任务检查管理类
 */
public class DailyTaskHelper {

    /**
     * Loaded once when the class is first used; checkDailyTask keeps it in step with the stored
     * value after each reward.
     */
    public static String lastTaskDate = SPUtils.getInstance().getString("doVIPTask");

    public interface DailyCoinsCallback {
        void onCoinsReceived(DayCoinsModel coinsModel);
    }


    @SuppressLint("SimpleDateFormat")
    public static void checkDailyTask(LifecycleOwner owner, DailyCoinsCallback callback) {
        // Dates are formatted as year-month-day in the device's default time zone, so the day
        // boundary follows local midnight.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String curDate = df.format(new Date(System.currentTimeMillis()));
        if (lastTaskDate.equals(curDate)) return;
        // The subscription runs under the io scheduler from SchedulerProvider and is bound to the
        // owner's lifecycle through LifecycleHelper.
        ApiManager.getInstance().getApiService().getDayCoins()
                .compose(SchedulerProvider.getInstance().io())
                .as(LifecycleHelper.bindLifecycle(owner))
                .subscribe(response -> {
                    // Only a non-null payload with a coin value above zero marks today as done; a
                    // zero value leaves the date unset, so the next call today requests again.
                    if (response.getData() != null &&
                            ((DayCoinsModel) response.getData()).getCoinsValue() > 0) {
                        SPUtils.getInstance().put("doVIPTask", curDate);
                        lastTaskDate = curDate;
                        callback.onCoinsReceived((DayCoinsModel) response.getData());
                    }
                }, throwable -> {
                    // The date stays unset, so a later call on the same day asks again.
                });
    }
}
