/*
 * Holds shared HTTP settings in one lazily created instance: the API version, the current access
 * token, paging and authorization constants, and the server address, which it reads through
 * ServiceAddress. getAuthorization builds a Basic credential from the client id and secret.
 */
package flt.httplib.base;

import android.content.Context;
import android.util.Base64;

import flt.httplib.lib.IHttpConfig;

public class HttpConfig  implements IHttpConfig {

	private static HttpConfig mInstance = null;

	/**
	 * Each call returns the same instance, created on first use, and state such as the token lives
	 * on it.
	 */
	public static HttpConfig newInstance() {
		if (mInstance == null) {
			mInstance = new HttpConfig();
		}
		return mInstance;
	}
	private String accessToken = null;
	private String mVersion = "1.0";
    public static final String KEY_PAGESIZE="size";
    public static final String KEY_PAGENO="page";
    public static final String KEY_AUTHORIZATION="Authorization";
    public static final int DEFAULT_PAGE_SIZE = 40;
    public static final int DEFAULT_PAGE_NUM = 0;
    public static final int DEFAULT_PAGE_SIZE_MAX = 1000;
    public static final String TOKEN_TYPE="bearer";
   
    public static final String ClientId="YOUR_CLIENT_ID";
    public static final String ClientSecret="YOUR_CLIENT_SECRET";
    /**
     * Stored already percent-encoded, with %20 in place of the space.
     */
    public static final String scope = "read%20write";
    public static final String GrantType = "password";

	protected HttpConfig() {
	}

	@Override
	public void setCurrentVersion(String version) {
		mVersion = version;
	}

	@Override
	public String getCurrentVersion() {
		return mVersion;
	}

	@Override
	public String getUserName() {
		return null;
	}

	@Override
	public String getEncryptPassword() {
		return null;
	}

	@Override
	public String getServerAddress(Context context) {
        return ServiceAddress.getMainAddr(context);
	}

	public String getAuthorization() {
		String auth = ClientId+":"+ClientSecret;
		// NO_WRAP keeps the Base64 text on one line, as a header value needs.
		String  authString=new String(Base64.encode(auth.getBytes(), Base64.NO_WRAP));
		return "Basic " + authString;
	}

	@Override
	public String getAccessToken() {
		return accessToken;
	}
	public void setAccessToken(String access_token) {
		this.accessToken = access_token;
	}

}
