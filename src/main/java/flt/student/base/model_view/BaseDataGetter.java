/*
 * Holds a context and a listener of type T for a data-fetching class. The listener stays null
 * until setOnDataGetterListener is called.
 */
package flt.student.base.model_view;

import android.content.Context;

public class BaseDataGetter<T> {
    protected T listener;

    protected Context mContext;

    public BaseDataGetter(Context mContext){
        this.mContext = mContext;
    }

    public void setOnDataGetterListener(T listener){
        this.listener = listener;
    }
}
