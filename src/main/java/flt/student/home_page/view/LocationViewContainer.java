/*
 * Shows a city picker screen: onCreate finds the toolbar text and the city list, then asks the
 * listener for the current location and the city list. The listener answers through
 * setCurrentLocation and setCityList, and a tapped row is mapped back to its CityBean and sent out
 * through onSelectLocation.
 */
package flt.student.home_page.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.adapter.IRecyclerAdapterActionListener;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.home_page.adapter.LocationListAdapter;
import flt.student.model.common.CityBean;

import java.util.List;

public class LocationViewContainer extends BaseActivityViewContainer<LocationViewContainer.LocationViewListener> {

    private LocationListAdapter mAdapter;
    private TextView mCurrentTv;

    public LocationViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);
        // Views are set up first, because the listener's answers write into mCurrentTv and
        // mAdapter.
        getData();
    }

    private void getData() {
        // If no listener is attached yet, neither request is made and the screen stays empty.
        if (listener != null) {
            listener.getCurrentLocation();
            listener.getCityList();
        }
    }

    private void initView(Window view) {
        initCurrentTv(view);
        initLoactionList(view);
    }

    private void initLoactionList(Window view) {
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new LocationListAdapter(mContext);
        rv.setAdapter(mAdapter);
        mAdapter.setOnAdapterItemListener(new IRecyclerAdapterActionListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter turns the row position into its CityBean before it is passed on.
                CityBean location = mAdapter.getLocationByPosition(position);
                if (listener != null) {
                    listener.onSelectLocation(location);
                }
            }
        });
    }

    private void initCurrentTv(Window view) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // Zero start and end insets let the toolbar content run to both edges.
        toolbar.setContentInsetsRelative(0, 0);
        mCurrentTv = (TextView) view.findViewById(R.id.current_loaction);
    }

    public void setCurrentLocation(String city) {
        mCurrentTv.setText(city);
    }

    public void setCityList(List<CityBean> locationList) {
        mAdapter.setData(locationList);
    }

    public interface LocationViewListener {
        void getCurrentLocation();

        void getCityList();

        void onSelectLocation(CityBean location);
    }
}
