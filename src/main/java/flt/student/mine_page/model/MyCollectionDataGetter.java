/*
 * requestColection makes no request. When a listener is set, it immediately calls
 * successGetCollection without data, and no path here calls failRequst.
 */
package flt.student.mine_page.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;

@Deprecated
public class MyCollectionDataGetter extends BaseDataGetter<MyCollectionDataGetter.OnCollectionDataGetterListener> {
    public MyCollectionDataGetter(Context mContext) {
        super(mContext);
    }
    public void requestColection(){
        if (listener!=null){
            listener.successGetCollection();
        }
    }

    public interface OnCollectionDataGetterListener{
        void successGetCollection();
        void failRequst(String msg,int code);
    }
}
