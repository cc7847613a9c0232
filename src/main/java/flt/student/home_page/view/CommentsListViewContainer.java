/*
 * Drives a teacher's comments screen by binding two counters and a pull-to-refresh comment list
 * inside the given Window, and asking its listener for data. On creation it finds the views, sets
 * up a RefreshLoadViewHelper with itself as the view provider, and then requests comment page 0
 * and the teacher detail. Data comes back through the public update, set and load methods, which
 * fill the counters and feed the helper. Refresh and load-more gestures return through onRefresh
 * and onLoad as page requests to the listener.
 */
package flt.student.home_page.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.adapter.loading.AnimatorLoadingAdapter;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.base.refresh_list.RefreshLoadViewHelper;
import flt.student.home_page.adapter.EvaluationListAdapter;
import flt.student.model.teacher.Comments;
import flt.student.util.ConstEmptyCode;

import java.util.List;

public class CommentsListViewContainer extends BaseActivityViewContainer<CommentsListViewContainer.EvaluationListViewListener> implements RefreshLoadViewHelper.OnRefreshViewListener {


    public CommentsListViewContainer(Context context) {
        super(context);
    }


    /***
     * view组件
     ***/
    private EvaluationListAdapter mAdapter;
    private RefreshLoadViewHelper<Comments> mRefreshHelper;
    private TextView mFavorNumTv;
    private TextView mClassTimesTv;
    private SwipeRefreshLayout mSwipLayout;
    /**
     * The hosting screen's Window, kept because the view-provider callbacks look up their views in
     * it.
     */
    private Window view;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        // The window must be stored before initView, because the provider callbacks reached during
        // setup read this field.
        this.view = view;
        initView(view);
        getData();

    }

    private void getData() {
        // Posting runs the block later on the UI thread, after onCreate returns. mSwipLayout is
        // assigned only inside getSwipLayout, so this relies on that callback having run during
        // initView.
        mSwipLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipLayout.setRefreshing(true);
                if (listener != null) {
                    listener.getEvaluationList(0);
                    listener.getTeacherDetail();
                }
            }
        });
    }

    private void initView(Window view) {
        initTextview(view);
        initRefresh();

    }

    private void initTextview(Window view) {
        mFavorNumTv = (TextView) view.findViewById(R.id.favor_num);
        mClassTimesTv = (TextView) view.findViewById(R.id.class_times);
    }


    /***********************************************
     * 刷新相关
     ********************************************************/
    private void initRefresh() {
        mRefreshHelper = new RefreshLoadViewHelper<>();
        mRefreshHelper.setOnRefreshViewListener(this);
        mRefreshHelper.initView();
    }

    public void updateFavorNum(int favorNum) {
        // Formats the click_favor_num resource with the count, for example 12 fills the string's
        // placeholder with 12.
        mFavorNumTv.setText(mContext.getString(R.string.click_favor_num, favorNum));
    }

    public void updateClassNum(double classNum) {
        mClassTimesTv.setText(mContext.getString(R.string.class_times_num, classNum));
    }

    public void setCommentsList(List<Comments> list) {
        // A null or empty list clears the helper with null and shows the content empty view. Any
        // non-empty list replaces the current data.
        if (list != null && list.size() != 0) {
            mRefreshHelper.setList(list);
        } else {
            mRefreshHelper.setList(null);
            // no-data empty view
            mAdapter.setEmptyView(ConstEmptyCode.EMPTY_CODE_CONTENT);
        }
    }

    public void loadCommentsList(List<Comments> list) {
        mRefreshHelper.loadList(list);
    }

    /**
     * The type is handed straight to the adapter as an empty-view code, so callers pass a
     * ConstEmptyCode value. errMsg is not shown.
     */
    public void failComments(String errMsg, int type) {
        mAdapter.setEmptyView(type);
    }

    @Override
    public void onRefresh() {
        if (listener != null)
            listener.getEvaluationList(0);
    }

    @Override
    public void onLoad(int pageIndex) {
        if (listener != null)
            listener.getEvaluationList(pageIndex);
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Looks the view up in the window on each call rather than caching it.
        return (RecyclerView) view.findViewById(R.id.evaluation_list);
    }

    @Override
    public AnimatorLoadingAdapter getAnimatorAdapter() {
        // Creates a new adapter on every call and keeps the latest one in mAdapter.
        // setCommentsList and failComments then use that field, so they need this callback to have
        // run first.
        mAdapter = new EvaluationListAdapter(mContext);
        return mAdapter;
    }

    @Override
    public SwipeRefreshLayout getSwipLayout() {
        mSwipLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiplayout);
        return mSwipLayout;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Returns null, so no item decoration is supplied.
        return null;
    }

    @Override
    public boolean canLoad() {
        return true;
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public AppBarLayout getAppbarLayout() {
        return (AppBarLayout) view.findViewById(R.id.appbar);
    }


    /**
     * The two data requests this view makes. The results come back through the container's public
     * update and set/load methods.
     */
    public interface EvaluationListViewListener {

        public void getTeacherDetail();

        public void getEvaluationList(int pageIndex);
    }


}
