/*
 * Keeps a column of tappable class-time rows inside a given LinearLayout in step with a list of
 * order times. The first row comes from the layout (first_class_time) and is reused, and each
 * extra time gets a row inflated in code and appended to the container. timeViewList mirrors the
 * rows currently shown, with the layout row at index 0. Each row reports its zero-based index to
 * the registered click listener.
 */
package flt.student.home_page.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import flt.student.R;
import flt.student.model.common.OrderBean;
import flt.student.util.TimeShowUtil;
import flt.student.weight.view.IconTitleRightTextArrowView;

import java.util.ArrayList;
import java.util.List;

public class ToPayClassTimeView {

    private Context mContext;
    private LinearLayout mContainer;
    private List<IconTitleRightTextArrowView> timeViewList;
    private IconTitleRightTextArrowView mFirstClassTimeView;
    private OnClassTimeViewClickListener listener;

    public ToPayClassTimeView(LinearLayout ll, Context context) {
        this.mContainer = ll;
        this.mContext = context;
        this.timeViewList = new ArrayList<>();
        initView();
    }

    private void initView() {
        mFirstClassTimeView = (IconTitleRightTextArrowView) mContainer
                .findViewById(R.id.first_class_time);
        mFirstClassTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onClick(0);
                }
            }
        });
        timeViewList.add(mFirstClassTimeView);
    }

    /**
     * Rebuilds the rows for each call. Every added row is removed, the list is reset to the first
     * row, and that row's text is cleared. Index 0 then fills the first row, and each later index
     * creates a new row. For example, three times update the first row and add rows numbered 2 and
     * 3. An empty list leaves only a blank first row.
     */
    public void updateClassTime(List<OrderBean.OrderTime> classTimes) {
        int position = 0;
        // Element 0 is skipped during removal because the first row belongs to the layout and is
        // kept.
        if (timeViewList.size() > 1) {
            for (IconTitleRightTextArrowView arrowView : timeViewList) {
                if (position != 0) {
                    mContainer.removeView(arrowView);
                }
                position++;
            }
        }
        timeViewList.clear();
        timeViewList.add(mFirstClassTimeView);
        mFirstClassTimeView.setContent("");
        position = 0;
        for (int index = 0; index < classTimes.size(); index++) {
            if (position == 0) {
                // position equals index here, so get(index) is reached only at index 0, where the
                // list holds the first row.
                setTime(classTimes.get(index), timeViewList.get(index));
            } else {
                IconTitleRightTextArrowView newTimeView = createView(index,
                        classTimes.get(index));
                timeViewList.add(newTimeView);
                mContainer.addView(newTimeView);
            }
            position++;
        }
    }

    /**
     * position is final so that the click callback reports the row's own index. The title shows
     * position plus 1, so index 1 is titled as the 2nd time.
     */
    private IconTitleRightTextArrowView createView(final int position,
            OrderBean.OrderTime orderTime) {
        IconTitleRightTextArrowView view = (IconTitleRightTextArrowView) LayoutInflater
                .from(mContext).inflate(
                        R.layout.view_icontitlerighttextarrow, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        String title = mContext.getString(R.string.NO_X_times, position + 1);
        view.setTitle(title);
        view.hideIcon();
        setTime(orderTime, view);
        return view;
    }

    /**
     * The row's right-hand text is the start and end times formatted together by TimeShowUtil.
     */
    private void setTime(OrderBean.OrderTime orderTime,
            IconTitleRightTextArrowView arrowView) {
        arrowView.setContent(TimeShowUtil.getOrderClassTime(
                orderTime.getClassStartTime(), orderTime.getClassEndTime(),
                mContext));
    }

    public void setOnClassTimeClickListener(OnClassTimeViewClickListener l) {
        this.listener = l;
    }

    public interface OnClassTimeViewClickListener {
        void onClick(int position);
    }

}
