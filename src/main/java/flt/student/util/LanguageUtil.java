/*
 * Reports whether the app's configured locale uses Chinese.
 */
package flt.student.util;

import android.content.Context;

import java.util.Locale;

public class LanguageUtil {

    private static final String ENGLISH = "en";
    private static final String CHINESE = "zh";

    public static boolean isChinese(Context context){

        Locale locale =  context.getResources().getConfiguration().locale;

        // The language code is matched by its suffix, so "zh" gives true and "en" gives false.
        return locale.getLanguage().endsWith(CHINESE);
    }

}
