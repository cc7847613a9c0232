/*
 * Row holder for orders waiting for their class. It shows the header, class time and price, plus
 * cancel, modify and rule-introduction buttons. The rule button is styled once at construction,
 * while refresh rebinds the click handlers to the current order and redraws the row on each bind.
 * Every click goes to the one listener set through setOnOrderToClassListener and is dropped while
 * none is set.
 */
package flt.student.order.view.view_holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.inter.IHolderRefreshImpl;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.util.NumberUtil;
import flt.student.util.TimeShowUtil;

/**
 * 待上课订单
 */
public class OrderToClassHolder extends BaseOrderHolder implements IHolderRefreshImpl<OrderBean>{

	private TextView mPriceTv;
	private TextView mModifyBt;
	private TextView mCancelBt;
	private TextView mRuleBt;
	
	
	public static OrderToClassHolder newInstance(Context context){
		View view = LayoutInflater.from(context).inflate(R.layout.listview_item_order_to_have_class, null);
		return new OrderToClassHolder(view, context);
	}
	
	private OrderToClassHolder(View itemView, Context context) {
		super(itemView);
		initButtonView(itemView, context);
	}
	
	private void initButtonView(View itemView, Context context){
		 mPriceTv = (TextView) itemView.findViewById(R.id.price);
		 mRuleBt = (TextView) itemView.findViewById(R.id.rule_button);
		 // The underline, blue colour and anti-aliasing are set on the paint once here because
		 // they do not depend on the order. setFlags replaces all of the paint's existing flags
		 // with the underline flag, which is why anti-aliasing is switched back on afterwards.
		 mRuleBt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		 mRuleBt.getPaint().setColor(context.getResources().getColor(R.color.blue));
		 mRuleBt.getPaint().setAntiAlias(true);
		 mRuleBt.setText(context.getString(R.string.rule_introduction));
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
		// A null start time leaves the time line as it was. Otherwise the end is the start plus
		// getGroupAmount hours; for example, an amount of 2 gives start + 7,200,000 ms.
		Long startTime = order.getClassStartTime();
		if(startTime != null){
			long endTime = (long) (startTime + order.getGroupAmount()*60*60*1000);
			mClassTimeTv.setText(TimeShowUtil.getOrderClassTime(startTime, endTime, context));
		}
	}
	
	private void updateButtonView(OrderBean order,  Context context){
		String priceStr = NumberUtil.formatAfterPointTwoWithout(order.getOrderShouldPayAmount());
		mPriceTv.setText(context.getString(R.string.Y_tag_RMB, priceStr));
		//	布局
		if(order.getOrderStatus() == OrderStatusEnum.PENDING_CONFIRMATION){
			// Orders in PENDING_CONFIRMATION get no modify button and every other status shows it.
			// The button is set back to VISIBLE explicitly because the holder may have hidden it
			// for an earlier order.
			mModifyBt.setVisibility(View.GONE);
		}else{
			mModifyBt.setVisibility(View.VISIBLE);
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
		mRuleBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// onRuleIntro takes no order, so the listener cannot tell which row's rule link
				// was tapped.
				if(listener!=null){
					listener.onRuleIntro();
				}
			}
		});
	}
	
	private IOrderToClassViewListener listener;
	public void setOnOrderToClassListener(IOrderToClassViewListener listener ){
		this.listener = listener;
	}

	public interface IOrderToClassViewListener{
		/**	订单详情**/
		void onOrderDetail(OrderBean order);
		/**	修改订单**/
		void onModifyOrder(OrderBean order);
		/**	取消订单**/
		void onCancelOrder(OrderBean order);
		/**	规则介绍**/
		void onRuleIntro();
	}
	
}
