/*
 * Hosts a message list inside a fragment view, joining a RefreshLoadViewHelper to a swipe-refresh
 * layout, a recycler list and an empty-state layout. On creation it builds the helper and then
 * asks its IMsgViewListener for page 0. Pull-to-refresh also asks for page 0, and paging asks for
 * the page the helper reports. Replies come back through setMsgList for a fresh list, loadMsgList
 * for a further page and failList for an error, and hideRefreshView stops the spinner. The
 * overrides under the interface section hand out the views, adapter, layout manager and divider,
 * with the views found under the stored root view.
 */
package flt.student.msg_page.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import flt.student.R;
import flt.student.base.adapter.loading.AnimatorLoadingAdapter;
import flt.student.base.model_view.BaseFragmentViewContainer;
import flt.student.base.refresh_list.RefreshLoadViewHelper;
import flt.student.model.msg.BaseMsgBean;
import flt.student.msg_page.adapter.MsgListAdapter;
import flt.student.weight.itemdecoration.DividerItemDecoration;

import java.util.List;

public class MsgPageViewContainer extends BaseFragmentViewContainer<MsgPageViewContainer.IMsgViewListener>
        implements RefreshLoadViewHelper.OnRefreshViewListener {

    private LinearLayout mEmptyLayout;
    private RefreshLoadViewHelper<BaseMsgBean> mRefreshHelper;
    private MsgListAdapter mAdapter;
    private SwipeRefreshLayout mReFreshView;
    private View view;

    public MsgPageViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root is stored before initView because getRecyclerView and getSwipLayout look their
        // views up in it, and they would throw on a null root.
        this.view = view;
        initView(view);
        // The first page is requested only after the helper and the empty layout exist, so a reply
        // can be shown through setMsgList.
        if (listener != null) {
            listener.requestMsg(0);
        }
    }

    private void initView(View view) {
        initRefreshHelper();
        initEmptyView(view);
    }

    private void initEmptyView(View view) {
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
    }

    private void initRefreshHelper() {
        mRefreshHelper = new RefreshLoadViewHelper<>();
        mRefreshHelper.setOnRefreshViewListener(this);
        mRefreshHelper.initView();
    }


    public void setMsgList(List<BaseMsgBean> list) {
        // The empty layout shows for a null or zero-size list: an empty list gives VISIBLE and
        // five items give GONE. loadMsgList never changes it, so appending a page keeps the
        // current state.
        int emptyState = (list == null || list.size() == 0) ? View.VISIBLE : View.GONE;
        mEmptyLayout.setVisibility(emptyState);
        mRefreshHelper.setList(list);
    }

    public void loadMsgList(List<BaseMsgBean> list) {
        mRefreshHelper.loadList(list);
    }

    public void failList(String msg) {
        mRefreshHelper.failList(msg);
    }

    public void hideRefreshView() {
        // mReFreshView is set only by getSwipLayout, so it can still be null here.
        if (mReFreshView != null && mReFreshView.isRefreshing()) {
            mReFreshView.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.requestMsg(0);
        }
    }

    @Override
    public void onLoad(int page) {
        if (listener != null) {
            listener.requestMsg(page);
        }
    }

    /*----------------------------------
   ***  Interface
  ----------------------------------*/
    @Override
    public RecyclerView getRecyclerView() {
        return (RecyclerView) view.findViewById(R.id.msg_list);
    }


    @Override
    public AnimatorLoadingAdapter getAnimatorAdapter() {
        // Each call builds a new adapter and keeps only the latest one in mAdapter, and a click on
        // a message is passed on to the view listener.
        mAdapter = new MsgListAdapter(mContext);
        mAdapter.setOnIMsgAdapterListener(new MsgListAdapter.IMsgAdapterListener() {
            @Override
            public void onClickMsg(BaseMsgBean msg) {
                listener.onClickMsg(msg);
            }
        });
        return mAdapter;
    }

    @Override
    public SwipeRefreshLayout getSwipLayout() {
        mReFreshView = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        return mReFreshView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Spaces list items vertically with a transparent divider whose height comes from the
        // divider_group_height dimension.
        return new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, R.color.transparent, R.dimen.divider_group_height);
    }

    @Override
    public AppBarLayout getAppbarLayout() {
        return null;
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public boolean canLoad() {
        return true;
    }


    /*----------------------------------
   ***  Listener
  ----------------------------------*/
    public interface IMsgViewListener {
        void requestMsg(int page);

        void onClickMsg(BaseMsgBean msg);
    }
}
