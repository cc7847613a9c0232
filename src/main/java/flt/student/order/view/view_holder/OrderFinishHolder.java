/*
 * Row holder for orders whose class is over. It shows the header, the price, a button that
 * switches between confirming the class and evaluating it, and a charge button. refresh rebinds
 * the click handlers to the given order before redrawing. Every handler forwards to the single
 * listener set through setOnOrderFinishListener and does nothing while none is set.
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
 * 上完课订单
 */
public class OrderFinishHolder extends BaseOrderHolder implements IHolderRefreshImpl<OrderBean>{

	private TextView mPriceTv;
	private TextView mConfirmOrEvaluateBt;
	private TextView mChargeBt;
	
	public static OrderFinishHolder newInstance(Context context){
		View view = LayoutInflater.from(context).inflate(R.layout.listview_item_order_finished, null);
		return new OrderFinishHolder(view);
	}
	
	private OrderFinishHolder(View itemView) {
		super(itemView);
		initButtonView(itemView);
	}
	
	private void initButtonView(View itemView){
		 mPriceTv = (TextView) itemView.findViewById(R.id.price);
		 mConfirmOrEvaluateBt = (TextView) itemView.findViewById(R.id.confirm_or_evaluate);
		 mChargeBt = (TextView) itemView.findViewById(R.id.charge_button);
	}
	
	/**
	 * Handlers are reattached on each call, so a recycled holder reports the order it now shows
	 * rather than the one it was first bound to.
	 */
	@Override
	public void refresh(OrderBean object, Context context, int position) {
		addListener(object, position);
		updateHeader(object, context);
		updateButtonView(object, context);
	}
	
	@Override
	protected void updateTimeView(OrderBean order,  Context context) {
		long startTime = order.getClassStartTime();
		// The end time is the start plus getGroupAmount counted as hours in milliseconds; for
		// example, an amount of 2 adds 2*3,600,000 = 7,200,000 ms to the start.
		long endTime = (long) (startTime + order.getGroupAmount()*60*60*1000);
		mClassTimeTv.setText(TimeShowUtil.getOrderClassTime(startTime, endTime, context));
	}
	
	private void updateButtonView(OrderBean order,  Context context){
		String priceStr = NumberUtil.formatAfterPointTwoWithout(order.getOrderShouldPayAmount());
		mPriceTv.setText(context.getString(R.string.Y_tag_RMB, priceStr));
		//	布局
		if(order.isComments()){
			// Once the order is commented the button is hidden. Otherwise it reads evaluate when
			// confirmed and confirm-class when not, and VISIBLE is set in both branches because a
			// recycled row may still be hidden from an earlier order.
			mConfirmOrEvaluateBt.setVisibility(View.GONE);
		}else{
			if(order.isConfirm()){
				mConfirmOrEvaluateBt.setVisibility(View.VISIBLE);
				mConfirmOrEvaluateBt.setText(context.getString(R.string.evaluate));
			}else{
				mConfirmOrEvaluateBt.setVisibility(View.VISIBLE);
				mConfirmOrEvaluateBt.setText(context.getString(R.string.confirm_have_class));
			}
		}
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
		mConfirmOrEvaluateBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Mirrors the branching in updateButtonView, reading the order's flags at click
				// time: commented does nothing, confirmed asks for an evaluation, and unconfirmed
				// asks for confirmation.
				if(object.isComments()){//	已经评价
					
				}else{
					if(object.isConfirm()){
						if(listener!=null){
							listener.onEvaluateOrder(object);
						}
					}else{
						if(listener!=null){
							listener.onConfirmOrder(object);
						}
					}
				}
			}
		});
		mChargeBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(listener!=null){
					listener.onChargeOrder(object);
				}
			}
		});
	}
	
	/**
	 * Read when a click happens, so a listener set after refresh still receives the clicks.
	 */
	private IOrderFinishViewListener listener;
	public void setOnOrderFinishListener(IOrderFinishViewListener listener ){
		this.listener = listener;
	}

	public interface IOrderFinishViewListener{
		/**	订单详情**/
		void onOrderDetail(OrderBean order);
		/**	确认订单**/
		void onConfirmOrder(OrderBean order);
		/**	评价订单**/
		void onEvaluateOrder(OrderBean order);
		/**	支付订单**/
		void onChargeOrder(OrderBean order);
	}
	
}
