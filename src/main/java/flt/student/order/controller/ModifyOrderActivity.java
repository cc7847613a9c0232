/*
 * Edits the class times of an existing order: it shows the order and its teacher, takes updated
 * class selections over EventBus, and sends the change. On load, requestData either shows the
 * order passed in the intent or fetches it by id, and in both cases fetches the teacher.
 * ModifyOrderDataGetter answers through the success and fail callbacks, which hand results to
 * ModifyOrderViewContainer. Class picks arrive as a GetSelectedClassEvent, which also stores the
 * repeat week that is reused on the next picker launch. A successful modify posts an ACTION_MODIFY
 * OrderChangedEvent and closes the screen.
 */
package flt.student.order.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.model.common.OrderBean;
import flt.student.model.common.TeacherBean;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.model.event.GetSelectedClassEvent;
import flt.student.model.order.event.OrderChangedEvent;
import flt.student.order.model.ModifyOrderDataGetter;
import flt.student.order.view.view_container.ModifyOrderViewContainer;
import flt.student.util.ConstSelectClass;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ModifyOrderActivity extends TitleActivity
        implements ModifyOrderDataGetter.OnModifyDataGetterListener ,ModifyOrderViewContainer.OnModifyOrderViewContainerListener{
    /**
     * isOrderDetail tells requestData whether orderDetail is already complete and can be shown
     * without a fetch. OrderDetailActivity passes true and OrderListFragment passes false.
     */
    public static void luanch(Activity context, OrderBean orderDetail, boolean isOrderDetail) {
        Intent i = new Intent(context, ModifyOrderActivity.class);
        i.putExtra(INTENT_ORDER_DETAIL, orderDetail);
        i.putExtra(INTENT_IS_ORDER_DETAIL, isOrderDetail);
        context.startActivity(i);
    }
    private OrderBean mBeforeModifyOrder;
    /**
     * Repeat week from the last accepted GetSelectedClassEvent. It stays -1 until one arrives and
     * is passed as is to SelectClassTimeActivity.
     */
    private int repeatWeek=-1;
    /**
     * 详情页面传过来的
     * */
    public static final String INTENT_ORDER_DETAIL = "orderDetail";
    public static final String INTENT_IS_ORDER_DETAIL = "is_orderDetail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so the activity receives
        // GetSelectedClassEvent for its whole life.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        ModifyOrderViewContainer vc = new ModifyOrderViewContainer(this);
        vc.setOnViewContainerListener(this);
        return vc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        ModifyOrderDataGetter dg = new ModifyOrderDataGetter(this);
        dg.setOnDataGetterListener(this);
        return dg;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_modify_order;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.modify_order));
    }

    @Subscribe
    public void onBusEvent (GetSelectedClassEvent event){
        // An event with a null or empty item list is ignored entirely, so the shown classes and
        // repeatWeek keep their previous values.
        if(event.getOrderItemList()==null||event.getOrderItemList().size()==0){
            return;
        }
        ((ModifyOrderViewContainer)mViewContainer).setSelectedClass(event.getClassList());
        ((ModifyOrderViewContainer)mViewContainer).setOrderItemList(event.getOrderItemList());
        repeatWeek=event.getRepeakWeek();
    }

    @Override
    public void requestData() {
        boolean isOrderDetail  = getIntent().getBooleanExtra(INTENT_IS_ORDER_DETAIL, false);
        // The order extra must be present on both paths, because its teacher id is read even when
        // the full order is fetched.
        OrderBean order = (OrderBean)getIntent().getSerializableExtra(INTENT_ORDER_DETAIL);
        // From the detail page the passed order is shown at once. From the list only its id is
        // used, and the full order arrives later in successGetOrderDetail.
        if(isOrderDetail){
            mBeforeModifyOrder = order;
            ((ModifyOrderViewContainer)mViewContainer).successGetOrderDetail(mBeforeModifyOrder);
        }else{
            ((ModifyOrderDataGetter)mDataGetter).requestOrderDetail(order.getOrderId());
        }
        ((ModifyOrderDataGetter)mDataGetter).requestTeacherDetail(order.getTeacherId());
    }

    @Override
    public void confirmModify(OrderBean order,List<OrderBean.OrderItem> selectedOrderItem,String messageContent) {
        // A null selection closes the screen without a request, while an empty list is still sent.
        if(selectedOrderItem == null){
            finish();
            return;
        }
        ((ModifyOrderDataGetter)mDataGetter).requestModify(order, selectedOrderItem, messageContent);
    }

    @Override
    public void entryModifyClassTime(OrderBean order ,List<OrderBean.OrderItem> selectedOrderItem,int clickPosition) {
        double classLength = order.getGroupAmount();
        // A group amount of 0 falls back to 1.5. The division is then cast to int, so any
        // remainder smaller than one CLASS_ORDER_LENGTH is dropped.
        if(0 == classLength){
            classLength = 1.5;
        }
        int length = (int)(classLength / ConstSelectClass.CLASS_ORDER_LENGTH);
        //选择时间的时候注意加载已经选择的课程列表
        SelectClassTimeActivity.launch(this,length,order.getTeacherId(),order, true,selectedOrderItem,clickPosition,repeatWeek);
    }

    private boolean hasPaied(OrderBean order){
        return !(order.getOrderStatus() == OrderStatusEnum.TO_BE_PAID); //若为待支付则未支付
    }

    @Override
    public void successGetOrderDetail(OrderBean order) {
        // mBeforeModifyOrder keeps the unmodified order as loaded, whichever path supplied it.
        mBeforeModifyOrder = order;
        ((ModifyOrderViewContainer)mViewContainer).successGetOrderDetail(mBeforeModifyOrder);
    }

    @Override
    public void failGetOrederDetail(String message, int code) {
    }

    @Override
    public void successModify(OrderBean order) {
        // The event is posted before finish so that listeners see the new order. These include
        // OrderDetailActivity, which closes on ACTION_MODIFY, and the order lists.
        postModifiedOrderMsg(order);
        finish();
    }

    private void postModifiedOrderMsg(OrderBean order){
        OrderChangedEvent event = new OrderChangedEvent();
        event.setAction(OrderChangedEvent.ACTION_MODIFY);
        event.setOrder(order);
        EventBus.getDefault().post(event);
    }

    @Override
    public void failModify(String message, int code) {

    }

    @Override
    public void successTeacherDetail(TeacherBean teacher) {
        ((ModifyOrderViewContainer)mViewContainer).successGetTeacherDetail(teacher);
    }

    @Override
    public void failTeacherDetail(String message, int code) {

    }
}
