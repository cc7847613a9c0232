/*
 * Hands out one shared ORMLite database for the app and creates one table per model class listed
 * in TABLES when the database file is first created. Callers get it through getHelper, which
 * builds it on the first call and returns the same object after that.
 */
package flt.student.database.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import flt.student.database.model.MsgModel;
import flt.student.database.model.MyAddressModel;
import flt.student.database.model.MyCollectionModel;
import flt.student.database.model.OrderModel;
import flt.student.database.model.SearchHistoryModel;

import java.sql.SQLException;

/**
 * 本地数据库，全局只有一个实例
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "flt_student.db";
    /**
     * Changing this number makes the platform call onUpgrade on an existing database file instead
     * of onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * 所有表对应的 model
     */
    private static final Class<?>[] TABLES = {
            MyAddressModel.class,
            MyCollectionModel.class,
            SearchHistoryModel.class,
            MsgModel.class,
            OrderModel.class
    };

    private static DatabaseHelper instance;

    /**
     * Synchronized, so two threads calling at the same moment still end up with one shared
     * instance.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            // The application context is used so the shared instance never holds on to the
            // Activity that first asked for it.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTable(connectionSource, table);
            }
        } catch (SQLException e) {
            // The checked SQLException is rethrown unchecked because onCreate cannot declare it,
            // so a failed table creation reaches whoever opened the database.
            throw new RuntimeException(e);
        }
    }

    /**
     * 只有第 1 版，没有要升级的表
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
