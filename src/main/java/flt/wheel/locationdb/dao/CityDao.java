/*
 * Wraps an ORMLite DAO for City rows taken from the shared location helper, and offers two reads:
 * every city, or the cities of one province. SQL errors are printed and become a null result
 * instead of an exception.
 */
package flt.wheel.locationdb.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import flt.wheel.locationdb.LocationDBHelper;
import flt.wheel.locationdb.table.City;

import java.sql.SQLException;
import java.util.List;

/**
 * 
 * 描述： 城市数据访问
 * 
 */
public class CityDao {

	private LocationDBHelper helper;
	private Dao<City, String> cityDao;

	@SuppressWarnings("unchecked")
	public CityDao(Context context) {

		helper = LocationDBHelper.getHelper(context);
		try {
			cityDao = (Dao<City, String>) helper.getDao(City.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 
	 * 获得所有city
	 * 
	 */
	public List<City> getAllCity() {

		List<City> lst = null;
		try {
			lst = cityDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 
	 * 根据省id，查找对应的城市
	 * 
	 */
	public List<City> getCityByProvinceId(String pid) {

		List<City> lst = null;
		try {
			// Matches on the column name ProvinceID, not on a Java field name.
			lst = cityDao.queryForEq("ProvinceID", pid);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return lst;
	}

}
