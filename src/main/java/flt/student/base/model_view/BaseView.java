/*
 * Base for view helpers that hold a context and a listener of type T. inflateView and initView are
 * empty hooks.
 */
package flt.student.base.model_view;

import android.content.Context;
import android.view.View;

public class BaseView<T> {
    protected T listener;

    protected Context mContext;

    public BaseView(Context mContext){
        this.mContext = mContext;
    }

    public void setOnViewListener(T listener){
        this.listener = listener;
    }

    public void inflateView(Context context){}

    public void initView(View parent){}
}
