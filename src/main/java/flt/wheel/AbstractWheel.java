/*
 * Turns touch input into movement of a wheel of items and keeps the selected index in step with
 * it. Drags and Scroller animations all pass pixel deltas to doScroll. doScroll adds them to
 * mScrollOffset, moves mCurrentItem by whole items once the offset passes half an item, and clamps
 * at the ends unless the wheel is cyclic. When motion stops, justify animates the leftover offset
 * back to zero, and the animation step calls justify again when it ends, so scrolling finishes
 * only once the offset is zero. Subclasses supply the axis (touch coordinate, velocity, item and
 * view size) and draw from mCurrentItem and mScrollOffset.
 */
package flt.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import flt.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮视图基类：保存适配器、当前项、是否循环，处理拖动、惯性滑动、对齐和单击，并通知监听.
 * 子类决定滚动方向（取触摸坐标、速度和每项的尺寸）并负责测量和绘制.
 */
public abstract class AbstractWheel extends View {

    /** 对齐和点击滚动的时长（毫秒）. */
    private static final int SCROLL_DURATION = 300;
    /** 滚动动画每一步的间隔（毫秒）. */
    private static final int FRAME_DELAY = 16;

    /**
     * Source of the item count; a null adapter counts as zero items.
     */
    protected WheelViewAdapter mViewAdapter;
    /**
     * Index of the centred item, kept in 0..count-1 whenever there are items.
     */
    protected int mCurrentItem;
    protected boolean mIsCyclic;
    /**
     * Number of item slots the view shows; at least 1, since item sizing divides by it.
     */
    protected int mVisibleItems;
    protected int mItemsDimmedAlpha;
    protected Drawable mSelectionDivider;
    protected int mSelectionDividerActiveAlpha;
    protected int mSelectionDividerDimmedAlpha;

    /** 内容相对当前项的偏移（像素），正值表示内容向前一项方向移动. */
    protected int mScrollOffset;
    /** 是否正在滚动（拖动、惯性或对齐）. */
    protected boolean mIsScrollingPerformed;

    /**
     * Drives both flings and the fixed-length smooth scrolls; its Y coordinate is read as a
     * running distance from 0.
     */
    private Scroller mScroller;
    /**
     * Scroller position at the previous animation step, so each step passes only the increment to
     * doScroll.
     */
    private int mLastScrollerPos;
    private VelocityTracker mVelocityTracker;
    private float mDownPos;
    private float mLastTouchPos;
    private boolean mIsDragging;
    private int mTouchSlop;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;

    /**
     * Told only when mCurrentItem actually changes, in the order the listeners were added.
     */
    private List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

    /**
     * 滚动动画的每一步.
     */
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            // Each frame feeds the Scroller's increment to doScroll, and reaching a non-cyclic end
            // stops the animation. Once the Scroller is done, justify snaps any leftover offset,
            // which may start another short scroll.
            if (mScroller.computeScrollOffset()) {
                int pos = mScroller.getCurrY();
                boolean atEdge = doScroll(pos - mLastScrollerPos);
                mLastScrollerPos = pos;
                if (atEdge) {
                    mScroller.forceFinished(true);
                }
                if (!mScroller.isFinished()) {
                    postDelayed(this, FRAME_DELAY);
                    return;
                }
            }
            justify();
        }
    };

    public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbstractWheelView, defStyle, 0);
        // Clamped to 1 so a zero or negative attribute cannot lead to a division by zero in item
        // sizing.
        mVisibleItems = Math.max(1, a.getInt(R.styleable.AbstractWheelView_visibleItems, 5));
        mIsCyclic = a.getBoolean(R.styleable.AbstractWheelView_isCyclic, false);
        mItemsDimmedAlpha = a.getInt(R.styleable.AbstractWheelView_itemsDimmedAlpha, 150);
        mSelectionDivider = a.getDrawable(R.styleable.AbstractWheelView_selectionDivider);
        mSelectionDividerActiveAlpha = a.getInt(R.styleable.AbstractWheelView_selectionDividerActiveAlpha, 255);
        mSelectionDividerDimmedAlpha = a.getInt(R.styleable.AbstractWheelView_selectionDividerDimmedAlpha, 150);
        a.recycle();

        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** 每一项在滚动方向上的尺寸（像素，至少为 1）. */
    protected abstract int getItemDimension();

    /** 触摸点在滚动方向上的坐标. */
    protected abstract float getMotionPosition(MotionEvent event);

    /** 视图在滚动方向上的尺寸. */
    protected abstract int getBaseDimension();

    /** 滚动方向上的速度. */
    protected abstract float getFlingVelocity(VelocityTracker tracker);

    /**
     * 设置适配器；当前项超出新的项目数时退到最后一项（不通知监听）.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        mViewAdapter = viewAdapter;
        // Drops any running animation and offset, which belong to the old adapter's items.
        stopScrolling();
        int count = getItemsCount();
        // Example: current item 7 and a new adapter with 5 items gives 4; with 0 items it gives 0.
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    protected int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * 选中第 index 项。循环时 index 按项目数取模，不循环时超出范围则忽略.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (mIsCyclic) {
            // Example: index -1 with 10 items becomes 9.
            index = wrapIndex(index, count);
        } else if (index < 0 || index >= count) {
            return;
        }
        stopScrolling();
        updateCurrentItem(index);
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        mIsCyclic = isCyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    protected int wrapIndex(int index, int count) {
        // The double modulo keeps the result in 0..count-1 even for a negative index; count must
        // be above zero.
        return ((index % count) + count) % count;
    }

    private void updateCurrentItem(int index) {
        if (index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        for (OnWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    private void stopScrolling() {
        // Removing the pending step matters: otherwise it would run justify later and restart
        // scrolling.
        mScroller.forceFinished(true);
        removeCallbacks(mScrollStep);
        mScrollOffset = 0;
        finishScrolling();
    }

    private void startScrolling() {
        if (!mIsScrollingPerformed) {
            mIsScrollingPerformed = true;
        }
    }

    private void finishScrolling() {
        if (mIsScrollingPerformed) {
            mIsScrollingPerformed = false;
            invalidate();
        }
    }

    /**
     * 把内容移动 delta 像素，越过半项时改变当前项。不循环时停在两端.
     *
     * @return 是否停在了端点
     */
    private boolean doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            mScrollOffset = 0;
            return true;
        }
        int itemSize = getItemDimension();
        mScrollOffset += delta;
        // Counts the whole items passed, rounded so the item changes at the half-way point.
        // Example with items of 100 px: offset 160 gives shift 2, so current item 5 becomes 3 and
        // the offset left is -40.
        int shift = Math.round((float) mScrollOffset / itemSize);
        int pos = mCurrentItem - shift;
        boolean atEdge = false;
        if (mIsCyclic) {
            pos = wrapIndex(pos, count);
        } else {
            // Clamping also cuts shift down to the items really moved, so only the rest stays in
            // the offset. Example: current 1 and offset 160 give pos 0, shift 1 and offset 60.
            // That pulls past the first item, so the offset is zeroed and the edge is reported.
            pos = Math.max(0, Math.min(count - 1, pos));
            shift = mCurrentItem - pos;
        }
        mScrollOffset -= shift * itemSize;
        if (!mIsCyclic && ((pos == 0 && mScrollOffset > 0)
                || (pos == count - 1 && mScrollOffset < 0))) {
            mScrollOffset = 0;
            atEdge = true;
        }
        updateCurrentItem(pos);
        invalidate();
        return atEdge;
    }

    /**
     * 平滑滚动 distance 像素.
     */
    private void scroll(int distance) {
        startScrolling();
        // Stops any earlier animation so two cannot feed doScroll at once; the Scroller starts at
        // 0, matching mLastScrollerPos.
        mScroller.forceFinished(true);
        removeCallbacks(mScrollStep);
        mLastScrollerPos = 0;
        mScroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
        post(mScrollStep);
    }

    /**
     * 停下时把当前项对齐到中间.
     */
    private void justify() {
        if (mScrollOffset != 0) {
            // Scrolling by the negated offset brings it back to exactly zero, after which the step
            // calls justify again and scrolling finishes.
            scroll(-mScrollOffset);
        } else {
            finishScrolling();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed even when nothing can scroll, so the gesture does not pass to other
        // views.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float pos = getMotionPosition(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                removeCallbacks(mScrollStep);
                mDownPos = pos;
                mLastTouchPos = pos;
                mIsDragging = false;
                if (getParent() != null) {
                    // Keeps the parent from taking over a gesture that started here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop may still be a tap. Dragging is measured from
                // where the slop is passed, so the content does not jump.
                if (!mIsDragging && Math.abs(pos - mDownPos) > mTouchSlop) {
                    mIsDragging = true;
                    mLastTouchPos = pos;
                    startScrolling();
                }
                if (mIsDragging) {
                    int delta = (int) (pos - mLastTouchPos);
                    if (delta != 0) {
                        // Only the integer part is consumed; the fraction stays in mLastTouchPos
                        // for the next move.
                        mLastTouchPos += delta;
                        doScroll(delta);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    float velocity = getFlingVelocity(mVelocityTracker);
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        mLastScrollerPos = 0;
                        // The fling bounds are wide enough to act as no bound; doScroll stops the
                        // fling at a non-cyclic end.
                        mScroller.fling(0, 0, 0, (int) velocity, 0, 0,
                                -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                        post(mScrollStep);
                    } else {
                        justify();
                    }
                } else {
                    // Released without passing the slop, so it counts as a tap.
                    onTap(pos);
                }
                releaseVelocityTracker();
                break;

            case MotionEvent.ACTION_CANCEL:
                justify();
                releaseVelocityTracker();
                break;
        }
        return true;
    }

    /**
     * 单击：把被单击的项滚到中间.
     */
    private void onTap(float pos) {
        int itemSize = getItemDimension();
        // Signed number of items from the centre slot to the touch point. Example: height 500,
        // items of 100, offset 0 and a touch at 420 give round(1.7) = 2, so the item two below is
        // scrolled in by -200 px.
        int items = Math.round((pos - getBaseDimension() / 2f - mScrollOffset) / itemSize);
        int index = mCurrentItem + items;
        // A tap on the centre slot, or on an empty slot past a non-cyclic end, only aligns the
        // wheel.
        if (items != 0 && (mIsCyclic || index >= 0 && index < getItemsCount())) {
            scroll(-items * itemSize - mScrollOffset);
        } else {
            justify();
        }
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
