/*
 * Picker for how many weeks a class repeats, with four buttons for 2 to 5 weeks and a notice
 * showing the class length. A tap does not change the selection directly. onClickButton builds a
 * SelectClassButtonStatus holding the proposed week, the current week and the one before it, and
 * hands it to the listener. The listener is expected to answer through repeatDone, which commits
 * the values on success and redraws the highlight. setWeek selects directly without asking the
 * listener. initView must run first, because it binds the views every other method touches.
 */
package flt.student.order.view.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.model.order.SelectClassButtonStatus;

import java.util.ArrayList;
import java.util.List;

public class SelectClassBottomView
{
    private Context context;
    private LinearLayout mGroup;
    private TextView mNoticeTv;
    private List<TextView> rbList = new ArrayList<>();
    /**
     * Maps a button position to its week count: position 0 is 2 weeks, 1 is 3 weeks, 2 is 4 weeks
     * and 3 is 5 weeks. It matches the order in which initGroup adds buttons to rbList.
     */
    private Integer weekArray[] = {2, 3, 4, 5};
    /**
     * These hold week values rather than positions, and -1 means nothing is selected. lastSelected
     * is the week chosen before selected.
     */
    private int selected = -1, lastSelected = -1, beforeSelected = -1;


    public SelectClassBottomView(Context context)
    {
        this.context = context;
    }

    public void initView(View parent, boolean showGroup, boolean isEnable)
    {
        mNoticeTv = (TextView) parent.findViewById(R.id.notice_text);
        mGroup = (LinearLayout) parent.findViewById(R.id.repeat_group);
        // When the group is hidden, rbList stays empty, so the enable, check and reset loops do
        // nothing.
        if (showGroup)
            initGroup(parent);
        else
            mGroup.setVisibility(View.GONE);
        setGroupEnable(isEnable);
    }

    public void setNoticeTv(double classAmount, Context context)
    {
        // The class amount is converted from hours to minutes and truncated by the cast. For
        // example, 1.5 gives 90 and 0.75 gives 45.
        int length = (int) (classAmount * 60);
        mNoticeTv.setText(context.getString(R.string.notice_class_length, length));
    }

    private void setGroupEnable(boolean isEnable)
    {
        // Enabling draws the same look as setUnChecked, so it also clears any red highlight.
        for (TextView tv : rbList)
        {
            setTextEnable(tv, isEnable);
            tv.setClickable(isEnable);
        }
    }

    /**
     * The method searches for the week's position. For example, week 4 is found at position 2 and
     * that button is highlighted. A week not in weekArray, such as 6 or -1, leaves both the
     * selection and the highlight unchanged. lastSelected is not updated and the listener is not
     * called.
     */
    public void setWeek(int week)
    {
        int position = -1;
        int index = 0;
        for (int weekInt : weekArray)
        {
            if (weekInt == week)
            {
                position = index;
                break;
            }
            index++;
        }
        if (position != -1)
        {
            resetChecked(position);
            selected = week;
        }

    }

    private void setTextEnable(TextView tv, boolean isEnable)
    {
        if (isEnable)
        {
            tv.setBackgroundResource(R.drawable.shape_corner_stroke_grey_solid_white);
            tv.setTextColor(context.getResources().getColor(R.color.black_half));
        }
        else
        {
            tv.setBackgroundResource(R.drawable.shape_corner_stroke_grey_solid_white);
            tv.setTextColor(context.getResources().getColor(R.color.gray));
        }
    }

    private void initGroup(View parent)
    {
        // Starting a new list keeps a repeated initView from adding each button twice.
        rbList = new ArrayList<>();
        TextView mTwoWkBt = (TextView) parent.findViewById(R.id.repeat_two_week);
        mTwoWkBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onClickButton(0);
            }
        });
        rbList.add(mTwoWkBt);
        TextView mThreeWkBt = (TextView) parent.findViewById(R.id.repeat_three_week);
        mThreeWkBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onClickButton(1);
            }
        });
        rbList.add(mThreeWkBt);
        TextView mFourWkBt = (TextView) parent.findViewById(R.id.repeat_four_week);
        mFourWkBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onClickButton(2);
            }
        });
        rbList.add(mFourWkBt);
        TextView mFiveWkBt = (TextView) parent.findViewById(R.id.repeat_five_week);
        mFiveWkBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onClickButton(3);
            }
        });
        rbList.add(mFiveWkBt);
    }

    private OnSelectClassBottomViewListener listener;

    /**
     * For example, with selected 3 and lastSelected 2, tapping position 1 (3 weeks) proposes week
     * -1, last 3 and before 2. Tapping position 2 instead proposes week 4, last 3 and before 2. No
     * field changes here, so only repeatDone moves the selection.
     */
    public void onClickButton(int position)
    {
        SelectClassButtonStatus status = new SelectClassButtonStatus();
        status.setPosition(position);
        //取消选择
        if (weekArray[position] == selected)
        {
            status.setWeek(-1);
            status.setLastWeek(weekArray[position]);
            status.setBeforeLatWeek(lastSelected);
        }
        //选择
        else
        {
            status.setWeek(weekArray[position]);
            status.setLastWeek(selected);
            status.setBeforeLatWeek(lastSelected);
        }
        status.setPosition(position);
        //回调接口进行判断是否能选择该重复周数
        listener.onRepeat(status);
    }

    /**
     * A status that did not succeed is ignored, which leaves the previous selection and highlight
     * in place.
     */
    public void repeatDone(SelectClassButtonStatus status)
    {
        if (status.isSuccess())
        {
            selected = status.getWeek();
            lastSelected = status.getLastWeek();
            beforeSelected = status.getBeforeLatWeek();
            if (selected != -1)
            {
                int position = 0;
                int index = 0;
                for (int week : weekArray)
                {
                    if (week == selected)
                    {
                        position = index;
                        break;
                    }
                    index++;
                }
                resetChecked(position);
            }
            else
                for (TextView tv : rbList)
                    setUnChecked(tv);
        }
    }

    private void setChecked(TextView tv)
    {
        tv.setBackgroundResource(R.drawable.shape_corner_stroke_red);
        tv.setTextColor(context.getResources().getColor(R.color.red));
    }


    private void setUnChecked(TextView tv)
    {
        tv.setBackgroundResource(R.drawable.shape_corner_stroke_grey_solid_white);
        tv.setTextColor(context.getResources().getColor(R.color.black_half));
    }

    /**
     * Exactly one button turns red when the position is between 0 and 3. Any other value unchecks
     * them all.
     */
    public void resetChecked(int selectedposition)
    {
        int index = 0;
        for (TextView tv : rbList)
        {
            if (selectedposition == index)
                setChecked(tv);
            else
            {
                setUnChecked(tv);
            }
            index++;
        }
    }

    /**
     * Returns the committed week count, not a button position, and -1 when nothing is selected.
     */
    public int getWeek()
    {
        return selected;
    }


    public void setOnBottomViewListener(OnSelectClassBottomViewListener listener)
    {
        this.listener = listener;
    }

    public interface OnSelectClassBottomViewListener
    {
        void onRepeat(SelectClassButtonStatus status);
    }

}
