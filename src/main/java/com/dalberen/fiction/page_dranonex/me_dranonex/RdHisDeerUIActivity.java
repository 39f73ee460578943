/*
 * Shows the reading history as a pull-to-refresh list with a swipe-to-delete item on each row,
 * driven by ReadHistoryPresenter. Pull-to-refresh, onResume, the retry button and a locked
 * LockFlag event all call resetAndRefresh, and the results come back through onRefreshSuccess.
 * Load-more calls refreshReadHistory, and its results come back through onLoadMoreSuccess.
 * Deleting one row from its swipe menu, or every row from the title menu, first goes through a
 * confirmation dialog and only then asks the presenter. The onDel and onClear callbacks then
 * update the adapter. One emptyErrorView serves as the loading, empty-history and error state, and
 * footerView marks the end of the list.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.annotation.SuppressLint;
import androidx.core.content.ContextCompat;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.db_dranonex.beans.ReadHistoryBean;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.MyCustomDialog;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.SimpleTitleView;
import com.dalberen.fiction.page_dranonex.book_dranonex.ReadBooksDeerUIActivity;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.mvp.ReadHistoryPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ConvertUtils;
import app.mvp.view.ErrorViewHelper;
import com.zalratec.app.base.util.ToastUtils;
import f.h.a.e.i.membership.ReadHistoryView;
import app.common.lib.feature.ui.adapter.ReadHistoryAdapter;
import reader.model.LockFlag;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The BindView fields are filled by RdHisDeerUIActivity_ViewBinding and set back to null by its
 * unbind, so the view callbacks check them for null before use.
 */
@SuppressLint("NonConstantResourceId")
public class RdHisDeerUIActivity extends BaseMvpActivity<ReadHistoryPresenter> implements ReadHistoryView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title_view)
    public SimpleTitleView mTitleView;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    public SwipeRecyclerView mRecyclerView;
    @BindView(R.id.empty_error_view)
    public EmptyErrorView emptyErrorView;
    /**
     * Created in initView; onRefreshSuccess and onLoadMoreSuccess return early while it is still
     * null.
     */
    public ReadHistoryAdapter historyAdapter;

    /**
     * List-end footer, inflated once in initView. Every reload and every emptying of the list
     * detaches it, and it is attached again only while isAll is false.
     */
    public View footerView;

    /**
     * Holds the most recently built confirmation dialog; each showDeleteDialog call replaces it.
     */
    public MyCustomDialog deleteDialog;

    @Override
    public void initLayout() {
        setContentView(R.layout.dranonex_activity_read_history);
    }

    @Override
    public ReadHistoryPresenter createPresenter() {
        return new ReadHistoryPresenter(this);
    }

    /**
     * An empty adapter gets a toast instead of a dialog. Otherwise the dialog opens in delete-all
     * mode, where the id 0 is never read.
     */
    private void onDeleteAllMenuClick() {
        if (historyAdapter.getItemCount() == 0) {
            ToastUtils.show(R.string.dranonex_txt_no_history_content);
        } else {
            showDeleteDialog(true, 0);
        }
    }

    /**
     * Builds the one delete item for every row; position is unused. The width is 83 dp converted
     * to pixels, e.g. 83 × 2.0 + 0.5 = 166.5, truncated to 166 px at density 2.0, and the height
     * matches the row.
     */
    private void createSwipeMenu(SwipeMenu hMenu, SwipeMenu vMenu, int position) {
        int width = ConvertUtils.dp2px(83.0F);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackground(R.drawable.dranonex_bg_history_delete)
                .setText(R.string.dranonex_delete)
                .setTextColor(ContextCompat.getColor(this, R.color.dranonex_color_btn_text))
                .setTextSize(18)
                .setTextTypeface(ResourcesCompat.getFont(Utils.getApp(), R.font.akrobat_bold))
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Only vMenu receives the item; hMenu stays empty.
        vMenu.addMenuItem(deleteItem);
    }

    /**
     * The menu closes first. Only a click whose direction is -1 opens the dialog, and a null row
     * at adapterPosition is ignored.
     */
    private void onSwipeMenuItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        menuBridge.closeMenu();
        if (historyAdapter != null && -1 == menuBridge.getDirection()) {
            ReadHistoryBean readHistoryBean = historyAdapter.getItem(adapterPosition);
            if (readHistoryBean != null) {
                showDeleteDialog(false, readHistoryBean.getId());
            }
        }
    }

    /**
     * Reopens the book at its stored progress; position is not used.
     */
    private void openBook(int position, ReadHistoryBean readHistoryBean) {
        ReadBooksDeerUIActivity.start(
                this,
                readHistoryBean.getBookId(),
                readHistoryBean.getProgress()
        );
    }

    /**
     * The mode picks the presenter call; hisId matters only for a single deletion, and widget and
     * dialog are unused.
     */
    private void onDeleteConfirm(boolean isDeleteAll, int hisId, View widget, View dialog) {
        if (isDeleteAll) {
            mPresenter.clearReadHistory();
        } else {
            mPresenter.deleteReadHistory(hisId);
        }
    }

    /**
     * The cancel handler does nothing itself, and confirm forwards the captured mode and id. The
     * dialog is stored in deleteDialog before ToastUtils.showDialog receives it.
     */
    public final void showDeleteDialog(boolean isDeleteAll, int hisId) {
        String title = isDeleteAll ? getString(R.string.dranonex_delete_all_stories_title) : getString(R.string.dranonex_delete_this_stories_title);
        ToastUtils.showDialog(deleteDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
                .setContentResId(R.layout.dranonex_dialog_library_remove)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_left, getString(R.string.dranonex_app_cancel))
                .setText(R.id.tv_understand, getString(R.string.dranonex_delete))
                .setViewClick(R.id.tv_left, (widget, dialog) -> {
                })
                .setViewClick(R.id.tv_understand, (widget, dialog) -> {
                    onDeleteConfirm(isDeleteAll, hisId, widget, dialog);
                })
                .setWidth(305)
                .setHeight(0)
                .build());
    }

    //设置状态：加载成功
    @Override
    public void hideEmptyErrorView() {
        // Skipped once unbind has set the field to null.
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onClearReadHistorySuccess() {
        // The footer goes first so the emptied list shows no end marker; then the rows are cleared
        // and the empty-history state shown.
        mRecyclerView.removeFooterView(footerView);
        historyAdapter.clear();
        showEmptyHisToryView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BindView fields stay null until this bind runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onDelReadHistorySuccess(int hisId) {
        // The presenter reports the deleted entry's id; the row holding it is removed.
        for (int position = 0; position < historyAdapter.getItemCount(); position++) {
            // Only the first row with a matching id is removed; if none matches, the list stays as
            // it is.
            if (historyAdapter.getItem(position).getId() == hisId) {
                historyAdapter.remove(position);
                break;
            }
        }
        // When that removal leaves no rows, the footer is detached and the empty-history view
        // takes the list's place.
        if (historyAdapter.getItemCount() == 0) {
            mRecyclerView.removeFooterView(footerView);
            showEmptyHisToryView();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more uses refreshReadHistory, unlike pull-to-refresh, which uses resetAndRefresh.
        mPresenter.refreshReadHistory();
    }

    @Override
    public void onLoadMoreSuccess(List<ReadHistoryBean> list, boolean isAll) {
        // Results that arrive before initView or after unbind are dropped.
        if (mRefreshLayout == null || historyAdapter == null) return;
        // Detaching first means that re-adding below cannot stack a second footer.
        mRecyclerView.removeFooterView(footerView);
        if (list != null) {
            // Appends rather than replaces; a null list leaves the rows as they were and the
            // footer detached.
            historyAdapter.appendData(list);
            if (!isAll) {
                mRecyclerView.addFooterView(footerView);
            }
        }
        // 判断是否还有更多
        if (isAll) {
            // isAll true finishes load-more normally; false finishes it in the no-more-data state,
            // the same case in which the footer was just added.
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh takes the same reload path as onResume, retry and a locked LockFlag.
        mPresenter.resetAndRefresh();
    }

    @Override
    public void onRefreshSuccess(List<ReadHistoryBean> list, boolean isAll) {
        // Same early return as onLoadMoreSuccess.
        if (mRefreshLayout == null || historyAdapter == null) return;
        mRecyclerView.removeFooterView(footerView);
        // A null or empty list shows the empty-history view without calling setData, so the old
        // rows stay in the adapter behind it.
        if (list != null && list.size() > 0) {
            hideEmptyErrorView();
            // setData replaces the rows, while onLoadMoreSuccess appends them.
            historyAdapter.setData(list);
            if (!isAll) {
                mRecyclerView.addFooterView(footerView);
            }
        } else {
            showEmptyHisToryView();
        }
        // q() runs whether or not data arrived. p() (all loaded) is added only when no more pages remain.
        mRefreshLayout.finishRefresh();

        // As with the footer, isAll false also switches load-more to its no-more-data state.
        if (!isAll) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading state and the reload run on every return to this screen, not only the first.
        showLoadingDialog();
        if (mPresenter != null) {
            mPresenter.resetAndRefresh();
        }
    }

    /**
     * sticky = true makes EventBus deliver the last posted LockFlag when this subscriber
     * registers, and MAIN runs the handler on the UI thread; isSupportEventBus returns true here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUploadRecord(LockFlag flag) {
        // Only a locked flag reloads; any other flag is ignored.
        if (flag.locked) {
            mPresenter.resetAndRefresh();
        }
    }

    /**
     * The action button is rebound to retry here, replacing the read-now handler that
     * showEmptyHisToryView may have set.
     */
    @Override
    public void showEmptyErrorView(String code, String message) {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(code, message);
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
    }

    /**
     * Shows the loading state first, then reloads.
     */
    private void onRetryClick(View v) {
        showLoadingDialog();
        mPresenter.resetAndRefresh();
    }


    /**
     * Sets the image, button text and message each time because showEmptyErrorView reuses the same
     * view and button for errors.
     */
    public void showEmptyHisToryView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setEmptyImageResource(R.drawable.dranonex_ic_history_empty);
        emptyErrorView.setActionText(R.string.dranonex_read_now);
        emptyErrorView.showEmptyView(getString(R.string.dranonex_txt_no_history_content),"0");
        emptyErrorView.getBtnAction().setOnClickListener(this::onReadNowClick);
    }

    private void onReadNowClick(View v) {
        MainCoreDeerUIActivity.start(this, 1);
    }


    /**
     * The no-argument loading state reuses emptyErrorView rather than a dialog; the int overload
     * below goes through ErrorViewHelper instead.
     */
    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void initView() {
        super.initView();
        mTitleView.setOnMenuClickListener(this::onDeleteAllMenuClick);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        //设置菜单会左滑右滑
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The creator and menu-click listener are set before setAdapter below, because
        // SwipeRecyclerView rejects them once an adapter is set.
        mRecyclerView.setSwipeMenuCreator((hMenu, vMenu, position) -> createSwipeMenu(hMenu, vMenu, position));

        //左滑右滑事件监听
        mRecyclerView.setOnItemMenuClickListener((menuBridge, adapterPosition) -> onSwipeMenuItemClick(menuBridge, adapterPosition));

        //item点击事件
        historyAdapter = new ReadHistoryAdapter();
        // Set once; the presenter callbacks later replace its rows or append to them.
        mRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener((position, readHistoryBean) -> openBook(position, readHistoryBean));

        // Inflated with the list as its parent so its layout params resolve, but not attached;
        // addFooterView attaches it only when needed.
        footerView = getLayoutInflater().inflate(R.layout.dranonex_layout_common_recycler_end, mRecyclerView, false);

    }

    @Override
    public EmptyErrorView getErrorView() {
        // Resolved through ErrorViewHelper rather than returning the bound emptyErrorView field.
        return ErrorViewHelper.resolveErrorView(this);
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    /**
     * The code-based loading state and the hide below both go through ErrorViewHelper, not through
     * emptyErrorView directly.
     */
    @Override
    public void showLoadingDialog(int code) {
        ErrorViewHelper.showErrorViewWithCode(this, code);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.setErrorViewGone(this);
    }

    @Override
    public void showMessage(int code) {
        ErrorViewHelper.showMessageRes(this, code);
    }

    @Override
    public void showMessage(String code) {
        ErrorViewHelper.showMessageText(this, code);
    }

    @Override
    public void showMessage(String msg, int code) {
        ErrorViewHelper.showMessageUnlessCode(this, msg, code);
    }

}
