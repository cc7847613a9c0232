/*
 * Stores a new common address through AddressService and reports the outcome to the registered
 * listener. addCommonAddress runs synchronously, so the callback fires before the method returns.
 */
package flt.student.mine_page.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.database.service.AddressService;
import flt.student.model.common.AddressBean;

public class AddAddrDataGetter extends BaseDataGetter<AddAddrDataGetter.OnAddAddrDataGetterListener> {

    public AddAddrDataGetter(Context mContext) {
        super(mContext);
    }

    /**
     * A result above zero counts as success. Zero or a negative value leads to failAdd with an
     * empty message, and without a listener the outcome is dropped.
     */
    public void addCommonAddress(AddressBean bean){
        int result = AddressService.getService(mContext).addAddress(bean,mContext);
        if (result >0){
            if (listener!=null){
                listener.successAdd();
            }
        }else {
            if (listener!=null){
                listener.failAdd("");
            }
        }
    }

    public interface OnAddAddrDataGetterListener {
        void successAdd();

        void failAdd(String msg);
    }
}
