/*
 * Settles the device id stored under "gp_device_id" and signals one callback when done.
 * requestDeviceId reads the Google Advertising ID on an IO thread. A usable ID is checked against
 * the server with checkDeviceRegistered; a missing, zeroed or failing ID falls back to
 * DeviceUtils' unique id. A present advertising ID is also kept under "gp_advertise_id".
 */
package app.setup;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.api.ApiManager;
import com.blankj.utilcode.util.DeviceUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Service for managing device identifiers (Google Advertising ID)
 */
public class DeviceIdManager {
    public static volatile DeviceIdManager instance;
    /**
     * Only the latest callback is kept: a second requestDeviceId before the first finishes
     * replaces it, and the earlier callback is not called.
     */
    public DeviceIdCallback callback;

    public interface DeviceIdCallback {
        void callback();
    }

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    public void requestDeviceId(DeviceIdCallback callback) {
        this.callback = callback;
        Completable.fromAction(() -> fetchAdvertisingId())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void fetchAdvertisingId() throws Exception {
        AdvertisingIdClient.Info adInfo = null;
        try {
            Context context = Utils.getApp();
            // getAdvertisingIdInfo blocks and must not run on the main thread, hence the IO
            // scheduler in requestDeviceId; any failure leaves adInfo null and takes the fallback
            // branch below.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
        }

        try {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getId())) {
                // an all-zero id means ad tracking is limited, so a generated id is used
                if (adInfo.getId().trim().startsWith("0000")) {
                    SpUtils.put("gp_device_id", DeviceUtils.getUniqueDeviceId());
                    SpUtils.put("gp_advertise_id", adInfo.getId());
                    if (callback != null) {
                        callback.callback();
                    }
                } else {
                    SpUtils.put("gp_device_id", adInfo.getId());
                    SpUtils.put("gp_advertise_id", adInfo.getId());
                    // Both keys are written before the server call, and the callback fires only
                    // once the response or error handler has run.
                    ApiManager.getInstance().getApiService().checkDeviceRegistered(adInfo.getId())
                            .compose(SchedulerProvider.getInstance().io())
                            .subscribe(response -> handleGuestResponse(response),
                                    error -> handleGuestError(error));
                }
            } else {
                // Without an advertising ID only the device id is written; an earlier
                // "gp_advertise_id" value stays as it was.
                SpUtils.put("gp_device_id", DeviceUtils.getUniqueDeviceId());
                if (callback != null) {
                    callback.callback();
                }
            }
        } catch (Exception ex) {
            useFallbackId();
        }
    }

    private void handleGuestResponse(HttpResponse response) throws Exception {
        // Codes 0 and 200 both count as success. The data is read as a Boolean, and only an
        // explicit false swaps in DeviceUtils' unique id, so true or null keep the advertising ID.
        if (response.getCode() == 0 || response.getCode() == 200) {
            Boolean isExist = (Boolean) response.getData();
            if (isExist != null && !isExist) {
                SpUtils.put("gp_device_id", DeviceUtils.getUniqueDeviceId());
            }
            if (callback != null) {
                callback.callback();
            }
        } else {
            useFallbackId();
        }
    }

    private void handleGuestError(Throwable error) throws Exception {
        useFallbackId();
    }

    /**
     * Also taken for server errors and exceptions; it overwrites "gp_device_id" but leaves any
     * stored "gp_advertise_id".
     */
    public void useFallbackId() {
        String androidId = DeviceUtils.getUniqueDeviceId();
        SpUtils.put("gp_device_id", androidId);
        if (callback != null) {
            callback.callback();
        }
    }

    public String getDeviceId() {
        return SpUtils.getString(Utils.getApp(), "gp_device_id", "");
    }

    public String getAdvertisingId() {
        return SpUtils.getString(Utils.getApp(), "gp_advertise_id", "");
    }
}
