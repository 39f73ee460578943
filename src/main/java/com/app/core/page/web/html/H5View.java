package com.app.core.page.web.html;

import app.mvp.view.ErrorLoadingView;

/** A web page (H5 or the rewards tab) that pays with Google, uploads images and reports tasks. */
public interface H5View extends ErrorLoadingView {
    void onGooglePaySuccess(String sku, String orderId);

    void onGooglePayCancel();

    void refreshImage(String fullPath);

    void reportGoogleRateSuccess();

    void reportNotifySettingSuccess();
}
