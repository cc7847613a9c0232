/*
 * Lays out a grid of class-time slots, four day columns wide, with one row per time slot; each
 * cell shows a slot's status and some can be tapped. Positions run row by row, so position / 4 is
 * the row and position % 4 the column, and each cell reads the status at that row from its
 * column's ClassTimeModel. In each column, a run of equal non-free statuses merges into one tall
 * cell: the first cell takes the whole height and the rest shrink to zero. Taps on free or
 * selected cells are reported as (row, column) to a single IOnItemClickListener.
 */
package flt.student.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.model.order.ClassTimeModel;
import flt.student.util.DensityUtil;

import java.util.List;

public class SelectClassTimePageFragmentAdapter extends RecyclerView.Adapter<SelectClassTimePageFragmentAdapter.ViewHolder> {

    /**
     * The number of day columns. setData must supply at least this many models, or binding the
     * later columns fails.
     */
    private static final int COLUMN_SIZE = 4;

    private Context mContext;

    private List<ClassTimeModel> timeModelList;

    private IOnItemClickListener mListener;

    private int page;

    private int mClassOrderLength;

    private boolean isModify;

    public SelectClassTimePageFragmentAdapter(Context context, int length, boolean isModify, int page) {
        mContext = context;
        mClassOrderLength = length;
        this.isModify = isModify;
        this.page = page;
    }

    public void setData(List<ClassTimeModel> timeModelList) {
        this.timeModelList = timeModelList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(View.inflate(mContext, R.layout.view_item_select_time, null));
        return holder;
    }

    /**
     * The index is a column, as in onBindViewHolder.
     */
    public ClassTimeModel getTimeModel(int culPosition) {
        return timeModelList.get(culPosition);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int rowPosi = position / COLUMN_SIZE;
        int columnPosi = position % COLUMN_SIZE;
        int height = getItemProperty(columnPosi, rowPosi);
        holder.refresh(height, timeModelList.get(columnPosi).getTimeStatus().get(rowPosi).getClassStatus(), mContext, position, mListener);
    }

    // Consecutive non-free slots are merged: the first slot of a run spans the whole run, the others get zero height.
    private int getItemProperty(int columnPosi, int rowPosi) {
        List<ClassTimeModel.TimeStatus> timeStatus = timeModelList.get(columnPosi).getTimeStatus();
        int height = DensityUtil.getValueFromXml(mContext, R.dimen.half_hour_height);
        height = DensityUtil.dip2px(mContext, height);
        if (timeStatus.get(rowPosi).getClassStatus() != ClassTimeModel.TimeStatusEnum.FREE) {
            // A slot whose status matches the slot above is inside a run, so it falls through to
            // zero height.
            if (!judgeIsSameAhead(timeStatus, rowPosi)) {
                int flagHeight = height;
                // Example with a half-hour height of 40 px and statuses FREE, S, S, FREE, where S
                // is any non-free status: row 0 gives 40, row 1 starts a run and gives 80, row 2
                // follows an equal status and gives 0, and row 3 gives 40. The loop always
                // returns, because judgeIsSameStatusBehind is false at the column's last slot.
                for (int i = rowPosi; i < timeStatus.size(); i++) {
                    if (!judgeIsSameStatusBehind(timeStatus, i)) return flagHeight;
                    flagHeight += height;
                }
            }
            return 0;
        }
        return height;
    }

    private boolean judgeIsSameAhead(List<ClassTimeModel.TimeStatus> timeStatus, int position) {
        // The first slot has nothing above it, so it always starts a run.
        return position == 0 ? false : (timeStatus.get(position - 1).getClassStatus() == timeStatus.get(position).getClassStatus());
    }

    private boolean judgeIsSameStatusBehind(List<ClassTimeModel.TimeStatus> timeStatus, int position) {
        return position + 1 == timeStatus.size() ? false : (timeStatus.get(position + 1).getClassStatus() == timeStatus.get(position).getClassStatus());
    }

    @Override
    public int getItemCount() {
        // The row count comes from the first column only, so every column must have the same
        // number of slots and the list must not be empty.
        return timeModelList != null ? timeModelList.get(0).getTimeStatus().size() * COLUMN_SIZE : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mStatusTv;

        private FrameLayout mBgView;

        private RelativeLayout mTextLayout;

        private ViewGroup.LayoutParams mTextParams;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            mStatusTv = (TextView) itemView.findViewById(R.id.status_text);
            mBgView = (FrameLayout) itemView.findViewById(R.id.background);
            mTextLayout = (RelativeLayout) itemView.findViewById(R.id.text_layout);
            mTextParams = mTextLayout.getLayoutParams();
        }

        public void refresh(int height, final ClassTimeModel.TimeStatusEnum status, Context context, final int position, final IOnItemClickListener listener) {
            // The height comes from getItemProperty, and zero hides a slot that is merged into the
            // run above it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            itemView.setLayoutParams(params);
            // For SELECTED and ORIGINAL_CLASS the text fills the whole merged block. Other
            // statuses get back the text layout's params from inflation.
            setTextLocation(params, status);
            final int linPosi = position / COLUMN_SIZE;
            final int ColomPosi = position % COLUMN_SIZE;
            // The listener is cleared first because holders are recycled; otherwise a cell that
            // should not be clickable could keep a handler from an earlier bind.
            itemView.setOnClickListener(null);
            // Zero-height cells get no styling and no click handler, since they take up no space.
            if (height != 0) {
                mBgView.setBackgroundResource(status.getBackgroudRes());
                mStatusTv.setText(context.getString(status.getTextRes()));
                mStatusTv.setBackgroundResource(status.getStatusTextBgRes());
                mStatusTv.setTextColor(context.getResources().getColor(status.getTextColor()));
                // Only FREE and SELECTED slots react to taps.
                if (status == ClassTimeModel.TimeStatusEnum.FREE || status == ClassTimeModel.TimeStatusEnum.SELECTED)
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) listener.onClick(linPosi, ColomPosi);
                        }
                    });
            }
        }

        private void setTextLocation(FrameLayout.LayoutParams params, ClassTimeModel.TimeStatusEnum status) {
            switch (status) {
                case SELECTED:
                case ORIGINAL_CLASS:
                    mTextLayout.setLayoutParams(params);
                    break;
                default:
                    mTextLayout.setLayoutParams(mTextParams);
                    break;
            }
        }
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * row is the time-slot index and column the day column, both taken from the tapped position.
     */
    public interface IOnItemClickListener {
        void onClick(int row, int column);
    }
}
