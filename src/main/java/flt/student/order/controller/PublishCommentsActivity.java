/*
 * Hosts the comment form for one finished order, which arrives as a serialized OrderBean extra.
 * The view container reports the typed text and the favour choice, and these go to
 * PublishCommentDataGetter together with the order. On success the order is flagged as commented
 * and broadcast on the default EventBus as a comment change, the comment success screen opens, and
 * this screen closes. Both the title back button and the hardware back key open the container's
 * leave dialog, and only the container's onBack callback actually finishes the activity.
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
import flt.student.model.common.OrderBean;
import flt.student.model.enums.SuccessOrerateType;
import flt.student.model.order.event.OrderChangedEvent;
import flt.student.order.model.PublishCommentDataGetter;
import flt.student.order.view.view_container.PublishCommentViewContainer;

import org.greenrobot.eventbus.EventBus;

public class PublishCommentsActivity extends TitleActivity implements PublishCommentDataGetter.OnCommentsDataGetterListener, PublishCommentViewContainer.OnCommentsViewContainerListener {

    public static final String INTENT_ORDER = "orderDetail";
    private OrderBean order;

    public static void launch(Activity startActivity, OrderBean orderDetail){
        Intent intent = new Intent(startActivity, PublishCommentsActivity.class);
        intent.putExtra(INTENT_ORDER, orderDetail);
        startActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order is read before super.onCreate, so the field is already set when the inherited
        // setup runs. It is dereferenced later in successPublish, so the extra must be present.
        order  = (OrderBean) getIntent().getSerializableExtra(INTENT_ORDER);
        super.onCreate(savedInstanceState);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        PublishCommentViewContainer vc = new PublishCommentViewContainer(this);
        vc.setOnViewContainerListener(this);
        return vc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        PublishCommentDataGetter dg = new PublishCommentDataGetter(this);
        dg.setOnDataGetterListener(this);
        return dg;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_publish_comments;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.publish_comments));
    }

    @Override
    protected void titleBackAction() {
        ((PublishCommentViewContainer)mViewContainer).showLeaveDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check covers a back press that arrives before the container exists. False is
        // returned for every key, including back, so no key is reported as consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && mViewContainer != null) {
            ((PublishCommentViewContainer)mViewContainer).showLeaveDialog();
        }
        return false;
    }

    @Override
    public void successPublish() {
        OrderChangedEvent orderChangedEvent = new OrderChangedEvent();
        // The flag is set before the event is built, so both the subscribers and the success
        // screen receive the order in its commented state.
        order.setIsComments(true);
        orderChangedEvent.setOrder(order);
        orderChangedEvent.setAction(OrderChangedEvent.ACTION_COMMENT);
        EventBus.getDefault().post(orderChangedEvent);
        SuccessOperateActivity.launch(this, SuccessOrerateType.SUCCESS_COMMENT, order);
        // Closing here keeps the form off the back stack once the comment is published.
        finish();
    }

    @Override
    public void failRequst(String msg, int code) {
    }

    @Override
    public void onPublishBtClick(String content, boolean isFavor) {
        ((PublishCommentDataGetter)mDataGetter).requestPublish(order, content,isFavor);
    }

    @Override
    public void onBack() {
        finish();
    }
}
