/*
 * Row holder for unpaid orders. It shows the header, a class summary instead of a time range, the
 * price, and pay, modify and cancel buttons. refresh rebinds each click handler to the current
 * order before redrawing, and all clicks go to the listener set through setOnOrderToPayListener,
 * which are ignored while it is null.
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

public class OrderToPayHolder extends BaseOrderHolder implements IHolderRefreshImpl<OrderBean>{

	private TextView mPriceTv;
	private TextView mPayBt;
	private TextView mModifyBt;
	private TextView mCancelBt;
	
	public static OrderToPayHolder newInstance(Context context){
		View view = LayoutInflater.from(context).inflate(R.layout.listview_item_order_to_pay, null);
		return new OrderToPayHolder(view);
	}
	
	private OrderToPayHolder(View itemView) {
		super(itemView);
		initButtonView(itemView);
	}
	
	private void initButtonView(View itemView){
		 mPriceTv = (TextView) itemView.findViewById(R.id.price);
		 mPayBt = (TextView) itemView.findViewById(R.id.to_pay_button);
		 mModifyBt = (TextView) itemView.findViewById(R.id.modify_button);
		 mCancelBt = (TextView) itemView.findViewById(R.id.cancel_button);
	}
	
	@Override
	public void refresh(OrderBean object, Context context, int position) {
		addListener(object, position);
		updateHeader(object, context);
		updateButtonView(object, context);
	}
	
	@Override
	protected void updateTimeView(OrderBean order, Context context) {
		// No start time is read here. The order_class_info resource is formatted with three
		// arguments: group count, group amount and group count again, so a count of 4 and an
		// amount of 2 give the arguments 4, 2, 4.
		mClassTimeTv.setText(context.getString(R.string.order_class_info,order.getGroupCount(),order.getGroupAmount(), order.getGroupCount() ));
	}
	
	private void updateButtonView(OrderBean order,  Context context){
		// Unlike the other holders, this one changes no button visibility, so pay, modify and
		// cancel keep whatever the layout declares.
		String priceStr = NumberUtil.formatAfterPointTwoWithout(order.getOrderShouldPayAmount());
		mPriceTv.setText(context.getString(R.string.Y_tag_RMB, priceStr));
	}

	
	/**
	 * Each call replaces all four click listeners with ones that capture this order, so tapping a
	 * recycled row never acts on the order it showed before.
	 */
	private void addListener(final OrderBean object, final int position) {
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(listener!=null){
					listener.onOrderDetail(object);
				}
				
			}
		});
		mCancelBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(listener!=null){
					listener.onCancelOrder(object);
				}
			}
		});
		mModifyBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(listener!=null){
					listener.onModifyOrder(object);
				}
				
			}
		});
		mPayBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(listener!=null){
					listener.onPayOrder(object);
				}
			}
		});
	}
	
	private IOrderToPayViewListener listener;
	public void setOnOrderToPayListener(IOrderToPayViewListener listener ){
		this.listener = listener;
	}

	public interface IOrderToPayViewListener{
		/**	订单详情**/
		void onOrderDetail(OrderBean order);
		/**	修改订单**/
		void onModifyOrder(OrderBean order);
		/**	取消订单**/
		void onCancelOrder(OrderBean order);
		/**	支付订单**/
		void onPayOrder(OrderBean order);
	}

	
	
	
}
