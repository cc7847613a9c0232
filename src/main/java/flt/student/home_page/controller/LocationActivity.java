/*
 * Lets the user pick a city: the view container asks for the current location and the city list
 * through this activity, and the data getter's results are passed back to it. Picking a city posts
 * a LocationEvent on the default EventBus and closes the screen, so subscribers such as
 * HomePageFragment update without a result intent.
 */
package flt.student.home_page.controller;

import android.os.Bundle;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.home_page.model.LocationDataGetter;
import flt.student.home_page.view.LocationViewContainer;
import flt.student.model.common.CityBean;
import flt.student.model.home_page.event.LocationEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择区域
 */
public class LocationActivity extends TitleActivity implements
        LocationViewContainer.LocationViewListener, LocationDataGetter.OnLocationDataGetterListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        LocationViewContainer locationVc = new LocationViewContainer(this);
        locationVc.setOnViewContainerListener(this);
        return locationVc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        LocationDataGetter getter = new LocationDataGetter(this);
        getter.setOnDataGetterListener(this);
        return getter;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_location;
    }


    @Override
    public void onSelectLocation(CityBean location) {
        // Posting before finish delivers the city to subscribers that are still registered, such
        // as HomePageFragment.
        EventBus.getDefault().post(new LocationEvent(location));
        finish();
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.select_city));
    }



    @Override
    public void getCurrentLocation() {
        ((LocationDataGetter) mDataGetter).getCurrentLocation();
    }



    @Override
    public void getCityList() {
        ((LocationDataGetter) mDataGetter).requestCityList();
    }

    @Override
    public void onGetCurrentLocation(String location) {
        ((LocationViewContainer) mViewContainer).setCurrentLocation(location);
    }

    @Override
    public void succGetCityList(List<CityBean> cityList) {
        ((LocationViewContainer) mViewContainer).setCityList(cityList);
    }

    @Override
    public void failGetCityList(String errMsg, int errCode) {

    }

}
