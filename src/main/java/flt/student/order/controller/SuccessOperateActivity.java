/*
 * Shows a result screen after an order is confirmed or commented, with the screen chosen by a
 * SuccessOrerateType extra, and routes the container's button callbacks to the next screen. Both
 * the type and the order arrive as serialized extras and are read before super.onCreate.
 * Commenting now and completing comments both close this screen. Viewing the order details or the
 * teacher's comments leaves it on the back stack, and no data getter is attached.
 */
package flt.student.order.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.home_page.controller.CommentsListActivity;
import flt.student.model.common.OrderBean;
import flt.student.model.common.TeacherBean;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.model.enums.SuccessOrerateType;
import flt.student.order.view.view_container.SuccessOperateViewContainer;

public class SuccessOperateActivity extends TitleActivity implements SuccessOperateViewContainer.OnSuccessOperateViewContainerListener {

    private SuccessOrerateType mType;
    public static final String INTENT_SUCCESS_TYPE = "success_type";
    public static final String INTENT_ORDER_BEAN = "order_bean";

    private OrderBean mOrder;

    public static void launch(Activity activity, SuccessOrerateType type, OrderBean order){
        Intent intent = new Intent(activity, SuccessOperateActivity.class);
        intent.putExtra(INTENT_SUCCESS_TYPE, type);
        intent.putExtra(INTENT_ORDER_BEAN, order);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mType = (SuccessOrerateType) getIntent().getSerializableExtra(INTENT_SUCCESS_TYPE);
        mOrder = (OrderBean) getIntent().getSerializableExtra(INTENT_ORDER_BEAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        SuccessOperateViewContainer vc = new SuccessOperateViewContainer(this, mType);
        vc.setOnViewContainerListener(this);
        return vc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_success_operate;
    }

    @Override
    protected void setTitleContent() {
        // mType must be non-null here, or the switch throws. Any type other than these two leaves
        // the mid title unset.
        switch (mType){
            case SUCCESS_CONFIRM:
                setMidTitle(getString(R.string.confirm_success));
                break;
            case SUCCESS_COMMENT:
                setMidTitle(getString(R.string.thanks_comments));
                break;
        }
    }


    @Override
    public void onCommentRightNow() {
        // Uses the same extra key as PublishCommentsActivity.launch, so that screen reads the
        // order in the usual way.
        Intent intent = new Intent(this,PublishCommentsActivity.class);
        intent.putExtra(PublishCommentsActivity.INTENT_ORDER, mOrder);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCheckOrderDetail() {
        Intent orderIntent = new Intent(this,OrderDetailActivity.class);
        // The extra key is a literal here and must match the key that the detail screen reads.
        orderIntent.putExtra("order", mOrder);
        startActivity(orderIntent);
    }

    @Override
    public void onCompleteComments() {
        Intent orderIntent = new Intent(this,MyOrderActivity.class);
        // Opens the order list on the finished-orders tab, with the status sent under the literal
        // key ORDER_STATUS.
        orderIntent.putExtra("ORDER_STATUS", OrderMenuEnum.Finish);
        startActivity(orderIntent);
        finish();
    }

    @Override
    public void onCheckComments() {
        // Only the teacher id is set on this TeacherBean, and it is taken from the current order.
        TeacherBean teacherBean = new TeacherBean();
        teacherBean.setTeacherId(mOrder.getTeacherId());
        CommentsListActivity.launch(this, teacherBean, false);
    }
}
