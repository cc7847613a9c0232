/*
 * Provides generic ORMLite create, read, update and delete operations for any BaseEntity table,
 * looking up the Dao for the given class from the shared DatabaseHelper. Each operation catches
 * SQLException, prints the stack trace and returns 0 or null instead of throwing.
 * createOrUpdateList wraps repeated createOrUpdate calls in one transaction on the helper's
 * connection source.
 */
package flt.student.database.dao.base;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;

import flt.student.database.db.DatabaseHelper;
import flt.student.database.model.base.BaseEntity;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class BaseDao<T extends BaseEntity, ID> implements IBaseDao<T, ID> {

	protected Dao<T, ID> mDao;
	protected Context context;
	protected DatabaseHelper helper;

	/**
	 * clazz selects the table; the Dao comes from the helper tied to this context.
	 */
	public BaseDao(Context context, Class clazz) {
		this.context = context;
		helper = DatabaseHelper.getHelper(context);
		try {
			mDao = helper.getDao(clazz);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Integer addItem(T t) {
		int count = 0;
		Date date = new Date();
		// The creation time is always overwritten with the current time before insert;
		// createOrUpdate does not set it.
		t.setCreateTime(date);
		try {
			// create returns the number of rows inserted, normally 1, and 0 remains the result on
			// failure.
			count = mDao.create(t);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public List<T> queryAll() {
		List<T> list = null;
		try {
			// Returns null, not an empty list, when the query fails.
			list = mDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public T queryById(ID id) {
		T t = null;
		try {
			// Null both when no row has this id and when the query fails.
			t = mDao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return t;
	}

	@Override
	public Integer delItem(T t) {
		int count = 0;
		try {
			count = mDao.delete(t);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public Integer delItemById(ID id) {
		Integer count = 0;
		try {
			count = mDao.deleteById(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public Integer updateItem(T t) {
		int count = 0;
		try {
			count = mDao.update(t);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 清空表
	 */
	@Override
	public Integer clearTable() {
		int count = 0;
		try {
			// A delete builder with no where clause deletes every row, and returns how many were
			// removed.
			count = mDao.deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public Integer createOrUpdate(T t) {
		int count = 0;
		try {
			Dao.CreateOrUpdateStatus status = mDao.createOrUpdate(t);
			// Reports the lines changed, whether the row was inserted or updated.
			count = status.getNumLinesChanged();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public Integer createOrUpdateList(final List<T> list) {
		Integer count = 0;
		try {
			// All items run in one transaction, and the result is the sum of their changed-line
			// counts, for example 3 for three saved items.
			count = TransactionManager.callInTransaction(
					helper.getConnectionSource(), new Callable<Integer>() {

						@Override
						public Integer call() throws Exception {
							int i = 0;
							for (T t : list) {
								// createOrUpdate catches its own SQLException, so an item that
								// fails adds 0 to the total and no exception reaches the
								// transaction.
								i += createOrUpdate(t);
							}
							return i;
						}
					});
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public List<T> query(QueryBuilder<T, ID> builder) {
		List<T> list = null;
		try {
			// The builder must come from this DAO's table; null is returned on failure.
			list = builder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return list;
	}

}
