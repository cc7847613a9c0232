/*
 * Loading adapter for grid layouts that reports each footer change to a span callback, passing the
 * footer's index and whether the footer is shown. setChangeGridLayoutManager must be called before
 * addLoading or removeLoading.
 */
package flt.student.base.adapter.loading;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class AnimatorGridLayoutLoadingAdapter<T> extends AnimatorLoadingAdapter<T> {

    protected ChangeGridLayoutManagerSpan changeGridLayoutManager;

    public AnimatorGridLayoutLoadingAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void addLoading() {
        // This runs before super.addLoading, so getItemCount is still the content count, which
        // equals the footer's index: 9 items give 9.
        changeGridLayoutManager.change(getItemCount(),true);
        setLoadingVisiable();
        super.addLoading();
    }

    @Override
    public void removeLoading() {
        super.removeLoading();
        setLoadingInvisible();
        changeGridLayoutManager.change(getItemCount(),false);
    }

    public void setChangeGridLayoutManager(ChangeGridLayoutManagerSpan changeGridLayoutManager){
        this.changeGridLayoutManager = changeGridLayoutManager;
    }

    public interface ChangeGridLayoutManagerSpan{
        void change(int size, boolean isAddFoot);
    }
}
