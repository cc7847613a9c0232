/*
 * Builds the bottom action bar of an order detail screen. It picks a button holder by order status
 * and relays each holder's button clicks to a single OnOrderDetailBottomViewListener. The listener
 * is read when a button is clicked, not when the bar is built, so it can be set before or after
 * getBottomView. Each call creates a new holder and view.
 */
package flt.student.order.view.view;

import android.content.Context;
import android.view.View;

import flt.student.model.common.OrderBean;

public class OrderDetailBottomView {

    private Context mContext;
    private OnOrderDetailBottomViewListener listener;

    public OrderDetailBottomView(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Statuses not listed here return null, so the caller must check before adding the view. A
     * null status throws NullPointerException, because Java does not allow switching on a null
     * enum.
     */
    public View getBottomView(OrderBean order) {
        View view = null;
        switch (order.getOrderStatus()) {
            case TO_BE_PAID:
                view = getToPayBottom(order);
                break;
            case PENDING_CONFIRMATION://待上课
            case WAIT_FOR_COMPLETION://同待上课
                view = getOrderToClass(order);
                break;
            case FINISHED://已完成
                view = getFinishView(order);
                break;
        }
        return view;
    }

    /**
     * A holder for unpaid orders, relaying modify, cancel and pay clicks; the order argument is
     * not used here.
     */
    private View getToPayBottom(OrderBean order) {
        OrderToPayBottomButton viewholder = OrderToPayBottomButton.newInstance(mContext);
        viewholder.setOnOrderToPayBottomListener(new OrderToPayBottomButton.IOrderToPayBottomViewListener() {
            @Override
            public void onModifyOrder() {
                if(null != listener){
                    listener.onModifyOrder();
                }
            }

            @Override
            public void onCancelOrder() {
                if(null != listener){
                    listener.onCancelOrder();
                }
            }

            @Override
            public void onPayOrder() {
                if(null != listener){
                    listener.onPayOrder();
                }
            }
        });
        return viewholder.mItemView;
    }

    private View getOrderToClass(OrderBean order) {
        // The waiting-for-class holder receives the order when it is created and relays cancel,
        // modify and rule-intro clicks.
        OrderToClassBottomButton holder = OrderToClassBottomButton.newInstance(mContext, order);
        holder.setOnOrderToClassBottomListener(new OrderToClassBottomButton.IOrderToClassBottomViewListener() {
            @Override
            public void onCancelOrder() {
                if(null != listener){
                    listener.onCancelOrder();
                }
            }

            @Override
            public void onModifyOrder() {
                if(null != listener){
                    listener.onModifyOrder();
                }
            }

            @Override
            public void onRuleIntro() {
                if(null != listener){
                    listener.onRuleIntro();
                }
            }
        });
        return holder.mItemView;
    }

    private View getFinishView(OrderBean order) {
        OrderFinishBottomButton holder = OrderFinishBottomButton.newInstance(mContext);
        // The finished-order holder is filled from the order before its listener is attached. It
        // relays confirm, evaluate and charge clicks.
        holder.updateView(order, mContext);
        holder.setOnOrderFinishBottomListener(new OrderFinishBottomButton.IOrderFinishBottomViewListener() {
            @Override
            public void onConfirmOrder() {
                if(null != listener){
                    listener.onConfirmOrder();
                }
            }

            @Override
            public void onEvaluateOrder() {
                if(null != listener){
                    listener.onEvaluateOrder();
                }
            }

            @Override
            public void onChargeOrder() {
                if(null != listener){
                    listener.onChargeOrder();
                }
            }
        });
        return holder.mItemView;
    }

    /**
     * May be null; every relay checks for null, so clicks are then ignored.
     */
    public void setOnOrderDetailBottomViewListener(OnOrderDetailBottomViewListener listener){
        this.listener = listener;
    }

    /**
     * One callback per bottom button. Which ones can fire depends on the bar built for the status:
     * pay only from unpaid orders, rule intro only from waiting orders, and confirm, evaluate and
     * charge only from finished ones.
     */
    public interface OnOrderDetailBottomViewListener{
        void onConfirmOrder();
        void onEvaluateOrder();
        void onChargeOrder();
        void onModifyOrder();
        void onCancelOrder();
        void onRuleIntro();
        void onPayOrder();
    }

}
