/*
 * Drives the home tab: it forwards the view container's requests for the teacher list and banners
 * to the data getter and passes the results back to the view. It also opens search, city
 * selection, teacher detail, the P-class teacher list and banner pages. It listens on EventBus for
 * LocationEvent, which LocationActivity posts when a city is picked, and shows the city name in
 * the current language. Registration spans onCreate to onDestroy, so a city picked on another
 * screen still reaches this fragment.
 */
package flt.student.home_page.controller;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import flt.httplib.http.teacher_list.TeacherQueryParams;
import flt.student.R;
import flt.student.base.BaseFragment;
import flt.student.base.inter.IAttachFragmentContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.home_page.model.HomePageDataGetter;
import flt.student.home_page.view.HomePageViewContainer;
import flt.student.model.common.CityBean;
import flt.student.model.common.TeacherBean;
import flt.student.model.home_page.Banner;
import flt.student.model.home_page.event.LocationEvent;
import flt.student.search.controller.SearchActivity;
import flt.student.util.LanguageUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页界面
 */
public class HomePageFragment extends BaseFragment implements HomePageViewContainer.IHomeViewListener, HomePageDataGetter.OnHomePageDataListener {

    public static HomePageFragment newInstance() {
        HomePageFragment fragment = new HomePageFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("TAG", "register eventbus");
        // Registered in onCreate rather than with the view, so LocationEvent is received while
        // LocationActivity is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("TAG", "unregister eventbus");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Uses isHidden() after super, and skips the call if the view container has not been
        // created yet.
        if (isHidden() && mViewContainer != null) {
            ((HomePageViewContainer) mViewContainer).hideRefreshView();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the fragment's own layout and returns that view, not the one from
        // super.onCreateView.
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    protected IAttachFragmentContainer addViewContainer() {
        HomePageViewContainer pageVc = new HomePageViewContainer(getActivity());
        pageVc.setOnViewContainerListener(this);
        return pageVc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        HomePageDataGetter getter = new HomePageDataGetter(getActivity());
        getter.setOnDataGetterListener(this);
        return getter;
    }



    @Override
    public void requestData(TeacherQueryParams params) {
        ((HomePageDataGetter) mDataGetter).requestTeacherList(0, params);
        ((HomePageDataGetter) mDataGetter).requestBanner();
    }

    @Override
    public void requestTeacherList(int pageNo, TeacherQueryParams params) {
        ((HomePageDataGetter) mDataGetter).requestTeacherList(pageNo, params);
    }


    @Override
    public void onEntrySearch() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @Override
    public void onEntrySelectLocation() {
        startActivity(new Intent(getActivity(), LocationActivity.class));
    }


    @Override
    public void onEntryTeacherDetail(ImageView mAvaterIv, TeacherBean teacher) {
        // The avatar view is not used; false is passed on to TeacherDetailActivity.launch.
        TeacherDetailActivity.launch(getActivity(), teacher, false);

    }

    @Override
    public void onEntryPTeacherList() {
        startActivity(new Intent(getActivity(), PClassTeacherActivity.class));
    }

    @Override
    public void onEntryAdvertisement(Banner banner) {
        Intent intent = new Intent(getActivity(), AdvertisementX5Activity.class);
        // The banner's URL goes under AdvertisementX5Activity.URL, which that activity loads on
        // create.
        intent.putExtra(AdvertisementX5Activity.URL, banner.getUrl());
        startActivity(intent);
    }

    @Override
    public void successRefreshTeacherList(List<TeacherBean> teacherList) {
        ((HomePageViewContainer) mViewContainer).setTeacherList(teacherList);
    }

    @Override
    public void successLoadTeacherList(List<TeacherBean> teacherList) {
        ((HomePageViewContainer) mViewContainer).loadTeacherList(teacherList);
    }

    @Override
    public void failGetTeacherList(String errMsg) {
        ((HomePageViewContainer) mViewContainer).failGetTeacherList(errMsg);
    }

    @Override
    public void successGetBanner(List<Banner> bannerList) {
        ((HomePageViewContainer) mViewContainer).setBannerList(bannerList);
    }

    @Override
    public void failGetBanner(String errMsg) {
        ((HomePageViewContainer) mViewContainer).setBannerList(null);
    }

    @Subscribe
    public void onBusEvent(LocationEvent event) {
        CityBean cityBean = event.getCity();
        // The Chinese or English city name is chosen by the device language; a null city in the
        // event would throw here.
        String s = LanguageUtil.isChinese(getActivity()) ? cityBean.getCityChinese() : cityBean.getCityEnglish();
        ((HomePageViewContainer) mViewContainer).setLocation(s);
    }


}
