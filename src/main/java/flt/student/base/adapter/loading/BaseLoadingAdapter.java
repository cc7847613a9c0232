/*
 * Base RecyclerView adapter that appends one loading footer row after the content while isloading
 * is true. The footer adds one to getItemCount and is marked by view type ITEM_FOOTER at the last
 * position. Other positions' view types and holders come from the subclass. A single loading view
 * is inflated lazily and shared by the footer holder and the visibility setters.
 */
package flt.student.base.adapter.loading;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import flt.student.R;

import java.util.ArrayList;
import java.util.List;

/** 适配器父类，
 * 增加了加载显示实现，加载项作为列表末尾的footer显示
 */

public abstract class BaseLoadingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A subclass's content view types must differ from this value, or they would be taken for the
     * footer.
     */
    protected static final int ITEM_FOOTER = 1000;

    /**
     * 数据
     */
    protected Context mContext;
    protected List<T> list;
    protected boolean isloading = false;

    private View LoadingView;
    private boolean isEmpty;

    public BaseLoadingAdapter(Context mContext){
        this.mContext = mContext;
        this.list = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, and only while loading: 5 items give a count of 6
        // and the footer at 5.
        return (isloading && position == getItemCount() - 1) ?
                ITEM_FOOTER : getContentItemViewType(position);
    }

    protected abstract int getContentItemViewType(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == ITEM_FOOTER){
            if(LoadingView == null || LoadingView.getParent() != null) {
                // Created here, or earlier by the visibility setters, whichever runs first.
                // A new view is inflated if the current one is still attached to another holder.
                LoadingView = LayoutInflater.from(mContext).inflate(R.layout.view_loading, null);
            }
            // A newly created footer holder is always shown visible, even if removeLoading hid the
            // view earlier.
            setLoadingVisiable();
            holder = new LoadingViewHolder(LoadingView);
        }else {
            holder = onCreateContentViewHolder(parent , viewType);
        }
        return holder;
    }

    protected abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    protected void setLoadingInvisible() {
        if (LoadingView == null) {
            LoadingView = LayoutInflater.from(mContext).inflate(R.layout.view_loading, null);
        }
        // INVISIBLE rather than GONE, so the footer keeps its space while hidden.
        LoadingView.setVisibility(View.INVISIBLE);
    }

    protected void setLoadingVisiable() {
        if (LoadingView == null) {
            LoadingView = LayoutInflater.from(mContext).inflate(R.layout.view_loading, null);
        }
        LoadingView.setVisibility(View.VISIBLE);
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        private TextView mLoadingTv;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            mLoadingTv = (TextView) itemView.findViewById(R.id.loading_status);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // No data is bound here; for the footer this only logs the position.
        if(holder instanceof LoadingViewHolder){
            Log.i("REFRESH",String.format("LoadingViewHolder, position: %d", position));
        }
    }

    @Override
    public int getItemCount() {
        return isloading ? list.size() + 1 : list.size();
    }
}
