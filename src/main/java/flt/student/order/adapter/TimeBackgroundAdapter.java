/*
 * Draws a vertical list of time labels, one row per entry of the time_line string array. Every row
 * gets the height of the half_hour_height dimen, the same dimen the slot grid uses. Rows alternate
 * between a solid line with darker text and a dashed line with gray text.
 */
package flt.student.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.util.DensityUtil;

public class TimeBackgroundAdapter extends RecyclerView.Adapter<TimeBackgroundAdapter.HourViewHolder> {
    private Context mContext;

    private String[] timeArray;

    private RelativeLayout.LayoutParams params;

    private IOnItemClickListener mListener;

    public TimeBackgroundAdapter(Context context) {
        mContext = context;
        timeArray = context.getResources().getStringArray(R.array.time_line);
        // The dimen is converted from dp to pixels, and the one params object is shared by all
        // rows.
        int height = DensityUtil.getValueFromXml(mContext, R.dimen.half_hour_height);
        height = DensityUtil.dip2px(mContext, height);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
    }

    @Override
    public HourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return HourViewHolder.newInstance(mContext);
    }

    @Override
    public void onBindViewHolder(HourViewHolder holder, int position) {
        // Odd positions are passed as isHalf: position 0 gets the solid style, 1 the dashed style,
        // and 2 solid again.
        holder.refresh(timeArray[position], position % 2 != 0, params, mContext);
    }

    @Override
    public int getItemCount() {
        // The row count follows the array length, so each entry added to time_line adds a row.
        return timeArray.length;
    }

    public static class HourViewHolder extends RecyclerView.ViewHolder {

        private TextView mHourTv;

        private View lineView;

        public static HourViewHolder newInstance(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_hour, null);
            HourViewHolder holder = new HourViewHolder(view);
            return holder;
        }

        public HourViewHolder(View itemView) {
            super(itemView);
            mHourTv = (TextView) itemView.findViewById(R.id.time);
            lineView = itemView.findViewById(R.id.line);
        }

        public void refresh(String time, boolean isHalf, RelativeLayout.LayoutParams params, Context context) {
            itemView.setLayoutParams(params);
            mHourTv.setText(time);
            // isHalf rows get the dashed line and gray text. All other rows get the solid line and
            // the black_half text color.
            if (isHalf) {
                lineView.setBackgroundResource(R.drawable.shape_time_bg_dash);
                mHourTv.setTextColor(context.getResources().getColor(R.color.select_class_page_gray));
            } else {
                lineView.setBackgroundResource(R.drawable.shape_time_bg_black);
                mHourTv.setTextColor(context.getResources().getColor(R.color.black_half));
            }
        }
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        mListener = listener;
    }

    public interface IOnItemClickListener {
        void onClick(int position, int index);
    }
}
