package app.api;

import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.google.gson.Gson;
import com.zalratec.app.base.config.ApiConfig;
import com.zalratec.app.base.util.SpUtils;

import common.client.app.feature.login.event.LoginOutEvent;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app: BookService over OkHttp, RxJava 2 calls, Gson replies, against
 * ApiConfig.baseUrl. Every request carries the session token and the caller's id, device and app info.
 * A reply refusing the stored token ends the session once and posts LoginOutEvent.
 */
public class ApiManager {
    private static final int TOKEN_INVALID = 1001010;
    private static volatile ApiManager instance;
    private final BookService apiService;

    private ApiManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request().newBuilder()
                            .header("token", SpUtils.getString("user_token", ""))
                            .header("userId", String.valueOf(SpUtils.getInt("user_id", -1)))
                            .header("device", SpUtils.getString("gp_device_id", ""))
                            .header("X-App-Info", "2.5.2/DranoNex/android")
                            .build();
                    Response reply = chain.proceed(request);
                    if (refusesToken(reply)) endSession(request.header("token"));
                    return reply;
                })
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BookService.class);
    }

    private static boolean refusesToken(Response reply) {
        try {
            return new Gson().fromJson(reply.peekBody(Long.MAX_VALUE).charStream(), HttpResponse.class).getCode() == TOKEN_INVALID;
        } catch (IOException | RuntimeException notAnEnvelope) {
            return false;
        }
    }

    /** Only the session whose token was refused ends, and only once. */
    private static synchronized void endSession(String token) {
        if (!token.isEmpty() && token.equals(SpUtils.getString("user_token", "")) && SpUtils.isLogin()) {
            SpUtils.put("is_login", false);
            EventBus.getDefault().post(new LoginOutEvent());
        }
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public BookService getApiService() {
        return apiService;
    }

    /** True when a proxy is set for the connection (the app treats it as a sign of traffic capture). */
    public boolean isWifiProxy() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        return host != null && !host.isEmpty() && port != null && Integer.parseInt(port) != -1;
    }
}
