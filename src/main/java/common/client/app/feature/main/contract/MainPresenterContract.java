package common.client.app.feature.main.contract;

import app.mvp.view.Presenter;

/** The main screen's requests: account, pop windows, the welcome-back reward and email recall. */
public interface MainPresenterContract extends Presenter {
    void submitEmailRecall(String userId, String emailId);

    void fetchPopWindow();

    void fetchAccountInfo();

    void fetchWelcomeReward();
}
