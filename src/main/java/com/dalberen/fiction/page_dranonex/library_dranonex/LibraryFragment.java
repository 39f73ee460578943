/*
 * Shows the user's book shelf in a pull-to-refresh list and lets the user enter an edit mode to
 * select and remove books. Data arrives from LibraryPresenter through LibraryView callbacks such
 * as onLoadSuccess. Taps, long presses and the history popup switch the toolbar between its normal
 * bar and its edit bar. Every switch into or out of edit mode also posts a sticky FlagHolder on
 * EventBus that carries the new state, and an active ActiveFlag event forces edit mode off.
 * initViews must run before initListeners, because the listener is installed on the adapter that
 * initViews creates.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalratec.core.base.account.AccountManager;
import com.zalratec.core.base.account.AccountSession;
import app.analytics.EventTracker;
import com.zalratec.app.base.util.BannerPrefs;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.ToastUtils;
import app.mvp.view.ErrorViewHelper;
import com.app.core.page.library.adapter.LibraryAdapter;
import app.library.contract.LibraryView;
import reader.model.ActiveFlag;
import app.library.state.FlagHolder;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpFragment;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.DialogEditView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.MyCustomDialog;
import com.dalberen.fiction.page_dranonex.book_dranonex.ReadBooksDeerUIActivity;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.DailySignTaskInfo;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryData;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryItem;
import com.dalberen.fiction.page_dranonex.library_dranonex.mvp.LibraryPresenter;
import com.dalberen.fiction.page_dranonex.library_dranonex.widget.nestrecycler.NestedRecyclerView;
import com.dalberen.fiction.page_dranonex.me_dranonex.RdHisDeerUIActivity;
import com.dalberen.fiction.page_dranonex.search_dranonex.SearchUIDeerActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LibraryFragment extends BaseMvpFragment<LibraryPresenter> implements LibraryView, AccountSession {
    /**
     * Null until initViews runs, which is why most handlers check it before use.
     */
    public LibraryAdapter adapter;
    /**
     * Rebuilt on every showRemoveDialog call; only the latest instance is kept.
     */
    public MyCustomDialog removeDialog;

    /**
     * Popup menu shown by onHistoryClick; created once in initViews, then dismissed and cleared in
     * onDestroy.
     */
    public DialogEditView catalogDialog;

    @Override
    public String getUserToken() {
        // The token lookup is delegated to AccountManager, with this fragment as the session.
        return AccountManager.getUserToken(this);
    }

    /**
     * Receives the status bar height as its top padding in initViews.
     */
    @BindView(R.id.ll_content)
    public View llContent;
    /**
     * Normal toolbar, visible outside edit mode; clShelfEdit and clRemove are its edit-mode
     * counterparts, and every mode switch in this class toggles all three together.
     */
    @BindView(R.id.cl_shelf_top)
    public ConstraintLayout clShelfTop;
    @BindView(R.id.cl_shelf_edit)
    public ConstraintLayout clShelfEdit;
    /**
     * Enabled only while at least one book is selected; every entry into or exit from edit mode
     * resets it to disabled.
     */
    @BindView(R.id.tv_remove)
    public TextView tvRemove;
    @BindView(R.id.ll_remove)
    public LinearLayout clRemove;
    /**
     * Its label flips between select-all and deselect-all to match the current selection.
     */
    @BindView(R.id.tv_select_all)
    public TextView tvSelectAll;
    /**
     * Pull-to-refresh is turned off for the whole time edit mode is active and turned back on when
     * it ends.
     */
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Parent list that scrolls together with a child list it obtains from the helper installed in
     * initViews.
     */
    @BindView(R.id.rv_list)
    public NestedRecyclerView rvList;

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.empty_error_view)
    public EmptyErrorView emptyErrorView;


    @Override
    public void showDailySignTask(DailySignTaskInfo dailySignTaskInfo) {
        if (SpUtils.getBoolean("is_visitor_login", false)) {
        }
    }


    @Override
    public void initView(View view) {
        initViews();
        initListeners();
    }

    /**
     * Coming back into view always leaves edit mode. If the adapter is editing, the toolbars,
     * selection, refresh and FlagHolder state are reset to normal; otherwise nothing changes.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        LibraryAdapter bookShelfListAdapter = this.adapter;
        if (bookShelfListAdapter != null && bookShelfListAdapter.isEditMode()) {
            clShelfTop.setVisibility(View.VISIBLE);
            clShelfEdit.setVisibility(View.GONE);
            clRemove.setVisibility(View.GONE);
            tvRemove.setEnabled(false);
            this.adapter.setEditMode(false);
            this.adapter.setAllSelected(false);
            refreshLayout.setEnableRefresh(true);
            // Posted sticky, so a subscriber that registers later still receives the latest
            // edit-mode state.
            EventBus.getDefault().postSticky(new FlagHolder(false));
        }
    }

    public final void initListeners() {
        // One listener handles selection-count changes, long presses and plain taps for every
        // shelf item.
        adapter.setItemListener(new LibraryAdapter.ItemListener() {
            @Override
            public void onSelectionChanged(int i) {
                // i is the number of selected books. For example, with 4 books on the shelf, 0
                // selected disables remove, 2 enables it and keeps the select-all label, and 4
                // switches the label to deselect-all.
                tvRemove.setEnabled(i > 0);
                if (i == LibraryFragment.this.adapter.getCount()) {
                    tvSelectAll.setText(R.string.dranonex_shelf_deselect_all);
                } else {
                    tvSelectAll.setText(R.string.dranonex_shelf_select_all);
                }
            }

            @Override
            public void onItemLongClick(int i, LibraryItem libraryItem) {
                // A long press on any item opens edit mode, subject to the empty-shelf check in
                // enterEditMode.
                enterEditMode();
            }

            @Override
            public void onItemClick(View view, int i, LibraryItem libraryItem) {
                EventTracker.trackAllEvents("library_click", "books");
                // Opens the reader at the item's saved progress, after logging the tap.
                ReadBooksDeerUIActivity.start(getActivity(), libraryItem.bookId, libraryItem.progress);
            }
        });
    }

    public final void initViews() {
        // The value from ImmersionBar.getStatusBarHeight becomes the top padding of llContent.
        int navBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        llContent.setPadding(0, navBarHeight, 0, 0);
        // Pull-to-refresh asks the presenter for fresh data; the result returns through
        // onLoadSuccess, which stops the indicator.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        adapter = new LibraryAdapter(this);
        rvList.setAdapter(adapter);
        rvList.setNestedScrollingEnabled(true);

        catalogDialog = new DialogEditView(getActivity());
        rvList.setChildRecyclerViewHelper(new NestedRecyclerView.ChildRecyclerViewHelper() {
            // The nested child list is the one the adapter currently holds, if any
            @Override
            public RecyclerView getChildRecyclerView() {
                if (adapter == null || adapter.getRecyclerView() == null) {
                    return null;
                }
                return adapter.getRecyclerView();
            }
        });
    }

    @Override
    public LibraryPresenter createPresenter() {
        return new LibraryPresenter(this);
    }

    /**
     * Restores the normal toolbar and re-enables refresh, then shows a toast chosen by how many
     * books are selected, then clears the selection and leaves edit mode. The selection count is
     * read before clearSelection runs.
     */
    @Override
    public void showLoadingFailed() {
        clShelfTop.setVisibility(View.VISIBLE);
        clShelfEdit.setVisibility(View.GONE);
        clRemove.setVisibility(View.GONE);
        tvRemove.setEnabled(false);
        refreshLayout.setEnableRefresh(true);
        EventBus.getDefault().postSticky(new FlagHolder(false));
        // With 3 selected books the plural string is shown; with 1, or with none, the singular
        // one.
        if (this.adapter.getSelectedBooks().size() > 1) {
            ToastUtils.show(R.string.dranonex_removed_n_novel_success);
        } else {
            ToastUtils.show(R.string.dranonex_removed_1_novel_success);
        }
        LibraryAdapter bookShelfListAdapter = this.adapter;
        if (bookShelfListAdapter != null) {
            bookShelfListAdapter.clearSelection();
            bookShelfListAdapter.setEditMode(false);
        }
    }

    /**
     * Switches the shelf into edit mode: it hides the normal toolbar, shows the edit bar and
     * remove row, disables remove until something is selected, turns off pull-to-refresh and posts
     * FlagHolder(true).
     */
    public final void enterEditMode() {
        // Back interception and the tracking event come before the empty check, so they run even
        // when the shelf is empty and edit mode is not entered.
        BannerPrefs.setBackInterceptEnabled(true);
        EventTracker.trackAllEvents("library_click", "edit_click");
        LibraryAdapter bookShelfListAdapter = this.adapter;
        // An empty or missing adapter only shows a toast, and the shelf stays in normal mode.
        if (bookShelfListAdapter == null || bookShelfListAdapter.getCount() <= 0) {
            ToastUtils.show(R.string.dranonex_library_is_empty);
            return;
        }
        clShelfTop.setVisibility(View.GONE);
        clShelfEdit.setVisibility(View.VISIBLE);
        clRemove.setVisibility(View.VISIBLE);
        tvRemove.setEnabled(false);
        this.adapter.setEditMode(true);
        refreshLayout.setEnableRefresh(false);
        EventBus.getDefault().postSticky(new FlagHolder(true));
    }

    @Override
    public EmptyErrorView getErrorView() {
        return this.emptyErrorView;
    }

    /**
     * Leaves edit mode and clears every selection. The same reset steps appear in onVisible,
     * onBackPressed and onMainBackPress, so a change to them has to be made in each place.
     */
    @OnClick({R.id.tv_cancel})
    public void onCancelClick(View view) {
        LibraryAdapter bookShelfListAdapter = this.adapter;
        if (bookShelfListAdapter != null) {
            clShelfTop.setVisibility(View.VISIBLE);
            clShelfEdit.setVisibility(View.GONE);
            clRemove.setVisibility(View.GONE);
            tvRemove.setEnabled(false);
            bookShelfListAdapter.setEditMode(false);
            bookShelfListAdapter.setAllSelected(false);
            refreshLayout.setEnableRefresh(true);
            EventBus.getDefault().postSticky(new FlagHolder(false));
        }
    }

    @OnClick({R.id.tv_remove})
    public void onRemoveClick(View view) {
        LibraryAdapter bookShelfListAdapter = this.adapter;
        // The dialog is shown only when at least one book is selected, so showRemoveDialog can
        // rely on a selection count of one or more.
        if (bookShelfListAdapter != null && bookShelfListAdapter.getSelectedCount() > 0) {
            showRemoveDialog();
        }
    }

    public void showRemoveDialog() {
        // The confirmation text depends on how many of the shelf's books are selected
        String message;
        // Worked cases: on a shelf of 2, selecting 1 gives the one-book text and selecting 2 gives
        // the all-books text. On a shelf of 5, selecting 1, 3 or 5 gives the one-book,
        // selected-books and all-books text. With two books or fewer, any selection above one
        // counts as the whole shelf.
        if (adapter.getCount() <= 2) {
            if (adapter.getSelectedCount() == 1) {
                message = getString(R.string.dranonex_delete_from_shelf_one);
            } else {
                message = getString(R.string.dranonex_delete_from_shelf_all);
            }
        } else if (adapter.getSelectedCount() == 1) {
            message = getString(R.string.dranonex_delete_from_shelf_one);
        } else if (adapter.getSelectedCount() < adapter.getCount()) {
            message = getString(R.string.dranonex_delete_from_shelf_selected);
        } else {
            message = getString(R.string.dranonex_delete_from_shelf_all);
        }
        // The Delete button forwards the current selection through deleteSelectedBooks.
        removeDialog = new MyCustomDialog.Builder(getContext(), R.style.translate_no_tittle_dialog)
                .setContentResId(R.layout.dranonex_dialog_library_remove)
                .setText(R.id.tv_title, message)
                .setText(R.id.tv_left, getString(R.string.dranonex_app_cancel))
                .setText(R.id.tv_understand, getString(R.string.dranonex_delete))
                .setViewClick(R.id.tv_left, (view, dialog) -> {
                })
                .setViewClick(R.id.tv_understand, (view, dialog) -> deleteSelectedBooks(view, dialog))
                .setWidth(305)
                .setHeight(0)
                .build();
        ToastUtils.showDialog(removeDialog);
    }

    /**
     * Passes the adapter's selected books to the presenter's removeBooks; the view and dialog
     * arguments are not used.
     */
    private void deleteSelectedBooks(View view, View dialog) {
        ((LibraryPresenter) presenter).removeBooks(adapter.getSelectedBooks());
    }

    /**
     * Resets edit mode whenever an adapter exists, and always returns true, whether or not edit
     * mode was active.
     */
    public boolean onBackPressed() {
        LibraryAdapter bookShelfListAdapter = this.adapter;
        if (bookShelfListAdapter != null) {
            clShelfTop.setVisibility(View.VISIBLE);
            clShelfEdit.setVisibility(View.GONE);
            clRemove.setVisibility(View.GONE);
            tvRemove.setEnabled(false);
            bookShelfListAdapter.setEditMode(false);
            bookShelfListAdapter.setAllSelected(false);
            refreshLayout.setEnableRefresh(true);
            EventBus.getDefault().postSticky(new FlagHolder(false));
        }
        return true;
    }

    /**
     * Sticky, so an ActiveFlag posted before this fragment registered is still delivered; delivery
     * happens on the main thread, where the view updates below must run.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainBackPress(ActiveFlag activeFlag) {
        // Only an active flag triggers the reset; an inactive one is ignored.
        if (activeFlag.active) {
            LibraryAdapter bookShelfListAdapter = this.adapter;
            if (bookShelfListAdapter != null) {
                clShelfTop.setVisibility(View.VISIBLE);
                clShelfEdit.setVisibility(View.GONE);
                clRemove.setVisibility(View.GONE);
                tvRemove.setEnabled(false);
                bookShelfListAdapter.setEditMode(false);
                bookShelfListAdapter.setAllSelected(false);
                refreshLayout.setEnableRefresh(true);
                EventBus.getDefault().postSticky(new FlagHolder(false));
            }
        }
    }

    @OnClick({R.id.tv_select_all})
    public void onSelectAllClick(View view) {
        LibraryAdapter bookShelfListAdapter = this.adapter;
        if (bookShelfListAdapter != null) {
            // Toggles between all and none based on the adapter's current state, keeping the label
            // in step.
            if (bookShelfListAdapter.isAllSelected()) {
                this.adapter.setAllSelected(false);
                tvSelectAll.setText(R.string.dranonex_shelf_select_all);
                return;
            }
            this.adapter.setAllSelected(true);
            tvSelectAll.setText(R.string.dranonex_shelf_deselect_all);
        }
    }

    @Override
    public void showEmptyErrorView(String content, String exceptionMessage) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.setActionText(R.string.dranonex_txt_net_reload);
            emptyErrorView.showEmptyView(content, exceptionMessage);
            emptyErrorView.getBtnAction().setOnClickListener(view -> onRetry(view));
        }
    }

    /**
     * Shows the loading state first, then asks the presenter to load again through
     * onFragmentResume.
     */
    private void onRetry(View view) {
        showLoadingDialog();
        presenter.onFragmentResume();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadSuccess(LibraryData libraryData) {
        // Stops the pull-to-refresh spinner and hides any error view before the new data replaces
        // the list.
        refreshLayout.finishRefresh();
        hideEmptyErrorView();
        adapter.setData(libraryData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dranonex_fragment_book_library;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @OnClick({R.id.iv_lib_search})
    public void onSearchClick(View view) {
        EventTracker.trackAllEvents("library_click", "search");
        NavigationUtils.startActivity(getContext(), SearchUIDeerActivity.class);
    }

    @OnClick({R.id.iv_lib_history})
    public void onHistoryClick(View view) {
        // The popup's position is set on each open. Its first action opens reading history and its
        // second enters edit mode, so edit mode is reachable from here as well as by long press.
        catalogDialog.setX(10).setY(42).setCallBack(new DialogEditView.CatalogViewInterface() {

            @Override
            public void clickOne() {
                EventTracker.trackAllEvents("library_click", "history_click");
                NavigationUtils.startActivityWithBundle(getContext(), RdHisDeerUIActivity.class, null);
            }


            @Override
            public void clickTwo() {
                enterEditMode();

            }
        }).show();
    }

    @Override
    public void onDestroy() {
        // After the base teardown, the popup is dismissed and its reference dropped.
        super.onDestroy();
        if (catalogDialog != null) {
            catalogDialog.dismiss();
            catalogDialog = null;
        }
    }

    @Override
    public void saveAccountInfo(LoginResultBean loginResultBean, boolean isVisitor) {
        // Account persistence is delegated to AccountManager with this fragment as the session.
        AccountManager.saveAccountInfo(this, loginResultBean, isVisitor);
    }

    /**
     * Loading, message and error display in this class are all routed through ErrorViewHelper,
     * with this fragment as the target.
     */
    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showDefaultErrorView(this);
    }

    @Override
    public void showLoadingDialog(int res) {
        ErrorViewHelper.showErrorViewWithCode(this, res);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.setErrorViewGone(this);
    }


    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    @Override
    public void showMessage(String message, int res) {
        ErrorViewHelper.showMessageUnlessCode(this, message, res);
    }


    @Override
    public void showMessage(int errorRes) {
        ErrorViewHelper.showMessageRes(this, errorRes);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

}
