/*
 * Writes a Bitmap as a PNG in the app's internal files directory and returns its path, or null on
 * any failure.
 */
package flt.student.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;

public class BitmapUtil {


    /**
     * 存储图片到内部存储，返回存储路径
     */
    public static String getShareImageLocalPath(Context context, Bitmap bmp) {
        // The file name is fixed, so each call overwrites the previous share.png.
        String path = context.getFilesDir()+"/share.png";
        Log.i("TAG", "context.getFilesDir():" + path);
        try {
            FileOutputStream fos = new FileOutputStream(path);
            if (fos != null) {
                // PNG is lossless, so the quality argument 10 has no effect on the output.
                boolean written = bmp.compress(Bitmap.CompressFormat.PNG, 10, fos);
                fos.flush();
                fos.close();
                if (!written) {
                    return null;
                }
            }
        } catch (Exception io) {
            Log.e("TAG", "write share image failed", io);
            return null;
        }
        // The path is returned only when the write succeeded.
        return path;
    }


}
