package flt.wheel;

/**
 * 滑动改变监听.
 *
 */
public interface OnWheelChangedListener {
    /**
     * 值改变时回调.
     * @param wheel 滑动视图.
     * @param oldValue 原值.
     * @param newValue 新值.
     */
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
