/*
 * Feeds a list of Province rows into a wheel view: each row's text is the province name, and
 * getProvince returns the Province object at the selected index.
 */
package flt.wheel.adapter;

import android.content.Context;

import flt.wheel.R;
import flt.wheel.locationdb.table.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份.
 */
public class ProvinceWheelAdapter extends AbstractWheelTextAdapter {

    /**
     * 省份集合.
     */
    private List<Province> items;

    /**
     * 构造器.
     * @param context 上下文
     * @param provinces 省份集合
     */
    public ProvinceWheelAdapter(Context context, List<Province> provinces) {
        super(context, R.layout.view_wheel_textview, R.id.tv);

        // A null list is replaced with an empty one, so the count is zero instead of throwing a
        // NullPointerException.
        if (provinces == null) {
            this.items = new ArrayList<Province>();
        } else {
            // The list is kept by reference rather than copied, so later changes to it appear in
            // the wheel.
            this.items = provinces;
        }

    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    protected CharSequence getItemText(int i) {
        return this.items.get(i).getProvinceName();
    }

    /**
     * 根据索引，获取Province.
     */
    public Province getProvince(int current) {
        return this.items.get(current);
    }
}
