/*
 * Lets the student choose lesson time slots from a teacher's available products, either for a new
 * order or to modify an existing selection. Launch extras are unpacked before super.onCreate and
 * handed to SelectClassTimeActivityContainer. When the container asks for products,
 * SelectClassActyDataGetter fetches them by teacher id. The result and the initial selection are
 * stored through SelectTimeHolder, and then the container is told to refresh. The confirm button
 * in the title posts the container's GetSelectedClassEvent on the default EventBus, then clears
 * the holder and closes.
 */
package flt.student.order.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.model.event.GetSelectedClassEvent;
import flt.student.model.order.ClassTimeModel;
import flt.student.order.holder.SelectTimeHolder;
import flt.student.order.model.SelectClassActyDataGetter;
import flt.student.order.view.view_container.SelectClassTimeActivityContainer;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectClassTimeActivity extends TitleActivity implements SelectClassActyDataGetter.SelectClassActyDataGetterListener, SelectClassTimeActivityContainer.OnSelectTimeActyViewContainerListener {

    public static final String INTENT_SINGLE_CLASS_ORDER_LENGTH = "orderLength";
    public static final String INTENT_IS_MODIFY_SELECTED = "isModifySelected";

    public static final String INTENT_TEACHER_ID ="teacher_id";
    public static final String INTENT_ORDER = "order";

    public static final String INTENT_IS_MODIFY = "isModify";
    public static final String INTENT_CLICK_POSITION = "showPagePosition";
    public static final String INTENT_REPEAT_WEEK = "repeatWeek";

    /**
     * Number of lessons in one order, taken from the launch extra; it is 3 when the extra is
     * absent.
     */
    private int mClassLength;
    private String teacherId;
    private OrderBean order;

    private boolean isModify;
    private List<OrderBean.OrderItem> modifySelectedItemList;
    private int classPosition;
    /**
     * Repeat-week value passed through to the container; it is -1 when the extra is missing.
     */
    private int repeakWeek;


    private static final int DEFAULT_CLASS_LENGTH = 3;

    public static void launch(Activity activity, int classOrderLength, String teacherId, OrderBean order, boolean isModify, List<OrderBean.OrderItem> modifySelectedItemList, int classPosition, int repeatWeek){
        Intent intent = new Intent(activity, SelectClassTimeActivity.class);
        intent.putExtra(INTENT_SINGLE_CLASS_ORDER_LENGTH, classOrderLength);
        intent.putExtra(INTENT_TEACHER_ID, teacherId);
        intent.putExtra(INTENT_ORDER, order);
        intent.putExtra(INTENT_IS_MODIFY, isModify);
        intent.putExtra(INTENT_IS_MODIFY_SELECTED, (Serializable)modifySelectedItemList);
        intent.putExtra(INTENT_CLICK_POSITION, classPosition);
        intent.putExtra(INTENT_REPEAT_WEEK, repeatWeek);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without an intent, every field keeps its Java default (0, null, false) rather than the
        // extra defaults used below.
        if (getIntent() != null){
            mClassLength = getIntent().getIntExtra(INTENT_SINGLE_CLASS_ORDER_LENGTH, DEFAULT_CLASS_LENGTH);
            teacherId = getIntent().getStringExtra(INTENT_TEACHER_ID);
            order = (OrderBean) getIntent().getSerializableExtra(INTENT_ORDER);
            isModify = getIntent().getBooleanExtra(INTENT_IS_MODIFY, false);
            // Unchecked cast: launch put the list in as a Serializable. It comes back null when no
            // modify list was given.
            modifySelectedItemList = (List<OrderBean.OrderItem>) getIntent().getSerializableExtra(INTENT_IS_MODIFY_SELECTED);
            classPosition = getIntent().getIntExtra(INTENT_CLICK_POSITION, 0);
            repeakWeek = getIntent().getIntExtra(INTENT_REPEAT_WEEK, -1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        // Re-reads the same extra that the field already holds, so both values agree.
        boolean isModify = getIntent().getBooleanExtra(INTENT_IS_MODIFY, false);
        SelectClassTimeActivityContainer vc = new SelectClassTimeActivityContainer(this, mClassLength,teacherId, order, isModify, modifySelectedItemList,classPosition,repeakWeek);
        vc.setOnViewContainerListener(this);
        return vc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        SelectClassActyDataGetter dg = new SelectClassActyDataGetter(this);
        dg.setOnDataGetterListener(this);
        return dg;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_select_class_time;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.select_class_time));

        TextView rightText = (TextView) LayoutInflater.from(this).inflate(R.layout.view_title_right_text,null);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSelectedClass();
                // The selection is posted and the holder cleared before the activity closes.
                finish();

            }
        });
        rightText.setTextColor(getResources().getColor(R.color.red));
        rightText.setText(getString(R.string.confirm));
        setRightView(rightText);
    }

    private void getSelectedClass() {
        //返回选择的课程时间
        GetSelectedClassEvent getSelectedClassEvent = ((SelectClassTimeActivityContainer)mViewContainer).getSelectedClassEvent();

        EventBus.getDefault().post(getSelectedClassEvent);
        // Clears the holder's selection state. onDestroy repeats this, so leaving by back or by a
        // system close also ends the selection.
        SelectTimeHolder.newInstance().finishSelectClass();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectTimeHolder.newInstance().finishSelectClass();
    }

    @Override
    public void getTeacherProduct() {
        ((SelectClassActyDataGetter)mDataGetter).requestAllProduct(teacherId);
    }

    @Override
    public void succGetProduct(List<ClassTimeModel> data) {
        SelectTimeHolder.newInstance().setProductList(data);
        // Paid orders give the holder both the order's own items and the modify list, together
        // with the lesson length. Unpaid orders give only one list.
        if (hasPaied(order) ){
            SelectTimeHolder.newInstance().setSetectedSet(order.getOrderItems(), modifySelectedItemList, mClassLength, hasPaied(order));
        }else{
            // For an unpaid order opened with a null or empty modify list, the order's own items
            // seed the selection. A non-empty modify list takes their place instead.
            List<OrderBean.OrderItem> list = modifySelectedItemList != null && modifySelectedItemList.size() != 0 ? modifySelectedItemList : order.getOrderItems();
            SelectTimeHolder.newInstance().setSelectedSet(list,mClassLength, hasPaied(order));
        }
        ((SelectClassTimeActivityContainer)mViewContainer).succeeGetProductList();
    }

    /**
     * Any status other than TO_BE_PAID counts as paid. The order must be non-null, because it is
     * dereferenced without a check.
     */
    private boolean hasPaied(OrderBean order) {
        return order.getOrderStatus() != OrderStatusEnum.TO_BE_PAID;
    }

    @Override
    public void failGetProduct(String msg, int code) {
    }

}
