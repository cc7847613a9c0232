/*
 * Supplies the row of day headers above the class-time grid, one cell per ClassTimeModel, each
 * showing a weekday abbreviation and the day of the month. setData swaps in a new list and
 * refreshes the row. Every bind reuses one Calendar and one LayoutParams object, which all cells
 * share.
 */
package flt.student.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.calender.util.CalenderUtil;
import flt.student.model.order.ClassTimeModel;
import flt.student.util.DensityUtil;

import java.util.Calendar;
import java.util.List;

public class SelectClassTimePageDayTitleAdapter extends RecyclerView.Adapter<SelectClassTimePageDayTitleAdapter.TitleViewHolder> {

    private Context mContext;

    private List<ClassTimeModel> timeModelList;

    /**
     * One Calendar is reused for every bind instead of a new one per cell. It is reset at the
     * start of each onBindViewHolder, so its value is only meaningful within that call.
     */
    private Calendar c;

    private String[] mWeekArray;

    private LinearLayout.LayoutParams params;

    public SelectClassTimePageDayTitleAdapter(Context context) {
        mContext = context;
        c = CalenderUtil.getInstance();
        mWeekArray = context.getResources().getStringArray(R.array.week_simple);
        initParams();
    }

    private void initParams() {
        // The dimen is read as a plain number and converted from dp to pixels, so every header
        // cell has the same fixed height.
        int height = DensityUtil.getValueFromXml(mContext, R.dimen.day_title_height);
        height = DensityUtil.dip2px(mContext, height);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
    }

    public void setData(List<ClassTimeModel> timeModelList) {
        this.timeModelList = timeModelList;
        notifyDataSetChanged();
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TitleViewHolder.newInstance(mContext);
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {
        ClassTimeModel classTimeModel = timeModelList.get(position);
        int day = classTimeModel.getDay();
        // The model's month is passed to Calendar.set unchanged, so it must follow Calendar's
        // numbering, where January is 0.
        c.set(classTimeModel.getYear(), classTimeModel.getMonth(), classTimeModel.getDay());
        int week = CalenderUtil.getDayOfWeek(c);
        // The result of getDayOfWeek is taken as 1-based: 1 selects the first entry of
        // week_simple, so the array needs an entry for every value that method can return.
        String weekString = mWeekArray[week - 1];
        holder.refresh(weekString, "" + day);
        // All cells share the single params object built in initParams.
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        // With no data yet the row is empty rather than failing.
        return timeModelList == null ? 0 : timeModelList.size();
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView mDayOfWeekTv;

        private TextView mDayTv;

        public static TitleViewHolder newInstance(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.listview_item_select_class_day_title, null);
            TitleViewHolder holder = new TitleViewHolder(view);
            return holder;
        }

        public TitleViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            mDayOfWeekTv = ((TextView) itemView.findViewById(R.id.week_of_day));
            mDayTv = ((TextView) itemView.findViewById(R.id.day));
        }

        public void refresh(String week, String day) {
            mDayOfWeekTv.setText(week);
            mDayTv.setText(day);
        }
    }
}
