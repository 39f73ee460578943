// Small stand-in for Luban 1.1.8, written for this build; not the library itself.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images off the main thread: a file above ignoreBy KB that the filter accepts is
 * decoded (subsampled so its long side stays near 1280 px) and re-encoded as JPEG into the cache
 * dir; any other file is passed back as it is. Listener calls come on the main thread.
 */
public class Luban {
    public static Builder with(Context context) { return new Builder(context); }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        Builder(Context context) { this.context = context; }

        public Builder load(String path) { paths.add(path); return this; }

        public Builder ignoreBy(int size) { ignoreBy = size; return this; }

        public Builder filter(CompressionPredicate predicate) { filter = predicate; return this; }

        public Builder setCompressListener(OnCompressListener l) { listener = l; return this; }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            for (final String path : paths) {
                if (listener != null) listener.onStart();
                new Thread(() -> {
                    try {
                        final File out = compress(new File(path));
                        main.post(() -> { if (listener != null) listener.onSuccess(out); });
                    } catch (final Throwable e) {
                        main.post(() -> { if (listener != null) listener.onError(e); });
                    }
                }, "luban").start();
            }
        }

        private File compress(File src) throws Exception {
            if (src.length() <= ignoreBy * 1024L || (filter != null && !filter.apply(src.getAbsolutePath()))) return src;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src.getAbsolutePath(), opts);
            int sample = 1;
            while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= 1280) sample *= 2;
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), opts);
            if (bitmap == null) throw new IllegalArgumentException("cannot decode " + src);
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            }
            return out;
        }
    }
}
