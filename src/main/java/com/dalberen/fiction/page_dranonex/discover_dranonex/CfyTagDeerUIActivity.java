/*
 * Shows the category tags passed in the intent as a two-column grid. Tapping a tag opens the
 * detail activity with the whole list and the tapped index, so the detail pager can start on that
 * tag. It also sends the chosen tag's cid and type to the server in the background, logging only
 * failures.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.CategoryTagBean;

import app.mvp.view.Presenter;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.blankj.utilcode.util.SizeUtils;
import com.zalratec.app.base.util.NavigationUtils;
import app.shared.core.page.discover.adapter.GenreAdapter;
import app.shared.core.page.discover.decoration.SpaceDecoration;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CfyTagDeerUIActivity extends BaseMvpActivity<Presenter> implements GenreAdapter.OnItemClickListener {
    /**
     * Kept so that a tap can hand the full list, not just the tapped tag, to the detail activity.
     */
    public List<CategoryTagBean> genres;

    @Override
    public void initContentView() {
        setContentView(R.layout.dranonex_activity_classify_tag);
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onItemClick(int position, CategoryTagBean genresList) {
        Bundle bundle = new Bundle();
        // The index into genres, which the detail activity uses as its starting page. The list is
        // passed under "discover_classify_index", the key the detail activity reads.
        bundle.putInt("position", position);
        bundle.putString("title", genresList.getName());
        // putParcelableArrayList needs an ArrayList; genres comes from
        // getParcelableArrayListExtra, which returns one.
        bundle.putParcelableArrayList("discover_classify_index", (ArrayList) genres);
        NavigationUtils.startActivityWithBundle(this, CfyDetailDeerUIActivity.class, bundle);
        //通知服务端所选分类，忽略返回结果
        ApiManager.getInstance().getApiService().updateCategoryFlag(String.valueOf(genresList.getCid()), genresList.getType()).compose(SchedulerProvider.getInstance().io()).subscribe(
                response -> {}, throwable -> LogUtils.e(throwable.getMessage()));
    }

    @Override
    public void setupViews() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // SizeUtils.dp2px turns 10 dp into pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceDecoration(2, SizeUtils.dp2px(10.0F), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        GenreAdapter adapter = new GenreAdapter(true, R.layout.dranonex_item_classify_tag);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);


        // The list is read after the adapter is attached. When the extra is missing or empty, the
        // grid stays empty, so there is no item to tap.
        genres = getIntent().getParcelableArrayListExtra("discover_classify_index");
        if (genres != null && genres.size() > 0) {
            adapter.setItems(genres);
        }
    }
}
