/*
 * Wraps an ORMLite DAO for District rows taken from the shared location helper, and offers two
 * reads: every district, or the districts of one city. SQL errors are printed and become a null
 * result instead of an exception.
 */
package flt.wheel.locationdb.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import flt.wheel.locationdb.LocationDBHelper;
import flt.wheel.locationdb.table.District;

import java.sql.SQLException;
import java.util.List;

/**
 * 
 * 描述：城区数据访问
 * 
 */
public class DistrictDao {

	private LocationDBHelper helper;
	private Dao<District, String> districtDao;

	@SuppressWarnings("unchecked")
	public DistrictDao(Context context) {

		helper = LocationDBHelper.getHelper(context);
		try {
			districtDao = (Dao<District, String>) helper
					.getDao(District.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 
	 * 获得所有城区
	 * 
	 */
	public List<District> getAllDistrict() {

		List<District> lst = null;
		try {
			lst = districtDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 
	 * 根据城市id获得城区
	 * 
	 */
	public List<District> getDistrictByCityId(String pid) {

		List<District> lst = null;
		try {
			// The parameter is named pid but is compared against the CityID column.
			lst = districtDao.queryForEq("CityID", pid);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return lst;
	}
}
