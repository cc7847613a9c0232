/*
 * Shows short user messages: showShort as a Snackbar anchored to the given view, leaving its
 * context argument unused, and show as a Toast on the application context, so callers need no
 * Context.
 */
package flt.student.util;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import flt.student.base.BaseApplication;

public class ToastUtil {
    public static void showShort(Context context,String msg,View view){
        Snackbar.make(view,msg, Snackbar.LENGTH_SHORT).show();
    }
    public static void show(String msg){
        Context context= BaseApplication.getAppContext();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
