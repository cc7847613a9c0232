/*
 * Default fragment container in which each callback, including onActivityResult, only logs its
 * name under the tag "TAG" with a "container" prefix. It stores the constructor's context and a
 * listener of type L that is null until setOnViewContainerListener is called.
 */
package flt.student.base.model_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import flt.student.base.inter.IAttachFragmentContainer;

public class BaseFragmentViewContainer<L> implements IAttachFragmentContainer {
    protected L listener;

    protected Context mContext;

    public BaseFragmentViewContainer(Context mContext){
        this.mContext = mContext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.i("TAG", "container onCreate");
    }

    @Override
    public void onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View view) {
        Log.i("TAG", "container onCreateView");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.i("TAG", "container onViewCreated");
    }

    @Override
    public void onStart() {
        Log.i("TAG", "container onStart");
    }

    @Override
    public void onResume() {
        Log.i("TAG", "container onResume");
    }

    @Override
    public void onStop() {
        Log.i("TAG", "container onStop");
    }

    @Override
    public void onDestory() {
        Log.i("TAG", "container onDestory");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("TAG", "container onActivityResult");
    }

    /**  设置数据和view相关的回调，如控件点击、滚动等 */
    public void setOnViewContainerListener(L listener){
        this.listener = listener;
    }
}
