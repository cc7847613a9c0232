/*
 * Returns a user's most recent search history entries, capped at a caller-given count, from the
 * ORMLite DAO inherited from BaseDao.
 */
package flt.student.database.dao.impl;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;

import flt.student.database.dao.base.BaseDao;
import flt.student.database.model.SearchHistoryModel;

import java.sql.SQLException;
import java.util.List;

public class SearchHistoryDao extends BaseDao<SearchHistoryModel, String>{

    public SearchHistoryDao(Context context) {
        super(context, SearchHistoryModel.class);
    }

    public List<SearchHistoryModel> getLimitHistoryByUserId(String userId, int limit){
        List<SearchHistoryModel> data = null;
        QueryBuilder<SearchHistoryModel, String> queryBuilder = mDao.queryBuilder();
        queryBuilder.orderBy("create_time", false);// 降序
        // No offset is set, so this always reads from the newest row: limit 5 returns at most the
        // five latest entries.
        queryBuilder.limit(Long.valueOf(limit));
        try {
            data = queryBuilder.where()
                    .eq(SearchHistoryModel.TABLE_HISTORY_USERID, userId)
                    .query();
        } catch (SQLException e) {
            // On failure the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return data;
    }
}
