package com.zalratec.app.base.util;

import android.content.Context;

import java.io.File;

/**
 * Paths of the app's own storage folders.
 */
public class StorageUtils {
    /**
     * The folder dirName inside the app's external files dir, or its internal files dir when no
     * external storage is there. The folder itself is not created.
     */
    public static String getDir(Context context, String dirName) {
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        return base.getPath() + File.separator + dirName;
    }
}
