/*
 * Wraps a successful WechatPayResult and returns its pay string as the String display data; the
 * context passed in is kept alongside the result.
 */
package flt.student.net.pay_weichat;

import android.content.Context;

import flt.httplib.http.pay.wechatpay.WechatPayResult;
import flt.httplib.model.IModelBinding;

public class WechatModelBinding implements IModelBinding<String, WechatPayResult> {
	private WechatPayResult mResult;
	private Context mContext;

	public WechatModelBinding(WechatPayResult result, Context context) {
		mResult = result;
		mContext = context;
	}

	@Override
	public String getDisplayData() {
		return mResult.getPayStr();
	}
}
