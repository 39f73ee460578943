/*
 * Shows the reader's page backgrounds in a horizontal list. A tap selects one, stores it in
 * ReaderSettings and tells an optional listener. The list is filled through PageStyleManager:
 * initView registers the adapter as its listener and then asks it to load, and detaching from the
 * window unregisters it.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.reader.core.databinding.BookPageStyleSelectorBinding;

import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookBackgroundBean;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import f.h.a.e.b.z0.adapters.BookBackgroundAdapter;
import f.h.a.e.reader.session.PageStyleManager;
import f.h.a.e.reader.settings.ReaderSettings;

public class BookPageStyleSelector extends FrameLayout {

    /**
     * Holds the inflated layout, which is attached to this view at inflation.
     */
    public BookPageStyleSelectorBinding binding;
    public BookBackgroundAdapter adapter;
    public StyleChangeListener styleChangeListener;

    public BookPageStyleSelector(Context context) {
        super(context);
        initView(context);
    }

    public BookPageStyleSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageStyleSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 子元素被点击
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The selection is marked on the adapter before the bean at that position is saved as the
        // page style, so the list and the setting agree.
        this.adapter.setSelectedPosition(position);
        BookBackgroundBean bean = this.adapter.getItem(position);
        // 通知變化
        ReaderSettings.getInstance().setPageStyle(bean);

        // 回调监听器
        if (styleChangeListener != null) {
            styleChangeListener.onStyleChanged();
        }
    }

    public final void initView(Context context) {
        // 初始化页面
        binding = BookPageStyleSelectorBinding.inflate(LayoutInflater.from(context), this, true);

        // 设置修饰器RecyclerView为横向布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new BookBackgroundAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration makes selection changes redraw at once, with no cross-fade.
        binding.recyclerView.getItemAnimator().setChangeDuration(0);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClicked(adapter, view, position);
        });

        // 设置监听器,从而执行该listener
        PageStyleManager.getInstance().setListener(adapter::setNewInstance);
        // The listener is set before loading, so the loaded styles reach the adapter through
        // setNewInstance.
        PageStyleManager.getInstance().loadPageStyles();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // 撤消注册
        PageStyleManager.getInstance().detach();
    }

    public void refresh() {
        if (adapter != null) {
            // Reapplies the selection mark to the adapter's current list, for example after the
            // page style changed elsewhere.
            adapter.refreshSelection(adapter.getData(), true);
        }
    }

    /**
     * 设置监听器
     */
    public void setOnPageStyleChangeListener(StyleChangeListener listener) {
        this.styleChangeListener = listener;
    }

    public interface StyleChangeListener {
        void onStyleChanged();
    }
}
