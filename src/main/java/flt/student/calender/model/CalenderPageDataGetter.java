/*
 * Fetches the date-order list for a calendar range over the network and hands the outcome to one
 * registered listener. The constructor builds and wires a single GetDateOrdersRequest,
 * requestMonthOrders fires it, and its success or failure callback is forwarded to the listener
 * held by the base class.
 */
package flt.student.calender.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.model.schedule.DateOrdersBean;
import flt.student.net.base.BaseRequest;
import flt.student.net.get_date_orders.GetDateOrdersRequest;

import java.util.List;

public class CalenderPageDataGetter extends
		BaseDataGetter<CalenderPageDataGetter.OnCalenderDataGetterListener> {


	private GetDateOrdersRequest mOrdersDateRequest;
	
	public CalenderPageDataGetter(Context mContext) {
		super(mContext);
		// The request must exist before requestMonthOrders is called, so it is created and wired
		// here, once, and reused for every later range.
		initRequest();
	}
	
	
	private void initRequest(){
		mOrdersDateRequest = new GetDateOrdersRequest(mContext);
		mOrdersDateRequest.setOnRequestListener(new BaseRequest.IRequestListener<List<DateOrdersBean>>() {
			
			@Override
			public void onSuccess(List<DateOrdersBean> data) {
				// No listener set means the result is silently dropped rather than throwing.
				if(listener!=null){
					listener.onSuccGetList(data);
				}
			}
			
			@Override
			public void onFial(String msg, int code) {
				if(listener!=null){
					listener.onFailRequest(msg, code);
				}
			}
		});
	}
	
	/**
	 * The start and end strings go to the request untouched; results arrive only through the
	 * listener callbacks, not as a return value.
	 */
	public void requestMonthOrders(String start,String end){
		mOrdersDateRequest.requestHttp(start,end);
	}
	

	
	public interface OnCalenderDataGetterListener{
		public void onSuccGetList(List<DateOrdersBean> monthOrders);
		public void onFailRequest(String failReason,int code);
	}
}
