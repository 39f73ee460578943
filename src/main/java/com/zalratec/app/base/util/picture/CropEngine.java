/*
 * Plugs uCrop into PictureSelector as its crop step. When the selector calls onStartCrop, a UCrop
 * request is built from the source and destination Uris with createCropOptions, given a
 * Glide-backed image engine for previews and bitmaps, and started for a result from the fragment.
 * getCropDirectory supplies the output folder, creating a Sandbox folder under the app's external
 * files directory the first time it is needed.
 */
package com.zalratec.app.base.util.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;

public class CropEngine implements CropFileEngine {

    public final UCrop.Options createCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCircleDimmedLayer(false);
        // Fixes a square crop with the frame and grid shown and free-style resizing off, so the
        // user moves and zooms the image under a 1:1 window.
        options.withAspectRatio(1, 1); // 固定1:1比例
        options.setCropOutputPathDir(getCropDirectory());
        options.isCropDragSmoothToCenter(false);
        // GIF and WEBP sources are excluded from cropping.
        options.setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP());
        options.isForbidCropGifWebp(true);
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100);

        options.setStatusBarColor(Color.parseColor("#393a3e"));
        options.setToolbarColor(Color.parseColor("#393a3e"));
        options.setToolbarWidgetColor(Color.parseColor("#FFFFFF"));
        return options;
    }

    public final String getCropDirectory() {
        // getExternalFilesDir("") is the app-specific external files root. mkdirs runs only when
        // the folder is missing.
        File filesDir = Utils.getApp().getExternalFilesDir("");
        File outputDir = new File(filesDir.getAbsolutePath(), "Sandbox");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        // Returned with a trailing separator, as in <root>/Sandbox/.
        return outputDir.getAbsolutePath() + File.separator;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.Options options = createCropOptions();
        // dataSource, the list of paths in this crop session, is passed to uCrop unchanged.
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Glide.with rejects a destroyed Activity, so a finishing or dead screen is
                // skipped here; override then decodes the thumbnail at 180 by 180 pixels.
                if (!ActivityUtils.isContextAlive(context)) {
                    return;
                }
                Glide.with(context)
                        .load(url)
                        .override(180, 180)
                        .into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, final OnCallbackListener<Bitmap> call) {
                // Decodes the Uri to a Bitmap no larger than maxWidth by maxHeight and reports it
                // through call. call may be null, which is why each callback checks it.
                Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            // Reports null when Glide clears the target, telling the listener the
                            // earlier bitmap must no longer be used.
                            if (call != null) {
                                call.onCall(null);
                            }
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }
                    });
            }
        });
        // requireActivity throws if the fragment is not attached. The crop result comes back to
        // fragment under requestCode.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }
}
