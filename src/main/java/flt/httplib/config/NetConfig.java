/*
 * Stores one boolean network flag under the key isOut in a private SharedPreferences file. One
 * lazily created instance holds both the preferences object and a single editor, and that editor
 * is reused for every write and for clear().
 */
package flt.httplib.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * 功能描述：标记联网情况的配置文件
 */
public class NetConfig {
    private static final String SP_NAME = "NetConfig";
    private static final String KEY_IS_OUT_NET = "isOut";

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static NetConfig mInstance = null;

    private SharedPreferences mSharePre;
    private SharedPreferences.Editor mEditor;

    private NetConfig(Context context) {
        Log.i("TAG", "appconfig structor");
        mSharePre = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        mEditor = mSharePre.edit();
    }
    /**
     * 单一实例
     */
    public static NetConfig getInstance(Context context) {
        Log.i("TAG", "appconfig getInstance");
        // Only the first call builds the instance, so the context passed on later calls is not
        // used.
        if (mInstance == null) {
            mInstance = new NetConfig(context);
        }
        return mInstance;
    }

    public void setNetIsOut(boolean isOut) {
        // commit() writes synchronously and returns only after the value is stored.
        mEditor.putBoolean(KEY_IS_OUT_NET, isOut).commit();
    }

    public boolean isOutNet() {
        // Returns false when the key was never written or after clear().
        return mSharePre.getBoolean(KEY_IS_OUT_NET, false);
    }

    public void clear() {
        // Removes every key in this preferences file, so isOutNet() reads false afterwards.
        mEditor.clear().commit();
    }
}
