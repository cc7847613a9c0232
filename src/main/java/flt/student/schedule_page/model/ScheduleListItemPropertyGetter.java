/*
 * Builds a lookup from order status to the row styling of a schedule list item: the time
 * background, the text colors and a left location icon. The constructor fills the map once through
 * initData, so getPropertyByStatus can only find the two statuses entered there, FINISHED and
 * TO_BE_PAID. For any other status it returns null.
 */
package flt.student.schedule_page.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import flt.student.R;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.model.schedule.ScheduleListItemProperty;

import java.util.HashMap;
import java.util.Map;

public class ScheduleListItemPropertyGetter {
    private Context context;

    /**
     * Holds one style object per status. It is filled only during construction and only read
     * afterwards.
     */
    private Map<OrderStatusEnum,ScheduleListItemProperty> propertyMap;

    public static ScheduleListItemPropertyGetter newInstance(Context context){
        return new ScheduleListItemPropertyGetter(context);
    }

    public ScheduleListItemPropertyGetter(Context context) {
        this.context = context;
        propertyMap = new HashMap<>();
        // Must run after context and the map are set, because both add methods use them.
        initData();
    }

    private void initData() {
        addFinish();
        addToclass();
    }

    private void addFinish(){
        ScheduleListItemProperty property = new ScheduleListItemProperty();
        property.setTimeBgResId(R.drawable.shape_big_corner_solid_black_more_half);
        property.setStatusTvColor(R.color.black_more_half);
        property.setUserNameColor(R.color.gray_enable);
        property.setAddressColor(R.color.gray_enable);

        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_location_grey);
        // A drawable loaded from resources has empty bounds until they are set, so it is given its
        // intrinsic size here to have a size when drawn.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        property.setDrawableLeft(drawable);
        propertyMap.put(OrderStatusEnum.FINISHED,property);
    }
    private void addToclass(){
        ScheduleListItemProperty property = new ScheduleListItemProperty();
        property.setTimeBgResId(R.drawable.shape_big_corner_solid_red);
        property.setStatusTvColor(R.color.red);
        property.setUserNameColor(R.color.black);
        property.setAddressColor(R.color.black_half);

        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_location_black);
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        property.setDrawableLeft(drawable);
        propertyMap.put(OrderStatusEnum.TO_BE_PAID,property);
    }

    public ScheduleListItemProperty getPropertyByStatus( OrderStatusEnum status){
        // Linear scan comparing enum constants by identity. A null status matches nothing and
        // falls through to null.
        for (Map.Entry<OrderStatusEnum,ScheduleListItemProperty> property :propertyMap.entrySet()){
            if (property.getKey() == status)
                return property.getValue();
        }
        return null;
    }

}
