/*
 * Renders one month page of a calendar as a seven-column grid of square day cells. setYearMonth
 * loads the page's day list and must run before the other setters, since setSelectedDay and
 * setOrderBeanList read mDayList and mSelectedDay. The cells are restyled by full
 * notifyDataSetChanged calls. Each bind colours the day number by whether it belongs to the page
 * month and is not before today, draws the selected background, and shows the order tag from the
 * day's hasClass flag. Item clicks pass only the adapter position to the listener.
 */
package flt.student.calender;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.adapter.BaseRecyclerAdapter;
import flt.student.base.adapter.IRecyclerAdapterActionListener;
import flt.student.calender.util.PageCalenderDayUtil;
import flt.student.model.schedule.CalenderDay;
import flt.student.model.schedule.DateOrdersBean;

import java.util.List;

public class CalenderAdapter extends BaseRecyclerAdapter<CalenderAdapter.CalanderDayViewHolder,
		IRecyclerAdapterActionListener> {

    /**
     * Grid cells built by PageCalenderDayUtil for the page. Their month can differ from pageMonth,
     * which setDayColor greys out. Null until setYearMonth runs, so getItemCount reports 0 before
     * then.
     */
    private List<CalenderDay> mDayList;

    private int pageYear;
    private int pageMonth;
    private CalenderDay mSelectedDay;
    private CalenderDay mRightNowDay;
    private LinearLayout.LayoutParams params;

    /**
     * Writes to logcat only while the page month equals 5; any other page stays silent.
     */
    private void log(String msg){
        if(this.pageMonth==5){
            Log.i("LOG",msg);
        }
    }

    /**
     * The context must be a BaseActivity because of the cast below. Cells are square at one
     * seventh of the screen width with integer division, e.g. 1080 px gives 154 x 154.
     */
    public CalenderAdapter(Context mContext) {
        super(mContext);
        // 设置Item布局
        DisplayMetrics metrics = new DisplayMetrics();
        ((BaseActivity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 计算布局宽度
        int width = metrics.widthPixels/7;
        // 计算布局高度
        int height =  width;
        // 设置布局参数
        params = new LinearLayout.LayoutParams(width, height);
    }

    /**
     * mTodayDay must be non-null, since it is dereferenced in the log line and later by isLastDay.
     * The day list is rebuilt before the notify, so the redraw uses the new month.
     */
    public void setYearMonth(int mYear, int mMonth, CalenderDay mSelectedDay,
    		 CalenderDay mTodayDay) {
        this.pageMonth = mMonth;
        this.pageYear = mYear;
        this.mSelectedDay = mSelectedDay;
        this.mRightNowDay = mTodayDay;
        Log.i("CALENDER","month:" +mMonth+":rightday month:"+this.mRightNowDay.getMonth()+"rightday day:"+this.mRightNowDay.getDay());

        getItemList(mMonth, mYear);
        log("setYearMonth notify");
        notifyDataSetChanged();
    }

    /**
     * get item list
     * @param month
     * @param year
     */
    private void getItemList(int month,int year) {
        mDayList = PageCalenderDayUtil.getPageData(month, year);
    }

    /**
     * return list
     * @return
     */
	public List<CalenderDay> getCalenderDay(){
		return mDayList;
	}

    /**
     * refresh the selected day and set the background selected drawable
     * @param selectedDay
     */
    public void setSelectedDay(CalenderDay selectedDay) {
		// Days are compared by year, month and day rather than by reference, so an equal day from
		// another page causes no redraw. mSelectedDay must already be set.
		if(selectedDay.getYear()!=mSelectedDay.getYear()
				||selectedDay.getMonth()!=mSelectedDay.getMonth()
				||selectedDay.getDay()!=mSelectedDay.getDay()){
            this.mSelectedDay = selectedDay;
            log("setSelectedDay notify");
            notifyDataSetChanged();
         }
    }

    /**
     * set order for every item
     * @param data
     */
    public void setOrderBeanList(List<DateOrdersBean> data) {
        // Every flag is cleared first, so days absent from data, or a null or empty data, end up
        // without a tag.
        for(CalenderDay day:mDayList){
            day.setHasClass(false);
        }
        if(data!=null&&data.size()!=0){
            for(DateOrdersBean bean:data){
                boolean hasOrder=true;
                if(bean.getOrderList()==null||bean.getOrderList().size()==0){
                    hasOrder=false;
                }
                // Only beans of the page's own month and year are applied, so cells showing
                // neighbouring-month days never get a tag. A bean with a null or empty order list
                // sets its day to false.
                if(bean.getMonth()==pageMonth&&bean.getYear()==pageYear){
                    for(CalenderDay item:mDayList){
                        if(item.getMonth()==bean.getMonth()&&item.getYear()==bean.getYear()
                                &&item.getDay()==bean.getDay()){
                            item.setHasClass(hasOrder);
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }else{
            notifyDataSetChanged();
        }
    }

    public CalenderDay getSelectedDay() {
		return mSelectedDay;
	}

    @Override
    public CalanderDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_item_calender_day, null);
        CalanderDayViewHolder holder = new CalanderDayViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CalanderDayViewHolder holder, final int position) {
        // Applied on every bind, so recycled views keep the square cell size computed in the
        // constructor.
        holder.itemView.setLayoutParams(params);

        CalenderDay day = mDayList.get(position);
        boolean hasOrders = mDayList.get(position).isHasClass();

        holder.mDayTv.setText(day.getDay()+"");
        setDayColor(day, holder.mDayTv);

        if (isSelectedDay(position)) {
        	holder.itemView.setBackgroundResource(R.drawable.shape_bg_calender_selected);
        }else{
        	holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        if(hasOrders){
            holder.mTagView.setVisibility(View.VISIBLE);
        }else{
            holder.mTagView.setVisibility(View.GONE);
        }

        // The bound position is captured. It stays correct because the list is only replaced
        // together with a full notifyDataSetChanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }
    
    /**
     * set day color
     * @param calenderDay
     * @param tv
     */
    private void setDayColor(CalenderDay calenderDay, TextView tv) {
		// Black only when the day is today or later and in the page month. Past days and
		// neighbouring-month days are grey.
		if(!isLastDay(calenderDay)&&isRightMonth(calenderDay)){
			tv.setTextColor(mContext.getResources().getColor(R.color.black));
		}else{
			tv.setTextColor(mContext.getResources().getColor(R.color.gray_enable));
		}
	}

    /**
     * whether is right month
     * @param calenderDay
     * @return
     */
	private boolean isRightMonth(CalenderDay calenderDay) {
		return calenderDay.getMonth()==pageMonth;
	}

    /**
     * whether is the day earlier than now
     * @param calenderDay
     * @return
     */
    private boolean isLastDay(CalenderDay calenderDay) {
    	// Returns true only when the day is strictly before today. For example, with today 2/15 of
    	// a year, 2/14 and 1/30 give true, while 2/15, 3/1 and any later year give false.
    	boolean isLast=false;
    	if(calenderDay.getYear()>mRightNowDay.getYear()){
    		isLast=false;
    	}else if(calenderDay.getYear()<=mRightNowDay.getYear()){
    		if(calenderDay.getYear()==mRightNowDay.getYear()){
    			if(calenderDay.getMonth()>mRightNowDay.getMonth()){
        			isLast=false;
        		}else if(calenderDay.getMonth()<=mRightNowDay.getMonth()){
        			if(calenderDay.getMonth()==mRightNowDay.getMonth()){
        				 if(calenderDay.getDay()<mRightNowDay.getDay()){
        					 isLast=true;
        				 }
        			}else{
        				isLast=true;
        			}
        		}
    		}else{
    			isLast=true;
    		}
    	}
		return isLast;
	}

	/**
     * whether is selected day
     * @param position
     * @return
     */
    private boolean isSelectedDay(int position) {
        // Matches by field values, the same rule as setSelectedDay.
        CalenderDay calenderDay = mDayList.get(position);
        return calenderDay.getYear() == mSelectedDay.getYear() && calenderDay.getMonth() == mSelectedDay.getMonth()&&calenderDay.getDay()==mSelectedDay.getDay();
    }

    /**
     * get calender day by position
     * @param position
     * @return
     */
    public CalenderDay getItemByPosition(int position) {
        return mDayList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDayList == null ? 0 : mDayList.size();
    }

    /**
     * Holds the day-number text and the order tag view. Both are looked up once from the item
     * layout.
     */
    public static class CalanderDayViewHolder extends RecyclerView.ViewHolder {

        private  TextView mDayTv;
        private View mTagView;

        public CalanderDayViewHolder(View itemView) {
            super(itemView);
            mDayTv = (TextView) itemView.findViewById(R.id.day);
            mTagView = itemView.findViewById(R.id.tag);
        }
    }
}
