/*
 * Reads and deletes saved addresses through AddressService and hands each result to the listener
 * within the same call. Both operations run synchronously on the caller's thread.
 */
package flt.student.mine_page.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.database.service.AddressService;
import flt.student.model.common.AddressBean;

import java.util.List;

public class CommonAddressDataGetter extends BaseDataGetter<CommonAddressDataGetter.OnAddressDataGetterListener> {
    public CommonAddressDataGetter(Context mContext) {
        super(mContext);
    }

    /**
     * The list is fetched only when a listener is set; with none, the service is not queried at
     * all.
     */
    public void requestAddress(){
        if (listener!=null) {
            listener.successGetAddress(AddressService.getService(mContext).getAddressList(mContext));
        }
    }

    /**
     * Deletion is keyed by the address id. A count above zero reports the same bean back, so the
     * caller can remove it from its list; otherwise failRequst gets an empty message and code 0.
     */
    public void requestDelAddress(AddressBean address){
        Integer integer = AddressService.getService(mContext).delAddress(address.getAddressId());
        if (integer>0){
            if(listener!=null){
                listener.successDelAddress(address);
            }
        }else {
            if (listener!=null){
                listener.failRequst("",0);
            }
        }
    }

    public interface OnAddressDataGetterListener{
        void successGetAddress(List<AddressBean> addressList);
        void successDelAddress(AddressBean address);
        void failRequst(String msg,int code);
    }
}
