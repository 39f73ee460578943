package app.analytics;

import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;

public class ServerEventReporter {

    /**
     * The params JSON is built by concatenation and value is inserted unquoted. For example, key
     * "tab" and value "1" give {"tab":1}.
     */
    public static void reportEvent(String event, String key, Object value) {
        JsonObject params = new JsonObject();
        params.addProperty("event", event);
        String myparams = "{\"" + key + "\":" + value + "}";
        params.addProperty("params", myparams);
        ApiManager.getInstance().getApiService().reportEvent(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(httpResponse -> {
                    LogUtils.d(httpResponse.getMsg());
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                });
    }
}
