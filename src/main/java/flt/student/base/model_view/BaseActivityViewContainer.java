/*
 * Default activity container whose lifecycle methods only log their own name under the tag "TAG".
 * Its onActivityResult does nothing. It keeps the constructor's context and a listener of type L
 * for view callbacks.
 */
package flt.student.base.model_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;

import flt.student.base.inter.IAttachActivityContainer;

public class BaseActivityViewContainer<L> implements IAttachActivityContainer {
    protected Context mContext;

    /**
     * This stays null until setOnViewContainerListener runs, so subclasses must check it before
     * calling it.
     */
    protected L listener;

    public BaseActivityViewContainer(Context context){
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window window){
        Log.i("TAG", "onCreate");
    }

    @Override
    public void onStart() {
        Log.i("TAG", "onStart");
    }

    @Override
    public void onResume() {
        Log.i("TAG", "onResume");
    }

    @Override
    public void onPause() {
        Log.i("TAG", "onPause");
    }

    @Override
    public void onStop() {
        Log.i("TAG", "onStop");
    }

    @Override
    public void onDestory() {
        Log.i("TAG", "onDestory");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onAttachedToWindow() {
        Log.i("TAG", "onAttachedToWindow");
    }

    /**  设置数据和view相关的回调，如控件点击、滚动等 */
    public void setOnViewContainerListener(L listener){
        this.listener = listener;
    }
}
