/*
 * Time spans in milliseconds: 14400000 is 4 hours, 1800000 is 30 minutes, 3024000000 is 35 days
 * and 604800000 is 7 days.
 */
package flt.student.util;

public class ConstSelectClass {
    public final static long CAN_SELECT_INTERVAL = 14400000;
    public final static double CLASS_ORDER_LENGTH = 0.5 ;
    public final static long CLASS_ORDER_INTERVAL = 1800000 ;
    public final static long FOUR_HOURS_INTERVAL = 14400000 ;
    /**
     * This field and the three below it are not final, so any code can reassign them.
     */
    public static long FIVE_WEEK_INTERVAL = 3024000000l ;
    public static long ONE_WEEK_INTERVAL = 604800000l ;
    public static long ONE_DAY_INTERVAL = 86400000l ;
    public static long FOUR_DAY_INTERVAL = 345600000l ;

}
