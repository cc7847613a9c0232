/*
 * Lays the wheel out vertically, with the height split into mVisibleItems equal rows and the
 * current item in the middle row. Drawing places items around that centre shifted by mScrollOffset
 * and dims all but the centre one. Two divider strips frame the middle row, and their alpha shows
 * whether scrolling is under way.
 */
package flt.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;

import flt.wheel.adapter.WheelViewAdapter;

/**
 * 竖直滚轮：高度平分给 visibleItems 项，当前项在正中，上下各画一条选中分隔线.
 */
public class WheelVerticalView extends AbstractWheel {

    /**
     * Thickness of each divider strip; 0 when the attribute is unset.
     */
    private int mSelectionDividerHeight;

    /** 每个显示位置复用的项目视图. */
    private View[] mItemViews = new View[0];

    /** 项目视图的父布局：项目视图由它生成 LayoutParams（TextView 再次 setText 时要读取）. */
    private final FrameLayout mItemsLayout = new FrameLayout(getContext());

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.abstractWheelViewStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelVerticalView,
                R.attr.abstractWheelViewStyle, 0);
        mSelectionDividerHeight = a.getDimensionPixelSize(
                R.styleable.WheelVerticalView_selectionDividerHeight, 0);
        a.recycle();
    }

    @Override
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Cleared so views made by the old adapter are not handed to the new one as cached views.
        mItemViews = new View[0];
        super.setViewAdapter(viewAdapter);
    }

    @Override
    protected int getItemDimension() {
        // Integer height per row, at least 1 even before layout, when the height is 0. Example:
        // height 500 with 5 visible items gives 100.
        return Math.max(1, getHeight() / mVisibleItems);
    }

    @Override
    protected float getMotionPosition(MotionEvent event) {
        return event.getY();
    }

    @Override
    protected int getBaseDimension() {
        return getHeight();
    }

    @Override
    protected float getFlingVelocity(VelocityTracker tracker) {
        return tracker.getYVelocity();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count > 0) {
            drawItems(canvas, count);
        }
        drawSelectionDivider(canvas);
    }

    /**
     * 画出当前项及其上下各 visibleItems / 2 + 1 项，非当前项变淡.
     */
    private void drawItems(Canvas canvas, int count) {
        int itemHeight = getItemDimension();
        int width = getWidth();
        // One extra row beyond each visible half, so items sliding in during a scroll are drawn.
        // Example: 5 visible items give half 3 and seven slots, -3 to 3.
        int half = mVisibleItems / 2 + 1;
        if (mItemViews.length != 2 * half + 1) {
            mItemViews = new View[2 * half + 1];
        }
        // Top of the centre row, moved by the scroll offset; with height 500 and rows of 100 it is
        // 200 plus the offset.
        float centerTop = (getHeight() - itemHeight) / 2f + mScrollOffset;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (mIsCyclic) {
                index = wrapIndex(index, count);
            } else if (index < 0 || index >= count) {
                // Past a non-cyclic end the slot stays blank.
                continue;
            }
            // Each slot keeps its own view, which goes back to the adapter as the cached view to
            // refill.
            View item = mViewAdapter.getItem(index, mItemViews[i + half], mItemsLayout);
            mItemViews[i + half] = item;
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, width, itemHeight);

            int saveCount = canvas.save();
            canvas.translate(0, centerTop + i * itemHeight);
            if (i != 0) {
                // Rows other than the centre are drawn through a layer at the dimmed alpha;
                // restoreToCount below also closes that layer.
                canvas.saveLayerAlpha(0, 0, width, itemHeight, mItemsDimmedAlpha, Canvas.ALL_SAVE_FLAG);
            }
            item.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    private void drawSelectionDivider(Canvas canvas) {
        if (mSelectionDivider == null) {
            return;
        }
        int top = (getHeight() - getItemDimension()) / 2;
        int bottom = top + getItemDimension();
        // Dividers are brighter while scrolling and dimmed at rest.
        mSelectionDivider.setAlpha(mIsScrollingPerformed
                ? mSelectionDividerActiveAlpha : mSelectionDividerDimmedAlpha);
        mSelectionDivider.setBounds(0, top - mSelectionDividerHeight, getWidth(), top);
        mSelectionDivider.draw(canvas);
        mSelectionDivider.setBounds(0, bottom, getWidth(), bottom + mSelectionDividerHeight);
        mSelectionDivider.draw(canvas);
    }
}
