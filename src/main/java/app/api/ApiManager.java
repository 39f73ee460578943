package app.api;

import com.zalratec.app.base.config.ApiConfig;
import com.zalratec.app.base.util.SpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app: BookService over OkHttp, RxJava 2 calls, Gson replies, against
 * ApiConfig.baseUrl. Every request carries the session token and the caller's id, device and app info.
 */
public class ApiManager {
    private static volatile ApiManager instance;
    private final BookService apiService;

    private ApiManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", SpUtils.getString("user_token", ""))
                        .header("userId", String.valueOf(SpUtils.getInt("user_id", -1)))
                        .header("device", SpUtils.getString("gp_device_id", ""))
                        .header("X-App-Info", "2.5.2/DranoNex/android")
                        .build()))
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BookService.class);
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
