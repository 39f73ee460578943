package com.zalratec.app.base.network.transformer;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Delivers an Observable's results on the main thread. */
public class MainScheduler {
    public static <T> ObservableTransformer<T, T> get() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }
}
