/*
 * Adapts a string array, either passed in or loaded from an array resource, for a wheel view;
 * getItemText returns each entry unchanged, so the wheel shows them in array order.
 */
package flt.wheel;

import android.content.Context;

import flt.wheel.adapter.AbstractWheelTextAdapter;

/**
 * 滚动条,只有文本更改的情况下，可以使用此适配器.
 */
public class CommonWheelAdapter extends AbstractWheelTextAdapter {
    // 字符串数组
    private String[] items;

    /**
     * 构造函数.
     * @param context 上下文.
     * @param items 字符串数组.
     */
    public CommonWheelAdapter(Context context, String[] items) {
        super(context, R.layout.view_wheel_textview, R.id.tv);
        this.items = items;
    }

    /**
     * 构造函数.
     * @param context 上下文.
     * @param typeArrayId 字符串数组.
     */
    public CommonWheelAdapter(Context context, int typeArrayId) {
        super(context, R.layout.view_wheel_textview, R.id.tv);
        // This line reads this.context, so it has to come after the super call.
        this.items = this.context.getResources().getStringArray(typeArrayId);
    }

    @Override
    public int getItemsCount() {
        // The count is the array length, so an empty resource array gives a wheel with no items.
        return items.length;
    }

    @Override
    public CharSequence getItemText(int i) {
        return items[i];
    }

}
