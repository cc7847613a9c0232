/*
 * Decides whether a proposed class time clashes with the shown product slots or with classes
 * already chosen, and returns one of three conflict codes. isConflict first asks
 * SelectClassRuleUtil, day by day, whether each product list can still take the class; any refusal
 * ends the check as CONFLICT_CONFLICT. Otherwise it compares the start time with each selected
 * class on the same date. An identical start is CONFLICT_REPEAT, and a start closer than the
 * earlier class's length is CONFLICT_CONFLICT.
 */
package flt.student.order.holder;

import flt.student.calender.util.CalenderUtil;
import flt.student.model.order.ClassTimeModel;
import flt.student.model.order.SelectedClassModel;
import flt.student.util.ConstSelectClass;

import java.util.Calendar;
import java.util.List;
import java.util.Set;

/**
 * 规则的整理
 */
public class RepeatRule {

    /**
     * Result codes of isConflict; CONFLICT_REPEAT comes only from the selected-set comparison,
     * never from the product check.
     */
    public static final int CONFLICT_NONE = 0;
    public static final int CONFLICT_REPEAT = 1;// 选择了重复的时间
    public static final int CONFLICT_CONFLICT = 2;// 重复的时间有交叉

    /**
     * 是否需要进行重复的最后一节课的提示
     * <p>
     * 1.总周数大于1
     *
     * @param groupCount
     * @return
     */
    public static boolean isRepeatLast(int groupCount) {
        return groupCount > 1;
    }

    /**
     * 是否产生了重复
     * <p>
     * 1. 这节课时间和总节课时间重复
     * 2. 这节课时间和已选普通课时间重复
     * 3. 和已选的课程在同一天有重叠
     */
    public static int isConflict(
            SelectedClassModel repeatModel,
            List<List<ClassTimeModel>> pageProduct,
            Set<SelectedClassModel> selectedSet,
            boolean canrepeatTime) {
        int result = CONFLICT_NONE;

        // 第一项
        for (List<ClassTimeModel> pList : pageProduct) {
            // canrepeatTime is passed through, so a slot already SELECTED counts as free when
            // repeats are allowed.
            boolean conflictProduct = isConflictProduct(repeatModel, pList, canrepeatTime);
            if (conflictProduct) {
                result = CONFLICT_CONFLICT;
                break;
            }
        }

        // 第2,3项
        if (result != CONFLICT_CONFLICT) {
            // Reached only when no product list refused the time, so this result, including
            // CONFLICT_REPEAT, replaces CONFLICT_NONE.
            result = isConflictSelected(repeatModel, selectedSet);
        }

        return result;
    }

    /**
     * Every selected class on the same date is compared, stopping at the first one that overlaps.
     * Returns CONFLICT_NONE when no class shares the date.
     */
    private static int isConflictSelected(
            SelectedClassModel repeatModel,
            Set<SelectedClassModel> selectedSet) {

        Calendar temp1 = CalenderUtil.getInstance();
        Calendar temp2 = CalenderUtil.getInstance();

        int timeConfict = CONFLICT_NONE;
        for (SelectedClassModel model : selectedSet) {
            // 是同一天，需要具体判断时间
            if (model.getYear() == repeatModel.getYear()
                    && model.getMonth() == repeatModel.getMonth()
                    && model.getDay() == repeatModel.getDay()) {
                // clear() zeroes every field first, so seconds and milliseconds are 0 in both
                // calendars and equal start times compare exactly equal.
                temp1.clear();
                temp2.clear();

                temp1.set(model.getYear(), model.getMonth(),
                        model.getDay(), model.getHour(), model.getMinutes());
                temp2.set(repeatModel.getYear(), repeatModel.getMonth(),
                        repeatModel.getDay(), repeatModel.getHour(), repeatModel.getMinutes());

                // The window length comes from whichever of the two classes starts first.
                int length = temp1.before(temp2) ? model.getClassLength() : repeatModel.getClassLength();
                // Example: the earlier class has length 2 and the other starts one
                // CLASS_ORDER_INTERVAL after it; the gap is one interval, under the two-interval
                // window, so the result is CONFLICT_CONFLICT.
                timeConfict = isTimeConfict(temp1, temp2, length);

                if (timeConfict != CONFLICT_NONE) {
                    break;
                }
            }
        }

        return timeConfict;

    }

    /**
     * 是否有时间重复
     *
     * @param repeatModel
     * @param productList
     * @return
     */
    private static boolean isConflictProduct(SelectedClassModel repeatModel, List<ClassTimeModel> productList,
                                             boolean canRepeatTime) {
        for (ClassTimeModel classModel : productList) {
            if (classModel.getYear() == repeatModel.getYear()
                    && classModel.getMonth() == repeatModel.getMonth()
                    && classModel.getDay() == repeatModel.getDay()) {
                // canSelectClassTime shows a toast when it refuses, and it also refuses when the
                // hour and minute match no slot of that day.
                if (!SelectClassRuleUtil.canSelectClassTime(
                        repeatModel.getClassLength(),
                        classModel, repeatModel.getHour(),
                        repeatModel.getMinutes(), canRepeatTime)) {
                    // One refused day is enough; the remaining days are not checked.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 时间是否冲突, 以开始时间计算
     */
    private static int isTimeConfict(Calendar first, Calendar second, int classLength) {
        int result = CONFLICT_NONE;

        // 1. 时间冲突的两个开始的时间相同
        // 2. 时间冲突的两个开始的时间不同，但是相差的时间少于其中一个的classLength
        long interval = classLength * ConstSelectClass.CLASS_ORDER_INTERVAL;
        if (first.getTimeInMillis() == second.getTimeInMillis()) {
            result = CONFLICT_REPEAT;
        } else if (Math.abs(first.getTimeInMillis() - second.getTimeInMillis()) < interval) {
            result = CONFLICT_CONFLICT;
        }

        return result;
    }

}
