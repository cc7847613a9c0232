package flt.student.weight.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that never scrolls itself, so the calendar page's 6 × 7 grid stays fixed and swipes go to
 * the enclosing ViewPager.
 */
public class MaxGridLayoutManager extends GridLayoutManager {

    public MaxGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
