/*
 * Queries a user's collection rows from tb_collection, either all at once or one page at a time,
 * always latest create_time first, via the inherited ORMLite DAO.
 */
package flt.student.database.dao.impl;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;

import flt.student.database.dao.base.BaseDao;
import flt.student.database.model.MyCollectionModel;

import java.sql.SQLException;
import java.util.List;

public class MyCollectionDao extends BaseDao<MyCollectionModel, String>{

    public MyCollectionDao(Context context) {
        super(context, MyCollectionModel.class);
    }

    /**
     * The userId argument is compared with the collection_account column, the same column
     * getUserCollectionByPage matches against account.
     */
    public List<MyCollectionModel> getUserCollection(String userId){
        List<MyCollectionModel> data = null;
        QueryBuilder<MyCollectionModel, String> queryBuilder = mDao.queryBuilder();
        queryBuilder.orderBy("create_time", false);// 降序
        try {
            data = queryBuilder.where()
                    .eq(MyCollectionModel.TABLE_COLLECTION_ACCOUNT, userId)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    public List<MyCollectionModel> getUserCollectionByPage(String account, int page, int size){
        List<MyCollectionModel> data = null;
        QueryBuilder<MyCollectionModel, String> queryBuilder = mDao.queryBuilder();
        queryBuilder.orderBy("create_time", false);// 降序
        queryBuilder.limit(Long.valueOf(size));
        // page is one-based here: page 3 with size 10 gives offset (3-1)*10 = 20, so page 1 starts
        // at the first row.
        long offset = Long.valueOf((page-1)*size);
        try {
            queryBuilder.offset(offset);
            data = queryBuilder.where()
                    .eq(MyCollectionModel.TABLE_COLLECTION_ACCOUNT, account)
                    .query();
        } catch (SQLException e) {
            // Any SQLException leaves data null, which is what the caller receives.
            e.printStackTrace();
        }
        return data;
    }
}
