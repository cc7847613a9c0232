/*
 * Converts a server OrderResult into the app's OrderBean. bindOrderResult copies the plain fields
 * and parses status, type and address into enums with fixed fallbacks. It replaces null or
 * negative amounts with 0.0, then fills the nested lists: items first, then per-group class times
 * built from those items, then order points. The time step reads the items, status and group
 * amount already on the bean, so it must run after them.
 */
package flt.student.net.common_binding;

import flt.httplib.http.order.order_detail.OrderResult;
import flt.httplib.http.order.order_detail.ResultOrderCoupons;
import flt.httplib.http.order.order_detail.ResultOrderItem;
import flt.student.model.common.OrderBean;
import flt.student.model.common.OrderBean.OrderCoupons;
import flt.student.model.common.OrderBean.OrderItem;
import flt.student.model.common.OrderBean.OrderTime;
import flt.student.model.enums.OrderAddressType;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.model.enums.OrderTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OrderResultBinding {

	public static OrderBean bindOrderResult(OrderResult resultOrder) {
		OrderBean bean = new OrderBean();
		bean.setOrderId(resultOrder.getId());
		bean.setTeacherId(resultOrder.getStoreID());
		bean.setTeacherName(resultOrder.getStoreName());
		bean.setTeacherAvater(resultOrder.getStoreImgUrl());
		bean.setTeacherContactPhone(resultOrder.getStoreContactPhone());
		bean.setStudentId(resultOrder.getUserID());
		bean.setStudentUsrName(resultOrder.getUserNickName());
		bean.setStudentImageUrl(resultOrder.getUserImgUrl());
		bean.setUserCount(resultOrder.getUserCount());
		bean.setStudentAge(resultOrder.getUserAge());
		bean.setStudentContactPhone(resultOrder.getContactPhone());
		bean.setGroupCount(resultOrder.getGroupCount());
		bean.setGroupAmount(resultOrder.getGroupAmount());
		bean.setCreateTime(resultOrder.getCreateOn());
		bean.setOrderNo(resultOrder.getOrderNo());
		try {
			// valueOf throws for a null or unrecognised name, which lands in the catch.
			OrderStatusEnum status = OrderStatusEnum.valueOf(resultOrder.getOrderStatus());
			bean.setOrderStatus(status);
		} catch (Exception e) {
			//返回状态无法识别时，显示为已完成状态
			bean.setOrderStatus(OrderStatusEnum.FINISHED);
		}
		try {
			OrderTypeEnum orderType = null;
			//判断是否为未修改状态
			for (OrderTypeEnum type : OrderTypeEnum.values()) {
				if (type.getType().equals(resultOrder.getOrderType())) {
					// An order counts as modified only when eta_old is present and non-zero.
					boolean isNotModifyed = resultOrder.getEta_old() == null || 0 == resultOrder.getEta_old();
					// The XOR is true when the entry's modified flag matches the order's state. An
					// eta_old of 0 picks the first entry of that type whose isModified() is false;
					// a non-zero eta_old picks one whose isModified() is true.
					if (isNotModifyed ^ type.isModified()) {
						orderType = type;
						break;
					}
				}
			}
			// If no entry matches both the type string and the modified flag, orderType stays null
			// and falls back to One_New.
			if (orderType == null) {
				orderType = OrderTypeEnum.One_New;
			}
			bean.setOrderType(orderType);
		} catch (Exception e) {
			//类型解析出错时，显示为常规课程状态
			bean.setOrderType(OrderTypeEnum.One_New);
		}
		try {
			// A null or unknown address name makes valueOf throw, so the address defaults to HOME.
			OrderAddressType type = OrderAddressType.valueOf(resultOrder
					.getAddressType());
			bean.setAddressType(type);
		} catch (Exception e) {
			bean.setAddressType(OrderAddressType.HOME);
		}
		
		bean.setAddress(resultOrder.getAddress());
		bean.setDescription(resultOrder.getDescription());
		bean.setItemCount(resultOrder.getItemCount());
		double totalAmount = 0.0;
		// Each amount below is kept only when present and not negative; for example, a total of
		// -5.0 or null is stored as 0.0.
		if (resultOrder.getTotalAmount() != null
				&& !(resultOrder.getTotalAmount() < 0.0)) {
			totalAmount = resultOrder.getTotalAmount();
		}
		bean.setOrderTotalAmount(totalAmount);

		double discountAmount = 0.0;
		if (resultOrder.getDiscountAmount() != null
				&& !(resultOrder.getDiscountAmount() < 0.0)) {
			discountAmount = resultOrder.getDiscountAmount();
		}
		bean.setOrderDiscountAmount(discountAmount);

		double grandTotal = 0.0;
		if (resultOrder.getGrandTotal() != null
				&& !(resultOrder.getGrandTotal() < 0.0)) {
			grandTotal = resultOrder.getGrandTotal();
		}
		// The grand total is stored as the amount to pay, the payment amount as already paid, and
		// the cost amount as the settlement amount.
		bean.setOrderShouldPayAmount(grandTotal);
		double paymentAmount = 0.0;
		if (resultOrder.getPaymentAmount() != null
				&& !(resultOrder.getPaymentAmount() < 0.0)) {
			paymentAmount = resultOrder.getPaymentAmount();
		}
		bean.setOrderHasPaiedAmount(paymentAmount);
		double costAmount = 0.0;
		if (resultOrder.getCostAmount() != null
				&& !(resultOrder.getCostAmount() < 0.0)) {
			costAmount = resultOrder.getCostAmount();
		}
		bean.setOrderSettleAmount(costAmount);
		bean.setCreateBy(resultOrder.getCreateBy());
		bean.setIsConfirm(resultOrder.getIsConfirmed() == 1 ? true : false);
		bean.setIsComments(resultOrder.getIsCommented() == 1 ? true : false);
		bean.setGroupCount(resultOrder.getGroupCount());
		bean.setGroupAmount(resultOrder.getGroupAmount());
		bean.setClassStartTime(resultOrder.getEta());
		bean.setClassEndTime(resultOrder.getEtc());
		bean.setModifiedStartTime(resultOrder.getEta_old());
		bean.setModifiedEndTime(resultOrder.getEtc_old());
		addOrderItem(bean ,resultOrder);
		addOrderTime(bean ,resultOrder);
		addPoint(bean ,resultOrder);
		return bean;
	}

	/*
	 * 解析课时信息
	 * **/
	private static void addOrderItem(OrderBean bean,OrderResult resultOrder) {
		// With no items, the bean's item list is never set, and addOrderTime then adds no times.
		List<ResultOrderItem> orderItems = resultOrder.getOrderItems();
		if (orderItems != null && orderItems.size() > 0) {
			List<OrderItem> orderItemList = new ArrayList<OrderBean.OrderItem>();
			for (ResultOrderItem resultOrderItem : orderItems) {
				OrderItem orderitem = new OrderItem();
				orderitem.setId(resultOrderItem.getId());
				orderitem.setGroupId(resultOrderItem.getGroupID());
				orderitem.setProductID(resultOrderItem.getProductID());
				orderitem.setItemName(resultOrderItem.getItemName());
				orderitem.setItemDescription(resultOrderItem.getItemDescription());
				orderitem.setUnitPrice(resultOrderItem.getUnitPrice());
				orderitem.setItemAmount(resultOrderItem.getItemAmount());
				orderitem.setCostItemAmount(resultOrderItem.getCostItemAmount());
				orderitem.setCostUnitPrice(resultOrderItem.getCostUnitPrice());
				// A missing delivery time becomes 0L, so that item's class starts at the epoch in
				// the times built later.
				if(resultOrderItem.getDeliveryOn() == null){
					orderitem.setOrderStartTime(0L);
				}else{
					orderitem.setOrderStartTime(resultOrderItem.getDeliveryOn());
				}
				orderItemList.add(orderitem);
			}
			bean.setOrderItems(orderItemList);
		}
	}
	
	
	private static void addOrderTime(OrderBean bean,OrderResult resultOrder) {
		// Each group id gets one OrderTime, taken from its first item in list order; later items
		// of the same group are skipped.
		List<OrderItem> orderIts = bean.getOrderItems();
		if(orderIts!= null && orderIts.size() > 0){
			List<OrderTime> orderTimeList = new ArrayList<OrderBean.OrderTime>();
			for (OrderItem oi : orderIts) {
				//待支付订单：按课程组去重，不记录修改前时间
				if(bean.getOrderStatus() == OrderStatusEnum.TO_BE_PAID){
					boolean hasRecord = false;
					for(OrderTime ot: orderTimeList){
						if(ot.getGroupId() == oi.getGroupId()){
							hasRecord = true;
							break;
						}
					}
					if (!hasRecord) {
						OrderTime time = new OrderTime();
						time.setGroupId(oi.getGroupId());
						long startTime = oi.getOrderStartTime();
						// The end is the start plus groupAmount hours in milliseconds, truncated
						// to long. For example, a start of 1,000 with groupAmount 1.5 gives 1,000
						// + 5,400,000 = 5,401,000.
						long endTime = (long) (startTime + bean.getGroupAmount() * 60 * 60 * 1000);
						time.setClassStartTime(startTime);
						time.setClassEndTime(endTime);
						orderTimeList.add(time);
					}
				} else { // 其他状态：按课程组去重，并记录修改前时间
					boolean hasRecord = false;
					for (OrderTime ot : orderTimeList) {
						if (ot.getGroupId() == oi.getGroupId()) {
							hasRecord = true;
							break;
						}
					}
					if (!hasRecord) {
						OrderTime time = new OrderTime();
						time.setGroupId(oi.getGroupId());
						long startTime = oi.getOrderStartTime();
						long endTime = (long) (startTime + bean.getGroupAmount() * 60 * 60 * 1000);
						time.setClassStartTime(startTime);
						time.setClassEndTime(endTime);
						// eta_old and etc_old belong to the order, so every group's time gets the
						// same pre-change values, and only when they are non-null.
						if (resultOrder.getEta_old() != null) {
							time.setClassModifyStartTime(resultOrder.getEta_old());
						}
						if (resultOrder.getEtc_old() != null) {
							time.setClassModifyEndTime(resultOrder.getEtc_old());
						}
						orderTimeList.add(time);
					}
				}
			}
			// Sorting runs after all groups are collected, so the list is ordered by class start
			// whatever order the items came in.
			sortTimeList(orderTimeList);
			bean.setOrderTime(orderTimeList);
		}
	}
	
	
	
	/**
	 * 排序：升序
	 */
	private static void sortTimeList(List<OrderTime> list){
		// A null list or one with fewer than two entries needs no sorting.
		if (list == null || list.size() < 2) {
			return;
		}
		Collections.sort(list, new Comparator<OrderTime>() {
			@Override
			public int compare(OrderTime m1, OrderTime m2) {
				// Comparing, not subtracting, the long start times avoids int overflow in the
				// result. Equal starts keep their order because Collections.sort is stable.
				return m2.getClassStartTime() > m1.getClassStartTime() ? -1 : (m2.getClassStartTime() < m1.getClassStartTime() ? 1 : 0);
			}
		});
	}

	/**
	 * Copies each order point into an OrderCoupons; with null or no points, the bean's point list
	 * is left unset. Unlike the other helpers, this one is public.
	 */
	public static void addPoint(OrderBean bean, OrderResult resultOrder){
		List<ResultOrderCoupons> orderPoints = resultOrder.getOrderPoints();
		if(orderPoints != null && orderPoints.size() > 0){
			List<OrderCoupons> orderCoupons = new ArrayList<OrderBean.OrderCoupons>();
			for (ResultOrderCoupons rCoupons : orderPoints) {
				OrderCoupons coupons =  new OrderCoupons();
				coupons.setPointID(rCoupons.getPointID());
				coupons.setPointName(rCoupons.getPointName());
				coupons.setPointDescription(rCoupons.getPointDescription());
				coupons.setValue(rCoupons.getValue());
				coupons.setExtraCode(rCoupons.getExtraCode());
				orderCoupons.add(coupons);
			}
			bean.setOrderPoints(orderCoupons);
		}
	}
	
	
	
}
