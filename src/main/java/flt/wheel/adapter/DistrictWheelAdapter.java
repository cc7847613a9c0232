/*
 * Feeds a list of District rows into a wheel view: each row's text is the district name, and
 * getDistrict returns the District object at the selected index.
 */
package flt.wheel.adapter;

import android.content.Context;

import flt.wheel.R;
import flt.wheel.locationdb.table.District;

import java.util.ArrayList;
import java.util.List;

/**
 * 县.
 */
public class DistrictWheelAdapter extends AbstractWheelTextAdapter{

    /**
     * 县集合.
     */
    private List<District> items;

    /**
     * 构造器.
     * @param context 上下文
     * @param district 县集合
     */
    public DistrictWheelAdapter(Context context, List<District> district) {
        super(context, R.layout.view_wheel_textview, R.id.tv);

        // A null list is replaced with an empty one, so the count is zero instead of throwing a
        // NullPointerException.
        if (district == null) {
            this.items = new ArrayList<District>();
        } else {
            // The list is kept by reference rather than copied, so later changes to it appear in
            // the wheel.
            this.items = district;
        }

    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    protected CharSequence getItemText(int i) {
        return this.items.get(i).getDistrictName();
    }

    /**
     * 根据索引，获取 District.
     */
    public District getDistrict(int current) {
        return this.items.get(current);
    }
}
