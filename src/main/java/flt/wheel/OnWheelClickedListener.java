package flt.wheel;

/**
 * 滑动视图单击监听.
 */
public interface OnWheelClickedListener {

    /**
     * 单击监听.
     *
     * @param wheel    滑动视图.
     * @param itemIndex 被单击项的指标.
     */
    void onItemClicked(AbstractWheel wheel, int itemIndex);
}
