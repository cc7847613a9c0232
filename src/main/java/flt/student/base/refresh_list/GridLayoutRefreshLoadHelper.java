/*
 * Grid variant of the refresh helper. After the base setup, it gives a grid loading adapter a
 * callback that installs a new SpanSizeLookup on each footer change. While the footer is shown it
 * fills the whole row, and every other cell takes one span. Other adapter types, and layout
 * managers that are not a GridLayoutManager, are left unchanged.
 */
package flt.student.base.refresh_list;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import flt.student.base.adapter.loading.AnimatorGridLayoutLoadingAdapter;
import flt.student.base.adapter.loading.AnimatorLoadingAdapter;

public class GridLayoutRefreshLoadHelper<T> extends RefreshLoadViewHelper<T> {
    @Override
    public void initView() {
        super.initView();
        // This runs after super.initView, when the adapter and layout manager have already been
        // fetched and set.
        initGridProperty();
    }

    private void initGridProperty(){
        setGridChangedListener();
    }

    private void setGridChangedListener(){
        AnimatorLoadingAdapter adapter = getAdapter();
        if(adapter instanceof AnimatorGridLayoutLoadingAdapter) {
            ((AnimatorGridLayoutLoadingAdapter) adapter).setChangeGridLayoutManager(new AnimatorGridLayoutLoadingAdapter.ChangeGridLayoutManagerSpan() {
                @Override
                public void change(final int size, final boolean isAddFoot) {
                    final RecyclerView.LayoutManager layoutManager = getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                int spanSize = 1;
                                // size is the footer index captured when this lookup was
                                // installed. With 9 items and 3 spans, position 9 gets a span of
                                // 3; once isAddFoot is false, every position spans 1.
                                if (isAddFoot && position == size) {
                                    spanSize = ((GridLayoutManager) layoutManager).getSpanCount();
                                }
                                Log.i("REFRESH", String.format("size: %d,position: %d,spansize:%d",
                                        size, position, spanSize));
                                return spanSize;
                            }
                        });
                    }
                }
            });
        }
    }

}
