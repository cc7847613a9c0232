/*
 * Feeds a list of City rows into a wheel view: each row's text is the city name, and getCity
 * returns the City object at the selected index.
 */
package flt.wheel.adapter;

import android.content.Context;

import flt.wheel.R;
import flt.wheel.locationdb.table.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市.
 */
public class CityWheelAdapter extends AbstractWheelTextAdapter {

    /**
     * 城市集合.
     */
    private List<City> items;

    /**
     * 构造器.
     * @param context 上下文
     * @param citys 城市表集合
     */
    public CityWheelAdapter(Context context, List<City> citys) {
        super(context, R.layout.view_wheel_textview, R.id.tv);

        // A null list is replaced with an empty one, so the count is zero instead of throwing a
        // NullPointerException.
        if (citys == null) {
            this.items = new ArrayList<City>();
        } else {
            this.items = citys;
        }

    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    protected CharSequence getItemText(int i) {
        return this.items.get(i).getCityName();
    }

    /**
     * 根据索引，获取City.
     */
    public City getCity(int current) {
        // The index must be between 0 and size minus 1, or List.get throws
        // IndexOutOfBoundsException.
        return this.items.get(current);
    }
}
