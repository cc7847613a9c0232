package flt.student.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class SelectPicUtils {
    /**
     * Request code of the crop activity; SelectPictureSkuView reads the cropped file on it.
     */
    private static final int REQUEST_CROP = 3000;
    /**
     * Side of the square crop result, in pixels.
     */
    private static final int CROP_SIZE = 300;

    /**
     * File path of the image picked from the album (the Uri in data). A content Uri is resolved
     * through the media store's DATA column; any other Uri gives its path.
     */
    public static String getPhotoPicture(Activity context, Intent data) {
        Uri uri = data.getData();
        String path = uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Starts the system crop screen on the image at originPath (square, CROP_SIZE px) writing a
     * JPEG to outputPath; the result comes back with request code 3000.
     */
    public static void startPhotoZoom(Activity context, String originPath, String outputPath) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(originPath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        context.startActivityForResult(intent, REQUEST_CROP);
    }
}
