/*
 * Places a new order with a teacher and reports the created order or the failure to the request's
 * listener. requestHttp turns the OrderBean, student age and TeacherBean into an OrderParamsBean
 * and sends it through PostOrderCmd; CreateOrderComplete then picks a binding. Success passes the
 * server's OrderBean to onSuccess. On failure, an invalid-token code goes to vertifyNeedLogin and
 * any other failure goes to onFial.
 */
package flt.student.net.order.create_order;

import android.content.Context;
import android.os.Handler;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.httplib.http.order.post_order.OrderParamsBean;
import flt.httplib.http.order.post_order.OrderParamsBean.OrderItemsParams;
import flt.httplib.http.order.post_order.OrderParamsBean.OrderPointsParams;
import flt.httplib.http.order.post_order.PostOrderCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.config.UserConfig;
import flt.student.model.common.OrderBean;
import flt.student.model.common.OrderBean.OrderCoupons;
import flt.student.model.common.OrderBean.OrderItem;
import flt.student.model.common.TeacherBean;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;
import flt.student.util.TeacherUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建当前订单request
 * 
 */
public class CreateOrderRequest extends BaseRequest<OrderBean> {

	private Context mContext;

	public CreateOrderRequest(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		this.mContext = context;
	}

	public void requestHttp(OrderBean order, String studentAge,
			TeacherBean teacher) {
		HttpCommand httpCmd = newCommand(order, studentAge, teacher);
		httpCmd.execute();
	}

	private RequestParameters getParams(OrderBean order, String studentAge,
			TeacherBean teacher) {
		RequestParameters params = new RequestParameters();
		// The whole order travels in one bean under the "body_obj" key; no other parameter is set.
		params.setParams("body_obj", getOrderParams(order, studentAge, teacher));
		return params;
	}

	private HttpCommand newCommand(OrderBean order, String studentAge,
			TeacherBean teacher) {
		RequestParameters parameters = getParams(order, studentAge, teacher);
		HttpCommand httpCmd = PostOrderCmd.create(mContext, parameters);
		ICompleteListener completeListener = new CreateOrderComplete(mContext,
				new Handler(), new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}

	/**
	 * 构建下单请求参数，每个订单项按半小时计价
	 */
	private OrderParamsBean getOrderParams(OrderBean order, String studentAge,
			TeacherBean teacher) {
		OrderParamsBean bean = new OrderParamsBean();
		// Teacher id, avatar and name come from the order, but the teacher's contact phone comes
		// from teacher. The user's phone, id, nickname and avatar are read from UserConfig for
		// this context.
		bean.setStoreID(order.getTeacherId());
		bean.setStoreImgUrl(order.getTeacherAvater());
		bean.setStoreName(order.getTeacherName());
		bean.setStoreContactPhone(teacher.getTeacherContactPhone());
		bean.setContactPhone(UserConfig.getInstance(mContext).getBindingPhone());
		bean.setUserID(UserConfig.getInstance(mContext).getUserId());
		bean.setUserNickName(UserConfig.getInstance(mContext).getUserNickname());

		// Order type and address type must be non-null, since getType and name are called on them;
		// the address type is sent as its enum constant name.
		bean.setOrderType(order.getOrderType().getType());
		bean.setAddressType(order.getAddressType().name());
		bean.setAddress(order.getAddress());
		// Appending "" turns the count into text, e.g. 2 becomes "2".
		bean.setUserCount(order.getUserCount() + "");
		bean.setDescription(order.getDescription());
		bean.setUserAge(studentAge);
		bean.setUserImgUrl(UserConfig.getInstance(mContext).getAvater());
		bean.setContactPhone(UserConfig.getInstance(mContext).getBindingPhone());

		List<OrderItem> orderItems = order.getOrderItems();
		// A null or empty item list leaves the order items unset on the bean instead of sending an
		// empty list.
		if (orderItems != null && orderItems.size() > 0) {
			List<OrderItemsParams> itemParams = new ArrayList<OrderItemsParams>();
			int index = 0;
			for (OrderItem item : orderItems) {
				OrderItemsParams params = new OrderItemsParams();
				params.setProductID(item.getProductID());
				// seqID is the item's position in the list as text, starting at "0".
				params.setSeqID(index + "");
				params.setGroupID(item.getGroupId() + "");
				// Each item counts as half a unit: a price of 120 gives an item amount of 0.5 ×
				// 120 = 60, and cost works the same way. Price and cost depend only on teacher and
				// order type, so every item gets the same values.
				params.setQuantity(0.5);
				double price = TeacherUtil.getPrice(teacher,
						order.getOrderType());
				params.setUnitPrice(price);
				params.setItemAmount(0.5 * price);
				double cost = TeacherUtil.getCost(teacher,
						order.getOrderType());
				params.setCostUnitPrice(cost);
				params.setCostItemAmount(0.5 * cost);
				params.setDeliveryOn(item.getOrderStartTime());
				itemParams.add(params);
				++index;
			}
			bean.setOrderItems(itemParams);
		}

		List<OrderCoupons> orderPoints = order.getOrderPoints();
		// As with items, a null or empty point list leaves the points unset; each coupon's value
		// is sent as text.
		if (orderPoints != null && orderPoints.size() > 0) {
			List<OrderPointsParams> pointParams = new ArrayList<OrderPointsParams>();
			for (OrderCoupons coupons : orderPoints) {
				OrderPointsParams params = new OrderPointsParams();
				params.setPointID(coupons.getPointID());
				params.setPointName(coupons.getPointName());
				params.setPointDescription(coupons.getPointDescription());
				params.setValue(coupons.getValue() + "");
				params.setExtraCode(coupons.getExtraCode());
				pointParams.add(params);
			}
			bean.setOrderPoints(pointParams);
		}
		return bean;
	}

	private class SuccessRunnable extends
			AbsBaseRefreshUiRunnable<IModelBinding<OrderBean, ?>> {
		@Override
		public void run() {
			IModelBinding<OrderBean, ?> modelBinding = getBinding();
			OrderBean b = modelBinding.getDisplayData();
			if (listener != null) {
				listener.onSuccess(b);
			}
		}
	}

	private class FailedRunnable extends
			AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {
		@Override
		public void run() {
			IModelBinding<?, ?> modelBinding = getBinding();
			String desc = (String) modelBinding.getDisplayData();

			// 登陆失败
			if (modelBinding instanceof FailModelBinding) {
				int failCode = ((FailModelBinding) modelBinding).getFailCode();
				if (failCode == HttpStatusCodeUtil.TokenInvaid) {
					// An invalid-token code goes only to vertifyNeedLogin, so the listener is not
					// told of this failure.
					vertifyNeedLogin(mContext, failCode);
				} else if (listener != null) {
					listener.onFial(desc, failCode);
				}
			} else if (listener != null) {
				// Failures not wrapped in FailModelBinding carry no code, so 0 is passed.
				listener.onFial(desc, 0);
			}
		}
	}

}
