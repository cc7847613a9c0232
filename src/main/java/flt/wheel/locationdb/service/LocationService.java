/*
 * Gathers the province, city and district DAOs behind one lazily created shared instance and
 * passes each query straight through, returning raw table objects instead of LocationInfo. A null
 * from a DAO after an SQL failure reaches callers unchanged.
 */
package flt.wheel.locationdb.service;

import android.content.Context;

import flt.wheel.locationdb.dao.CityDao;
import flt.wheel.locationdb.dao.DistrictDao;
import flt.wheel.locationdb.dao.ProvinceDao;
import flt.wheel.locationdb.table.City;
import flt.wheel.locationdb.table.District;
import flt.wheel.locationdb.table.Province;

import java.util.List;

/**
 * 
 * 描述：行政区域服务层
 * 
 */
public class LocationService {

	private static LocationService mInstance;

	public static synchronized LocationService getInstance(Context c) {
		if (mInstance == null) {
			mInstance = new LocationService(c);
		}
		return mInstance;
	}

	private CityDao mCityDao;
	private ProvinceDao mProvinceDao;
	private DistrictDao mDistrictDao;

	// 单例
	private LocationService(Context context) {
		// All three DAOs are built from the same LocationDBHelper instance and so share its
		// connection source.
		mCityDao = new CityDao(context);
		mProvinceDao = new ProvinceDao(context);
		mDistrictDao = new DistrictDao(context);
	}

	/**
	 * 获得所有省区域
	 * 
	 */
	public List<Province> getAllProvince() {
		return mProvinceDao.getAllProvince();
	}

	/**
	 * 获得所有城市
	 * 
	 */
	public List<City> getAllCity() {
		return mCityDao.getAllCity();
	}

	/**
	 * 根据省ID获得对应的所有城市
	 * 
	 */
	public List<City> getCityByProvinceId(String pId) {
		return mCityDao.getCityByProvinceId(pId);
	}

	/**
	 * 获得城区信息
	 * 
	 */
	public List<District> getDistrictByCityId(String pId) {
		// The city id goes to the district DAO, which matches it against the CityID column.
		return mDistrictDao.getDistrictByCityId(pId);
	}
}
