/*
 * Records a user's search strings and lists them back, skipping empty strings and recent
 * duplicates. One lazily created instance holds the DAO; addHistory checks for a duplicate through
 * getHistory before inserting.
 */
package flt.student.database.service;

import android.content.Context;
import android.text.TextUtils;

import flt.student.database.dao.impl.SearchHistoryDao;
import flt.student.database.model.SearchHistoryModel;
import flt.student.database.util.UserIdDbUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：搜索历史相关的服务
 */

public class SearchHistoryService {

    private static SearchHistoryService service;
    private SearchHistoryDao mDao;

    /**
     * Built from the first context passed; later contexts are ignored.
     */
    public static SearchHistoryService getService(Context context){
        if(service == null){
            service = new SearchHistoryService(context);
        }

        return service;
    }

    private SearchHistoryService(Context context) {
        mDao = new SearchHistoryDao(context);
    }

    /**
     * 添加一条搜索历史
     * @param searchStr
     * @param context
     */
    public void addHistory(String searchStr, Context context){

        // Empty or null input is not stored.
        if(TextUtils.isEmpty(searchStr)){
            return;
        }

        //查询是否有保存相同的搜索，有就return
        if(checkHistoryHasSaved(searchStr, context)){
            return;
        }

        SearchHistoryModel historyModel = new SearchHistoryModel();

        String userId = UserIdDbUtil.getUserId(context);
        historyModel.setUserId(userId);
        historyModel.setHistorySearch(searchStr);

        mDao.addItem(historyModel);
    }

    /**
     * 查询是否有保存相同的搜索
     * @param searchStr
     * @param context
     * @return
     */
    private boolean checkHistoryHasSaved(String searchStr, Context context) {
        // Only the first 10 entries the DAO returns are compared, so a string that appears only
        // further back can be saved again.
        List<String> historyList = getHistory(10, context);
        if(historyList == null || historyList.size() == 0){
            return false;
        }
        for(String history : historyList){
            // Matching is exact and case-sensitive, by String.equals.
            if(!TextUtils.isEmpty(history) && history.equals(searchStr)){
                return true;
            }
        }
        return false;
    }



    /**
     * 获取搜索历史
     * @param context
     * @return
     */
    public List<String> getHistory(int limit, Context context){

        // Both lookups and inserts are keyed by the user id.
        String userId = UserIdDbUtil.getUserId(context);

        List<SearchHistoryModel> modelList = mDao.getLimitHistoryByUserId(userId, limit);
        // Stays null when the DAO returns no rows, so callers get null rather than an empty list.
        List<String> historyList = null;

        if(modelList != null && modelList.size() > 0){
            historyList = new ArrayList<String>();
            for(SearchHistoryModel model : modelList){
                historyList.add(model.getHistorySearch());
            }
        }

        return historyList;
    }

    public void clearHisttory() {
        mDao.clearTable();
    }
}
