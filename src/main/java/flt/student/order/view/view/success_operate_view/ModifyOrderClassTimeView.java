/*
 * Shows a list of class time slots as clickable rows inside a LinearLayout supplied by the caller,
 * and reports which row was tapped by its index. updateView clears the container and rebuilds it
 * on every call. addClassView inflates one row, sets its label and formatted start–end time, and
 * wires a click that passes the row index to the listener. The listener can be registered before
 * or after updateView, because the click handler reads the field only when the click happens.
 */
package flt.student.order.view.view.success_operate_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.model.common.OrderBean;
import flt.student.util.TimeShowUtil;
import flt.student.weight.view.IconTitleRightTextArrowView;

import java.util.List;

public class ModifyOrderClassTimeView {
    private Context context;
    private LinearLayout mContainer;
    private TextView mTitleTv;
    private OnOrderClassTimeClickListener listener;

    public ModifyOrderClassTimeView(Context context, LinearLayout layout, TextView titleTv) {
        this.context = context;
        mTitleTv = titleTv;
        mContainer = layout;
    }

    public void updateView(List<OrderBean.OrderTime> classTime) {

        // Clearing first means repeated calls replace the rows rather than adding to them.
        mContainer.removeAllViews();

        // A null or empty list leaves the container empty and does not change the title's
        // visibility.
        if (null != classTime && classTime.size() != 0) {
            // One slot gets the fixed "have class time" label, and the section title is hidden
            // with INVISIBLE, which keeps its space. With several slots, each row takes its label
            // from the times string array.
            if (classTime.size() == 1) {
                String title = context.getString(R.string.have_class_time);
                int position = 0;
                addClassView(title, classTime.get(0), position);
                mTitleTv.setVisibility(View.INVISIBLE);
            } else {
                mTitleTv.setVisibility(View.VISIBLE);
                String[] timesArray = context.getResources().getStringArray(R.array.times);
                // Rows stop at whichever is shorter, the list or the label array, so 5 slots with
                // 3 labels show only the first 3.
                for (int i = 0; i < classTime.size() && i < timesArray.length; i++) {
                    addClassView(timesArray[i], classTime.get(i), i);
                }
            }
        }
    }

    /**
     * position is final so the anonymous click handler can capture it; the index matches the
     * slot's place in the list passed to updateView.
     */
    private void addClassView(String title, OrderBean.OrderTime classTime, final int position) {
        IconTitleRightTextArrowView view1 = (IconTitleRightTextArrowView) LayoutInflater.from(context).inflate(R.layout.view_icontitlerighttextarrow, null);
        view1.setTitle(title);
        view1.hideIcon();
        view1.setContent(TimeShowUtil.getOrderClassTime(classTime.getClassStartTime(), classTime.getClassEndTime(), context));

        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is registered are ignored.
                if (listener != null) {
                    listener.onClickPosition(position);
                }
            }
        });
        mContainer.addView(view1);
    }

    public void setOnOrderTimeClickListener(OnOrderClassTimeClickListener listener) {
        this.listener = listener;
    }

    public interface OnOrderClassTimeClickListener {
        void onClickPosition(int position);
    }
}
