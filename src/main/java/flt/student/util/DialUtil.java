/*
 * Opens the phone dialer with the service number filled in.
 */
package flt.student.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DialUtil {

    public static final String CONST_SERVICE_PHONE = "tel:4000000000";

    public static void dialService(Context context) {
        // ACTION_DIAL only fills in the number and the user places the call, so no call permission
        // is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(CONST_SERVICE_PHONE));
        context.startActivity(intent);
    }

}
