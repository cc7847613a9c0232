/*
 * Names HTTP status codes 200, 201 and 401 for reuse across the library.
 */
package flt.httplib.Util;

public class HttpStatusCodeUtil {
	public static final int SUCCESS_CODE_1=200;
	public static final int SUCCESS_CODE_2=201;
	public static final int TokenInvaid=401;
	

}
