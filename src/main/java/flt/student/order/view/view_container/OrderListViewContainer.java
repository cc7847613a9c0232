/*
 * Builds one tab of the order list, filtered by an OrderMenuEnum, with pull-to-refresh and paging
 * driven by RefreshLoadViewHelper. initView creates the dialogs, finds the swipe layout and list,
 * and registers this container with the helper as its OnRefreshViewListener; the getters at the
 * end supply the list, adapter, layout manager and swipe layout. initView then starts a refresh.
 * Both refresh and load ask the listener for orders with the stored menu value: page 0 for a
 * refresh, the helper's next page for a load. Results come back through setOrderList, loadList or
 * failGetList. Row button events from the adapter are checked against class-time rules or shown in
 * dialogs before they reach the listener.
 */
package flt.student.order.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import flt.student.R;
import flt.student.base.adapter.loading.AnimatorLoadingAdapter;
import flt.student.base.model_view.BaseFragmentViewContainer;
import flt.student.base.refresh_list.RefreshLoadViewHelper;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.model.order.CancelOrderNoticeData;
import flt.student.model.order.event.OrderChangedEvent;
import flt.student.order.adapter.OrderListAdapter;
import flt.student.order.holder.TimeRules;
import flt.student.order.view.view.OrderDialogView;
import flt.student.util.ToastUtil;
import flt.student.weight.sku.SingleBtIosDialogSku;

import java.util.List;

/**
 * 订单列表view
 */

public class OrderListViewContainer extends BaseFragmentViewContainer<OrderListViewContainer.OnOrderListViewContainerListener>
        implements OrderListAdapter.IOnOrderListViewListener, RefreshLoadViewHelper.OnRefreshViewListener {

    private RecyclerView rv;
    private OrderListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipView;
    private RefreshLoadViewHelper<OrderBean> mRefreshHelper;
    private OrderDialogView mDialogView;
    /**
     * Menu value given in the constructor and passed unchanged with every list request.
     */
    private OrderMenuEnum orderStatus;
    private RelativeLayout mEmptyLayout;

    /**
     * Notice popup for cancels in the two statuses checked in initDialog; confirming it reports
     * the cancel.
     */
    private SingleBtIosDialogSku<CancelOrderNoticeData> mNoticeDialog;

    public OrderListViewContainer(Context mContext, OrderMenuEnum mOrderStatus) {
        super(mContext);
        orderStatus = mOrderStatus;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void getData() {
        // Posting to the swipe layout's queue delays the spinner and the first request until the
        // layout has been attached, since a setRefreshing call made before then may not show the
        // indicator.
        mSwipView.post(new Runnable() {
            @Override
            public void run() {
                mSwipView.setRefreshing(true);
                onRefresh();
            }
        });
    }

    public void initView(View view) {
        initDialog();
        initNoticeDialog();
        initSwipLayout(view);
        initList(view);
        initRefreshHelper();
        // The first request is made last, because its results are handed to mRefreshHelper, which
        // initRefreshHelper has to create first.
        getData();
    }

    private void initNoticeDialog() {
        mNoticeDialog = new SingleBtIosDialogSku<>(mContext);
        mNoticeDialog.setTitle(mContext.getString(R.string.money_will_return_in_3_days));
        mNoticeDialog.setConfirm(mContext.getString(R.string.i_know));
        mNoticeDialog.setOnIsoDialogViewListener(new SingleBtIosDialogSku.IIsoDialogViewListener<CancelOrderNoticeData>() {
            @Override
            public void confirm(CancelOrderNoticeData data) {
                if (listener != null) {
                    listener.onCancelOrder(data.getOrder(), data.getReason());
                }
            }
        });
    }

    private void initRefreshHelper() {
        mRefreshHelper = new RefreshLoadViewHelper<>();
        // The listener is set before initView so the helper can read this container's getters
        // while it sets itself up.
        mRefreshHelper.setOnRefreshViewListener(this);
        mRefreshHelper.initView();

    }

    private void initSwipLayout(View view) {
        mSwipView = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
    }

    private void initDialog() {
        mDialogView = new OrderDialogView(mContext);
        mDialogView.setOrderDialogViewListener(new OrderDialogView.IOrderDialogViewListener() {
            @Override
            public void onCancel(OrderBean data, String reason) {
                // The same status rule as the detail screen applies: these two statuses show the
                // notice popup, and any other is reported straight away.
                if (data.getOrderStatus() == OrderStatusEnum.PENDING_CONFIRMATION || data.getOrderStatus() == OrderStatusEnum.WAIT_FOR_COMPLETION
                        ) {
                    CancelOrderNoticeData noticeData = new CancelOrderNoticeData();
                    noticeData.setOrder(data);
                    noticeData.setReason(reason);
                    // The popup is anchored to the list, so initList must have run before any
                    // cancel can reach here.
                    mNoticeDialog.showPop(rv, noticeData);
                } else {
                    if (listener != null) {
                        listener.onCancelOrder(data, reason);
                    }
                }
            }

            @Override
            public void onConfirmClass(OrderBean data) {
                if (listener != null) {
                    listener.onConfirmOrder(data);
                }
            }

            @Override
            public void onChargeOrder() {
                if (null != listener) {
                    // No order is available on the charge path, so the listener receives null.
                    listener.onChargeOrder(null);
                }
            }
        });
    }
    private void initList(View view) {
        // The layout manager and adapter are created here but not attached to the list in this
        // method; they are exposed through getLayoutManager and getAnimatorAdapter.
        rv = (RecyclerView) view.findViewById(R.id.order_list);
        mLayoutManager = new LinearLayoutManager(mContext);
        mAdapter = new OrderListAdapter(mContext);
        mAdapter.setOnOrderListViewListener(this);
    }

    /**
     * 根据状态 局部刷新列表 或者全部刷新列表
     *
     * @param data
     * @param status
     */
    public void setDataChanged(OrderBean data, int status) {
        // Confirm-class and comment changes update only the matching row. A modify always reloads
        // from page 0. Any other action reloads only if the order is in this list, so a change to
        // an order that belongs to another tab sends no request.
        if (status == OrderChangedEvent.ACTION_CONFIRM_CLASS || status == OrderChangedEvent.ACTION_COMMENT) {
            mAdapter.setDataChanged(data);
        } else if (status == OrderChangedEvent.ACTION_MODIFY) {
            //编辑
            onRefresh();
        } else {
            //非编辑  如果数据是在列表中存在则从新获取列表
            boolean isListData = isListData(data);
            if (isListData) {
                onRefresh();
            }
        }
    }

    /**
     * Orders are matched by calling equals on each listed order's id, so listed ids must be
     * non-null. A null or empty list returns false at once.
     */
    private boolean isListData(OrderBean data) {
        boolean isInList = false;
        List<OrderBean> list = mAdapter.getList();
        if (list == null || list.size() == 0) {
            return false;
        }
        for (OrderBean order : list) {
            if (order.getOrderId().equals(data.getOrderId())) {
                isInList = true;
                break;
            }
        }
        return isInList;
    }

    public void setOrderList(List<OrderBean> orderList) {
        // A null list and an empty list both mark the adapter empty before the helper receives the
        // list.
        if (orderList == null || orderList.size() == 0) {
            mAdapter.setIsEmpty(true);
        } else {
            mAdapter.setIsEmpty(false);
        }
        mRefreshHelper.setList(orderList);
    }

    public void loadList(List<OrderBean> orderList) {
        // Pages after the first pass through here to the helper, which was asked for them in
        // onLoad.
        mRefreshHelper.loadList(orderList);
    }

    public void failGetList(String msg) {
        // The failure message is handed to the helper.
        mRefreshHelper.failList(msg);
    }

    public interface OnOrderListViewContainerListener {
        void getOrderList(OrderMenuEnum orderStatus, int action);

        void onOrderDetail(OrderBean object);

        void onEvaluateOrder(OrderBean object);

        void onChargeOrder(OrderBean object);

        void onConfirmOrder(OrderBean object);

        void onCancelOrder(OrderBean object, String reason);

        void onModifyOrder(OrderBean object);

        void onRuleIntro();

        void onPayOrder(OrderBean object);


    }

    // ISO 订单点击回调
    @Override
    public void onOrderDetail(OrderBean object) {
        if (listener != null) {
            listener.onOrderDetail(object);
        }
    }


    //ISO 同意上课
    @Override
    public void onConfirmOrder(OrderBean object) {

        // The confirm dialog is anchored to the list; confirming it reports the order through
        // onConfirmClass.
        mDialogView.showConfirmClassDialog(object, rv);
    }

    //ISO 评价
    @Override
    public void onEvaluateOrder(OrderBean object) {
        if (listener != null) {
            listener.onEvaluateOrder(object);
        }
    }

    @Override
    public void onChargeOrder(OrderBean object) {
        // The row's order is not passed to the charge dialog, which matches the null that
        // onChargeOrder in initDialog sends on.
        mDialogView.showChargeDialog(rv);
    }

    @Override
    public void onCancelOrder(OrderBean object) {

        // After the class start time, cancelling is refused with a toast; otherwise the cancel
        // dialog decides the path in onCancel.
        if (TimeRules.isAfterClassTime(object.getClassStartTime())) {
            ToastUtil.showShort
                    (mContext, mContext.getString(R.string.order_has_outof_deadline), rv);
        } else {
            mDialogView.showCancelDialog(object, rv);
        }


    }

    /**
     * 未上课 修改订单
     *
     * @param item
     */
    @Override
    public void onModifyOrder(OrderBean item) {
        // Modifying is blocked after the start time and when TimeRules reports the order is within
        // four hours of it.
        if (TimeRules.isAfterClassTime(item.getClassStartTime())
                || TimeRules.isInFourHoursBeforeStart(item.getClassStartTime())) {
            ToastUtil.showShort(mContext, mContext.getString(R.string.cant_modify_befroe_four_hours), rv);
        } else {
            if (listener != null) {
                listener.onModifyOrder(item);
            }
        }

    }
    @Override
    public void onRuleIntro() {
        if (listener != null) {
            listener.onRuleIntro();
        }
    }

    @Override
    public void onPayOrder(OrderBean object) {
        if (listener != null) {
            listener.onPayOrder(object);
        }
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            // Page 0 restarts the list from the beginning.
            listener.getOrderList(orderStatus, 0);
        }
    }

    @Override
    public void onLoad(int nextPage) {
        if (listener != null) {
            // nextPage is supplied by the helper when the user scrolls for more.
            listener.getOrderList(orderStatus, nextPage);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rv;
    }

    @Override
    public AnimatorLoadingAdapter getAnimatorAdapter() {
        return mAdapter;
    }

    @Override
    public SwipeRefreshLayout getSwipLayout() {
        return mSwipView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Rows get no item decoration.
        return null;
    }

    @Override
    public AppBarLayout getAppbarLayout() {
        // There is no app bar for the helper to coordinate with.
        return null;
    }

    @Override
    public boolean canRefresh() {
        // Pull-to-refresh and paging are both always enabled for this list.
        return true;
    }

    @Override
    public boolean canLoad() {
        return true;
    }


}
