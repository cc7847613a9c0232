/*
 * Picks a teacher's price or cost by class type: the one-to-one value for One_New, the one-to-many
 * value for Together_New, and 0 for any other type.
 */
package flt.student.util;

import flt.student.model.common.TeacherBean;
import flt.student.model.enums.OrderTypeEnum;

public class TeacherUtil {
    public static double getPrice(TeacherBean teacherInfo, OrderTypeEnum classType) {
        return classType==OrderTypeEnum.One_New?teacherInfo.getOneToOnePrice():
                (classType==OrderTypeEnum.Together_New ? teacherInfo.getOneToMorePrice():0);
    }

    public static double getCost(TeacherBean teacherInfo, OrderTypeEnum classType) {
        return classType==OrderTypeEnum.One_New?teacherInfo.getOneToOneCost():
                (classType==OrderTypeEnum.Together_New ? teacherInfo.getOneToMoreCost():0);
    }
}
