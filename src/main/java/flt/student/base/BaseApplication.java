package flt.student.base;

import android.app.Application;
import android.content.Context;

import flt.httplib.base.HttpConfig;
import flt.student.config.UserConfig;

/**
 * Application of the app. Keeps the application context for code that has no activity at hand,
 * and puts the access token saved at login back into HttpConfig, which only holds it in memory.
 */
public class BaseApplication extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // 启动时恢复已保存的token, 否则重启后请求头为 "bearer null"
        HttpConfig.newInstance().setAccessToken(UserConfig.getInstance(mContext).getAccesstoken());
    }

    public static Context getAppContext() {
        return mContext;
    }
}
