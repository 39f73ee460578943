/*
 * Shows one kind of message list, notifications or messages depending on the type passed to
 * newInstance, with pull-to-refresh, paging and a delete mode for picking items. The fragment
 * turns list gestures into presenter calls and feeds the results the presenter hands back into
 * MessageAdapter and the refresh layout. The empty/error view doubles as its loading indicator.
 * Delete mode is switched from outside through setDelMode. After items are removed, the fragment
 * tells the hosting BoxUIDeerActivity to leave delete mode. Unread counts are forwarded to that
 * activity only when it is the host.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpFragment;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.MyCustomDialog;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.MessageBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.mvp.MessagePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.web.bridge.DeepLinkRouter;
import app.mvp.view.ErrorViewHelper;
import com.zalratec.app.base.util.ToastUtils;
import app.dranonex.adapter.MessageAdapter;
import f.h.a.e.i.membership.MessageDetailView;
import f.h.a.e.i.membership.MessageListView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @decs: 消息
 */
@SuppressLint("NonConstantResourceId")
public class MessageFragment extends BaseMvpFragment<MessageDetailView> implements MessageListView, OnRefreshListener, OnLoadMoreListener {

    /**
     * The type travels in the arguments bundle under message_type, which is where createPresenter
     * reads it.
     */
    public static MessageFragment newInstance(int type) {
        MessageFragment messageFragmentSecond = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("message_type", type);
        messageFragmentSecond.setArguments(bundle);
        return messageFragmentSecond;
    }

    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.emptyErrorView)
    public EmptyErrorView emptyErrorView;
    @BindView(R.id.llDelete)
    public View llDelete;
    @BindView(R.id.tvDelete)
    public TextView tvDelete;
    @BindView(R.id.tvSelectAll)
    public TextView tvSelectAll;


    /**
     * Created in initViews, so it is null before views are set up; several methods check it for
     * null before use.
     */
    public MessageAdapter adapter;
    /**
     * 0 为 notification
     * 1 为 message
     */
    public int messageType;

    /**
     * The latest delete confirmation dialog; a new one is built and stored on each
     * showDeleteDialog call.
     */
    public MyCustomDialog deleteDialog;

    @Override
    public void initViews(View view) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The adapter takes messageType as it stands when initViews runs; createPresenter is where
        // that value is read from the arguments.
        adapter = new MessageAdapter(messageType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemActionListener(new MessageAdapter.OnItemActionListener() {
            @Override
            public void onItemChecked(int position, boolean isSelected, MessageBean messageBean) {
                // After each check change, delete is enabled only while at least one id is
                // selected. The select-all label always offers the opposite of the current
                // all-selected state.
                List<Integer> selectedIds = getAdapter(MessageFragment.this).getSelectedIds();
                tvDelete.setEnabled(selectedIds.size() != 0);
                if (getAdapter(MessageFragment.this).isAllSelected()) {
                    tvSelectAll.setText(R.string.dranonex_app_deselect_all);
                } else {
                    tvSelectAll.setText(R.string.dranonex_app_select_all);
                }

            }

            // A link is opened only when present. An unread item is flagged read on the bean
            // before mPresenter.showMessageDetail, and the whole list is redrawn so the change shows at
            // once.
            @Override
            public void onItemClick(int position, MessageBean messageBean) {
                if (!TextUtils.isEmpty(messageBean.getLink())) {
                    DeepLinkRouter.handleUrl(getContext(), messageBean.getLink());
                }
                if (!messageBean.isHasRead()) {
                    messageBean.setHasRead(true);
                    mPresenter.showMessageDetail(messageBean);
                    getAdapter(MessageFragment.this).notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * Returns 0 while the adapter has not been created yet.
     */
    public int getItemCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    @Override
    public MessagePresenter createPresenter() {
        // With no arguments, messageType keeps its default of 0.
        if (getArguments() != null) {
            messageType = getArguments().getInt("message_type");
        }
        return new MessagePresenter(this, messageType);
    }

    @Override
    public void setRefreshing(boolean enabled) {
        // Both calls pass false, once with 1 and once with 0, whatever value enabled carries.
        mPresenter.updateSelection(1, false);
        mPresenter.updateSelection(0, false);
    }

    /**
     * The adapter's edit mode is set first, so it still applies when the views are not bound and
     * the method returns early.
     */
    public void setDelMode(boolean isDelMode) {
        if (adapter != null) {
            adapter.setEditMode(isDelMode);
        }
        if (mRefreshLayout == null || tvSelectAll == null || llDelete == null) {
            return;
        }
        if (isDelMode) {
            // Entering delete mode turns off refresh and load-more so the list stays fixed while
            // items are picked. It starts with nothing selected, so delete is disabled.
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(false);
            tvSelectAll.setText(R.string.dranonex_app_select_all);
            tvDelete.setEnabled(false);
            llDelete.setVisibility(View.VISIBLE);
        } else {
            if (adapter != null) {
                // Leaving delete mode clears any selection before refresh and load-more are turned
                // back on.
                adapter.setAllSelected(false);
            }
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(true);
            llDelete.setVisibility(View.GONE);
        }
    }

    public static MessageAdapter getAdapter(MessageFragment messageFragment) {
        return messageFragment.adapter;
    }

    @OnClick({R.id.tvDelete, R.id.tvSelectAll})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvDelete) {
            // The all-selected state is passed on so the dialog title can tell deleting everything
            // apart from deleting some.
            showDeleteDialog(adapter.isAllSelected());
        } else if (id == R.id.tvSelectAll) {
            // Select-all toggles. From all selected, it clears everything and disables delete;
            // otherwise it selects all and enables delete.
            if (adapter != null) {
                if (adapter.isAllSelected()) {
                    adapter.setAllSelected(false);
                    tvSelectAll.setText(R.string.dranonex_app_select_all);
                    tvDelete.setEnabled(false);
                } else {
                    adapter.setAllSelected(true);
                    tvSelectAll.setText(R.string.dranonex_app_deselect_all);
                    tvDelete.setEnabled(true);
                }
            }
        }
    }

    public final void showDeleteDialog(boolean allRead) {
        String str;
        // messageType 0 uses the notification strings and any other value the message strings;
        // allRead then picks the all variant within each pair.
        if (messageType == 0) {
            if (allRead) {
                str = getString(R.string.dranonex_delete_notification_all_title);
            } else {
                str = getString(R.string.dranonex_delete_notification_title);
            }
        } else {
            if (allRead) {
                str = getString(R.string.dranonex_delete_message_all_title);
            } else {
                str = getString(R.string.dranonex_delete_message_title);
            }
        }

        // The cancel button's handler is empty, so only the delete button calls into the
        // presenter, through onDeleteConfirm.
        deleteDialog = new MyCustomDialog.Builder(getContext(), R.style.translate_no_tittle_dialog)
                .setContentResId(R.layout.dranonex_dialog_library_remove)
                .setText(R.id.tv_title, str)
                .setText(R.id.tv_left, getString(R.string.dranonex_app_cancel))
                .setText(R.id.tv_understand, getString(R.string.dranonex_delete))
                .setViewClick(R.id.tv_left, (view, layoutView) -> {
                    // 左侧按钮
                })
                .setViewClick(R.id.tv_understand, this::onDeleteConfirm)
                .setWidth(305).setHeight(0).build();
        ToastUtils.showDialog(deleteDialog);
    }

    /**
     * Sends the adapter's selected ids to the presenter; removing rows from the list happens in
     * showUnreadIds, which takes the ids to drop.
     */
    private void onDeleteConfirm(View view, View layoutView) {
        if (mPresenter != null) {
            mPresenter.showSelectedIds(adapter.getSelectedIds());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dranonex_fragment_message;
    }

    /**
     * Returns early when the view is not bound; otherwise shows the empty image with the text for
     * this fragment's message type.
     */
    public void showEmptyView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setEmptyImageResource(R.drawable.dranonex_ic_history_empty);
        if (messageType == 0) {
            emptyErrorView.showEmptyView(getString(R.string.dranonex_no_notification), "0");
        } else {
            emptyErrorView.showEmptyView(getString(R.string.dranonex_no_message), "0");
        }
    }


    /**
     * Pushes the same flag to the presenter's setEditMode and the adapter's setAllRead; each
     * target is skipped if it does not exist yet.
     */
    public void setCheckedAll(boolean isCheckd) {
        if (mPresenter != null) {
            mPresenter.setEditMode(isCheckd);
        }
        if (adapter != null) {
            adapter.setAllRead(isCheckd);
        }
    }

    @Override
    public void refreshNoReadMsgSize(int noReadNotifySize, int noReadMsgSize) {
        // Counts are dropped when the fragment is detached or hosted by any other activity.
        if (getActivity() == null || !(getActivity() instanceof BoxUIDeerActivity)) {
            return;
        }
        ((BoxUIDeerActivity) getActivity()).refreshNoReadMsgSize(noReadNotifySize, noReadMsgSize);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void showUnreadIds(List<Integer> ids) {
        // Removes the given ids from the adapter, then leaves delete mode both here and in the
        // host activity. If the list is now empty, it calls mPresenter.clearSelection, the same
        // call a pull-to-refresh makes.
        if (adapter != null) {
            adapter.removeItems(ids);
            setDelMode(false);
            if (getActivity() != null && getActivity() instanceof BoxUIDeerActivity) {
                ((BoxUIDeerActivity) getActivity()).cancelDelMode();
            }
            if (adapter.getItemCount() == 0) {
                mPresenter.clearSelection();
            }
        }
    }

    /**
     * Paging only calls the presenter; within this fragment the load-more state is ended only in
     * onLoadMoreSuccess.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.onDeleteFail();
    }

    @Override
    public void onLoadMoreSuccess(List<MessageBean> messageBeans, final boolean hasNext) {
        if (mRefreshLayout == null || adapter == null) {
            return;
        }
        // A null page adds nothing but still ends the load-more state; hasNext false shows the
        // no-more-data footer instead.
        if (messageBeans != null) {
            adapter.appendItems(messageBeans, hasNext);
        }
        if (hasNext) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * A pull-to-refresh only calls the presenter; the refresh animation ends in onRefreshSuccess.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.clearSelection();
    }

    @Override
    public void onRefreshSuccess(List<MessageBean> messageBeans, final boolean hasNext) {
        if (mRefreshLayout == null || adapter == null) {
            return;
        }
        // Items are replaced only for a non-empty list; a null or empty list shows the empty view
        // and leaves the adapter unchanged. The refresh always ends, and with no next page
        // load-more is closed too.
        if (messageBeans != null && messageBeans.size() > 0) {
            hideEmptyErrorView();
            adapter.setItems(messageBeans, hasNext);
        } else {
            // 展示空视图
            showEmptyView();
        }
        mRefreshLayout.finishRefresh();
        if (!hasNext) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showEmptyErrorView(String content, String errorType) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(content, errorType);
            // The retry handler is attached each time this view is shown, so the action button
            // retries through this fragment.
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
        }
    }

    @Override
    public void showLoadingDialog() {
        // Loading reuses the empty/error view with blank text and type "2" instead of showing a
        // dialog.
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView("", "2");
        }
    }

    private void onRetryClick(View view) {
        // Retry first switches the view to the loading state, then calls the presenter.
        showLoadingDialog();
        mPresenter.onMarkReadSuccess();
    }

    /**
     * The remaining view-state methods delegate to ErrorViewHelper, passing this fragment.
     */
    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void showLoadingDialog(int type) {
        ErrorViewHelper.showLoadingDialog(this, type);
    }

    @Override
    public void showMessage(int resId) {
        ErrorViewHelper.showMessage(this, resId);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(String message, int type) {
        ErrorViewHelper.showMessage(this, message, type);
    }
}
