/*
 * Couples a SwipeRefreshLayout with a RecyclerView to drive page-based pull-to-refresh and
 * load-more, sending requests through an IRefreshListener. The constructor registers an app-bar
 * offset listener, a refresh listener and a scroll listener. Each scroll records the first fully
 * visible position and re-checks whether the swipe gesture may start, then asks for the next page
 * once the last visible item is within two of the end. Callers answer each request with
 * successRefresh, successLoad or failAction, which clear the spinner or busy flag and use the
 * returned count to decide whether loading continues and which page comes next. Both refresh and
 * loading start disabled until setMode turns them on.
 */
package flt.student.util;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

import flt.student.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerViewRefreshTool implements AppBarLayout.OnOffsetChangedListener {
    private RecyclerView rv;
    private SwipeRefreshLayout mRfreshLayout;
    /**
     * Load-more as configured by setMode; loadEnable is the live switch that the success callbacks
     * turn off when a page comes back short.
     */
    private boolean loadMode=false;
    private boolean refreshEnable=false;
    private boolean loadEnable=false;
    /**
     * Next page index passed to the listener: refresh sends 0, successRefresh moves it to 1, and
     * each full successLoad adds one.
     */
    private int page=0;
    /**
     * Expected page size; a count equal to it after refresh, or at least it after load, means more
     * pages may exist.
     */
    private int size=40;
    private RecyclerView.Adapter adapter;
    private AppBarLayout appbar;
    /**
     * Set when a load request goes out and cleared by successLoad or failAction, so further scroll
     * events do not send duplicate loads.
     */
    private boolean isLoading;
    /**
     * True when the app bar is fully expanded or there is no app bar; this is one of the
     * conditions for enabling the swipe gesture.
     */
    private boolean isAppbarOfsetZero=false;
    /**
     * First completely visible position from the latest scroll; -1 before any scroll, which
     * judgeCanSwipRefresh treats like the top.
     */
    private int firstVisiableItemPosition=-1;
    private IRefreshListener listener;
    public RecyclerViewRefreshTool(SwipeRefreshLayout rf, RecyclerView rv, RecyclerView.Adapter adapter, AppBarLayout appbar ){
        this.mRfreshLayout = rf;
        this.rv=rv;
        this.adapter=adapter;
        this.appbar=appbar;
        initAppbar();
        setRefershListener();
        setLoadListener();
        initRefreshMode();
        setRefreshStyle();
    }
    /**
     * Without an app bar the offset condition counts as met for good; with one, it stays false
     * until onOffsetChanged first reports 0.
     */
    private void initAppbar(){
        if(appbar!=null){
            appbar.addOnOffsetChangedListener(this);
            isAppbarOfsetZero=false;
        }else{
            isAppbarOfsetZero=true;
        }
    }
    private void setRefreshStyle(){
        mRfreshLayout.setColorSchemeResources(R.color.red, R.color.blue, R.color.black_half);
    }
    private void initRefreshMode(){
        mRfreshLayout.setEnabled(refreshEnable);
    }
    /**
     * loadEnable takes effect at once, while loadMode is kept so successRefresh can re-enable
     * loading later.
     */
    public void setMode(boolean canRefresh,boolean canLoad){
        this.refreshEnable=canRefresh;
        this.loadMode=canLoad;
        this.loadEnable=canLoad;
        initRefreshMode();
    }
    private void setRefershListener(){
        mRfreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(refreshEnable){
                    if(listener!=null){
                        // Refresh always restarts at page 0; successRefresh then sets page to 1,
                        // so the next load asks for the page after the first.
                        page=0;
                        listener.refresh(page);
                    }
                }else{
                    // With refresh mode off, a gesture that still starts only stops its spinner.
                    mRfreshLayout.setRefreshing(false);
                }
            }
        });
        mRfreshLayout.setColorSchemeResources(R.color.red, R.color.blue, R.color.black_half);
    }
    private void setLoadListener(){
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed on every scroll so judgeCanSwipRefresh sees the current top position.
                firstVisiableItemPosition=getFirstVisiableItemPosition(recyclerView);
                Log.i("REFRESH", "firstVisiableItemPosition"+firstVisiableItemPosition);
                judgeCanSwipRefresh();
                if(!loadEnable){
                    Log.i("REFRESH", "load: enable");
                    return;
                }
                int lastVisibleItem=getLastVisiableItemPosition(recyclerView);
                int totalItemCount=adapter.getItemCount();
                // Example: with 40 items, reaching last visible position 38 gives 38 + 2 >= 40 and
                // triggers a load.
                if (lastVisibleItem + 2 >= totalItemCount) {//提前2个执行。
                    Log.d("test", "loading executed");
                    boolean isRefreshing = mRfreshLayout.isRefreshing();
                    // No load while a refresh spinner runs or an earlier load is still unanswered.
                    if (isRefreshing || isLoading) {
                        return;
                    }
                    Log.i("REFRESH", "load: entry");
                    // The flag is set before calling the listener, so scroll callbacks arriving
                    // during the request return early.
                    isLoading=true;
                    mRfreshLayout.setRefreshing(false);
                    if(listener!=null){
                        listener.load(page);
                    }
                }
            }
            // Returns 0 for any other layout manager. GridLayoutManager extends
            // LinearLayoutManager, so the first two branches read the same value.
            private int getLastVisiableItemPosition(RecyclerView recyclerView){
                int lastVisibleItem=0;
                RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                } else if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int[] lastVisiblePositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                    List<Integer> list=new ArrayList<Integer>();
                    for(int it:lastVisiblePositions){
                        list.add(it);
                    }
                    // Largest position across spans; e.g. spans ending at 17 and 19 give 19.
                    lastVisibleItem=Collections.max(list);
                }
                return lastVisibleItem;
            }
            // Uses completely visible positions, so the top counts only when item 0 is shown in
            // full.
            private int getFirstVisiableItemPosition(RecyclerView recyclerView){
                // -2 marks an unsupported layout manager
                int firstVisibleItem=-2;
                RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    firstVisibleItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                } else if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int[] firstVisiblePositions = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null);
                    List<Integer> list=new ArrayList<Integer>();
                    for(int it:firstVisiblePositions){
                        list.add(it);
                    }
                    // With the smallest value across spans, the result is 0 when some span
                    // starts at position 0.
                    firstVisibleItem=Collections.min(list);
                }
                return firstVisibleItem;
            }
        });
    }
    // Pull-to-refresh is only allowed when the list is at its top (or empty) and the app bar is fully expanded
    public void judgeCanSwipRefresh(){
        // With refresh mode off the enabled state is left alone; setMode has already disabled the
        // layout.
        if(refreshEnable){
            if(firstVisiableItemPosition==0||firstVisiableItemPosition==-1){
                if(isAppbarOfsetZero){
                    Log.i("REFRESH", "refresh layout: enable");
                    mRfreshLayout.setEnabled(true);
                    return ;
                }
            }
            mRfreshLayout.setEnabled(false);
        }
    }
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // AppBarLayout reports 0 when fully expanded and negative offsets while collapsing, so any
        // collapse disables the swipe.
        isAppbarOfsetZero=(i==0);
        judgeCanSwipRefresh();
    }
    /**
     * Loading is re-enabled only when load mode is on and the first page came back exactly full:
     * with size 40, a count of 40 enables it and 39 disables it. isLoading is not touched here.
     */
    public void successRefresh(int size){
        mRfreshLayout.setRefreshing(false);
        if(loadMode&&this.size==size){
            loadEnable=true;
        }else{
            loadEnable=false;
        }
        page=1;
    }
    /**
     * A short page ends loading and keeps page as it is; a full page advances it. Example with
     * size 40: successLoad(12) stops loading, successLoad(40) moves page from 1 to 2.
     */
    public void successLoad(int size){
        isLoading=false;
        if(size<this.size){
            loadEnable=false;
        }else{
            loadEnable=true;
            page++;
        }
    }
    /**
     * Clears the loading flag, and the spinner only when refresh mode is on. page is left alone, so
     * a retry asks for the same page.
     */
    public void failAction(){
        isLoading=false;
        if(refreshEnable){
            mRfreshLayout.setRefreshing(false);
        }
    }
    public void setOnRefreshListener(IRefreshListener listener){
        this.listener=listener;
    }
    /**
     * Both methods receive the page index to fetch; refresh always gets 0.
     */
    public static interface IRefreshListener{
        public void load(int page);
        public void refresh(int page);
    }
}
