/*
 * Shows one order and carries out the actions offered on it: confirm, cancel, pay, modify,
 * evaluate, share, call service, view address and rules. User actions arrive from
 * OrderDetailViewContainer as listener calls, and network actions go to OrderDetailDataGetter. The
 * getter's success callbacks refresh the container, post an OrderChangedEvent so other screens
 * update, and then close this one. The order from the intent supplies the id for loading and
 * sharing. The screen also closes itself whenever an ACTION_MODIFY event is posted.
 */
package flt.student.order.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.home_page.controller.PRulesActivity;
import flt.student.map.ShowAddressActivity;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.SuccessOrerateType;
import flt.student.model.order.event.OrderChangedEvent;
import flt.student.order.model.OrderDetailDataGetter;
import flt.student.order.view.view_container.OrderDetailViewContainer;
import flt.student.share.PlatformShare;
import flt.student.share.ShareParams;
import flt.student.share.SharePlatform;
import flt.student.util.DialUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderDetailActivity extends TitleActivity implements OrderDetailViewContainer.OnOrderDetailViewContainerListener,
        OrderDetailDataGetter.OnOrderDetailDataGetterListener {
    public static void launch(Activity context, OrderBean order) {
        Intent i = new Intent(context, OrderDetailActivity.class);
        // The order travels as a Serializable extra. Only its id is used here, since the full
        // detail is requested again through getOrderDetail.
        i.putExtra(INITENT_ORDER_DETAIL, order);
        context.startActivity(i);
    }
    public static final String INITENT_ORDER_DETAIL="order";
    private OrderBean mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that mOrder is already set for getOrderDetail and
        // onOrderShare, which both dereference it.
        mOrder = (OrderBean) getIntent().getSerializableExtra(INITENT_ORDER_DETAIL);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears Glide's in-memory image cache when the screen goes away.
        Glide.get(this).clearMemory();
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        OrderDetailViewContainer vc = new OrderDetailViewContainer(this);
        vc.setOnViewContainerListener(this);
        return vc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        OrderDetailDataGetter dg = new OrderDetailDataGetter(this);
        dg.setOnDataGetterListener(this);
        return dg;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.order_detail));
        setShareView();
    }

    private void setShareView(){
        // The share icon only opens the share panel. The actual share runs in onOrderShare once
        // the container reports a chosen platform.
        ImageView shareIv = (ImageView)LayoutInflater.from(this).inflate(R.layout.view_title_right_img, null);
        shareIv.setImageResource(R.drawable.icon_share_black);
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarded so a click that comes while no container exists does nothing.
                if(mViewContainer != null){
                    ((OrderDetailViewContainer)mViewContainer).showShareSku();
                }
            }
        });
        setRightView(shareIv);
    }

    @Subscribe
    public void onBusEvent(OrderChangedEvent event){
        // Any ACTION_MODIFY closes this screen, whichever order it names. ModifyOrderActivity
        // posts this action after a successful change.
        if(event.getAction()==OrderChangedEvent.ACTION_MODIFY){
            finish();
        }
    }

    private OrderChangedEvent createOrderChangedEvent(OrderBean order, int action){
        OrderChangedEvent event = new OrderChangedEvent();
        event.setOrder(order);
        event.setAction(action);
        return event;
    }

    @Override
    public void getOrderDetail() {
        ((OrderDetailDataGetter)mDataGetter).requestOrderDetail(mOrder.getOrderId());
    }

    public static final String URL = "http://www.class-share.example/admin/share/student_order.html?id=";
    @Override
    public void onOrderShare(SharePlatform platform) {
        ShareParams params = new ShareParams();
        params.setTitle(getString(R.string.share_order));
        params.setContent("");
        // The share link is the URL prefix with the order id appended, and the content is left
        // empty.
        params.setUrl(URL + mOrder.getOrderId());

        PlatformShare.newInstance(this).share(this, platform, params);
    }

    @Override
    public void showAddress(OrderBean order) {
        ShowAddressActivity.launch(this, order.getAddress());
    }

    @Override
    public void showPRules() {
        Intent i = new Intent(this, PRulesActivity.class);
        startActivity(i);
    }

    @Override
    public void onConfirmOrder(OrderBean order) {
        ((OrderDetailDataGetter)mDataGetter).requestConfirmOrder(order);
    }

    @Override
    public void onEvaluateOrder(OrderBean object) {
        Intent i = new Intent(this, PublishCommentsActivity.class);
        // This literal key has the same value as ModifyOrderActivity.INTENT_ORDER_DETAIL.
        i.putExtra("orderDetail", object);
        startActivity(i);
    }

    @Override
    public void onChargeOrder(OrderBean object) {
        DialUtil.dialService(this);
    }

    @Override
    public void onCancelOrder(OrderBean object, String reason) {
        ((OrderDetailDataGetter)mDataGetter).requestCancelOrder(object, reason);
    }

    @Override
    public void onModifyOrder(OrderBean object) {
        // Passing true tells ModifyOrderActivity this order is already complete, so it shows it
        // without fetching the detail again.
        ModifyOrderActivity.luanch(this, object, true);
    }

    @Override
    public void onRuleIntro() {
        Intent i = new Intent(this, PRulesActivity.class);
        startActivity(i);
    }

    @Override
    public void onPayOrder(OrderBean object) {
        PayActivity.launch(this, object);
    }

    @Override
    public void successOrderDetail(OrderBean order) {
        ((OrderDetailViewContainer)mViewContainer).successGetOrderDetail(order);
    }

    @Override
    public void successConfirm(OrderBean bean) {
        // Other screens learn of the confirm through this event before this screen closes.
        OrderChangedEvent orderChangedEvent = createOrderChangedEvent(
            bean, OrderChangedEvent.ACTION_CONFIRM_CLASS);
        EventBus.getDefault().post(orderChangedEvent);

        ((OrderDetailViewContainer)mViewContainer).successGetOrderDetail(bean);
        // SUCCESS_CONFIRM and the confirmed order are passed to the result screen under the keys
        // success_type and order_bean.
        Intent i = new Intent(this, SuccessOperateActivity.class);
        i.putExtra("success_type", SuccessOrerateType.SUCCESS_CONFIRM);
        i.putExtra("order_bean", bean);
        startActivity(i);
        // Because the screen finishes after startActivity, Back from the result page does not
        // return to this detail screen.
        finish();
    }

    @Override
    public void successCancelOrder(OrderBean bean) {
        OrderChangedEvent orderChangedEvent = createOrderChangedEvent(
                bean, OrderChangedEvent.ACTION_CANCEL);
        EventBus.getDefault().post(orderChangedEvent);
        ((OrderDetailViewContainer)mViewContainer).successGetOrderDetail(bean);
        // Cancel opens no result page; the posted event alone updates the lists.
        finish();
    }

    @Override
    public void failRequst(String message, int code) {
        // Every failure, whatever its code, is shown the same way, as a short toast of the
        // message.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
