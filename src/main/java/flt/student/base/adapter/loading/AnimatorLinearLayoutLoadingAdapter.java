/*
 * Loading adapter for linear layouts. Its addLoading and removeLoading only defer to the animated
 * base, with no span callback as the grid version has.
 */
package flt.student.base.adapter.loading;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class AnimatorLinearLayoutLoadingAdapter<T> extends AnimatorLoadingAdapter<T> {

    public AnimatorLinearLayoutLoadingAdapter(Context mContext) {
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
        super.addLoading();
    }

    @Override
    public void removeLoading() {
        super.removeLoading();
    }

}
