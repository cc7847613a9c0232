/*
 * Hosts a two-column, pull-to-refresh grid of teachers for one list type and passes page requests
 * and item taps to an ITeacherListViewListener. onViewCreated binds the empty-state views, builds
 * a GridLayoutRefreshLoadHelper with this object as its OnRefreshViewListener, then posts the
 * first request for page 0. The helper gets the swipe layout, recycler view, adapter and layout
 * manager through the callback methods below. Results come back through setTeacherList,
 * loadTeacherList or failTeacherList, which forward to the helper. The teacher type given at
 * construction decides which empty-state image and message appear.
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
import android.widget.TextView;

import flt.student.R;
import flt.student.base.adapter.loading.AnimatorLoadingAdapter;
import flt.student.base.model_view.BaseFragmentViewContainer;
import flt.student.base.refresh_list.GridLayoutRefreshLoadHelper;
import flt.student.base.refresh_list.RefreshLoadViewHelper;
import flt.student.home_page.adapter.TeacherListAdapter;
import flt.student.home_page.controller.TeacherListFragment;
import flt.student.model.common.TeacherBean;
import flt.student.model.teacher.enums.TeacherListEmptyEnum;

import java.util.List;

/**
 * 老师列表 页面容器
 */
public class TeacherListViewContainer extends BaseFragmentViewContainer<TeacherListViewContainer.ITeacherListViewListener> implements RefreshLoadViewHelper.OnRefreshViewListener {

    /**
     * One of TeacherListFragment's TEACHER_TYPE_COLLECTION, TEACHER_TYPE_P_CLASS or
     * TEACHER_TYPE_ALL; getEmptyParamsByType handles only these.
     */
    private int teacherType;

    private GridLayoutRefreshLoadHelper<TeacherBean> mRefreshHelper;

    private SwipeRefreshLayout mRefershLayout;

    private TeacherListAdapter mAdapter;

    private RecyclerView mRv;

    private View view;

    private View emptyLayout;

    private ImageView mEmptyImg;

    private TextView mEmptyTv;

    public TeacherListViewContainer(Context mContext, int teacherType) {
        super(mContext);
        this.teacherType = teacherType;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        initView(view);
        // Order matters: mRefershLayout and mAdapter are assigned only in getSwipLayout and
        // getAnimatorAdapter, which nothing in this class calls, so they stay null until the
        // helper invokes those callbacks; keep initRefresh before getData, which uses
        // mRefershLayout.
        initRefresh();
        getData();
    }

    private void initView(View view) {
        initEmptyView(view);
    }

    private void initEmptyView(View view) {
        emptyLayout = view.findViewById(R.id.empty_view_layout);
        mEmptyImg = (ImageView) view.findViewById(R.id.empty_img);
        mEmptyTv = (TextView) view.findViewById(R.id.empty_text);
    }

    private void getData() {
        // Posting defers showing the spinner and requesting page 0 until the swipe layout's
        // message queue runs it, after onViewCreated has returned.
        mRefershLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefershLayout.setRefreshing(true);

                if (listener != null)
                    listener.requestTeacherList(0);
            }
        });
    }

    private TeacherListEmptyEnum getEmptyParamsByType() {
        // Any other teacherType returns null; the assert does not stop this when assertions are
        // off, the Java default, and setEmptyView then dereferences the result, so teacherType
        // must be one of the three cases.
        TeacherListEmptyEnum tlee = null;
        switch (teacherType) {
            case TeacherListFragment.TEACHER_TYPE_COLLECTION:
                tlee = TeacherListEmptyEnum.COLLECTION_EMPTY;
                break;
            case TeacherListFragment.TEACHER_TYPE_P_CLASS:
            case TeacherListFragment.TEACHER_TYPE_ALL:
                tlee = TeacherListEmptyEnum.TEACHER_EMPTY;
                break;
            default:
                assert false;
        }

        return tlee;
    }

    private void initRefresh() {
        mRefreshHelper = new GridLayoutRefreshLoadHelper();
        mRefreshHelper.setOnRefreshViewListener(this);
        mRefreshHelper.initView();
    }

    /**
     * The list goes to the helper even when null; for null or size 0 the empty layout is shown
     * with type-specific image and text and the adapter is cleared with null, otherwise the empty
     * layout is hidden.
     */
    public void setTeacherList(List<TeacherBean> list) {
        mRefreshHelper.setList(list);
        if ((list == null || list.size() == 0)) {
            emptyLayout.setVisibility(View.VISIBLE);
            setEmptyView();
            mAdapter.setList(null);
        } else emptyLayout.setVisibility(View.GONE);
    }

    private void setEmptyView() {
        TeacherListEmptyEnum tlee = getEmptyParamsByType();
        mEmptyImg.setImageResource(tlee.getImgRes());
        mEmptyTv.setText(mContext.getString(tlee.getMsgRes()));
    }

    public void loadTeacherList(List<TeacherBean> list) {
        mRefreshHelper.loadList(list);
    }

    public void failGetTeacherList(String msg) {
        mRefreshHelper.failList(msg);
    }

    @Override
    public void onRefresh() {
        if (listener != null)
            listener.requestTeacherList(0);
    }

    /**
     * The page index comes from the helper; canLoad returns false, so whether this is reached
     * depends on how the helper uses that flag.
     */
    @Override
    public void onLoad(final int page) {
        if (listener != null)
            listener.requestTeacherList(page);
    }

    @Override
    public RecyclerView getRecyclerView() {
        mRv = (RecyclerView) view.findViewById(R.id.teacherlist);
        return mRv;
    }
    @Override
    public AppBarLayout getAppbarLayout() {
        return null;
    }
    @Override
    public AnimatorLoadingAdapter getAnimatorAdapter() {
        // Each call replaces mAdapter with a new adapter; the click handler reads mAdapter at
        // click time, so it resolves positions against the latest adapter.
        mAdapter = new TeacherListAdapter(mContext);
        mAdapter.setOnItemClickListener(new TeacherListAdapter.OnListItemClickListener() {
            @Override
            public void onItemClick(int position, ImageView mAvaterIv) {
                TeacherBean tb = mAdapter.getItem(position);
                if (listener != null) {
                    listener.onEntryTeacherDetail(mAvaterIv, tb);
                }
            }
        });

        return mAdapter;
    }

    @Override
    public SwipeRefreshLayout getSwipLayout() {
        mRefershLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        return mRefershLayout;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public boolean canLoad() {
        return false;
    }

    public interface ITeacherListViewListener {
        /**
         * index is 0 for the first load and for pull-to-refresh; other values come only from
         * onLoad.
         */
        void requestTeacherList(int index);

        void onEntryTeacherDetail(ImageView mAvaterIv, TeacherBean teacherBean);
    }
}
