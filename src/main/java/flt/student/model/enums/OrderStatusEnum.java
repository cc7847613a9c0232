/*
 * Defines the order statuses and, through an abstract method that each constant overrides, lets
 * list code ask a status for its RecyclerView view holder. Each status also carries an int view
 * type. Holder classes are shared across statuses, so the view type, not the holder class, tells
 * statuses apart.
 */
package flt.student.model.enums;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import flt.student.order.view.view_holder.OrderFinishHolder;
import flt.student.order.view.view_holder.OrderRefuseOrCancelHolder;
import flt.student.order.view.view_holder.OrderToClassHolder;
import flt.student.order.view.view_holder.OrderToPayHolder;

/**
 * 订单状态
 *
 * 在此处 定义view holder 很方便管理
 */
public enum OrderStatusEnum {

    /**
     * The values 1 to 8 run in declaration order, so each constant's view type equals its ordinal
     * plus one, e.g. FINISHED is 4 at ordinal 3.
     */
    TO_BE_PAID(1) { // 待支付
        @Override
        public RecyclerView.ViewHolder getViewHolder(Context context) {
            return OrderToPayHolder.newInstance(context);
        }
    }, PENDING_CONFIRMATION(2) { // 待确认
        // Awaiting confirmation uses the same holder as awaiting class.
        @Override
        public RecyclerView.ViewHolder getViewHolder(Context context) {
            return OrderToClassHolder.newInstance(context);
        }
    }, WAIT_FOR_COMPLETION(3) { // 待上课
        @Override
        public RecyclerView.ViewHolder getViewHolder(Context context) {
            return OrderToClassHolder.newInstance(context);
        }
    }, FINISHED(4) { // 已完成
        @Override
        public RecyclerView.ViewHolder getViewHolder(Context context) {
            return OrderFinishHolder.newInstance(context);
        }
    },REJECTED(5) { // 已拒绝
        // Rejected, both cancel kinds and the refund case all share one refuse-or-cancel holder.
        @Override
        public RecyclerView.ViewHolder getViewHolder(Context context) {
            return OrderRefuseOrCancelHolder.newInstance(context);
        }
    }, USER_CANCELED(6) { // 用户已取消
        @Override
        public RecyclerView.ViewHolder getViewHolder(Context context) {
            return OrderRefuseOrCancelHolder.newInstance(context);
        }
    }, ADMIN_CANCELED(7) { // 管理员已取消
        @Override
        public RecyclerView.ViewHolder getViewHolder(Context context) {
            return OrderRefuseOrCancelHolder.newInstance(context);
        }
    },CANCEL_PAYMENT(8) { // 退款
        @Override
        public RecyclerView.ViewHolder getViewHolder(Context context) {
            return OrderRefuseOrCancelHolder.newInstance(context);
        }
    }, ;

    /**
     * 列表 view type，与订单状态值对应
     */
    private int viewType;

    OrderStatusEnum(int viewType) {
        this.viewType = viewType;
    }

    /**
     * 返回该状态对应的 view holder
     */
    public abstract RecyclerView.ViewHolder getViewHolder(Context context);

    public int getViewType() {
        return viewType;
    }

    /**
     * Changes the view type on the shared constant for every caller.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

}
