/*
 * Connects a SwipeRefreshLayout, a RecyclerView and an AnimatorLoadingAdapter, all supplied by an
 * OnRefreshViewListener, to a RecyclerViewRefreshTool. Pull-to-refresh and load-more events go
 * from the tool to the listener's onRefresh and onLoad. The caller then reports results with
 * setList, loadList or failList, which update the tool's state and then the adapter.
 * setOnRefreshViewListener must be called before initView, because setup reads the views and both
 * mode flags from the listener.
 */
package flt.student.base.refresh_list;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import flt.student.base.adapter.loading.AnimatorLoadingAdapter;
import flt.student.util.AnimatorAdapterWrapper;
import flt.student.util.RecyclerViewRefreshTool;
import flt.student.util.ToastUtil;

import java.util.List;

import jp.wasabeef.recyclerview.animators.adapters.AnimationAdapter;

/**
 * 列表适配封装类，可重写实现RecyclerView不同的布局逻辑（仅实现非GridLayout布局）
 * 1、定义需要的布局控件接口
 * 2、提供数据填充方法
 * 3、设置 成功/失败 两种刷新或加载方法
 */

public class RefreshLoadViewHelper<T> {

    private SwipeRefreshLayout mRefershLayout;
    private RecyclerView rv;
    private AnimatorLoadingAdapter<T> mAdapter;

    private RecyclerViewRefreshTool refreshTool;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    private AppBarLayout appbarLayout;

    /**
     * The recycler view gets its layout manager and animation wrapper before the refresh tool is
     * built on it.
     */
    public void initView(){
        initRecyclerView();
        initRefreshTool();
    }

    protected void initRecyclerView(){
        rv = getRecyclerView();

        //init recycler view and adapter
        if(getItemDecoration() != null) {
            rv.addItemDecoration(getItemDecoration());
        }
        rv.setLayoutManager(getLayoutManager());
        mAdapter = getAdapter();
        // The adapter is wrapped in a scale animation, and the wrapper is handed back to it so
        // that the adapter's own insert and remove notices go through the wrapper.
        AnimationAdapter animationAdapter = AnimatorAdapterWrapper.setScaleAnimatorAdapter(rv,mAdapter);
        mAdapter.setAnimatorAdapter(animationAdapter);
    }

    protected void initRefreshTool() {
        refreshTool = new RecyclerViewRefreshTool(getSwipLayout(), getRecyclerView(),
                getAdapter(),getAppbarLayout());
        refreshTool.setMode(listener.canRefresh(),
                listener.canLoad());
        refreshTool.setOnRefreshListener(new RecyclerViewRefreshTool.IRefreshListener() {
            @Override
            public void refresh(int page) {
                Log.i("REFRESH","refresh:" + page);
                if(RefreshLoadViewHelper.this.listener != null){
                    RefreshLoadViewHelper.this.listener.onRefresh();
                }
            }

            @Override
            public void load(int page) {
                Log.i("REFRESH","load:" + page);
                // The footer is added before the page is requested, so it shows while the page is
                // fetched.
                RefreshLoadViewHelper.this.mAdapter.addLoading();
                if(RefreshLoadViewHelper.this.listener != null){
                    RefreshLoadViewHelper.this.listener.onLoad(page);
                }
            }
        });

    }

    public void setList(List<T> list) {
        // A null list counts as 0 items for the tool and becomes an empty list in the adapter.
        int size = list == null ? 0 : list.size();
        Log.i("REFRESH","success refresh:" + size);
        refreshTool.successRefresh(size);
        mAdapter.setList(list);
    }

    /**
     * This updates only the tool's state; the adapter's data stays as it is.
     */
    public void successRefresh(int size) {
        refreshTool.successRefresh(size);
    }

    public void loadList(List<T> list) {
        int size = list == null ? 0 : list.size();
        Log.i("REFRESH","success load:" + size);
        refreshTool.successLoad(size);
        // This removes the loading footer and then appends the page; an empty or null page only
        // removes the footer.
        mAdapter.loadList(list);
    }

    public void successLoad(int size) {
        refreshTool.successLoad(size);
    }

    public void failList(String msg) {
        // The tool is reset and the footer hidden before the message is shown as a toast.
        refreshTool.failAction();
        mAdapter.removeLoading();
        ToastUtil.show(msg);
    }

    public void failAction() {
        refreshTool.failAction();
    }

    //可重写的实现
    protected RecyclerView getRecyclerView(){
        // Each getter asks the listener on first use and caches the result; a null result is asked
        // for again on the next call.
        if(rv == null) {
            rv = listener.getRecyclerView();
        }
        return rv;
    }

    protected AnimatorLoadingAdapter getAdapter(){
        if(mAdapter == null) {
            mAdapter = listener.getAnimatorAdapter();
        }
        return mAdapter;
    }

    protected SwipeRefreshLayout getSwipLayout(){
        if(mRefershLayout == null){
            mRefershLayout = listener.getSwipLayout();
        }
        return mRefershLayout;
    }

    protected RecyclerView.LayoutManager getLayoutManager(){
        if(layoutManager == null){
            layoutManager = listener.getLayoutManager();
        }
        return layoutManager;
    }

    protected RecyclerView.ItemDecoration getItemDecoration(){
        if(itemDecoration == null){
            itemDecoration = listener.getItemDecoration();
        }
        return itemDecoration;
    }

    protected AppBarLayout getAppbarLayout(){
        if(appbarLayout == null){
            appbarLayout = listener.getAppbarLayout();
        }
        return appbarLayout;
    }

    protected OnRefreshViewListener listener;

    public void setOnRefreshViewListener(OnRefreshViewListener listener) {
        this.listener = listener;
    }

    /**
     * Supplies the views for setup and receives the refresh and load events; onLoad gets the page
     * number that the refresh tool passes.
     */
    public interface OnRefreshViewListener {

        boolean canRefresh();
        boolean canLoad();

        RecyclerView getRecyclerView();
        AnimatorLoadingAdapter getAnimatorAdapter();
        RecyclerView.LayoutManager getLayoutManager();
        RecyclerView.ItemDecoration getItemDecoration();
        SwipeRefreshLayout getSwipLayout();
        AppBarLayout getAppbarLayout();

        void onRefresh();
        void onLoad(int page);
    }
}
