/*
 * Fetches the coupon list over HTTP through CouponListRequest and relays the asynchronous success
 * or failure to the listener. The request object and its callback are created once in the
 * constructor and reused for every requestCouponList call.
 */
package flt.student.mine_page.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.model.home_page.CouponData;
import flt.student.net.base.BaseRequest;
import flt.student.net.coupon.CouponListRequest;

import java.util.List;

public class CouponDataGetter extends BaseDataGetter<CouponDataGetter.OnCouponDataGetterListener>{
    private CouponListRequest mCouponRequest;
    public CouponDataGetter(Context mContext) {
        super(mContext);

        // Must run here so that mCouponRequest is already set when requestCouponList is called.
        initRequest();
    }

    private void initRequest(){
        mCouponRequest = new CouponListRequest(mContext);
        // The listener is read when the response arrives, not when the request is sent, so a
        // listener set or cleared in between is the one that counts.
        mCouponRequest.setOnRequestListener(new BaseRequest.IRequestListener<List<CouponData>>() {
            @Override
            public void onSuccess(List<CouponData> data) {
                if (listener!=null){
                    listener.successGetCouponList(data);
                }
            }

            @Override
            public void onFial(String msg, int code) {
                if (listener!=null){
                    // The error code is dropped; only the message reaches the listener.
                    listener.failRequst(msg);
                }
            }
        });
    }

    /**
     * 获取优惠劵
     */
    public void requestCouponList(){
        mCouponRequest.requestHttp();
    }



    public interface OnCouponDataGetterListener{
        void successGetCouponList(List<CouponData> dataList);
        void failRequst(String msg);
    }
}
