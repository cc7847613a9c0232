/*
 * Opens the location SQLite database from the app cache directory, calling FileUtils.loadFile with
 * the raw location resource when the file is missing, and hands out ORMLite DAOs over one shared
 * connection source. A single instance is kept behind a synchronized getter. close() drops that
 * instance, clears the DAO cache and releases the connection, so the next getHelper call reopens
 * the file.
 */
package flt.wheel.locationdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import flt.wheel.R;
import flt.wheel.util.FileUtils;
import flt.wheel.util.StorageUtils;

import java.io.File;
import java.sql.SQLException;

/**
 * 
 * 描述：数据帮助类
 * 
 */
public class LocationDBHelper {

	/**
	 * 数据库的文件名
	 */
	public static final String DATABASE_NAME = "location.db";

	private static LocationDBHelper instance;

	private AndroidConnectionSource connectionSource;

	/**
	 * 获得单例类
	 * 
	 * @param context
	 */
	public static synchronized LocationDBHelper getHelper(Context context) {

		if (instance == null) {
			instance = new LocationDBHelper(context);
		}

		return instance;
	}

	private LocationDBHelper(Context context) {

		// 获得缓存路径
		File cacheDir = StorageUtils.getCacheDirectory(context, true);

		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		// 获得缓存路径下的文件
		File targetDb = new File(cacheDir, DATABASE_NAME);

		// The file is loaded only when absent, so an existing cached copy, including writes made
		// through OPEN_READWRITE, is kept across runs.
		if (!targetDb.exists()) {
			FileUtils.loadFile(context, targetDb, R.raw.location);
		}

		SQLiteDatabase database = SQLiteDatabase.openDatabase(
				targetDb.getPath(), null, SQLiteDatabase.OPEN_READWRITE);

		connectionSource = new AndroidConnectionSource(database);

	}

	@SuppressWarnings("unchecked")
	public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz)
			throws SQLException {

		// After close(), this returns null; getHelper then creates a new instance.
		return connectionSource != null ? (D) DaoManager.createDao(
				connectionSource, clazz) : null;
	}

	public void close() {
		// Locks the same class monitor as the static synchronized getHelper, so clearing cannot
		// interleave with creation; the identity check stops an already replaced helper from
		// clearing a newer one.
		synchronized (LocationDBHelper.class) {
			if (instance == this) {
				instance = null;
			}
		}
		// Cached DAOs are bound to this connection source, so they are cleared before it is
		// closed.
		DaoManager.clearDaoCache();
		if (connectionSource != null) {
			connectionSource.closeQuietly();
			connectionSource = null;
		}
	}
}
