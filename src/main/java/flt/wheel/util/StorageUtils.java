/*
 * Chooses a cache directory, using external storage only when the caller asks for it and it is
 * mounted.
 */
package flt.wheel.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储路径工具类.
 */
public class StorageUtils {

    /**
     * 获得缓存目录：preferExternal 且外部存储可用时取外部缓存目录，否则取应用内部缓存目录.
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File cacheDir = null;
        if (preferExternal
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null, so the internal cache directory is also the
        // fallback in that case.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }
}
