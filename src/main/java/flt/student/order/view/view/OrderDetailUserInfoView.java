/*
 * Wraps the header views of an order detail screen found in a parent view: avatar, user name,
 * contact number, status text and a tag row. Each setter fills one view. updateStatus hands the
 * status text and the order-type tags to OrderStatusViewInitial.
 */
package flt.student.order.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.model.common.OrderBean;
import flt.student.util.ImageLoadUtil;

public class OrderDetailUserInfoView {
    private Context context;
    private ImageView mAvaterView;
    private TextView mUserNameTv;
    private TextView mPhoneNumTv;
    private TextView mStatusTv;
    private LinearLayout mTagLayout;

    public OrderDetailUserInfoView(Context context, View parent) {
        this.context = context;
        initView(parent);
    }

    private void initView(View parent) {
        mAvaterView = (ImageView) parent.findViewById(R.id.avater);
        mUserNameTv = (TextView) parent.findViewById(R.id.username);
        mPhoneNumTv = (TextView) parent.findViewById(R.id.contact_num);
        mStatusTv = (TextView) parent.findViewById(R.id.order_status);
        mTagLayout = (LinearLayout) parent.findViewById(R.id.class_tag_layout);
    }

    public void setAvater(String url) {
        // Loads the image as a circle, passing the same default avatar drawable for both fallback
        // images.
        ImageLoadUtil.loadCircle(context, url, mAvaterView, R.drawable.icon_def_avater_small, R.drawable.icon_def_avater_small);
    }

    public void setuserName(String userName){
        mUserNameTv.setText(userName);
    }

    public void setPhoneNum(String phoneNum){
        //号码为空时用空字符串填充
        String s = TextUtils.isEmpty(phoneNum) ? "" : phoneNum;
        mPhoneNumTv.setText(context.getString(R.string.contact_number, s));
    }

    /**
     * Uses the context passed in, not the stored field.
     */
    public void updateStatus(OrderBean order, Context context) {
        OrderStatusViewInitial.initText(mStatusTv, order.getOrderStatus(), context);
        OrderStatusViewInitial.addTag(mTagLayout, order.getOrderType(), context);
    }
}
