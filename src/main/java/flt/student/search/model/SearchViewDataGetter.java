/*
 * Runs teacher searches that need the device location, and reads or clears stored search history.
 * requestSearch records the keyword, stores it in pending query params and asks for the location.
 * The location callback adds latitude and longitude and sends the teacher list request, whose
 * success or failure reaches the listener. The params field marks a pending search: requestSearch
 * sets it, and it goes back to null when the request finishes or the location fails.
 */
package flt.student.search.model;

import android.content.Context;

import com.amap.api.location.AMapLocation;

import flt.httplib.http.teacher_list.TeacherQueryParams;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.database.service.SearchHistoryService;
import flt.student.map.GetLocationInfo;
import flt.student.model.common.TeacherBean;
import flt.student.net.base.BaseRequest;
import flt.student.net.teacher_list.TeacherListRequest;

import java.util.List;

public class SearchViewDataGetter extends BaseDataGetter<SearchViewDataGetter.OnSearchViewDataListener>{

    private TeacherListRequest mTeacherListRequest;
    private GetLocationInfo mLocationInfo;

    /**
     * Null means no search is waiting; the location callback ignores fixes that arrive while it is
     * null.
     */
    private TeacherQueryParams params;

    public SearchViewDataGetter(Context mContext){
        super(mContext);
        initTeacherListRequest();
        initCurrentLocation();
    }

    private void initTeacherListRequest(){
        mTeacherListRequest = new TeacherListRequest(mContext);
        mTeacherListRequest.setOnRequestListener(new BaseRequest.IRequestListener<List<TeacherBean>>() {
            @Override
            public void onSuccess(List<TeacherBean> data) {
                // Cleared before notifying so that a later location fix cannot resend a finished
                // search.
                params = null;
                if(listener != null){
                    listener.onGetSearchResult(data);
                }
            }

            @Override
            public void onFial(String msg, int code) {
                params = null;
                if(listener != null){
                    listener.onFailSearch(msg);
                }
            }
        });
    }

    // The search request is sent only once the current location is known
    private void initCurrentLocation(){
        mLocationInfo = new GetLocationInfo(mContext);
        mLocationInfo.setOnCheckLocationListener(new GetLocationInfo.ICheckLocationListener() {
            @Override
            public void onSuccess(AMapLocation aMapLocation) {
                if(params == null){
                    return;
                }
                // Coordinates are sent as strings built by concatenation.
                params.setLat(aMapLocation.getLatitude() + "");
                params.setLng(aMapLocation.getLongitude() + "");
                mTeacherListRequest.requestAll(params);
            }

            @Override
            public void onFail() {
                listener.onFailSearch("定位失败，请重新尝试");
                params = null;
            }
        });
    }

    public void getSearchHistory(){
        List<String> history = SearchHistoryService.getService(mContext).getHistory(10 , mContext);
        if(listener != null){
            listener.onGetSearchHistory(history);
        }
    }

    public void clearHistory(){
        SearchHistoryService.getService(mContext).clearHisttory();
    }

    public void requestSearch(String content){
        // The keyword is stored before the location check, so it stays in history even if the
        // location or the request fails.
        SearchHistoryService.getService(mContext).addHistory(content , mContext);

        // A new params object replaces any pending one, so a fix arriving afterwards searches with
        // the latest keyword.
        params = new TeacherQueryParams();
        params.setSearchKeyWords(content);
        mLocationInfo.checkLocation();

    }

    public interface OnSearchViewDataListener{
        void onGetSearchHistory(List<String> history);
        void onGetSearchResult(List<TeacherBean> resultList);
        void onFailSearch(String msg);
    }
}
