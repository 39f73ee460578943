// Small stand-in for uCrop (LuckSiege fork), written for this build; not the library itself.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * There is no crop screen here: start() crops the source at once to the centre of the chosen
 * aspect ratio, writes it as JPEG to the destination and hands the fragment the same result
 * uCrop's screen would (request code, RESULT_OK or 96, output URI and size extras).
 */
public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    private final Uri mSource, mDestination;
    private Options mOptions = new Options();

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        mSource = source;
        mDestination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) { return new UCrop(source, destination, dataSource); }

    public UCrop withOptions(Options options) {
        mOptions = options;
        return this;
    }

    /**
     * Ignored here; uCrop's crop screen loads its images through this engine.
     */
    public void setImageEngine(UCropImageEngine engine) { }

    /**
     * uCrop opens its crop screen and hands back the result when the user is done; here the crop
     * happens at once on the calling thread, and onActivityResult is posted straight to the
     * fragment on the main looper.
     */
    public void start(Activity activity, final Fragment fragment, final int requestCode) {
        final Intent result = new Intent();
        int resultCode;
        try (InputStream in = "file".equals(mSource.getScheme()) ? new FileInputStream(mSource.getPath()) : activity.getContentResolver().openInputStream(mSource)) {
            Bitmap src = BitmapFactory.decodeStream(in);
            if (src == null) throw new IllegalArgumentException("cannot decode " + mSource);
            float ratio = mOptions.aspectX > 0 && mOptions.aspectY > 0 ? mOptions.aspectX / mOptions.aspectY : (float) src.getWidth() / src.getHeight();
            int w = src.getWidth(), h = Math.round(w / ratio);
            if (h > src.getHeight()) { h = src.getHeight(); w = Math.round(h * ratio); }
            Bitmap cropped = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
            try (OutputStream out = "file".equals(mDestination.getScheme()) ? new FileOutputStream(mDestination.getPath()) : activity.getContentResolver().openOutputStream(mDestination)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            result.putExtra(EXTRA_OUTPUT_URI, mDestination).putExtra("com.yalantis.ucrop.CropAspectRatio", ratio)
                    .putExtra("com.yalantis.ucrop.ImageWidth", w).putExtra("com.yalantis.ucrop.ImageHeight", h);
            resultCode = Activity.RESULT_OK;
        } catch (Exception e) {
            result.putExtra(EXTRA_ERROR, e);
            resultCode = RESULT_ERROR;
        }
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, result));
    }

    /** The crop settings; with no crop screen only the aspect ratio has an effect. */
    public static class Options {
        float aspectX, aspectY;

        public void withAspectRatio(float x, float y) { aspectX = x; aspectY = y; }
        /**
         * These setters do nothing here; in uCrop they store values that its crop screen reads.
         */
        public void setHideBottomControls(boolean hide) { }
        public void setFreeStyleCropEnabled(boolean enabled) { }
        public void setShowCropFrame(boolean show) { }
        public void setShowCropGrid(boolean show) { }
        public void setCircleDimmedLayer(boolean isCircle) { }
        public void setCropOutputPathDir(String dir) { }
        public void isCropDragSmoothToCenter(boolean smooth) { }
        public void setSkipCropMimeType(String... mimeTypes) { }
        public void isForbidCropGifWebp(boolean forbid) { }
        public void isForbidSkipMultipleCrop(boolean forbid) { }
        public void setMaxScaleMultiplier(float multiplier) { }
        public void setStatusBarColor(int color) { }
        public void setToolbarColor(int color) { }
        public void setToolbarWidgetColor(int color) { }
    }
}
