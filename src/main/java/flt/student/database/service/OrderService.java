/*
 * Stores orders awaiting payment as JSON rows tagged with the user id and a status name, and reads
 * them back as OrderBean objects. One lazily created instance holds the DAO and Gson;
 * getToPayOrder relies on the DAO's per-user query to pick the rows.
 */
package flt.student.database.service;

import android.content.Context;

import com.google.gson.Gson;

import flt.student.database.dao.impl.OrderDao;
import flt.student.database.model.OrderModel;
import flt.student.database.util.UserIdDbUtil;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderStatusEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * description：订单相关的服务
 */

public class OrderService {

    private static OrderService service;
    private OrderDao mDao;
    private Gson gson;

    /**
     * Built from the first context passed; later contexts are ignored.
     */
    public static OrderService getService(Context context){
        if(service == null){
            service = new OrderService(context);
        }
        return service;
    }

    private OrderService(Context context) {
        mDao = new OrderDao(context);
        gson = new Gson();
    }

    /**
     * 添加一个待支付的订单
     * @param order
     * @param context
     */
    public void addToPayOrder(OrderBean order, Context context) {
        OrderModel orderModel = new OrderModel();
        String userId = UserIdDbUtil.getUserId(context);
        orderModel.setUserId(userId);
        orderModel.setId("");
        // The status is stored as the enum constant's name string.
        orderModel.setOrderStatus(OrderStatusEnum.TO_BE_PAID.name());
        orderModel.setOrderJson(gson.toJson(order));
        // The DAO's result is discarded, so callers get no success signal.
        mDao.addItem(orderModel);
    }

    /**
     * 获取待支付订单列表
     * @param context
     * @return
     */
    public List<OrderBean> getToPayOrder(Context context) {
        String userId = UserIdDbUtil.getUserId(context);
        List<OrderModel> modelList = mDao.getToPayOrderByUserId(userId);

        List<OrderBean> orderList = parseOrderModelList(modelList);

        return orderList;
    }

    /**
     * 转换订单列表
     * @param modelList
     * @return
     */
    private List<OrderBean> parseOrderModelList(List<OrderModel> modelList){
        // Null, not an empty list, comes back when the user has no rows.
        if(modelList == null || modelList.size() == 0){
            return null;
        }

        List<OrderBean> orderList = new ArrayList<OrderBean>();
        for(OrderModel orderModel : modelList){

            // A row whose JSON fails to parse yields null here and is still added, so the list can
            // hold null entries.
            OrderBean orderBean = parseOrderModel(orderModel);

            orderList.add(orderBean);
        }

        return orderList;
    }

    /**
     * 转换订单对象
     * @param orderModel
     * @return
     */
    private OrderBean parseOrderModel(OrderModel orderModel){
        OrderBean orderBean = null;
        try{
            // Parse errors are printed and swallowed.
            orderBean = gson.fromJson(orderModel.getOrderJson(), OrderBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return orderBean;
    }

    public void clearOrder() {
        mDao.clearTable();
    }
}
