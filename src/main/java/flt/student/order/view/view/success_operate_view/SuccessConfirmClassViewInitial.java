/*
 * Success panel shown after a class is confirmed. bindingView shows the confirm icon, a blue
 * title, and the "comment right now" and "order detail" labels. The right button forwards to
 * onCommentRightNow and the left button to onCheckOrderDetail. Instances come only from
 * newInstance, and initView must have run before bindingView.
 */
package flt.student.order.view.view.success_operate_view;

import android.content.Context;

import flt.student.R;

public class SuccessConfirmClassViewInitial extends BaseSuccessOperateViewInitial<SuccessConfirmClassViewInitial.SuccessConfirmViewListener> {

    public static SuccessConfirmClassViewInitial newInstance() {
        return new SuccessConfirmClassViewInitial();
    }

    private SuccessConfirmClassViewInitial() {
    }

    @Override
    public void bindingView(Context context) {
        mImgIv.setImageResource(R.drawable.icon_success_confirm);
        mOperateContentTv.setText(context.getString(R.string.confirm_success_));
        mOperateContentTv.setTextColor(context.getResources().getColor(R.color.blue));
        mRightBt.setText(context.getString(R.string.comment_right_now));
        mLeftBt.setText(context.getString(R.string.order_detail));
    }

    @Override
    protected void onRightBtClick() {
        // Clicks made before a listener is registered do nothing.
        if (listener != null) {
            listener.onCommentRightNow();
        }
    }

    @Override
    protected void onLeftBtClick() {
        if (listener != null) {
            listener.onCheckOrderDetail();
        }
    }


    public interface SuccessConfirmViewListener {
        void onCommentRightNow();

        void onCheckOrderDetail();
    }
}
