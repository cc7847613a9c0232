/*
 * Shows a user's orders in a RecyclerView, with one holder layout per order status, or a single
 * empty-state row when the adapter is flagged empty. The list, context and loading behaviour are
 * inherited from AnimatorLinearLayoutLoadingAdapter, and this class supplies the view type, holder
 * and binding for each content row. On each bind it attaches a forwarder that matches the holder's
 * kind, so clicks from all four order holder kinds reach one IOnOrderListViewListener. setIsEmpty
 * only flips a flag, so the caller must then refresh the adapter for the count, view type and
 * holder choice to switch together.
 */
package flt.student.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import flt.student.R;
import flt.student.base.adapter.loading.AnimatorLinearLayoutLoadingAdapter;
import flt.student.base.inter.IHolderRefreshImpl;
import flt.student.common.viewholder.EmptyViewHolder;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.order.view.view_holder.OrderFinishHolder;
import flt.student.order.view.view_holder.OrderRefuseOrCancelHolder;
import flt.student.order.view.view_holder.OrderToClassHolder;
import flt.student.order.view.view_holder.OrderToPayHolder;

import java.util.List;

public class OrderListAdapter extends AnimatorLinearLayoutLoadingAdapter<OrderBean> {

    /**
     * getContentItemViewType returns this view type for the empty-state row while isEmpty is set,
     * in place of a status view type.
     */
    private static final int EMPTY_VIEW_TYPE = 210;

    private IOnOrderListViewListener listener;

    /**
     * While true, the adapter reports one row, and view type and holder creation ignore the order
     * list, so the list may then be empty or null.
     */
    private boolean isEmpty;

    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Empty mode reports exactly one row, for the EmptyViewHolder, whatever the list holds.
        return isEmpty ? 1 : super.getItemCount();
    }

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    /**
     * Puts the given order in place of the stored order with the same id and keeps its position,
     * then refreshes the rows. Only the first match is replaced. With no match, or with an empty
     * or null list, nothing changes and no refresh is sent. Example: ids A, B, C and an updated B
     * give A, B', C.
     */
    public void setDataChanged(OrderBean order) {
        OrderBean changedOrder = null;
        if (list == null || list.size() == 0) return;
        for (OrderBean orderBean : list) {
            if (orderBean.getOrderId().equals(order.getOrderId())) {
                changedOrder = orderBean;
                break;
            }
        }
        if (changedOrder != null) {
            // The index is read before the removal so that the new object goes back into the same
            // slot.
            int index = list.indexOf(changedOrder);
            list.remove(changedOrder);
            list.add(index, order);
            notifyItemDataSetChanged();
        }
    }

    public List<OrderBean> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // In empty mode every content holder is the empty view, whatever viewType is.
        return isEmpty ? EmptyViewHolder.newInstance(mContext) : getViewHoldByViewType(viewType);
    }

    /**
     * Scans the OrderStatusEnum values for the first one whose view type matches. A view type that
     * no status owns falls back to the USER_CANCELED holder.
     */
    public RecyclerView.ViewHolder getViewHoldByViewType(int viewType) {
        for (OrderStatusEnum status : OrderStatusEnum.values()) {
            if (status.getViewType() == viewType) return status.getViewHolder(mContext);
        }
        return OrderStatusEnum.USER_CANCELED.getViewHolder(mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Forwarders are attached on every bind rather than at creation. They read the listener
        // field only when clicked, so a listener set after binding still gets events and a null
        // listener drops them.
        addListener(holder);
        if (holder instanceof IHolderRefreshImpl) {
            ((IHolderRefreshImpl) holder).refresh(list.get(position), mContext, position);
        }
        // Fills the empty row with the no-orders string and icon.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).refreshView(mContext.getString(R.string.no_orders), mContext, R.drawable.icon_empty_order, 300);
        }
    }

    /**
     * Runs all four attach helpers in turn. Each helper checks the holder's class and does nothing
     * for other holder kinds, such as EmptyViewHolder.
     */
    private void addListener(RecyclerView.ViewHolder holder) {
        addOrderToPayListener(holder);
        addOrderFinishListener(holder);
        addOrderToClassListener(holder);
        addOrderRefuseOrCancelListener(holder);
    }

    /**
     * The OrderToPayHolder forwarder passes detail, cancel, modify and pay events on to the
     * listener whenever one is set.
     */
    private void addOrderToPayListener(RecyclerView.ViewHolder holder) {
        if (holder instanceof OrderToPayHolder) {
            ((OrderToPayHolder) holder).setOnOrderToPayListener(new OrderToPayHolder.IOrderToPayViewListener() {
                @Override
                public void onOrderDetail(OrderBean object) {
                    if (listener != null) listener.onOrderDetail(object);
                }

                @Override
                public void onCancelOrder(OrderBean object) {
                    if (listener != null) listener.onCancelOrder(object);
                }

                @Override
                public void onModifyOrder(OrderBean object) {
                    if (listener != null) listener.onModifyOrder(object);
                }

                @Override
                public void onPayOrder(OrderBean object) {
                    if (listener != null) listener.onPayOrder(object);
                }
            });
        }
    }

    /**
     * The OrderToClassHolder forwarder passes detail, cancel and modify events, plus the
     * rule-intro event, which carries no order.
     */
    private void addOrderToClassListener(RecyclerView.ViewHolder holder) {
        if (holder instanceof OrderToClassHolder) {
            ((OrderToClassHolder) holder).setOnOrderToClassListener(new OrderToClassHolder.IOrderToClassViewListener() {
                @Override
                public void onOrderDetail(OrderBean object) {
                    if (listener != null) listener.onOrderDetail(object);
                }

                @Override
                public void onCancelOrder(OrderBean object) {
                    if (listener != null) listener.onCancelOrder(object);
                }

                @Override
                public void onModifyOrder(OrderBean object) {
                    if (listener != null) listener.onModifyOrder(object);
                }

                @Override
                public void onRuleIntro() {
                    if (listener != null) listener.onRuleIntro();
                }
            });
        }
    }

    /**
     * The OrderFinishHolder forwarder passes detail, confirm, evaluate and charge events.
     */
    private void addOrderFinishListener(RecyclerView.ViewHolder holder) {
        if (holder instanceof OrderFinishHolder) {
            ((OrderFinishHolder) holder).setOnOrderFinishListener(new OrderFinishHolder.IOrderFinishViewListener() {
                @Override
                public void onOrderDetail(OrderBean object) {
                    if (listener != null) listener.onOrderDetail(object);
                }

                @Override
                public void onConfirmOrder(OrderBean object) {
                    if (listener != null) listener.onConfirmOrder(object);
                }

                @Override
                public void onEvaluateOrder(OrderBean object) {
                    if (listener != null) listener.onEvaluateOrder(object);
                }

                @Override
                public void onChargeOrder(OrderBean object) {
                    if (listener != null) listener.onChargeOrder(object);
                }
            });
        }
    }

    /**
     * The OrderRefuseOrCancelHolder forwarder passes only the detail event.
     */
    private void addOrderRefuseOrCancelListener(RecyclerView.ViewHolder holder) {
        if (holder instanceof OrderRefuseOrCancelHolder) {
            ((OrderRefuseOrCancelHolder) holder).setOnOrderRefuseOrCancelListener(new OrderRefuseOrCancelHolder.IOrderRefuseOrCancelViewListener() {
                @Override
                public void onOrderDetail(OrderBean object) {
                    if (listener != null) listener.onOrderDetail(object);
                }
            });
        }
    }

    @Override
    protected int getContentItemViewType(int position) {
        // Each order's status sets its view type, and getViewHoldByViewType maps that type back to
        // a holder.
        return isEmpty ? EMPTY_VIEW_TYPE : list.get(position).getOrderStatus().getViewType();
    }

    public void setOnOrderListViewListener(IOnOrderListViewListener listener) {
        this.listener = listener;
    }

    /**
     * One receiver for every order action raised by the row holders. onRuleIntro is the only
     * callback without an order argument.
     */
    public interface IOnOrderListViewListener {
        void onOrderDetail(OrderBean order);

        void onCancelOrder(OrderBean order);

        void onModifyOrder(OrderBean order);

        void onPayOrder(OrderBean order);

        void onConfirmOrder(OrderBean order);

        void onEvaluateOrder(OrderBean order);

        void onChargeOrder(OrderBean order);

        void onRuleIntro();
    }
}
