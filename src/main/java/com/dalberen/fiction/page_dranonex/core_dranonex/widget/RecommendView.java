/*
 * Pop-up panel that shows books from the home-recommend API. showAndLoad makes it invisible while
 * the request runs. On success bindItems turns each item into a root node holding one child node,
 * reverses the order, shows the panel and starts a five-second auto-hide timer. Request failure,
 * empty data, the close button and the timer all end in hide, which cancels the timer and recycles
 * the bitmap field. The timer disposable and the bitmap are the state that binding and hiding
 * share.
 */
package com.dalberen.fiction.page_dranonex.core_dranonex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.HomeRecommendData;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.RootRecommendBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.SecondRecommendBean;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.entity.node.BaseNode;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import app.novel.core.base.util.rx.LifecycleHelper;
import f.h.a.e.b.z0.adapters.RecommendAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecommendView extends ConstraintLayout {

    public AppCompatImageView tvClose;
    public RecommendAdapter adapter;
    /**
     * Holds the pending auto-hide timer; it is replaced on each successful bind and disposed in
     * hide.
     */
    public Disposable disposable;
    /**
     * Recycled by hide when set; nothing in this class assigns it.
     */
    public Bitmap bitmap;

    public RecommendView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.dranonex_recommend_view_layout, this);
        setBackgroundResource(R.drawable.dranonex_shape_continue_bg);
        ImageView imageCover = findViewById(R.id.image_cover);
        RecyclerView rvRecyclerView = findViewById(R.id.rv_recyclerview);
        tvClose = findViewById(R.id.tv_close);
        adapter = new RecommendAdapter();
        rvRecyclerView.setAdapter(adapter);
        rvRecyclerView.scheduleLayoutAnimation();
        tvClose.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        hide();
    }

    public void showAndLoad() {
        // INVISIBLE rather than GONE keeps the layout measured but unseen until bindItems decides
        // whether to show it.
        setVisibility(INVISIBLE);
        loadRecommend();
    }

    public final void loadRecommend() {
        // A fresh list per load means repeated loads do not pile up old nodes.
        List<BaseNode> list = new ArrayList<>();
        ApiManager.getInstance()
                .getApiService()
                .getHomeRecommend()
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .as(LifecycleHelper.bindLifecycle((LifecycleOwner) getContext()))
                .subscribe(result -> bindItems(list, result.getData()), error -> hide());
    }

    /**
     * Example: items A, B, C become roots A (expanded), B, C, and after the reverse the adapter
     * gets C, B, A, so the expanded first item ends up last.
     */
    private void bindItems(List<BaseNode> list, HomeRecommendData data) throws Exception {
        if (data != null && data.getItems() != null && data.getItems().size() > 0) {
            List<HomeRecommendData.ItemsBean> items = data.getItems();
            for (int i = 0; i < items.size(); i++) {
                HomeRecommendData.ItemsBean item = items.get(i);
                List<BaseNode> dataList = new ArrayList<>();
                SecondRecommendBean secondRecommend = new SecondRecommendBean();
                secondRecommend.setBookId(item.getBookId());
                secondRecommend.setBookName(item.getBookName());
                secondRecommend.setChapter(item.getChapter());
                secondRecommend.setRecommend(item.isIsRecommend());
                secondRecommend.setTypes(item.getTypes());
                secondRecommend.setProgress(item.getProgress());
                dataList.add(secondRecommend);
                RootRecommendBean rootRecommend = new RootRecommendBean();
                rootRecommend.setBookId(item.getBookId());
                rootRecommend.setCover(item.getCover());
                rootRecommend.setRecommend(item.isIsRecommend());
                rootRecommend.setSecondRecommendBeanData(dataList);
                // Only the first item the server returns starts expanded.
                rootRecommend.setExpanded(i == 0);
                list.add(rootRecommend);
            }
            Collections.reverse(list);
            adapter.setList(list);
            // A running timer is cancelled first, so a reload restarts the five-second countdown
            // instead of letting an older timer hide the new content early.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = Observable.timer(5L, TimeUnit.SECONDS)
                    .compose(MainScheduler.get())
                    .subscribe(this::onTimerTick, error->{});
            setVisibility(VISIBLE);
        } else {
            hide();
        }
    }

    /**
     * 五秒后自动隐藏
     */
    private void onTimerTick(Long aLong) throws Exception {
        hide();
    }

    public void hide() {
        setVisibility(GONE);
        // The guards make hide safe to call repeatedly, as it is from close, timer, error and
        // empty-data paths.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

}
