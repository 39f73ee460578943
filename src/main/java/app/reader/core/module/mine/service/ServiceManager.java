package app.reader.core.module.mine.service;

import com.zalratec.app.base.config.ApiConfig;
import com.zalratec.app.base.util.ActivityStack;
import com.zalratec.app.base.util.NavigationUtils;

/** Customer service: opens the app's web feedback page over the screen in front. */
public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void openCustomerService() {
        NavigationUtils.openUrl(ActivityStack.getInstance().getTopActivity(), ApiConfig.webUrl + "#/feedback");
    }
}
