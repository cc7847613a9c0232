/*
 * Builds two lookups from address type to display text, one for address fields and one for order
 * details. The strings are read from resources when the object is constructed, so later calls
 * return the text resolved then. getInstance keeps the first instance it creates and ignores
 * contexts passed afterwards, though the public constructor can still build separate ones.
 */
package flt.student.model.enums.getter;

import android.content.Context;

import flt.student.R;
import flt.student.model.enums.OrderAddressType;

import java.util.HashMap;
import java.util.Map;

/**
 *  根据订单地址类型 获取 地址的 title
 */
public class OrderAddressContentGetter {
    private Map<OrderAddressType,String> map;

    private Map<OrderAddressType,String> orderDetailStringMap;

    private static OrderAddressContentGetter mGetter;

    public static OrderAddressContentGetter getInstance(Context context){
        if (mGetter == null){
            mGetter = new OrderAddressContentGetter(context);
        }
        return mGetter;
    }

    public OrderAddressContentGetter(Context context){
        addOrderAddressMap(context);
        addOrderAddressStringMap(context);
    }

    /**
     * 添加 地址类型 到 title 的映射
     */
    private void addOrderAddressMap(Context context) {
        // Called only from the constructor, where the field is still null, so a fresh map is made;
        // the clear branch matters only if this runs again on the same object.
        if (map==null){
            map = new HashMap<>();
        }else {
            map.clear();
        }
        // 添加 HOME 类型
        map.put(OrderAddressType.HOME,context.getResources().getString(R.string.teacher_to_my_place));

        //添加 OTHER 类型
        map.put(OrderAddressType.OTHER,context.getResources().getString(R.string.teacher_point_addr));
    }

    /**
     * Unlike the address-field map, HOME here maps to student_place; OTHER uses the same
     * teacher_point_addr text in both maps.
     */
    private void addOrderAddressStringMap(Context context) {
        if (orderDetailStringMap==null){
            orderDetailStringMap = new HashMap<>();
        }else {
            orderDetailStringMap.clear();
        }
        // 添加 HOME 类型
        orderDetailStringMap.put(OrderAddressType.HOME,context.getResources().getString(R.string.student_place));

        //添加 OTHER 类型
        orderDetailStringMap.put(OrderAddressType.OTHER,context.getResources().getString(R.string.teacher_point_addr));
    }

    /**
     * 把 地址的类型 转化为 对应的 String类型 即地址title，用于设置地址框内容
     * 如果 没有找到 则 返回空白
     * 
     * @param type
     * @return
     */
    public String getOrderAddressContent(OrderAddressType type){
        // Scans the entries comparing by identity, which for enum constants matches equality; a
        // type with no entry, including null, falls through and gives an empty string.
        String value = "";
        for(Map.Entry<OrderAddressType,String> entry: map.entrySet()) {
            if (entry.getKey() == type){
                value = entry.getValue();
                return value;
            }
        }
        return value;
    }

    public String getOrderDetailAddressContent(OrderAddressType type){
        String value = "";
        for(Map.Entry<OrderAddressType,String> entry: orderDetailStringMap.entrySet()) {
            if (entry.getKey() == type){
                value = entry.getValue();
                return value;
            }
        }
        return value;
    }

}
