/*
 * Failure binding that turns a BaseHttpResult into display text, or a locale-dependent generic
 * message when there is no result. It also exposes the status and error codes, with 0 meaning
 * there is no result.
 */
package flt.httplib.model;

import android.content.Context;

import flt.httplib.base.BaseHttpResult;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class DefaultFailModelBinding implements IModelBinding<String,BaseHttpResult> {

	protected BaseHttpResult mResult = null;
    protected Context mContext = null;
    /**
     * Only getDisplayData sets this, when there is no result, so isTimeOut reads false until
     * getDisplayData has been called.
     */
    private boolean isTimeOut = false;

    public DefaultFailModelBinding(Context context,BaseHttpResult result) {
        this.mResult = result;
        this.mContext = context;
    }

    public DefaultFailModelBinding(BaseHttpResult result) {
        this.mResult = result;
    }

    public boolean isTimeOut(){
        return isTimeOut;
    }

    private Context getContext() {
        return mContext;
    }
	
	/*
	 * 以下可以直接使用，实际前端只需要使用此方法，获得显示的错误内容即可。
	 */
    @Override
	public String getDisplayData() {
        String s;
        if (mResult == null) {
            isTimeOut = true;
            s = failureMsg(isChina());
        } else {
            s = mResult.errorMsg();
        }

        return s;
	}

    /**
     * HTTP status code as set by AbsBaseHttpComplete; 0 when there is no result.
     */
    public int getFailCode(){
        return mResult==null?0:mResult.getStatusCode();
    }
	
    public int getErrorCode(){return mResult == null?0:mResult.getCode();}

    /**
     * True when the default locale's lowercased language code is cn, tw or zh.
     */
    private boolean isChina() {
        String language = Locale.getDefault().getLanguage().toLowerCase();
        return language.equals("cn") || language.equals("tw") || language.equals("zh");
    }

    private String failureMsg(boolean language) {
        String errMsg;
        if (language) {
            // The localized text comes from fixed UTF-8 bytes; if decoding throws, errMsg stays
            // empty.
            byte[] test = {-24, -81, -73, -26, -79, -126, -27, -92, -79, -24, -76, -91};
            errMsg = "";

            try {
                errMsg = new String(test, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            errMsg = "Request Failed";
        }
        return errMsg;
    }
}
