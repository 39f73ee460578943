/*
 * Adapts a PictureSelector gallery pick, made with CropEngine attached, into a Kotlin callback
 * that receives one file path.
 */
package com.zalratec.app.base.util.picture;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class GalleryCropCallback implements OnResultCallbackListener<LocalMedia> {
    public final Function1<String, Unit> resultInvoke;

    public GalleryCropCallback(Function1<? super String, Unit> resultInvoke) {
        this.resultInvoke = (Function1<String, Unit>) resultInvoke;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // Only the first item is read, so result must hold at least one. The cropped path is
        // passed when set; if cropping left no path, the picked file's real path is used.
        if (TextUtils.isEmpty(result.get(0).getCutPath())) {
            Function1<String, Unit> callback = resultInvoke;
            String realPath = result.get(0).getRealPath();
            callback.invoke(realPath);
        } else {
            Function1<String, Unit> callback = resultInvoke;
            String cutPath = result.get(0).getCutPath();
            callback.invoke(cutPath);
        }
    }

    /**
     * Cancelling does not call resultInvoke, so the caller gets no notice.
     */
    @Override
    public void onCancel() {
    }
}
