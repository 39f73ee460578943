/*
 * Defines the view contract for the library screen. Through it a presenter delivers the daily sign
 * task, the loaded library data, or a load failure, on top of the shared error and loading
 * callbacks.
 */
package app.library.contract;

import com.dalberen.fiction.page_dranonex.library_dranonex.bean.DailySignTaskInfo;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryData;

import app.mvp.view.ErrorLoadingView;

public interface LibraryView extends ErrorLoadingView<Object> {
    void showDailySignTask(DailySignTaskInfo dailySignTaskInfo);

    void onLoadSuccess(LibraryData recommendBooks);

    void showLoadingFailed();
}
