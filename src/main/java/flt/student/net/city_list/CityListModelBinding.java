/*
 * Maps each item of a successful city list result to a CityBean, keeping the order and copying the
 * id and the Chinese and English city names. For example, three items give a list of three cities.
 */
package flt.student.net.city_list;

import android.content.Context;

import flt.httplib.http.city_list.CityListResult;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.CityBean;

import java.util.ArrayList;
import java.util.List;

public class CityListModelBinding implements IModelBinding<List<CityBean>, CityListResult> {

    private CityListResult mResult;
    private Context mContext;

    public CityListModelBinding(CityListResult result, Context context) {
        this.mResult = result;
        this.mContext = context;
    }

    @Override
    public List<CityBean> getDisplayData() {
        List<CityBean> cityList;
        // A null or empty item list gives null rather than an empty list, and CityListRequest
        // passes that null on to its listener.
        if (mResult.getItems() == null || mResult.getItems().size() == 0) {
            cityList = null;
        } else {
            List<CityListResult.ItemsBean> items = mResult.getItems();
            cityList = new ArrayList<>();
            for (CityListResult.ItemsBean bean : items) {
                CityBean city = new CityBean();
                city.setId(bean.getId());
                city.setCityChinese(bean.getCityChinese());
                city.setCityEnglish(bean.getCityEnglish());
                cityList.add(city);
            }
        }
        return cityList;
    }
}
