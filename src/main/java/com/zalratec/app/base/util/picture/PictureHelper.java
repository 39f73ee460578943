/*
 * Opens the camera or the gallery through PictureSelector on the top activity and hands back one
 * file path through resultInvoke. The crop flag decides whether CropEngine is attached and which
 * callback class receives the result. Each callback passes the cropped path when there is one and
 * the original path otherwise. Both methods fetch the top activity from utilcode's ActivityUtils
 * at call time, so an activity must be in front when they run.
 */
package com.zalratec.app.base.util.picture;

import android.content.Intent;
import com.blankj.utilcode.util.ToastUtils;
import android.provider.MediaStore;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * 图片选择器
 */
public final class PictureHelper {
    /**
     * The shared instance; the class keeps no per-call state.
     */
    public static final PictureHelper INSTANCE = new PictureHelper();

    /**
     * 协程作用域
     */
    public static final CoroutineScope ioScope;

    static {
        // Uses the IO dispatcher with a SupervisorJob, so a failing child coroutine cancels
        // neither the scope nor its other children.
        ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
    }

    /**
     * 单选拍照
     */
    public final void takePhoto(boolean crop, Function1<? super String, Unit> resultInvoke) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Asks the package manager whether any app handles ACTION_IMAGE_CAPTURE. If none does, the
        // user gets a toast and resultInvoke is never called.
        if (intent.resolveActivity(com.blankj.utilcode.util.ActivityUtils.getTopActivity().getPackageManager()) != null) {
            // Both branches open the camera for images. Only the crop branch attaches CropEngine,
            // and each branch pairs with its own callback class.
            if (crop) {
                PictureSelector.create(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                        .openCamera(SelectMimeType.ofImage())
                        .setCropEngine(new CropEngine())
                        .forResult(new CameraCropCallback(resultInvoke));
            } else {
                PictureSelector.create(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).openCamera(SelectMimeType.ofImage())
                        .forResult(new CameraCallback(resultInvoke));
            }

        } else {
            ToastUtils.showShort("No access to the camera");
        }
    }

    /**
     * 单选图片
     */
    public final void pickImage(boolean crop, Function1<? super String, Unit> resultInvoke) {
        // Both branches use PictureImageEngine and the same selection settings, returning on the
        // first pick. They differ only in the crop engine and the callback type.
        if (crop) {
            PictureSelector.create(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).openGallery(SelectMimeType.ofImage())
                    .setImageEngine(PictureImageEngine.create())
                    .setSelectionMode(1)
                    .isDirectReturnSingle(true)
                    .setCropEngine(new CropEngine())
                    .forResult(new GalleryCropCallback(resultInvoke));
        } else {
            PictureSelector.create(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).openGallery(SelectMimeType.ofImage())
                    .setImageEngine(PictureImageEngine.create())
                    .setSelectionMode(1)
                    .isDirectReturnSingle(true)
                    .forResult(new GalleryCallback(resultInvoke));
        }
    }
}
