package flt.httplib.base;

import android.content.Context;

public class ServiceAddress {
	private static final String MAIN_ADDR_OUT ="";
	private static final String MAIN_ADDR_INNER ="";
	
	public static String getMainAddr(Context context){
				return MAIN_ADDR_INNER;
	}
}
