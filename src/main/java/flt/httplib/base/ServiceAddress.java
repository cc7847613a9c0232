/*
 * Finds the server base address, preferring a system property over a string resource of the same
 * name in the app's package.
 */
package flt.httplib.base;

import android.content.Context;

public class ServiceAddress {
	private static final String MAIN_ADDR_OUT ="";
	private static final String MAIN_ADDR_INNER ="";
	// string resource and system property holding the server address, e.g. http://localhost:8080
	private static final String KEY_SERVER_ADDRESS = "server_address";
	
	public static String getMainAddr(Context context){
				String addr = System.getProperty(KEY_SERVER_ADDRESS);
				if (addr == null) {
					// If no such resource exists, getIdentifier returns 0 and getString throws.
					addr = context.getString(context.getResources().getIdentifier(KEY_SERVER_ADDRESS, "string", context.getPackageName()));
				}
				return addr;
	}
}
