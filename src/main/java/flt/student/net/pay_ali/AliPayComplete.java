/*
 * Chooses the binding for an Alipay order reply. The reply is cast to AlipayResult; when isOk()
 * holds it is wrapped in AliPayModelBinding, otherwise in DefaultFailModelBinding built with the
 * stored context.
 */
package flt.student.net.pay_ali;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.pay.alipay.AlipayResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.DefaultFailModelBinding;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;

public class AliPayComplete extends AbsBaseHttpComplete {
	private Context mContext;

	public AliPayComplete(Context context, Handler handler,
                          RefreshUiRunnable<IModelBinding<String, ?>> successRunnable,
                          RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
		super(context, handler, successRunnable, failRunnable);
		mContext = context;
	}

	@Override
	protected IModelBinding<?, ?> newIModelBinding(Object object) {
		// A reply of any type other than AlipayResult throws ClassCastException here.
		AlipayResult result = (AlipayResult) object;
		return result.isOk() ? new AliPayModelBinding(result) : new DefaultFailModelBinding(mContext, result);
	}

}
