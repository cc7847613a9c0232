package flt.student.util;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A dimension resource read back in dp (its pixel size divided by the screen density), so the
     * callers can pass it to dip2px or use it as a text size.
     */
    public static int getValueFromXml(Context context, int dimenRes) {
        float px = context.getResources().getDimension(dimenRes);
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
