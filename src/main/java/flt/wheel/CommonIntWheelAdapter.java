/*
 * Adapts a fixed int array for a wheel view: each value is shown as decimal text in the tv view of
 * view_wheel_textview, and getItem returns the raw number at the same index.
 */
package flt.wheel;

import android.content.Context;

import flt.wheel.adapter.AbstractWheelTextAdapter;

/**
 * 滚动条,只有文本更改的情况下，可以使用此适配器.
 */
public class CommonIntWheelAdapter extends AbstractWheelTextAdapter {
    private int[] items;

    public CommonIntWheelAdapter(Context ctx, int[] items) {
        super(ctx, R.layout.view_wheel_textview, R.id.tv);
        this.items = items;
    }

    public CommonIntWheelAdapter(Context ctx, int typeArrayId) {
        super(ctx, R.layout.view_wheel_textview, R.id.tv);
        this.items = context.getResources().getIntArray(typeArrayId);
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int i) {
        // Concatenating with an empty string turns, for example, -5 into the text "-5".
        return "" + items[i];
    }

    /**
     * 获得滑动框中的数字.
     * @param index 滑轮的序号
     */
    public int getItem(int index) {
        return items[index];
    }

}
