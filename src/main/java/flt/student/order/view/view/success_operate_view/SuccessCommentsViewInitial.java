/*
 * Success panel shown after a comment is submitted. bindingView sets the comment icon, a red
 * thank-you title and the "complete" and "check comments" labels. The right button maps to
 * onCompleteComments and the left button to onCheckComments. The constructor is private, so
 * instances come only from newInstance, and initView must run before bindingView.
 */
package flt.student.order.view.view.success_operate_view;

import android.content.Context;

import flt.student.R;

public class SuccessCommentsViewInitial extends BaseSuccessOperateViewInitial<SuccessCommentsViewInitial.SuccessCommentsViewListener> {

    public static SuccessCommentsViewInitial newInstance() {
        return new SuccessCommentsViewInitial();
    }

    private SuccessCommentsViewInitial() {

    }

    @Override
    public void bindingView(Context context) {
        mImgIv.setImageResource(R.drawable.icon_success_comment);
        mOperateContentTv.setText(context.getString(R.string.thanks_for_your_comments));
        mOperateContentTv.setTextColor(context.getResources().getColor(R.color.red));
        mRightBt.setText(context.getString(R.string.complete));
        mLeftBt.setText(context.getString(R.string.check_comments));
    }

    @Override
    protected void onRightBtClick() {
        // With no listener registered, the tap does nothing.
        if (listener != null) {
            listener.onCompleteComments();
        }
    }

    @Override
    protected void onLeftBtClick() {
        // The left button opens the comment view through the listener and is also ignored while no
        // listener is set.
        if (listener != null) {
            listener.onCheckComments();
        }
    }

    public interface SuccessCommentsViewListener {
        void onCompleteComments();//完成评论

        void onCheckComments();//查看评论
    }
}
