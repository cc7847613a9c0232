/*
 * Shows the orders for one OrderMenuEnum status and runs the actions offered on each row.
 * OrderListViewContainer asks for pages through getOrderList and forwards row actions here.
 * Confirm and cancel go to OrderListDataGetter, while detail, modify, pay, evaluate and rules open
 * other screens. Confirm and cancel results are broadcast as OrderChangedEvent. Every instance,
 * including the one that posted, applies each event to its own list through setDataChanged, which
 * keeps the tabs for different statuses in step.
 */
package flt.student.order.controller;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import flt.student.R;
import flt.student.base.BaseFragment;
import flt.student.base.inter.IAttachFragmentContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.home_page.controller.PRulesActivity;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.model.enums.SuccessOrerateType;
import flt.student.model.order.event.OrderChangedEvent;
import flt.student.order.model.OrderListDataGetter;
import flt.student.order.view.view_container.OrderListViewContainer;
import flt.student.util.DialUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderListFragment extends BaseFragment
        implements OrderListDataGetter.OnOrderListDataGetterListener ,OrderListViewContainer.OnOrderListViewContainerListener{
    /**订单状态*/
    private OrderMenuEnum mOrderStatus;

    /**
     * Each status gets its own instance. The status travels in the fragment arguments, so it is
     * available again when the fragment is re-created.
     */
    public static OrderListFragment newInstance(OrderMenuEnum orderType) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ORDER_STATUS,orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate. mOrderStatus stays null when no arguments were set.
        if (getArguments() != null) {
            mOrderStatus = (OrderMenuEnum)getArguments().getSerializable(ORDER_STATUS);
        }
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_order_list, container, false);
        ((OrderListViewContainer)mViewContainer).initView(inflate);
        return inflate;
    }

    @Override
    protected IAttachFragmentContainer addViewContainer() {
        OrderListViewContainer vc = new OrderListViewContainer(getActivity(),mOrderStatus);
        vc.setOnViewContainerListener(this);
        return vc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        OrderListDataGetter dg = new OrderListDataGetter(getActivity());
        dg.setOnDataGetterListener(this);
        return dg;
    }

    @Subscribe
    public void onBusEvent(OrderChangedEvent event){
        ((OrderListViewContainer)mViewContainer).setDataChanged(event.getOrder(),event.getAction());
        Log.i("TAG","order event:");
    }

    @Override
    public void successOrderList(List<OrderBean> orderList,boolean isRefreshList) {
        // A refresh replaces the shown list, and any other page is appended to it.
        if(isRefreshList)((OrderListViewContainer)mViewContainer).setOrderList(orderList);
        else ((OrderListViewContainer)mViewContainer).loadList(orderList);
    }

    @Override
    public void successConfirmOrder(OrderBean order) {
        // The flag is set before posting so that every list receiving the event sees the order as
        // confirmed.
        order.setIsConfirm(true);

        OrderChangedEvent event = new OrderChangedEvent();
        event.setOrder(order);
        event.setAction(OrderChangedEvent.ACTION_CONFIRM_CLASS);
        EventBus.getDefault().post(event);
        // The success screen opens after the event is posted, so the lists behind it are already
        // updated.
        SuccessOperateActivity.launch(getActivity(), SuccessOrerateType.SUCCESS_CONFIRM,order);
    }

    @Override
    public void successCancelOrder(OrderBean bean) {
        OrderChangedEvent event = new OrderChangedEvent();
        event.setOrder(bean);
        event.setAction(OrderChangedEvent.ACTION_CANCEL);
        // No local change is made here; this fragment updates through its own subscription to the
        // event.
        EventBus.getDefault().post(event);
    }

    @Override
    public void failRequst(String message, int code) {
        // Only list-load failures reach the container. Failures of confirm or cancel show nothing.
        if(code == OrderListDataGetter.FAIL_ORDER_LIST){
            ((OrderListViewContainer)mViewContainer).failGetList(message);
        }
    }

    private static final String ORDER_STATUS = "orderStatus";
    @Override
    public void getOrderList(OrderMenuEnum status, int page) {
        ((OrderListDataGetter)mDataGetter).requestOrderList(status,page);
        Log.i("TAG","refresh list:"+mOrderStatus.name());
    }

    @Override
    public void onOrderDetail(OrderBean order) {
        OrderDetailActivity.launch(getActivity(), order);
    }

    @Override
    public void onConfirmOrder(OrderBean order) {
        ((OrderListDataGetter)mDataGetter).requestConfirmOrder(order);
    }

    @Override
    public void onEvaluateOrder(OrderBean object) {
        Intent i = new Intent(getActivity(), PublishCommentsActivity.class);
        i.putExtra("orderDetail",object);
        startActivity(i);
    }

    @Override
    public void onChargeOrder(OrderBean object) {
        DialUtil.dialService(getActivity());
    }

    @Override
    public void onCancelOrder(OrderBean object, String reason) {
        ((OrderListDataGetter)mDataGetter).requestCancelOrder(object,reason);
    }

    @Override
    public void onModifyOrder(OrderBean object) {
        // Passing false makes ModifyOrderActivity fetch the full order by id before showing it.
        ModifyOrderActivity.luanch(getActivity(), object, false);
    }

    @Override
    public void onRuleIntro() {
        Intent i = new Intent(getActivity(),PRulesActivity.class);
        startActivity(i);
    }

    @Override
    public void onPayOrder(OrderBean object) {
        PayActivity.launch(getActivity(), object);
    }
}
