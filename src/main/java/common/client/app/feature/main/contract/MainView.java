package common.client.app.feature.main.contract;

import com.dalberen.fiction.page_dranonex.core_dranonex.datasource.PopBean;

import app.mvp.view.ErrorLoadingView;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/** The main screen: pop windows and the welcome-back prompt. */
public interface MainView extends ErrorLoadingView {
    void setPopWindow(List<PopBean.ItemsBean> datas) throws MalformedURLException, NoSuchAlgorithmException;

    void showWelcomeBack(int days);
}
