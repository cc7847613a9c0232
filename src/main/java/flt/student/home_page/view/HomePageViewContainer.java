/*
 * Drives the home screen: a header with search, location, banners and filter/sort controls, above
 * a two-column teacher grid with pull-to-refresh and load-more handled by a
 * GridLayoutRefreshLoadHelper. One TeacherQueryParams object is shared by the header's filter and
 * sort callbacks and by the refresh and load callbacks, so every request carries the latest filter
 * choices. All data requests and navigation go out through IHomeViewListener, and the results come
 * back through setBannerList, setTeacherList, loadTeacherList and the fail methods. onViewCreated
 * must build the views before the params and before the first request.
 */
package flt.student.home_page.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import flt.httplib.http.teacher_list.TeacherQueryParams;
import flt.student.R;
import flt.student.base.adapter.loading.AnimatorLoadingAdapter;
import flt.student.base.model_view.BaseFragmentViewContainer;
import flt.student.base.refresh_list.GridLayoutRefreshLoadHelper;
import flt.student.base.refresh_list.RefreshLoadViewHelper;
import flt.student.home_page.adapter.TeacherListAdapter;
import flt.student.model.common.TeacherBean;
import flt.student.model.home_page.Banner;

import java.util.List;

public class HomePageViewContainer extends
        BaseFragmentViewContainer<HomePageViewContainer.IHomeViewListener>
        implements RefreshLoadViewHelper.OnRefreshViewListener {

    /**
     * Owns the refresh and load-more flow; it gets its views and adapter by calling back into this
     * class as its OnRefreshViewListener.
     */
    private GridLayoutRefreshLoadHelper<TeacherBean> mRefreshHelper;
    private TeacherListAdapter mAdapter;
    private GridLayoutManager gridLayoutManager;

    private SwipeRefreshLayout mReFreshView;
    private HomePageHeaderView mHeaderView;
    private LinearLayout mEmptyLayout;

    /**
     * Created with default values in initData and then changed in place by onFilter and onSort; it
     * is never replaced.
     */
    private TeacherQueryParams params;

    /**
     * The fragment root, kept so the lazy getters below can look up child views after
     * onViewCreated.
     */
    private View view;

    public HomePageViewContainer(Context mContext) {
        super(mContext);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be stored before initView, because the getters the refresh helper uses read this
        // field.
        this.view = view;
        initView(view);
        // Params must exist before getData, since the request it posts reads them.
        initData();
        getData();
    }

    private void initData() {
        params = new TeacherQueryParams();
        // Defaults are no gender limit, no Chinese-speaking limit, all service targets, and
        // sorting by the favor-number constant.
        setDefaultParams();
    }

    private void setDefaultParams() {
        params.setGender(TeacherQueryParams.GENDER_LIMITLESS);
        params.setIsSpeakChinese(TeacherQueryParams.SPEAK_CHINESE_LIMITLESS);
        params.setServiceObj(TeacherQueryParams.SERVER_ALL);
        params.setSort(TeacherQueryParams.SORT_FAVOR_NUM);
    }

    private void getData() {
        // Posting defers both the spinner and the first request to the UI thread's queue, so they
        // run after the layout is attached instead of during onViewCreated.
        mReFreshView.post(new Runnable() {
            @Override
            public void run() {
                mReFreshView.setRefreshing(true);
                listener.requestData(params);
            }
        });
    }

    private void initView(View view) {
        initHeader(view);
        initRefresh();
        // mReFreshView is assigned only in getSwipLayout, so this line relies on initRefresh
        // having run first, since it sets up the helper that is given this class as its listener.
        mHeaderView.setOnPageScrollerTouchAction(mReFreshView);
        initEmptyView(view);
    }

    private void initEmptyView(View view) {
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
    }

    private void initRefresh() {
        mRefreshHelper = new GridLayoutRefreshLoadHelper<>();
        mRefreshHelper.setOnRefreshViewListener(this);
        mRefreshHelper.initView();
    }

    private void initHeader(View view) {
        mHeaderView = new HomePageHeaderView(mContext);
        mHeaderView.setOnHomeHeaderListener(new HomePageHeaderView.IHomeHeaderViewListener() {
            @Override
            public void onEntrySearch() {
                if (listener != null) {
                    listener.onEntrySearch();
                }
            }

            @Override
            public void onEntrySelectLocation() {
                if (listener != null) {
                    listener.onEntrySelectLocation();
                }
            }

            @Override
            public void onEntryPClassTeacherList() {
                if (listener != null) {
                    listener.onEntryPTeacherList();
                }
            }

            @Override
            public void onEntryAdvertisement(Banner banner) {
                if (listener != null) {
                    listener.onEntryAdvertisement(banner);
                }
            }

            @Override
            public void onFilter(String gender, String speakChinese, String serverTarget) {
                params.setGender(gender);
                params.setIsSpeakChinese(speakChinese);
                params.setServiceObj(serverTarget);
                listener.requestTeacherList(0, params);
            }

            @Override
            public void onSort(String sort) {
                // The filter values stay as they were, so a new sort order applies to the filtered
                // list.
                params.setSort(sort);
                listener.requestTeacherList(0, params);
            }
        });
        mHeaderView.initView(view);
    }

    public void setLocation(String location) {
        mHeaderView.setLocation(location);
    }

    public void setBannerList(List<Banner> bannerList) {
        mHeaderView.setBanner(bannerList);
    }

    public void failBanner() {
        // Null is passed to the header to signal that no banners are available.
        mHeaderView.setBanner(null);
    }

    public void setTeacherList(List<TeacherBean> list) {
        // The empty layout is shown for both null and zero-size results; the list is still given
        // to the helper so its state is reset either way.
        if (list == null || list.size() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
        mRefreshHelper.setList(list);
    }

    public void loadTeacherList(List<TeacherBean> list) {
        mRefreshHelper.loadList(list);
    }

    public void failGetTeacherList(String msg) {
        mRefreshHelper.failList(msg);
    }

    public void hideRefreshView() {
        // The null check covers calls made before getSwipLayout has assigned the layout.
        if (mReFreshView != null && mReFreshView.isRefreshing()) {
            mReFreshView.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads through requestData with the current params, so active filters
        // and sort survive a refresh.
        listener.requestData(params);
    }

    @Override
    public void onLoad(int page) {
        listener.requestTeacherList(page, params);
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Looked up on every call rather than cached.
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.listview);
        return rv;
    }

    @Override
    public AnimatorLoadingAdapter getAnimatorAdapter() {
        // Built once, so the helper gets the same adapter instance each time; the item is read at
        // click time from the clicked position.
        if (mAdapter == null) {
            mAdapter = new TeacherListAdapter(mContext);
            mAdapter.setOnItemClickListener(new TeacherListAdapter.OnListItemClickListener() {
                @Override
                public void onItemClick(int position, ImageView mAvaterIv) {
                    TeacherBean item = mAdapter.getItem(position);
                    if (listener != null) {
                        listener.onEntryTeacherDetail(mAvaterIv, item);
                    }
                }
            });
        }
        return mAdapter;
    }

    @Override
    public SwipeRefreshLayout getSwipLayout() {
        if (mReFreshView == null) {
            mReFreshView = (SwipeRefreshLayout) view.findViewById(R.id.swip_layout);
        }
        return mReFreshView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        if (gridLayoutManager == null) {
            // Two columns per row.
            gridLayoutManager = new GridLayoutManager(mContext, 2);
        }
        return gridLayoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public AppBarLayout getAppbarLayout() {
        return (AppBarLayout) view.findViewById(R.id.appbar);
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public boolean canLoad() {
        return true;
    }

    /**
     * requestData is used for the first load and for pull-to-refresh; requestTeacherList is used
     * with page 0 after a filter or sort change and with the helper's page on load-more.
     */
    public interface IHomeViewListener {
        void onEntrySearch();

        void onEntrySelectLocation();

        void onEntryPTeacherList();

        void onEntryAdvertisement(Banner banner);

        void onEntryTeacherDetail(ImageView avatarIv, TeacherBean teacherBean);

        void requestData(TeacherQueryParams params);

        void requestTeacherList(int page, TeacherQueryParams params);
    }
}
