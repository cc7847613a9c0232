/*
 * Names the two order address kinds and turns one into its localized title.
 */
package flt.student.model.enums;

import android.content.Context;

import flt.student.R;

/**
 * 订单地址 类型
 */
public enum OrderAddressType {
    HOME, OTHER;

    /**
     * HOME gives teacher_to_my_place and OTHER gives teacher_point_addr; the default branch also
     * gives the HOME text; a null type throws NullPointerException at the switch.
     */
    public static String getTitleByType(Context context, OrderAddressType type){
        String title = "";
        switch (type){
            case HOME:
                title = context.getResources().getString(R.string.teacher_to_my_place);
                break;
            case OTHER:
                title = context.getResources().getString(R.string.teacher_point_addr);
                break;
            default:
                title = context.getResources().getString(R.string.teacher_to_my_place);
                break;
        }
        return title;
    }

}
