/*
 * Row holder for refused and cancelled orders. It fills the shared header, the class time and the
 * price, and its only action is a whole-row click that forwards the order to the listener set
 * through setOnOrderRefuseOrCancelListener.
 */
package flt.student.order.view.view_holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.inter.IHolderRefreshImpl;
import flt.student.model.common.OrderBean;
import flt.student.util.NumberUtil;
import flt.student.util.TimeShowUtil;

/**
 * 已拒绝&已取消
 */
public class OrderRefuseOrCancelHolder extends BaseOrderHolder implements IHolderRefreshImpl<OrderBean>{

	private TextView mPriceTv;
	
	public static OrderRefuseOrCancelHolder newInstance(Context context){
		View view = LayoutInflater.from(context).inflate(R.layout.listview_item_order_refuse_or_cancel, null);
		return new OrderRefuseOrCancelHolder(view);
	}
	
	private OrderRefuseOrCancelHolder(View itemView) {
		super(itemView);
		initButtonView(itemView);
	}
	
	private void initButtonView(View itemView){
		 mPriceTv = (TextView) itemView.findViewById(R.id.price);
	}
	
	@Override
	public void refresh(OrderBean object, Context context, int position) {
		addListener(object, position);
		updateHeader(object, context);
		updateButtonView(object, context);
	}
	
	@Override
	protected void updateTimeView(OrderBean order, Context context) {
		// The start time is boxed here and may be null. In that case the time text is left
		// unchanged, so a recycled row keeps whatever the previous order wrote.
		Long startTime = order.getClassStartTime();
		if(startTime != null){
			// getGroupAmount is taken as hours: an amount of 3 puts the end 3*3,600,000 =
			// 10,800,000 ms after the start.
			long endTime = (long) (startTime + order.getGroupAmount()*60*60*1000);
			mClassTimeTv.setText(TimeShowUtil.getOrderClassTime(startTime, endTime, context));
		}
	}
	
	private void updateButtonView(OrderBean order,  Context context){
		String priceStr = NumberUtil.formatAfterPointTwoWithout(order.getOrderShouldPayAmount());
		mPriceTv.setText(context.getString(R.string.Y_tag_RMB, priceStr));
	}

	
	private void addListener(final OrderBean object, final int position) {
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(listener!=null){
					listener.onOrderDetail(object);
				}
				
			}
		});
	}
	
	/**
	 * Null until the setter is called, and while it is null row clicks are ignored.
	 */
	private IOrderRefuseOrCancelViewListener listener;
	public void setOnOrderRefuseOrCancelListener(IOrderRefuseOrCancelViewListener listener ){
		this.listener = listener;
	}

	public interface IOrderRefuseOrCancelViewListener{
		/**	订单详情**/
		void onOrderDetail(OrderBean order);
	}
	
}
