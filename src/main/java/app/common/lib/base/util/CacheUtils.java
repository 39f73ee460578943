package app.common.lib.base.util;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.zalratec.app.base.util.StorageUtils;

import java.io.File;

/** The app's caches for the settings screen: the downloaded books folder and the image cache. */
public class CacheUtils {
    private static final CacheUtils INSTANCE = new CacheUtils();

    public static CacheUtils getInstance() {
        return INSTANCE;
    }

    /** The folder the downloaded chapters are kept in. */
    public String getDiskCachePath(Context context) {
        return StorageUtils.getDir(context, "books");
    }

    /** A folder that does not exist (yet) holds nothing. */
    public long getFolderSize(File dir) {
        return Math.max(0, FileUtils.getLength(dir));
    }

    public String formatFileSize(long bytes) {
        return ConvertUtils.byte2FitMemorySize(bytes);
    }

    /** Deletes the file, or the folder with all it holds (keepRoot leaves the folder itself). */
    public void deleteFileOrDir(String path, boolean keepRoot) {
        if (keepRoot) {
            FileUtils.deleteAllInDir(path);
        } else {
            FileUtils.delete(path);
        }
    }

    /** Empties the image cache: memory now, disk on a worker thread. */
    public void clearAll(Context context) {
        Glide.get(context).clearMemory();
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }
}
