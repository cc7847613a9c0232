/*
 * Pays for one order and reports the result. PayViewContainer shows the order and calls onPay with
 * the chosen method. PayDataGetter then either marks a zero-amount order as paid or starts an ALI
 * or WECHAT payment. The paid-status callback and a WeChatPayEvent both end in the same path: post
 * an ACTION_PAY OrderChangedEvent, open SuccessPayActivity and close. Leaving by the title back
 * button or the back key first shows a cancel dialog.
 */
package flt.student.order.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.database.service.OrderService;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.PayEnum;
import flt.student.model.event.WeChatPayEvent;
import flt.student.model.order.event.OrderChangedEvent;
import flt.student.order.model.PayDataGetter;
import flt.student.order.view.view_container.PayViewContainer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayActivity extends TitleActivity
        implements PayViewContainer.OnPayViewListener,PayDataGetter.OnPayDataGetterListener{

    public static final String INTENT_ORDER = "order";
    public static void launch(Activity context, OrderBean order) {
        Intent i = new Intent(context, PayActivity.class);
        i.putExtra(INTENT_ORDER, order);
        context.startActivity(i);
    }
    private OrderBean mOrder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that the order is set before addViewContainer passes it to
        // PayViewContainer.
        if(getIntent()!=null){
            mOrder = (OrderBean) getIntent().getSerializableExtra(INTENT_ORDER);
        }
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        PayViewContainer vc = new PayViewContainer(this,mOrder);
        vc.setOnViewContainerListener(this);
        return vc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        PayDataGetter dg = new PayDataGetter(this);
        dg.setOnDataGetterListener(this);
        return dg;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pay;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.pay));
    }

    @Override
    protected void titleBackAction() {
        ((PayViewContainer)mViewContainer).showCancelPayDialog();
    }

    @Override
    public void onPay(PayEnum payway) {
        // An amount of zero or less skips any payment and only requests the paid status. A
        // positive amount with a PayEnum other than ALI or WECHAT does nothing.
        if(mOrder.getOrderShouldPayAmount()<=0){ //表示无需支付
            ((PayDataGetter)mDataGetter).requestModifyHasPaied(mOrder.getOrderId());
        }else{
            if(payway == PayEnum.ALI){
                ((PayDataGetter)mDataGetter).requestAliPay(mOrder.getOrderId());
            }
            else if(payway == PayEnum.WECHAT){
                ((PayDataGetter)mDataGetter).requestWechatPay(mOrder.getOrderId());
            }
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false without calling super.onKeyDown. For back, the cancel dialog is
        // shown instead, and leaving goes through onBack.
        if(keyCode == KeyEvent.KEYCODE_BACK && mViewContainer != null){
            ((PayViewContainer)mViewContainer).showCancelPayDialog();
        }
        return false;
    }

    private void saveToDatabase(){
        if(mOrder != null)
            OrderService.getService(this).addToPayOrder(mOrder, this);
    }

    private void successPay(){
        entrySuccessPay();
    }

    private void entrySuccessPay(){
        SuccessPayActivity.launch(this,mOrder);
    }

    @Override
    public void succStatusHasPaied(OrderBean order) {
        // mOrder is posted and shown rather than the argument, so the call from onBusEvent with
        // null still reports the right order.
        postEvent(mOrder);
        successPay();
        finish();
    }

    private void postEvent(OrderBean order){
        OrderChangedEvent event = new OrderChangedEvent();
        event.setOrder(order);
        event.setAction(OrderChangedEvent.ACTION_PAY);
        EventBus.getDefault().post(event);
    }

    @Override
    public void failStatusHasPaied(String message, int code) {

    }

    @Subscribe
    public void onBusEvent(WeChatPayEvent event){
        // Any WeChatPayEvent, whatever it carries, is treated as this order being paid and reuses
        // the same success path.
        succStatusHasPaied(null);
    }
}
