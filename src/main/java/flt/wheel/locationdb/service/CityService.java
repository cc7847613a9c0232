/*
 * Turns City rows into city-level LocationInfo entries through one lazily created shared instance
 * built on a CityDao. Both queries return null for a null or empty result, so callers must check
 * for null rather than an empty list. Otherwise the converted list ends with the five fixed
 * HOTTEST_CITY entries appended after the database rows.
 */
package flt.wheel.locationdb.service;

import android.content.Context;

import flt.wheel.locationdb.dao.CityDao;
import flt.wheel.locationdb.table.City;
import flt.wheel.model.LocationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述： 城市服务访问层
 * 
 */
public class CityService {
	private CityDao cityDao;

	// 单例
	private CityService(Context context) {
		cityDao = new CityDao(context);
	}

	private static CityService mInstance;

	public static synchronized CityService getInstance(Context c) {

		if (mInstance == null) {
			mInstance = new CityService(c);
		}
		return mInstance;
	}

	/**
	 * 
	 * 查询所有的城市
	 * 
	 */
	public List<LocationInfo> getAllCity() {
		List<City> cityList = cityDao.getAllCity();

		if (null == cityList || cityList.size() == 0) {
			return null;
		}

		return convertCityList(cityList);
	}

	/**
	 * 
	 * 根据省id查询所有城市
	 * 
	 */
	public List<LocationInfo> getCityByProvinceId(String pid) {

		List<City> cityList = cityDao.getCityByProvinceId(pid);

		if (null == cityList || cityList.size() == 0) {
			return null;
		}

		return convertCityList(cityList);
	}

	private List<LocationInfo> convertCityList(List<City> cityList) {
		List<LocationInfo> list = new ArrayList<LocationInfo>();
		LocationInfo info = null;
		for (City city : cityList) {
			info = new LocationInfo();
			// The code field takes the city's zip code.
			info.setCode(city.getZipCode());
			info.setLevel(LocationInfo.LocationLevel.CITY.getLevel());
			info.setName(city.getCityName());
			list.add(info);
		}

		// Runs after the loop, so the fixed entries always follow the database rows; 3 cities give
		// a list of 8.
		addHottesCity(list);

		return list;
	}

	private final String[] HOTTEST_CITY = { "#全部", "#上海", "#北京", "#广州",
			"#深圳" };

	private void addHottesCity(List<LocationInfo> list) {

		LocationInfo info = null;

		for (String cityName : HOTTEST_CITY) {
			info = new LocationInfo();
			// These entries get a level and a name only; no code is set.
			info.setLevel(LocationInfo.LocationLevel.CITY.getLevel());
			info.setName(cityName);
			
			list.add(info);
		}

	}
}
