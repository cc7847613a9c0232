/*
 * Maps a WeChat pay reply to a binding. The reply is cast to WechatPayResult and becomes a
 * WechatModelBinding when isOk() is true. Otherwise it becomes this package tree's own
 * FailModelBinding, not the library's DefaultFailModelBinding used on the Alipay and order-payment
 * paths.
 */
package flt.student.net.pay_weichat;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.pay.wechatpay.WechatPayResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class WechatComplete extends AbsBaseHttpComplete {
	private Context mContext;

	public WechatComplete(Context context, Handler handler,
						   RefreshUiRunnable<IModelBinding<String, ?>> successRunnable,
						   RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
		super(context, handler, successRunnable, failRunnable);
		mContext = context;
	}

	@Override
	protected IModelBinding<?, ?> newIModelBinding(Object object) {
		WechatPayResult result = (WechatPayResult) object;
		return result.isOk() ? new WechatModelBinding(result, mContext) : new FailModelBinding(mContext, result);
	}

}
