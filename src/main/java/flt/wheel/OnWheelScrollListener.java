/*
 * Receives a callback when a wheel starts scrolling and again when it finishes.
 */
package flt.wheel;

/**
 * 滑动视图监听.
 *
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(AbstractWheel wheel);
    void onScrollingFinished(AbstractWheel wheel);
}
