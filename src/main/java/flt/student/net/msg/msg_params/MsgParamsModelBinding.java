/*
 * Copies a successful message-settings reply into a MsgParams model for display. getDisplayData
 * reads every value from the stored result when it is called, so the model reflects that result.
 * The stored context is not read here.
 */
package flt.student.net.msg.msg_params;

import android.content.Context;

import flt.httplib.http.message.settings_message.MsgParamsResult;
import flt.httplib.model.IModelBinding;
import flt.student.model.msg.MsgParams;

public class MsgParamsModelBinding implements
		IModelBinding<MsgParams, MsgParamsResult> {

	private MsgParamsResult mResult;
	private Context mContext;

	public MsgParamsModelBinding(MsgParamsResult result, Context context) {
		this.mResult = result;
		this.mContext = context;
	}

	@Override
	public MsgParams getDisplayData() {
		MsgParams params = new MsgParams();
		
		// Adding an event needs its getters on MsgParamsResult, its setters on MsgParams and a
		// copy here; a pair left out is simply never set by this method.
		params.setTeacherConfirmOrderTile(mResult.getTeacherConfirmOrderTile());
		params.setTeacherConfirmOrder(mResult.getTeacherConfirmOrder());
		
		params.setTeacherPendingConfirmOrderTitle(mResult.getTeacherPendingConfirmOrderTitle());
		params.setTeacherPendingConfirmOrder(mResult.getTeacherPendingConfirmOrder());
		
		params.setTeacherRejectChangeOrderTitle(mResult.getTeacherRejectChangeOrderTitle());
		params.setTeacherRejectChangeOrder(mResult.getTeacherRejectChangeOrder());
		
		params.setTeacherConfirmChangeOrderTitle(mResult.getTeacherConfirmChangeOrderTitle());
		params.setTeacherConfirmChangeOrder(mResult.getTeacherConfirmChangeOrder());
		
		params.setTeacherRejectOrderTitle(mResult.getTeacherRejectOrderTitle());
		params.setTeacherRejectOrder(mResult.getTeacherRejectOrder());
		
		params.setTeacherCancelOrderTitle(mResult.getTeacherCancelOrderTitle());
		params.setTeacherCancelOrder(mResult.getTeacherCancelOrder());
		
		params.setTeacherPendingConfirmationChangeOrderTitle(mResult.getTeacherPendingConfirmationChangeOrderTitle());
		params.setTeacherPendingConfirmationChangeOrder(mResult.getTeacherPendingConfirmationChangeOrder());
		
		params.setFinishOrderTitle(mResult.getFinishOrderTitle());
		params.setFinishOrder(mResult.getFinishOrder());
		
		params.setStudentConfirmOrderTitle(mResult.getStudentConfirmOrderTitle());
		params.setStudentConfirmOrder(mResult.getStudentConfirmOrder());
		
		params.setStudentCancelOrderTitle(mResult.getStudentCancelOrderTitle());
		params.setStudentCancelOrder(mResult.getStudentCancelOrder());
		
		params.setStudentDemandChangeOrderTitle(mResult.getStudentDemandChangeOrderTitle());
		params.setStudentDemandChangeOrder(mResult.getStudentDemandChangeOrder());
		
		params.setStudentConfirmClassTitle(mResult.getStudentConfirmClassTitle());
		params.setStudentConfirmClass(mResult.getStudentConfirmClass());
		
		return params;
	}

}
