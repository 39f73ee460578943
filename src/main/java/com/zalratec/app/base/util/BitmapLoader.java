package com.zalratec.app.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Loads an image as a bitmap and hands it over; a failed load hands over the default image. */
public class BitmapLoader {
    public interface Callback {
        void onLoaded(Bitmap bitmap);
    }

    public static void loadBitmap(Context context, String url, Callback callback, int defaultRes) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                Bitmap fallback = BitmapFactory.decodeResource(context.getResources(), defaultRes);
                if (fallback != null) {
                    callback.onLoaded(fallback);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
