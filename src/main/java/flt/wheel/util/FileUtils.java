/*
 * Copies a raw resource into a file, streaming it through an 8 KB buffer until read returns -1.
 */
package flt.wheel.util;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.File;

/**
 * 文件工具类.
 */
public class FileUtils {

    /**
     * 把 raw 资源复制到目标文件.
     *
     * @param context 上下文
     * @param target 目标文件
     * @param rawId raw 资源 id
     */
    public static void loadFile(Context context, File target, int rawId) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getResources().openRawResource(rawId);
            // FileOutputStream creates the target or overwrites its contents.
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // On a read or write error the partial target is deleted and the error is rethrown
            // unchecked; errors while closing are only printed.
            target.delete();
            throw new RuntimeException(e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
