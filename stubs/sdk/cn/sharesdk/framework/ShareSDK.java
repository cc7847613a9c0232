// Stand-in for the ShareSDK social share framework's entry class ShareSDK: nothing to set up, and
// platforms are plain Platform stand-ins.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    /**
     * A platform by its NAME (e.g. Wechat.NAME).
     */
    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
