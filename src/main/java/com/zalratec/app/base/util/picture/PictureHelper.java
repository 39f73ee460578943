package com.zalratec.app.base.util.picture;

import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import j.a.n0;
import j.a.o_2;
import j.a.p_2;
import j.a.w;

/**
 * 图片选择器
 */
public final class PictureHelper {
    public static final PictureHelper instance = new PictureHelper();

    /**
     * 协程作用域
     */
    public static final o_2 ioScope;

    static {
        ioScope = p_2.a(w.a().plus(n0.b(null, 1, null)));
    }

    /**
     * 单选拍照
     */
    public final void takePhoto(boolean crop, Function1<? super String, Unit> resultInvoke) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(f.d.a.a.a.h().getPackageManager()) != null) {
            if (crop) {
                PictureSelector.create(f.d.a.a.a.h())
                        .openCamera(SelectMimeType.ofImage())
                        .setCropEngine(new CropEngine())
                        .forResult(new CameraCropCallback(resultInvoke));
            } else {
                PictureSelector.create(f.d.a.a.a.h()).openCamera(SelectMimeType.ofImage())
                        .forResult(new CameraCallback(resultInvoke));
            }

        } else {
            f.d.a.a.e0.s("No access to the camera");
        }
    }

    /**
     * 单选图片
     */
    public final void pickImage(boolean crop, Function1<? super String, Unit> resultInvoke) {
        if (crop) {
            PictureSelector.create(f.d.a.a.a.h()).openGallery(SelectMimeType.ofImage())
                    .setImageEngine(PictureImageEngine.create())
                    .setSelectionMode(1)
                    .isDirectReturnSingle(true)
                    .setCropEngine(new CropEngine())
                    .forResult(new GalleryCropCallback(resultInvoke));
        } else {
            PictureSelector.create(f.d.a.a.a.h()).openGallery(SelectMimeType.ofImage())
                    .setImageEngine(PictureImageEngine.create())
                    .setSelectionMode(1)
                    .isDirectReturnSingle(true)
                    .forResult(new GalleryCallback(resultInvoke));
        }
    }
}
