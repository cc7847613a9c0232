/*
 * Shows a full-screen popup with two linked wheels, cities and the districts of the selected city,
 * loaded through LocationService, and returns both chosen names to a listener.
 * showNationPlaceWheelPop keeps only the first city whose name equals akey, finds the preselected
 * city index and hands off to produceLocationContent. That method sets up the city wheel, then
 * fills the district wheel through getDistrictByCity, which runs again on each city change and
 * replaces mDistrictAdapter each time. Confirm reads each wheel's current item from its current
 * adapter.
 */
package flt.wheel.wheel_pop;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import flt.wheel.AbstractWheel;
import flt.wheel.OnWheelChangedListener;
import flt.wheel.R;
import flt.wheel.WheelVerticalView;
import flt.wheel.adapter.CityWheelAdapter;
import flt.wheel.adapter.DistrictWheelAdapter;
import flt.wheel.locationdb.service.LocationService;
import flt.wheel.locationdb.table.City;
import flt.wheel.locationdb.table.District;

import java.util.ArrayList;
import java.util.List;

public class RegionWheel {

	private Context mContext;

	/**
	 * Receives the names, not the ids, of the city and district shown on the wheels when confirm
	 * is pressed.
	 */
	public interface OnSelectNationPlaceListener {
		public void onSelect(String cityTxt, String districtTxt);
	}
	
	public RegionWheel(Context context) {
		mContext = context;
	}

	public void showNationPlaceWheelPop(View parent,
			final OnSelectNationPlaceListener listener,
			String cityTxt, String districtTxt) {		
		List<City> locations = LocationService
				.getInstance(mContext).getAllCity();
		final List<City> cities = new ArrayList<City>();
		String akey = "上海市";
		// The break stops at the first hit, so the list holds at most one city and
		// getSelectCityPosition can only give 0 or -1; for example, cityTxt equal to the kept
		// city's name gives 0.
		for (City v : locations) {
			if (v.getCityName().equals(akey)) {
				cities.add(v);
				break;
			}
		}

		int cityPosition = getSelectCityPosition(cityTxt, cities);
		produceLocationContent(parent, listener, districtTxt,
				cityPosition, cities);
	}

	private void sortList(List<City> locations) {
		String[] keys = {"深圳市","广州市","上海市","北京市"};
		
		for (String akey : keys) {
			
			changeIndex(akey, locations);
		}
		
	}

	private void changeIndex(String akey, List<City> locations) {
		int changeIndex = 0;
		boolean isSuc = false;
		for (City v : locations) {
			if (v.getCityName().equals(akey)) {
				isSuc = true;
				break;
				
			}
			changeIndex++;
			
		}
		
		if (isSuc) {
			City city = locations.get(changeIndex);
			locations.remove(changeIndex);
			locations.add(0, city);
		}
	}

	/**
	 * Matches cityTxt against city names. Returns -1 on a null or empty list, empty text, or
	 * no match.
	 */
	private int getSelectCityPosition(String cityTxt,
			List<City> locations) {

		if (locations == null || locations.size() == 0
				|| TextUtils.isEmpty(cityTxt))
			return -1;

		for (int i = 0; i < locations.size(); i++) {
			City city = locations.get(i);
			if (cityTxt.equals(city.getCityName())) {
				return i;
			}

		}

		return -1;
	}

	/**
	 * Shared by produceLocationContent, getDistrictByCity and the confirm handler.
	 * mDistrictAdapter is replaced whenever the districts are reloaded, so the handler reads
	 * districts of the city loaded last.
	 */
	private WheelVerticalView mCityMV, mDistrictMV;
	private CityWheelAdapter mCityAdapter;
	private DistrictWheelAdapter mDistrictAdapter;

	private void produceLocationContent(View parent,
			final OnSelectNationPlaceListener listener,
			final String district, int cityPosition,
			final List<City> locations) {
		View contentView = View.inflate(mContext,
				R.layout.view_wheel_nation_place_layout, null);
		mCityMV = (WheelVerticalView) contentView
				.findViewById(R.id.arraw_rollselecter_selecter_province);
		mCityAdapter = new CityWheelAdapter(mContext, locations);
		mCityMV.setViewAdapter(mCityAdapter);
		mCityMV.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue,
					int newValue) {

				// Reuses the district text given at show time: if the new city's districts contain
				// that name it is reselected, otherwise the district wheel goes to item 0.
				getDistrictByCity(district);

			}
		});

		mCityMV.setCyclic(false);

		// Must be looked up before the getDistrictByCity call below, which sets its adapter;
		// mCityAdapter must also be set by then, since that call reads the current city from it.
		mDistrictMV = (WheelVerticalView) contentView
				.findViewById(R.id.arraw_rollselecter_selecter_city);
		getDistrictByCity(district);

		if (-1 != cityPosition && cityPosition < mCityAdapter.getItemsCount()) {
			mCityMV.setCurrentItem(cityPosition);
		}

		Button cancel = (Button) contentView.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideWheelPopup();
			}
		});

		Button confirm = (Button) contentView.findViewById(R.id.confirm);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideWheelPopup();
				String cityName = mCityAdapter.getCity(
						mCityMV.getCurrentItem()).getCityName();

				String districtName = mDistrictAdapter
						.getDistrict(mDistrictMV.getCurrentItem())
						.getDistrictName();
				listener.onSelect(cityName, districtName);
			}
		});

		initPopup(contentView, parent);
	}

	/**
	 * Reads the city at the city wheel's current item, queries its districts by city id and
	 * installs a fresh adapter on the district wheel. The district is matched by exact name: if
	 * the text equals the third district's name the wheel moves to index 2, while no match, empty
	 * text or an empty list falls back to index 0.
	 */
	private void getDistrictByCity(String district) {
		String pid = mCityAdapter.getCity(mCityMV.getCurrentItem())
				.getCityId();
		List<District> districts = LocationService
				.getInstance(mContext).getDistrictByCityId(pid);
		mDistrictAdapter = new DistrictWheelAdapter(mContext,
				districts);
		mDistrictMV.setViewAdapter(mDistrictAdapter);
		int districtPosition = getSelectDistrictPosition(district, districts);
		if (-1 != districtPosition
				&& districtPosition < mDistrictAdapter.getItemsCount()) {
			mDistrictMV.setCurrentItem(districtPosition);

		} else {
			mDistrictMV.setCurrentItem(0);
		}
	}

	/**
	 * Returns the index of the first exact name match, or -1 for a null or empty list or empty
	 * text.
	 */
	private int getSelectDistrictPosition(String strCurrentZone,
			List<District> locContentList) {

		if (locContentList == null || locContentList.size() == 0
				|| TextUtils.isEmpty(strCurrentZone))
			return -1;

		for (int i = 0; i < locContentList.size(); i++) {
			District locCon = locContentList.get(i);
			String location = locCon.getDistrictName();
			if (strCurrentZone.equals(location)) {
				return i;
			}
		}

		return -1;
	}

	private PopupWindow mPopup;

	/**
	 * Each show builds a new full-screen PopupWindow and stores it in mPopup, so hideWheelPopup
	 * closes only the latest one. It is focusable, so it takes key input, and its PaintDrawable
	 * with color 0 is transparent.
	 */
	private void initPopup(View contentView, View parent) {
		mPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
			}
		});
		mPopup.setFocusable(true);
		mPopup.setOutsideTouchable(true);
		mPopup.setAnimationStyle(R.style.window_entry_from_bottom);
		mPopup.setBackgroundDrawable(new PaintDrawable(0));

		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		mPopup.showAtLocation(parent, 0, 0, 0);
	}

	public void hideWheelPopup() {
		if (mPopup != null)
			mPopup.dismiss();
	}
}
