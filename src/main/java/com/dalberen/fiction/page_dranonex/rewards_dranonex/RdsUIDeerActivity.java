package com.dalberen.fiction.page_dranonex.rewards_dranonex;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;

import app.mvp.view.Presenter;

/**
 * The rewards (welfare) page on its own screen: hosts a RewardsFragment that loads the "url"
 * extra instead of the default welfare page.
 */
public class RdsUIDeerActivity extends BaseMvpActivity<Presenter> {

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.dranonex_activity_rewards);
    }

    @Override
    public void initViews() {
        RewardsFragment fragment = new RewardsFragment();
        fragment.setCustomUrl(getIntent().getStringExtra("url"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
