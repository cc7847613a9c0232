/*
 * Drives a RecyclerView of a day's class orders and switches between a list mode and a single
 * empty-row mode. setEmptyView turns on empty mode with a code, which makes the count 1 and the
 * content row an EmptyViewHolder. setList turns it off and hands the orders to the base loading
 * adapter. Each order row is styled by a property looked up from its order status. Clicks reach
 * the registered listener either as a list position or as the stored empty code.
 */
package flt.student.schedule_page.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.student.R;
import flt.student.base.adapter.loading.AnimatorLinearLayoutLoadingAdapter;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.getter.OrderStatusContent;
import flt.student.model.enums.getter.OrderStatusContentGetter;
import flt.student.model.schedule.ScheduleListItemProperty;
import flt.student.schedule_page.model.ScheduleListItemPropertyGetter;
import flt.student.util.ConstEmptyCode;
import flt.student.util.ImageLoadUtil;
import flt.student.util.TimeShowUtil;

import java.util.List;

public class ScheduleListAdapter extends AnimatorLinearLayoutLoadingAdapter<OrderBean> {

    protected static final int ITEM_CONTENT = 1;
    protected static final int ITEM_EMPTY = 2;
    private OnListItemClickListener listener;
    private ScheduleListItemPropertyGetter propertyGetter;
    /**
     * Code shown by the empty row and returned on click; EmptyViewHolder.refreshView uses it to
     * choose the message.
     */
    private int emptyCode;
    private boolean isEmptyView;

    public ScheduleListAdapter(Context mContext) {
        super(mContext);
        propertyGetter = ScheduleListItemPropertyGetter.newInstance(mContext);
    }

    public void setEmptyView(int code){
        isEmptyView = true;
        emptyCode = code;
        notifyItemDataSetChanged();
    }

    @Override
    public void setList(List<OrderBean> list) {
        // The flag is cleared before the base class takes the list, so the count and view type
        // reflect the new orders.
        isEmptyView = false;
        super.setList(list);
    }

    @Override
    protected int getContentItemViewType(int position) {
        return isEmptyView ? ITEM_EMPTY :  ITEM_CONTENT;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two constants yields null.
        return viewType == ITEM_EMPTY ?  EmptyViewHolder.newInstance(mContext):  viewType == ITEM_CONTENT ? OrderViewHolder.newInstance(mContext) : null;
    }

    /**
     * Reads the base list directly, so an out-of-range position fails with the List's
     * IndexOutOfBoundsException.
     */
    public OrderBean getPositionItem(int position){
        return list.get(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder,position);
        if(holder instanceof OrderViewHolder){
            OrderViewHolder orderHolder = (OrderViewHolder) holder;
            OrderBean order = list.get(position);
            ScheduleListItemProperty property = propertyGetter.getPropertyByStatus(order.getOrderStatus());
            orderHolder.refreshView(property,mContext,order);
            // The listener is read at click time, so a listener set later still receives clicks;
            // the position is the one captured when this row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(position);
                    }
                }
            });

        }else if(holder instanceof  EmptyViewHolder){
            ((EmptyViewHolder) holder).refreshView("",emptyCode,mContext);
            // The code reaches the listener through the view tag, which refreshView set just
            // above, so a click reports the code that was current at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClickEmptyView((Integer) v.getTag());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // In empty mode exactly one row is shown, whatever the list holds.
        return  isEmptyView ? 1 : super.getItemCount();
    }

    public void setOnItemClickListener(OnListItemClickListener listener) {
        this.listener = listener;
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView mStatusTv;// 上课状态
        private TextView mTimeTv;  // 上课时间
        private TextView mUserNameTv;// 老师名称
        private TextView mAddressTv; // 上课地址
        private ImageView mAvaterIv;// 老师头像

        public static OrderViewHolder newInstance(Context context) {
            // Inflating with a null parent drops the layout root's own layout params.
            View itemview = LayoutInflater.from(context).inflate(R.layout.listview_item_schedule_order_list, null);
            return new OrderViewHolder(itemview);
        }

        public OrderViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            mTimeTv = (TextView) itemView.findViewById(R.id.time);
            mStatusTv = (TextView) itemView.findViewById(R.id.status);
            mUserNameTv = (TextView) itemView.findViewById(R.id.name);
            mAddressTv = (TextView) itemView.findViewById(R.id.add_address);
            mAvaterIv = (ImageView) itemView.findViewById(R.id.avater);
        }

        /**
         * Style is applied before the text so that a recycled holder takes the colors and time
         * background of this order's status.
         */
        public void refreshView(ScheduleListItemProperty property, Context context, OrderBean order) {
            updateViewStyle(property, context);
            OrderStatusContent statusContent = OrderStatusContentGetter.getInstance(context).getOrderStatusContent(order.getOrderStatus());
            mStatusTv.setText(statusContent.getTitle());
            String time = TimeShowUtil.formatHourMinutes(order.getClassStartTime());
            mTimeTv.setText(time);
            mUserNameTv.setText(order.getTeacherName());
            mAddressTv.setText(order.getAddress());
            ImageLoadUtil.loadCircle(context,order.getTeacherAvater(),mAvaterIv,R.drawable.icon_def_avater_small,R.drawable.icon_def_avater_small);
        }

        public void updateViewStyle(ScheduleListItemProperty property, Context context) {
            // A null property leaves the styling from whatever order this holder showed before.
            if (property != null) {
                mTimeTv.setBackgroundResource(property.getTimeBgResId());
                mStatusTv.setTextColor(context.getResources().getColor(property.getStatusTvColor()));
                mUserNameTv.setTextColor(context.getResources().getColor(property.getUserNameColor()));
                mAddressTv.setTextColor(context.getResources().getColor(property.getAddressColor()));
                // setCompoundDrawables uses the drawable's existing bounds, so the property's
                // drawable must already have bounds set to be visible.
                mAddressTv.setCompoundDrawables(property.getDrawableLeft(), null, null, null);
            }
        }
    }

    public  static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView mErrorMsg;
        private RelativeLayout.LayoutParams params;
        private ImageView mEmptyTagImg;

        public static EmptyViewHolder newInstance(Context context) {
            // This view is also inflated without a parent, so refreshView assigns its layout
            // params itself.
            View itemview = LayoutInflater.from(context).inflate(R.layout.view_schedule_empty, null);
            return new EmptyViewHolder(itemview);
        }

        public EmptyViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            mErrorMsg = (TextView) itemView.findViewById(R.id.empty_text);
        }

        public void refreshView(String msg, int code, Context context) {
            itemView.setTag(code);
            initParams(context);
            // New params on each bind give the row full width and a fixed height of 300 pixels.
            itemView.setLayoutParams(params);
            // EMPTY_CODE_CONTENT shows the no-class text and TokenInvaid the login prompt. Any
            // other code, such as a failure status, shows the tap-to-refresh text.
            if (code == ConstEmptyCode.EMPTY_CODE_CONTENT) {
                mErrorMsg.setText(context.getString(R.string.no_class));
            }else if(code == HttpStatusCodeUtil.TokenInvaid){  //用户未登录，显示登陆界面
                mErrorMsg.setText(context.getString(R.string.please_login));
            }
            else {
                mErrorMsg.setText(context.getString(R.string.fail_request_click_refresh));
            }
        }

        private void initParams(Context context) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
        }
    }

    /**
     * Row callbacks: onItemClick gets the bound position, and onClickEmptyView gets the code given
     * to setEmptyView.
     */
    public interface OnListItemClickListener {
        void onItemClick(int position);
        void onClickEmptyView(int code);
    }
}
