/*
 * Resubmits an existing order with a new item selection and memo, and hands the updated OrderBean
 * to the BaseRequest listener. requestHttp puts the order id in the URL and an OrderParamsBean in
 * the body_obj parameter. It then creates the command, attaches a ModifyOrderComplete with success
 * and failure runnables, and executes it. getOrderParams fills the bean with fields copied from
 * the order, the memo, each selected item and each order point. Replies come back through the
 * complete object, which picks the runnable that reaches the listener.
 */
package flt.student.net.order.modify_order;

import android.content.Context;
import android.os.Handler;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.httplib.http.order.modify_order.ModifyOrderCmd;
import flt.httplib.http.order.post_order.OrderParamsBean;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.config.UserConfig;
import flt.student.model.common.OrderBean;
import flt.student.model.common.OrderBean.OrderCoupons;
import flt.student.model.common.OrderBean.OrderItem;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;

import java.util.ArrayList;
import java.util.List;

public class ModifyOrderRequest extends BaseRequest<OrderBean> {

    private Context mContext ;

    public ModifyOrderRequest(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        this.mContext = context ;
    }

    /**
     * order must be non-null because its id and fields are read while building parameters;
     * selectedOrderItem may be null or empty.
     */
    public void requestHttp(OrderBean order , List<OrderItem> selectedOrderItem , String memo){
        HttpCommand httpCmd = newCommand(order , selectedOrderItem , memo);
        httpCmd.execute();
    }

    private RequestParameters getParams(OrderBean order , List<OrderItem> selectedOrderItem ,String memo){
        RequestParameters params = new RequestParameters();
        params.setParams("body_obj", getOrderParams(order , selectedOrderItem , memo));
        params.putUrlParams("order_id", order.getOrderId());
        return params;
    }

    private HttpCommand newCommand(OrderBean order , List<OrderItem> selectedOrderItem , String memo){
        RequestParameters parameters = getParams(order , selectedOrderItem , memo);
        HttpCommand httpCmd = ModifyOrderCmd.create(mContext, parameters);
        // new Handler() binds to the Looper of the calling thread, so requestHttp must run on a
        // thread that has one, such as the main thread.
        ICompleteListener completeListener = new ModifyOrderComplete(mContext, new Handler(), new SuccessRunnable(), new FailedRunnable());
        httpCmd.setCompleteListener(completeListener);
        return httpCmd;
    }

    private OrderParamsBean getOrderParams(OrderBean order , List<OrderItem> selectedOrderItem ,String memo){
        OrderParamsBean bean = new OrderParamsBean();
        // The teacher's fields fill the store slots of the bean, and the student's fields fill the
        // user slots.
        bean.setStoreID(order.getTeacherId());
        bean.setStoreImgUrl(order.getTeacherAvater());
        bean.setStoreName(order.getTeacherName());

        bean.setUserID(order.getStudentId());
        bean.setUserNickName(order.getStudentUsrName());

        // getOrderType() and getAddressType() are dereferenced directly, so either being null
        // throws NullPointerException before any request is sent.
        bean.setOrderType(order.getOrderType().getType());
        bean.setAddressType(order.getAddressType().name());
        bean.setAddress(order.getAddress());
        // Age and user count are sent as decimal text; for example, an age of 12 becomes "12".
        bean.setUserAge(order.getStudentAge() + "");
        bean.setUserImgUrl(order.getStudentImageUrl());
        bean.setUserCount(order.getUserCount()+"");
        bean.setDescription(order.getDescription());

        // The store contact phone takes the teacher's phone. The contact phone is assigned again
        // two lines below from the bound phone in UserConfig, which is the last value set.
        bean.setContactPhone(order.getTeacherContactPhone());
        bean.setStoreContactPhone(order.getTeacherContactPhone());
        bean.setContactPhone(UserConfig.getInstance(mContext).getBindingPhone());

        bean.setMemo(memo);

        // Items are set only when the list has entries, so a null or empty selection leaves the
        // bean's items unset rather than sending an empty list.
        if (selectedOrderItem != null && selectedOrderItem.size() > 0){
            List<OrderParamsBean.OrderItemsParams> itemParams = new ArrayList<>();
            int index = 0;
            for (OrderItem item : selectedOrderItem) {
                OrderParamsBean.OrderItemsParams params = new OrderParamsBean.OrderItemsParams();
                params.setProductID(item.getProductID());
                // SeqID is the item's position in the selected list, counted from zero and sent as
                // text, so three items get "0", "1" and "2".
                params.setSeqID(index + "");
                params.setGroupID(item.getGroupId() + "");
                params.setQuantity(0.5);
                params.setUnitPrice(item.getUnitPrice()) ;
                params.setItemAmount(item.getItemAmount());
                params.setCostUnitPrice(item.getCostUnitPrice());
                params.setCostItemAmount(item.getCostItemAmount());

                Long orderStartTime = item.getOrderStartTime();
                params.setDeliveryOn(orderStartTime);

                itemParams.add(params);

                index ++ ;
            }
            bean.setOrderItems(itemParams);
        }

        // Order points come from the order itself, not from the caller's selection. As with items,
        // none are set when the list is null or empty.
        List<OrderCoupons> orderPoints = order.getOrderPoints();
        if (orderPoints != null && orderPoints.size() > 0){
            List<OrderParamsBean.OrderPointsParams> pointParams = new ArrayList<>();
            for (OrderCoupons coupons : orderPoints){
                OrderParamsBean.OrderPointsParams params = new OrderParamsBean.OrderPointsParams();
                params.setPointID(coupons.getPointID());
                params.setPointName(coupons.getPointName());
                params.setPointDescription(coupons.getPointDescription());
                // The point value is sent in its string form rather than as a number.
                params.setValue(coupons.getValue() + "");
                params.setExtraCode(coupons.getExtraCode());

                pointParams.add(params);
            }
            bean.setOrderPoints(pointParams);
        }

        return bean;
    }


    private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<OrderBean, ?>> {

        @Override
        public void run() {
            IModelBinding<OrderBean, ?> modelBinding = getBinding();
            // This is the OrderBean converted by ModifyOrderModelBinding; nothing is delivered
            // when no listener has been set.
            OrderBean b = modelBinding.getDisplayData();
            if (listener!=null){
                listener.onSuccess(b);
            }
        }
    }

    private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {

        @Override
        public void run() {
            IModelBinding<?, ?> modelBinding = getBinding();
            String desc = (String) modelBinding.getDisplayData();

            // A FailModelBinding triggers the login check on 401 and otherwise reaches the
            // listener with its code; other binding types reach it with code 0.
            if (modelBinding instanceof FailModelBinding) {
                int failCode = ((FailModelBinding) modelBinding).getFailCode();
                if (failCode == HttpStatusCodeUtil.TokenInvaid){
                    vertifyNeedLogin(mContext, failCode);
                } else if (listener != null) {
                    listener.onFial(desc, failCode);
                }
            } else {
                if (listener!=null)
                    listener.onFial(desc, 0);
            }
        }

    }
}
