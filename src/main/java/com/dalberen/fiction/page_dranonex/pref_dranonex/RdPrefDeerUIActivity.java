package com.dalberen.fiction.page_dranonex.pref_dranonex;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;

import app.api.ApiManager;
import app.common.lib.ui.module.preference.PreferenceTagAdapter;
import app.databinding.TitleHintBinding;
import app.mvp.view.Presenter;
import app.novel.core.base.util.rx.LifecycleHelper;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;

import java.util.ArrayList;

/**
 * Reading preference, opened from Me: the preference tags with the user's saved ones selected.
 * Each tap toggles a tag and saves the selection; skip and back leave.
 */
public class RdPrefDeerUIActivity extends BaseMvpActivity<Presenter> {
    public TitleHintBinding binding;
    public final PreferenceTagAdapter adapter = new PreferenceTagAdapter();

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.dranonex_activity_reading_preference);
    }

    @Override
    public void initViews() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvIgnore.setOnClickListener(v -> finish());
        binding.ivReload.setItemAnimator(null);
        binding.ivReload.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        binding.ivReload.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> adapter.performClickWithState(position, ids -> saveTags()));
        ApiManager.getInstance().getApiService().getPreferenceTags()
                .compose(SchedulerProvider.getInstance().io())
                .as(LifecycleHelper.bindLifecycle(this))
                .subscribe(tags -> ApiManager.getInstance().getApiService().getUserPreferenceTags()
                        .compose(SchedulerProvider.getInstance().io())
                        .as(LifecycleHelper.bindLifecycle(this))
                        .subscribe(selected -> {
                            if (selected.getData() != null && selected.getData().getTagIdList() != null) {
                                adapter.selectedList.addAll(selected.getData().getTagIdList());
                            }
                            if (tags.getData() != null) adapter.setNewData(tags.getData().items);
                        }, LifecycleHelper::logError), LifecycleHelper::logError);
    }

    private void saveTags() {
        ApiManager.getInstance().getApiService().savePreferenceTags(new PreferenceTagListModels(new ArrayList<>(adapter.selectedList)))
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(r -> { }, LifecycleHelper::logError);
    }
}
