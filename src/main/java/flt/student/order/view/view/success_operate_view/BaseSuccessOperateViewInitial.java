/*
 * Shared base for success panels. initView looks up an image, a title text and two text buttons in
 * the window, and sends their clicks to the abstract onRightBtClick and onLeftBtClick hooks.
 * Subclasses fill in the content in bindingView and pass clicks on to a listener of type T.
 * initView must run before bindingView, because bindingView writes to the fields that initView
 * assigns.
 */
package flt.student.order.view.view.success_operate_view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import flt.student.R;

public abstract class BaseSuccessOperateViewInitial<T> {
    protected ImageView mImgIv;
    protected TextView mOperateContentTv;
    protected TextView mRightBt;
    protected TextView mLeftBt;
    /**
     * Stays null until setOnSuccessOperateViewListener is called, so subclasses check it before
     * each callback.
     */
    protected T listener;

    public void initView(Window view) {
        mImgIv = (ImageView) view.findViewById(R.id.img);
        mOperateContentTv = (TextView) view.findViewById(R.id.success_title);
        mRightBt = (TextView) view.findViewById(R.id.right_button);
        mRightBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightBtClick();
            }
        });
        mLeftBt = (TextView) view.findViewById(R.id.left_button);
        mLeftBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftBtClick();
            }
        });
    }

    protected abstract void onRightBtClick();

    protected abstract void onLeftBtClick();

    public abstract void bindingView(Context context);


    public void setOnSuccessOperateViewListener(T listener) {
        this.listener = listener;
    }


}
