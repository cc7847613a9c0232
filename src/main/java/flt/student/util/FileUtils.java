package flt.student.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import flt.wheel.util.StorageUtils;

public class FileUtils {

    /**
     * A new file path for a cropped image in the app's external cache (internal cache when there
     * is no external storage), named by the current time so each call gives a fresh path.
     */
    public static String getImgCachePath(Context context) {
        return new File(StorageUtils.getCacheDirectory(context, true), System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * The file the camera writes a photo to: fileName + ".jpg" in the external storage root. The
     * same name always gives the same file.
     */
    public static File getCameraPicFile(String fileName) {
        return new File(Environment.getExternalStorageDirectory(), fileName + ".jpg");
    }
}
