/*
 * Lists coupons as fixed-size cards. Each card's background, amount colour and status label depend
 * on whether the coupon can still be used. A coupon is usable when it has no validity period or
 * that period is not yet past, and its remaining value is not zero. The card height is computed
 * once in the constructor from the screen width and reused for every row. setData also picks the
 * mode: in use mode, usable coupons get a tappable button that reports the row position to the
 * listener.
 */
package flt.student.mine_page.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.adapter.BaseRecyclerAdapter;
import flt.student.base.adapter.IRecyclerAdapterActionListener;
import flt.student.calender.util.CalenderUtil;
import flt.student.model.home_page.CouponData;
import flt.student.util.DensityUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CouponAdapter extends BaseRecyclerAdapter<CouponAdapter.CouponViewHolder, IRecyclerAdapterActionListener> {

    private List<CouponData> mCouponList;
    /**
     * One LayoutParams instance is shared by every row: it sets a match-parent width and the
     * computed height.
     */
    private RelativeLayout.LayoutParams mParentParms;
    private boolean isForUsed = false;
    /**
     * Ratio of card width to card height.
     */
    private float height_rate = 2.6f;

    public CouponAdapter(Context mContext) {
        super(mContext);

        initParentParams();
    }

    /**
     * Requires mContext to be a BaseActivity, because it is cast to read the display metrics; any
     * other context throws ClassCastException. Card width is the screen width minus the
     * padding_huge margin on both sides, and height is width / 2.6. E.g. a 1080 px screen with 16
     * px margins gives a width of 1048 and a height of (int)(1048 / 2.6) = 403.
     */
    private void initParentParams(){
        // The dimen value is treated as a dp count and converted to pixels with dip2px.
        int marginDp = DensityUtil.getValueFromXml(mContext, R.dimen.padding_huge);
        int marginPx = DensityUtil.dip2px(mContext, marginDp);

        DisplayMetrics dm = new DisplayMetrics();
        ((BaseActivity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels - marginPx*2;
        int height = (int)(width/height_rate);

        // -1 is MATCH_PARENT, so cards fill the row width.
        mParentParms = new RelativeLayout.LayoutParams(-1, height);
    }

    /**
     * Stores the list by reference and the mode; this method does not redraw rows.
     */
    public void setData(List<CouponData> couponList,boolean isForUsed){
        this.isForUsed = isForUsed;
        mCouponList = couponList;
    }

    /**
     * Throws if no list has been set or if position is out of range.
     */
    public CouponData getCouponByPosition(int position){
        return mCouponList.get(position);
    }

    public static class CouponViewHolder extends RecyclerView.ViewHolder{
        public ImageView mBgIv;
        public TextView mBalanceTv;
        public TextView mUsedStatusTv;
        public TextView mDeadLineTv;


        public CouponViewHolder(View itemView) {
            super(itemView);
            mBgIv = (ImageView)itemView.findViewById(R.id.backgroung_iv);
            mBalanceTv = (TextView)itemView.findViewById(R.id.balance_tv);
            mUsedStatusTv = (TextView)itemView.findViewById(R.id.used_status_tv);
            mDeadLineTv = (TextView)itemView.findViewById(R.id.coupon_deadline_tv);
        }
    }


    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_item_coupon, null);
        CouponViewHolder holder = new CouponViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CouponViewHolder holder, final int position) {
        CouponData coupon = mCouponList.get(position);

        // Applying the shared params gives every card the same computed height, whatever the item
        // layout declares.
        holder.itemView.setLayoutParams(mParentParms);

        // Usability is worked out again inside each helper from the same coupon, so the four steps
        // stay consistent.
        setCouponBg(couponCanUse(coupon), holder);
        setDeadLine(coupon, holder);
        setUsedStatus(coupon, holder, position);
        setbalance(coupon, holder);
    }

    /**
     * An unusable coupon's amount is gray, a usable one's is red. The value is cut to an int
     * before display, so 9.9 shows as "9".
     */
    private void setbalance(CouponData coupon, CouponViewHolder vh){
        if(!couponCanUse(coupon)){
            vh.mBalanceTv.setTextColor(mContext.getResources().getColor(R.color.gray));
        }else{
            vh.mBalanceTv.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        int value = (int)coupon.getValue();
        vh.mBalanceTv.setText(value + "");
    }

    /**
     * Three cases: an unusable coupon gets a plain gray used label with no click; a usable coupon
     * in use mode gets a white-backed red button that passes the position to listener.onItemClick;
     * any other usable coupon gets a plain red not-used label.
     */
    private void setUsedStatus(CouponData coupon, CouponViewHolder holder, final int position){
        if(!couponCanUse(coupon)){
            holder.mUsedStatusTv.setBackgroundResource(0);
            holder.mUsedStatusTv.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.mUsedStatusTv.setText(mContext.getString(R.string.has_used));
            // Clears a click handler that a recycled holder may keep from an earlier usable row.
            holder.mUsedStatusTv.setOnClickListener(null);
        }else if(isForUsed){
            holder.mUsedStatusTv.setBackgroundResource(R.drawable.shape_corner_solid_white);
            holder.mUsedStatusTv.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.mUsedStatusTv.setText(mContext.getString(R.string.use_right_now));
            holder.mUsedStatusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != listener){
                        listener.onItemClick(position);
                    }
                }
            });
        }else {
            holder.mUsedStatusTv.setBackgroundResource(0);
            holder.mUsedStatusTv.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.mUsedStatusTv.setText(mContext.getString(R.string.not_used));
        }
    }


    /**
     * Remaining value is compared exactly with zero: 0.0 makes the coupon unusable, and any other
     * value passes this check.
     */
    private boolean couponCanUse(CouponData coupon){
        return isBeforeDeadLine(coupon) && 0. != coupon.getRemainValue();
    }

    /**
     * A null validity period means no deadline. Otherwise the period is compared as epoch
     * milliseconds with the current time, and a period equal to now still counts as valid.
     */
    private boolean isBeforeDeadLine(CouponData coupon){
        boolean isBeforeDeadLine = true;

        if(null != coupon.getValidityPeriod()){
            Calendar rightNow = CalenderUtil.getInstance(new Date());
            if(coupon.getValidityPeriod() < rightNow.getTimeInMillis()){
                isBeforeDeadLine = false;
            }
        }

        return isBeforeDeadLine;
    }

    private void setDeadLine(CouponData coupon, CouponViewHolder holder){
    }

    /**
     * Picks the used or unused card image from the usability flag worked out by the caller.
     */
    private void setCouponBg(boolean canUse, CouponViewHolder holder){
        if(!canUse){
            holder.mBgIv.setImageResource(R.drawable.bg_coupon_has_used);
        }else{
            holder.mBgIv.setImageResource(R.drawable.bg_coupon_unused);
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set shows as empty.
        return null == mCouponList? 0 : mCouponList.size();
    }

}
