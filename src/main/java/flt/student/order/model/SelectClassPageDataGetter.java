/*
 * Fetches a teacher's bookable class times for a date range and, when an existing order is being
 * changed, marks that order's own slots in the result as ORIGINAL_CLASS. requestProduct stores the
 * order, the modify flag and the class length in fields, then starts the request. The success
 * callback reads those fields, so they hold whatever the latest requestProduct call set. Both
 * results and failures go to the listener from BaseDataGetter, and only when it is not null.
 */
package flt.student.order.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.calender.util.CalenderUtil;
import flt.student.model.common.OrderBean;
import flt.student.model.order.ClassTimeModel;
import flt.student.net.base.BaseRequest;
import flt.student.net.teacher_product.TeacherProductRequest;

import java.util.Calendar;
import java.util.List;

public class SelectClassPageDataGetter extends BaseDataGetter<SelectClassPageDataGetter.OnSelectClassPageDataGetterListener> {

    private TeacherProductRequest mProductRequest;
    /**
     * Read only when isModify is true, and then it must not be null, since turnSoldoutToMyOriginal
     * calls order.getOrderItems() directly.
     */
    private OrderBean order;
    private boolean isModify;
    /**
     * Number of consecutive time slots marked, counted from the first matched slot.
     */
    private int classLength;

    public SelectClassPageDataGetter(Context mContext) {
        super(mContext);
        // The request object and its callback are created once here, so requestProduct can be
        // called repeatedly on the same instance.
        initRequest();
    }

    private void initRequest() {
        initTeacherProduct();
    }

    private void initTeacherProduct() {
        mProductRequest = new TeacherProductRequest(mContext);
        mProductRequest.setOnRequestListener(new BaseRequest.IRequestListener<List<ClassTimeModel>>() {
            @Override
            public void onSuccess(List<ClassTimeModel> data) {
                // The list is changed in place before the listener sees it, so the listener
                // receives the already marked data.
                if(isModify){
                    turnSoldoutToMyOriginal(data);
                }
                if(listener != null){
                    listener.successGetProduct(data);
                }
            }

            @Override
            public void onFial(String msg, int code) {
                if(listener!=null){
                    listener.failRequst(msg, code);
                }
            }
        });
    }

    /**
     * Looks for the start time of an order item among the returned slots, matching year, month and
     * day on the day entry, then hour and minute on its time entries. It remembers the day index
     * and slot index of the match, then marks classLength slots from there.
     */
    private void turnSoldoutToMyOriginal(List<ClassTimeModel> data) {
        List<OrderBean.OrderItem> orderItems = order.getOrderItems();
        // Starting at -1 makes the first item always checked, unless its group id is itself -1;
        // later items are checked only when their group id differs from the previous item's.
        int tempGroupId = -1;
        int statusPosition = -1;
        int classModelPosition = -1;
        for (OrderBean.OrderItem item : orderItems) {
            int groupId = item.getGroupId();
            if (tempGroupId != groupId) {
                //同一个组在同一天.找到第一个,同一组另外几个在第一个Position后面,只需判断时分即可
                long orderStartTime = item.getOrderStartTime();
                Calendar startCalender = CalenderUtil.getInstance();
                startCalender.setTimeInMillis(orderStartTime);
                int year = CalenderUtil.getYear(startCalender);
                int month = CalenderUtil.getMonth(startCalender);
                int day = CalenderUtil.getDay(startCalender);
                int hour = CalenderUtil.getHour(startCalender);
                int min = CalenderUtil.getMinute(startCalender);
                // Index of the current day entry in data; it is kept as classModelPosition when a
                // slot in that day matches.
                int timePosition = 0;
                for (ClassTimeModel classModel : data) {
                    if (classModel.getYear() == year && classModel.getMonth() == month && classModel.getDay() == day) {
                        int timeStatusPosition = 0;
                        for (ClassTimeModel.TimeStatus modelStatus : classModel.getTimeStatus()) {
                            if (modelStatus.getHourClock() == hour && modelStatus.getMinuteClock() == min) {
                                //找到第一个
                                statusPosition = timeStatusPosition;
                                classModelPosition = timePosition;
                                break;
                            }
                            timeStatusPosition++;
                        }
                    }
                    timePosition++;
                }
            }
            // Stops at the first group whose start time matched; if nothing matched, the loop
            // moves on to the next item with a different group id.
            if (-1 != statusPosition) {
                break;
            }
            tempGroupId = groupId;
        }
        // Example: a match at day index 2, slot 5 with classLength 3 marks slots 5, 6 and 7 of
        // data.get(2). That day needs at least statusPosition + classLength slots, or get throws
        // IndexOutOfBoundsException.
        if (-1 != classModelPosition && -1 != statusPosition) {
            for (int i = 0; i < classLength; i++) {
                data.get(classModelPosition).getTimeStatus().get(i + statusPosition).setClassStatus(ClassTimeModel.TimeStatusEnum.ORIGINAL_CLASS);
            }
        }
    }

    /**
     * order and length are used only when isForModify is true, but they are stored on every call
     * and overwrite the previous values.
     */
    public void requestProduct(String teacherId, String startDate, String endDate, boolean isForModify, OrderBean order, int length) {
        this.order = order;
        this.isModify = isForModify;
        this.classLength = length;
        mProductRequest.requestHttp(teacherId, startDate, endDate);
    }

    public interface OnSelectClassPageDataGetterListener {
        void successGetProduct(List<ClassTimeModel> data);

        void failRequst(String msg, int code);
    }
}
