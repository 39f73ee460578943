package app.analytics;

import app.api.ApiManager;
import app.api.scheduler.SchedulerProvider;
import f.d.a.a.v;
import f.k.d.m_2;

public class ServerEventReporter {

    /**
     * The params JSON is built by concatenation and value is inserted unquoted. For example, key
     * "tab" and value "1" give {"tab":1}.
     */
    public static void reportEvent(String event, String key, Object value) {
        m_2 params = new m_2();
        params.q("event", event);
        String myparams = "{\"" + key + "\":" + value + "}";
        params.q("params", myparams);
        ApiManager.getInstance().getApiService().uploadEvent(params)
                .f(SchedulerProvider.getInstance().applySchedulers())
                .z(httpResponse -> {
                    v.l(httpResponse.getMessage());
                }, throwable -> {
                    v.n(throwable.getMessage());
                });
    }
}
