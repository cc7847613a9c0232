/*
 * Fetches a teacher's bookable class times for a date window that starts at today's midnight and
 * spans ConstSelectClass.FIVE_WEEK_INTERVAL milliseconds. The window is computed when
 * requestAllProduct is called, formatted as strings, and sent with the teacher id. The resulting
 * ClassTimeModel list, or the failure, goes to the listener when one is set.
 */
package flt.student.order.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.calender.util.CalenderUtil;
import flt.student.model.order.ClassTimeModel;
import flt.student.net.base.BaseRequest;
import flt.student.net.teacher_product.TeacherProductRequest;
import flt.student.util.ConstSelectClass;
import flt.student.util.TimeShowUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectClassActyDataGetter extends BaseDataGetter<SelectClassActyDataGetter.SelectClassActyDataGetterListener> {

    private TeacherProductRequest mProductRequest;

    public SelectClassActyDataGetter(Context mContext) {
        super(mContext);
        initTeacherProduct();
    }

    private void initTeacherProduct() {
        mProductRequest = new TeacherProductRequest(mContext);
        mProductRequest.setOnRequestListener(new BaseRequest.IRequestListener<List<ClassTimeModel>>() {
            @Override
            public void onSuccess(List<ClassTimeModel> data) {
                if(listener!=null)
                listener.succGetProduct(data);
            }

            @Override
            public void onFial(String msg, int code) {
                if(listener!=null)
                listener.failGetProduct(msg,code);
            }
        });
    }

    public void requestAllProduct(String teacherId) {
        Calendar c = CalenderUtil.getInstance(new Date());

        int year = CalenderUtil.getYear(c);
        int month = CalenderUtil.getMonth(c);
        int day = CalenderUtil.getDay(c);

        // start from midnight of today
        c.clear();
        // The clear() before this line zeroes hours, minutes, seconds and milliseconds; set(year,
        // month, day) alone would leave them at the current time.
        c.set(year, month, day);

        long startDate = c.getTimeInMillis();
        long interval = ConstSelectClass.FIVE_WEEK_INTERVAL;
        // For example, a call at 15:40 gives a start at 00:00 of that day and an end exactly
        // FIVE_WEEK_INTERVAL ms after that midnight, whatever the time of the call.
        long endDate = startDate + interval;

        String start = TimeShowUtil.formateTeacherProductTimeParms(startDate);
        String end = TimeShowUtil.formateTeacherProductTimeParms(endDate);

        mProductRequest.requestHttp(teacherId, start, end);


    }

    public interface SelectClassActyDataGetterListener {
             void succGetProduct(List<ClassTimeModel> data);
             void failGetProduct(String msg, int code) ;
    }
}
