/*
 * Maps the point items of a successful CouponListResult to CouponData objects, one for each item
 * and in the same order, copying each field across unchanged.
 */
package flt.student.net.coupon;

import android.content.Context;

import flt.httplib.http.coupon.CouponListResult;
import flt.httplib.model.IModelBinding;
import flt.student.model.home_page.CouponData;

import java.util.ArrayList;
import java.util.List;

public class CouponListModelBinding implements IModelBinding<List<CouponData>, CouponListResult> {
    private CouponListResult mResult;
    private Context mContext;

    public CouponListModelBinding(CouponListResult result, Context context) {
        mResult = result;
        mContext = context;
    }

    @Override
    public List<CouponData> getDisplayData() {
        // The list is rebuilt on every call rather than cached.
        List<CouponListResult.ResultPoints> pointItems = mResult.getPointItems();
        List<CouponData> mCouponList = null;
        // A null or empty item list returns null rather than an empty list, so callers must check
        // for null. For example, zero items gives null, while two items give a list of two
        // CouponData.
        if (pointItems != null && pointItems.size() != 0) {
            mCouponList = new ArrayList<>();
            for (CouponListResult.ResultPoints pointItem : pointItems) {
                CouponData data = new CouponData();
                data.setId(pointItem.getId());
                data.setCouponName(pointItem.getPointName());
                data.setCouponDesc(pointItem.getPointDescription());
                data.setPoingType(pointItem.getPointType());
                data.setValue(pointItem.getValue());
                data.setRemainValue(pointItem.getValueRemain());
                data.setValidityPeriod(pointItem.getValidityPeriod());
                data.setCreateOn(pointItem.getCreateOn());
                data.setCreateBy(pointItem.getCreateBy());
                data.setMemo(pointItem.getMemo());
                mCouponList.add(data);
            }
        }
        return mCouponList;
    }
}
