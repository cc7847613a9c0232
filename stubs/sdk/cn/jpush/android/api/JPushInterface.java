// Stand-in for the JPush push SDK's JPushInterface. No push service is contacted: the alias is
// kept in the SharedPreferences file "jpush_stand_in" under the key "alias". Pushes reach the app
// as the cn.jpush.android.intent.* broadcasts that JPushReceiver handles, sent by whoever plays
// the push server.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ALIAS = "alias";

    /**
     * Binds this device to alias. sequence only identifies the call.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_ALIAS, alias).apply();
    }

    /**
     * Removes the device's alias.
     */
    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .remove(KEY_ALIAS).apply();
    }
}
