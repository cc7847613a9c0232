/*
 * Binds the shared top section of an order list row: the teacher avatar, name, order number,
 * status text and order-type tags. Subclass holders call updateHeader from their own refresh.
 * updateHeader ends by calling updateTimeView, an empty hook that each subclass overrides to fill
 * the class-time line in its own way.
 */
package flt.student.order.view.view_holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;

import flt.student.R;
import flt.student.model.common.OrderBean;
import flt.student.order.view.view.OrderStatusViewInitial;
import flt.student.util.ImageLoadUtil;

/**
 * 订单块 头部信息
 */
public class BaseOrderHolder extends RecyclerView.ViewHolder{
	
	protected CircularImageView mAvaterView;
	protected TextView mUserNameTv;
	protected TextView mOrderNumTv;
	protected TextView mOrderStatusTv;
	protected TextView mClassTimeTv;
	private LinearLayout mTagLayout;

	public BaseOrderHolder(View itemView) {
		super(itemView);
		initView(itemView);
	}
	
	/**
	 * All header views are looked up inside the view_item_order_top container, so every row layout
	 * handed to this class must include that container with these child ids.
	 */
	private void initView(View itemView){
		RelativeLayout view = (RelativeLayout) itemView.findViewById(R.id.view_item_order_top);
		mAvaterView = (CircularImageView) view.findViewById(R.id.avater);
		mUserNameTv = (TextView) view.findViewById(R.id.username);
		mClassTimeTv = (TextView) view.findViewById(R.id.class_time);
		mOrderNumTv = (TextView) view.findViewById(R.id.order_num);
		mOrderStatusTv = (TextView) view.findViewById(R.id.order_status);
		mTagLayout = (LinearLayout) view.findViewById(R.id.order_type_container);
	}
	
	/**
	 * Status and tags are set first, then the avatar, number and name, and the time line last
	 * through the overridable hook.
	 */
	public void updateHeader(OrderBean order, Context context){
		updateStatus(order, context);
		ImageLoadUtil.loadCircle(context, order.getTeacherAvater(), mAvaterView, R.drawable.icon_def_avater_small, R.drawable.icon_def_avater_small);
		mOrderNumTv.setText(context.getString(R.string.order_no_x, order.getOrderNo()));
		mUserNameTv.setText(order.getTeacherName());
		updateTimeView(order, context);
	}
	
	/**
	 * Does nothing here; the subclasses override it to write mClassTimeTv.
	 */
	protected void updateTimeView(OrderBean order, Context context){
		
	}
	
	private void updateStatus(OrderBean order, Context context){
		OrderStatusViewInitial.initText(mOrderStatusTv, order.getOrderStatus(), context);
		OrderStatusViewInitial.addTag(mTagLayout, order.getOrderType(), context);
	}

}
