/*
 * Supplies the home page with banners and a paged teacher list. A teacher-list request first
 * stores its page and parameters in fields. When the sort is SORT_LBS, a location check runs first
 * and its callback writes latitude and longitude into the stored parameters before sending the
 * page request; other sorts are sent at once. After a list result, a list failure or a location
 * failure, the stored page and parameters are cleared. A location result that arrives with no
 * request pending is then ignored.
 */
package flt.student.home_page.model;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;

import flt.httplib.http.teacher_list.TeacherQueryParams;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.map.GetLocationInfo;
import flt.student.model.common.TeacherBean;
import flt.student.model.home_page.Banner;
import flt.student.net.banner.BannerRequest;
import flt.student.net.base.BaseRequest;
import flt.student.net.teacher_list.TeacherListRequest;

import java.util.List;

/**
 * 首页数据模型-获取老师列表和广告栏
 */
public class HomePageDataGetter extends BaseDataGetter<HomePageDataGetter.OnHomePageDataListener> {

    //轮播图
    private BannerRequest mBannerRequest;
    //老师列表
    private TeacherListRequest mTeacherListRequest;
    /**
     * Used only for SORT_LBS sorting, to add coordinates to the pending teacher query.
     */
    private GetLocationInfo mLocationInfo;
    //参数
    private TeacherQueryParams teacherParams;
    //页面
    private int teacherPage;
    /**
     * True when the pending request is for page 0, which selects successRefreshTeacherList over
     * successLoadTeacherList.
     */
    private boolean isrefresh;

    public HomePageDataGetter(Context mContext) {
        super(mContext);
        initRequest();
        initCurrentLocation();
    }

    private void initRequest() {
        initBannerRequest();
        initTeacherListRequest();
    }

    private void initTeacherListRequest() {
        mTeacherListRequest = new TeacherListRequest((mContext));
        mTeacherListRequest.setOnRequestListener(new BaseRequest.IRequestListener<List<TeacherBean>>() {
            @Override
            public void onSuccess(List<TeacherBean> data) {
                if (isrefresh) {
                    listener.successRefreshTeacherList(data);
                } else {
                    listener.successLoadTeacherList(data);
                }
                // Clearing the stored page and parameters after each result makes the location
                // callback return early until requestTeacherList is called again.
                teacherPage = 0;
                teacherParams = null;
            }
            @Override
            public void onFial(String msg, int code) {
                listener.failGetTeacherList(msg);
                teacherPage = 0;
                teacherParams = null;
            }
        });
    }

    private void initBannerRequest() {
        mBannerRequest = new BannerRequest((mContext));
        mBannerRequest.setOnRequestListener(new BaseRequest.IRequestListener<List<Banner>>() {
            @Override
            public void onSuccess(List<Banner> data) {
                if (listener != null) {
                    (listener).successGetBanner(data);
                }
            }
            @Override
            public void onFial(String msg, int code) {
                if (listener != null) {
                    (listener).failGetBanner(msg);
                }
            }
        });
    }

    private void initCurrentLocation() {
        mLocationInfo = new GetLocationInfo(mContext);
        mLocationInfo.setOnCheckLocationListener(new GetLocationInfo.ICheckLocationListener() {
            @Override
            public void onSuccess(AMapLocation aMapLocation) {
                if (teacherParams == null) {
                    return;
                }
                // Recomputed from the stored page before the request is sent, so it matches the
                // page actually being fetched.
                isrefresh = teacherPage == 0;

                // Coordinates become strings by concatenation, so a latitude of 31.2 is sent as
                // "31.2".
                teacherParams.setLat(aMapLocation.getLatitude()+"");
                teacherParams.setLng(aMapLocation.getLongitude()+"");
                Log.i("LOCATION",""+aMapLocation.getLatitude()+aMapLocation.getLongitude());


                mTeacherListRequest.requestPageHttp(teacherPage, teacherParams);
            }

            @Override
            public void onFail() {
                // Location failure is reported as a teacher-list failure, and the pending request
                // is abandoned by clearing the stored state.
                listener.failGetTeacherList("定位失败，请重新尝试");
                teacherPage = 0;
                teacherParams = null;
            }
        });
    }

    /**
     * 请求老师列表
     * @param page 页码
     * @param params 请求参数
     */
    public void requestTeacherList(int page, TeacherQueryParams params) {
        teacherPage = page;
        teacherParams = params;
        isrefresh = teacherPage == 0;
        // params must be non-null, since its sort is read right away.
        if (teacherParams.getSort() == TeacherQueryParams.SORT_LBS) {
            mLocationInfo.checkLocation();
        } else {
            mTeacherListRequest.requestPageHttp(teacherPage, teacherParams);
        }
    }

    /**
     *  请求轮播图
     */
    public void requestBanner() {
        mBannerRequest.requestBanner();
    }


    /**
     * Teacher results are split into refresh (page 0) and load (later pages).
     */
    public interface OnHomePageDataListener {
        //获取老师列表
        void successRefreshTeacherList(List<TeacherBean> teacherList);
        void successLoadTeacherList(List<TeacherBean> teacherList);
        void failGetTeacherList(String msg);

        //获取轮播图
        void successGetBanner(List<Banner> banners);
        void failGetBanner(String msg);


    }
}
