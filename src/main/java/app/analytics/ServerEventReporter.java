/*
 * Posts a single analytics event to the app's own API asynchronously on the IO scheduler; the
 * response message or error text is only logged, never returned to the caller.
 */
package app.analytics;

import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public class ServerEventReporter {

    /**
     * The params JSON keeps value as a JSON literal when it reads as one, else as a string. For
     * example, key "tab" and value "1" give {"tab":1}.
     */
    public static void reportEvent(String event, String key, Object value) {
        JsonObject params = new JsonObject();
        params.addProperty("event", event);
        String text = String.valueOf(value);
        JsonElement element;
        try {
            element = new JsonParser().parse(text);
        } catch (JsonParseException e) {
            element = new JsonPrimitive(text);
        }
        JsonObject paramsJson = new JsonObject();
        paramsJson.add(key, element);
        String myparams = paramsJson.toString();
        // params is added as a string property, so the request body holds the inner JSON as one
        // escaped string, not as a nested object.
        params.addProperty("params", myparams);
        // The method returns before the request completes and keeps no handle to the subscription,
        // so the request cannot be cancelled from here.
        ApiManager.getInstance().getApiService().reportEvent(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(httpResponse -> {
                    LogUtils.d(httpResponse.getMsg());
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                });
    }
}
