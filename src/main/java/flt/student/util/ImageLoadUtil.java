/*
 * Loads images from a URL into ImageViews through Glide, with optional center crop, placeholder,
 * error image and circular crop.
 */
package flt.student.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import flt.student.weight.GlideCircleTransform;

public class ImageLoadUtil {


    public static void load(Context context, String url, ImageView imgIv) {
        Glide.with(context).load(url).into(imgIv);
    }


    public static void load(Context context, String url, ImageView imgIv, int errRes) {
        // A null context skips loading and leaves the ImageView unchanged.
        if(context != null){
            Glide.with(context).load(url).centerCrop().error(errRes).into(imgIv);
        }
    }


    public static void loadCircle(Context context, String url, ImageView imgIv, int holderRes, int errRes) {
        if(context != null){
            Glide.with(context).load(url).error(errRes).placeholder(holderRes).transform(new GlideCircleTransform(context)).into(imgIv);
        }
    }
    
    public static void pauseRequest(Context context) {
    	// Pauses pending Glide loads tied to this context until they are resumed.
    	Glide.with(context).pauseRequests();
	}

}
