/*
 * Provides the current city from GetLocationInfo and a list of cities from CityListRequest. Both
 * are set up in the constructor and report to the listener only when one is set. A failed location
 * check calls nothing on the listener, so a caller of getCurrentLocation only hears back on
 * success.
 */
package flt.student.home_page.model;

import android.content.Context;

import com.amap.api.location.AMapLocation;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.map.GetLocationInfo;
import flt.student.model.common.CityBean;
import flt.student.net.base.BaseRequest;
import flt.student.net.city_list.CityListRequest;

import java.util.List;

/**
 * 获取当前城市和城市列表
 */
public class LocationDataGetter extends BaseDataGetter<LocationDataGetter.OnLocationDataGetterListener> {

    private CityListRequest mCityRequest;

    private GetLocationInfo mLocationInfo;

    public LocationDataGetter(Context mContext) {
        super(mContext);
        // Both helpers must be created before getCurrentLocation or requestCityList is called; the
        // order between them does not matter.
        initCurrentLocation();
        initRequest();

    }

    private void initRequest() {
        mCityRequest = new CityListRequest((mContext));
        mCityRequest.setOnRequestListener(new BaseRequest.IRequestListener<List<CityBean>>() {
            @Override
            public void onSuccess(List<CityBean> data) {
                if (listener != null) {
                    (listener).succGetCityList(data);
                }
            }
            @Override
            public void onFial(String msg, int code) {
                if (listener != null) {
                    (listener).failGetCityList(msg, code);
                }
            }
        });
    }

    private void initCurrentLocation() {
        mLocationInfo = new GetLocationInfo(mContext);
        mLocationInfo.setOnCheckLocationListener(new GetLocationInfo.ICheckLocationListener() {
            @Override
            public void onSuccess(AMapLocation aMapLocation) {
                // Only the city name from the location result is passed on; the coordinates are
                // not used here.
                if (listener != null) {
                    (listener).onGetCurrentLocation(aMapLocation.getCity());
                }
            }
            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 获取当前城市
     */
    public void getCurrentLocation() {
        mLocationInfo.checkLocation();
    }

    /**
     * 获取城市列表
     */
    public void requestCityList() {
        // The result arrives through succGetCityList or failGetCityList, which receives both the
        // message and the code.
        mCityRequest.requestHttp();
    }


    /**
     * There is no callback for location failure, only onGetCurrentLocation for success.
     */
    public interface OnLocationDataGetterListener{
        void succGetCityList(List<CityBean> cityList);
        void failGetCityList(String msg, int code);
        /** 获取当前城市 */
        void onGetCurrentLocation(String city);

    }

}
