/*
 * Loads every address row whose address_account column equals the given account, ordered by
 * create_time descending, using the inherited ORMLite DAO.
 */
package flt.student.database.dao.impl;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;

import flt.student.database.dao.base.BaseDao;
import flt.student.database.model.MyAddressModel;

import java.sql.SQLException;
import java.util.List;

public class MyAddressDao extends BaseDao<MyAddressModel, String>{

    public MyAddressDao(Context context) {
        super(context, MyAddressModel.class);
    }

    public List<MyAddressModel> getUserAddress(String account){
        List<MyAddressModel> data = null;
        QueryBuilder<MyAddressModel, String> queryBuilder = mDao.queryBuilder();
        queryBuilder.orderBy("create_time", false);// 降序
        try {
            // The filter uses the column constant from MyAddressModel, so the query follows any
            // rename made there.
            data = queryBuilder.where()
                    .eq(MyAddressModel.TABLE_ADDRESS_ACCOUNT, account)
                    .query();
        } catch (SQLException e) {
            // A query failure is only printed; the method then returns null, not an empty list.
            e.printStackTrace();
        }
        return data;
    }
}
