package common.client.app.feature.main.contract;

import com.dalberen.fiction.page_dranonex.core_dranonex.datasource.PopBean;

import f.h.a.e.i.membership.NotifySettingView;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/** The main screen: pop windows, the welcome-back prompt and the notification prompt. */
public interface MainView extends NotifySettingView {
    void setPopWindow(List<PopBean.ItemsBean> datas) throws MalformedURLException, NoSuchAlgorithmException;

    void showWelcomeBack(int days);
}
