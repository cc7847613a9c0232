/*
 * Reserves space under each list item and paints a filled bar in it. getItemOffsets adds
 * mDividerSize of bottom spacing to every item. onDraw, which runs before the items are drawn,
 * fills that gap under each attached child, between the list's left and right padding.
 */
package flt.student.weight.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plain colour divider below every item of a vertical list (the only orientation its callers
 * pass); its thickness is the given dimension and its colour the given colour resource.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private int mDividerSize;
    private Paint mPaint;

    public DividerItemDecoration(Context context, int orientation, int colorRes, int dimenRes) {
        // Whole pixels from the dimension resource, used for both the offset and the bar height so
        // the two match.
        mDividerSize = context.getResources().getDimensionPixelSize(dimenRes);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, so the bar fills the offset gap instead of
            // covering the margin.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), top + mDividerSize, mPaint);
        }
    }
}
