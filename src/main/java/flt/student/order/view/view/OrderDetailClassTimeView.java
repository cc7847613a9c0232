/*
 * Fills a given LinearLayout with one row per class time of an order, each row inflated from the
 * same layout with the same fixed height. With a single class time and both modified times set, an
 * extra grey row shows the time before modification. With several times, only the first row keeps
 * its title. updateView clears the container first, so calling it again replaces the rows instead
 * of adding more.
 */
package flt.student.order.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.model.common.OrderBean;
import flt.student.util.DensityUtil;
import flt.student.util.TimeShowUtil;

import java.util.List;

public class OrderDetailClassTimeView {

    private Context context;
    /**
     * Shared by every row added to the container; built once in initParams.
     */
    private RelativeLayout.LayoutParams params;
    private LinearLayout mContainer;

    public OrderDetailClassTimeView(Context context, LinearLayout view) {
        this.context = context;
        mContainer = view;
        initParams();
    }

    private void initParams() {
        // The dimension value is read and then converted with dip2px, treating it as dp to get a
        // row height in pixels.
        int dp = DensityUtil.getValueFromXml(context, R.dimen.dimen_25);
        int height = DensityUtil.dip2px(context,dp);
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public void updateView(OrderBean order) {
        List<OrderBean.OrderTime> classTime = order.getOrderTime();
        // The container is cleared before the empty check, so an order with a null or empty time
        // list leaves it empty.
        mContainer.removeAllViews();
        if(classTime == null || classTime.size() == 0){
            return;
        }
        // Modified times are shown only when the order has exactly one class time; with several
        // times they are ignored.
        if(classTime.size() == 1){
            createClassTime(classTime.get(0), true);
            Long modifiedStartTime = order.getModifiedStartTime();
            Long modifiedEndTime = order.getModifiedEndTime();
            // Both times are needed; if either is null, no extra row is added. The Long values are
            // unboxed when passed to addModifyTime.
            if(modifiedStartTime != null  && modifiedEndTime != null ){
                addModifyTime(modifiedStartTime,modifiedEndTime);
            }
        } else {
            // Example: three times give three rows with the title shown only on the first, and the
            // other two titles set to GONE.
            int i = 0;
            for (OrderBean.OrderTime time : classTime){
                if(i == 0){
                    createClassTime(time, true);
                } else {
                    createClassTime(time, false);
                }
                i++;
            }
        }
    }

    private void createClassTime(OrderBean.OrderTime time, boolean showTitle) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_detail_class_time_layout, null);
        view.setLayoutParams(params);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        TextView contentTv = (TextView) view.findViewById(R.id.content);
        setClassTimeStyle(time.getClassStartTime(), time.getClassEndTime(),titleTv, contentTv);
        // GONE rather than INVISIBLE, so later rows take no space for the missing title.
        if(!showTitle){
            titleTv.setVisibility(View.GONE);
        }
        mContainer.addView(view);
    }

    private void addModifyTime(long modifyStartTime, long modifyEndTime){
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_detail_class_time_layout, null);
        view.setLayoutParams(params);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        TextView contentTv = (TextView) view.findViewById(R.id.content);
        setModifyStyle(modifyStartTime, modifyEndTime, titleTv,contentTv);
        mContainer.addView(view);
    }

    /**
     * The earlier time uses the gray_half colour on both title and content, so it stands apart
     * from the black_half rows in setClassTimeStyle.
     */
    private void setModifyStyle(long startTime, long endTime, TextView titleTv, TextView contentTv) {
        String title = context.getString(R.string.class_time_before_modified);
        int color = context.getResources().getColor(R.color.gray_half);
        titleTv.setText(title);
        titleTv.setTextColor(color);
        contentTv.setText(TimeShowUtil.getOrderClassTime(startTime, endTime, context));
        contentTv.setTextColor(color);
    }

    private void setClassTimeStyle(long startTime, long endTime,TextView titleTv, TextView contentTv) {

        String title = context.getString(R.string.have_class_time);
        int color = context.getResources().getColor(R.color.black_half);
        titleTv.setText(title);
        titleTv.setTextColor(color);
        contentTv.setText(TimeShowUtil.getOrderClassTime(startTime, endTime, context));
        contentTv.setTextColor(color);
    }
}
