/*
 * Reads one page of a user's stored messages, latest create_time first, through the ORMLite DAO
 * inherited from BaseDao.
 */
package flt.student.database.dao.impl;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;

import flt.student.database.dao.base.BaseDao;
import flt.student.database.model.MsgModel;

import java.sql.SQLException;
import java.util.List;

public class MsgDao extends BaseDao<MsgModel, String>{

    public MsgDao(Context context) {
        super(context, MsgModel.class);
    }

    public List<MsgModel> getLimitMsgByUserId(String userId, int pageNo, int limit){
        List<MsgModel> data = null;
        QueryBuilder<MsgModel, String> queryBuilder = mDao.queryBuilder();
        queryBuilder.orderBy("create_time", false);// 降序
        queryBuilder.limit(Long.valueOf(limit));
        // pageNo is zero-based and is cast to long before multiplying, so pageNo 2 with limit 10
        // skips 20 rows.
        long offset = (long) pageNo * limit;
        try {
            queryBuilder.offset(offset);
            data = queryBuilder.where()
                    .eq("msg_userId", userId)
                    .query();
        } catch (SQLException e) {
            // On SQLException data stays null, so callers get null rather than an empty list.
            e.printStackTrace();
        }
        return data;
    }
}
