/*
 * Success binding for an SMS code request; it keeps the result and context but exposes no data.
 */
package flt.student.net.smscode;

import android.content.Context;

import flt.httplib.http.get_smscode.SmsCodeResult;
import flt.httplib.model.IModelBinding;

public class SmsCodeModelBinding implements IModelBinding<Object, SmsCodeResult> {

	private SmsCodeResult mResult;
	private Context mContext;

	public SmsCodeModelBinding(SmsCodeResult result,Context context) {
		mResult = result;
		mContext = context;
    }
	
	/**
	 * Returns null, so onSuccess receives null.
	 */
	@Override
	public Object getDisplayData() {
		return null;
	}

}
