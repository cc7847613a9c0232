/*
 * Wraps an ORMLite DAO for Province rows taken from the shared location helper and reads every
 * province. SQL errors are printed and become a null result instead of an exception.
 */
package flt.wheel.locationdb.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import flt.wheel.locationdb.LocationDBHelper;
import flt.wheel.locationdb.table.Province;

import java.sql.SQLException;
import java.util.List;

/**
 * 
 * 描述： 省数据访问
 * 
 */
public class ProvinceDao {

	private LocationDBHelper helper;
	private Dao<Province, String> provinceDao;

	@SuppressWarnings("unchecked")
	public ProvinceDao(Context context) {
		helper = LocationDBHelper.getHelper(context);

		try {
			provinceDao = (Dao<Province, String>) helper
					.getDao(Province.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 得到所有的省区域
	 * 
	 */
	public List<Province> getAllProvince() {

		List<Province> lst = null;
		try {
			lst = provinceDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return lst;
	}
}
