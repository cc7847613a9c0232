/*
 * Checks whether a class of a given slot length may start at a slot in one day's time list, and
 * shows a toast with the reason when it may not. The hour-and-minute entry point finds the slot
 * index and hands off to the index-based check. That check applies its rules in a fixed order:
 * more than four hours ahead, no sold-out slot among the two before, fits in the day, covered
 * slots free (or all already selected when repeats are allowed), no sold-out slot among the two
 * after. The first rule that fails picks the message and the false result.
 */
package flt.student.order.holder;

import android.util.Log;

import flt.student.calender.util.CalenderUtil;
import flt.student.model.order.ClassTimeModel;
import flt.student.util.ConstSelectClass;
import flt.student.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 处理规则
 */
public class SelectClassRuleUtil {

    public static boolean canSelectClassTime(int classLength, ClassTimeModel model, int hour, int minute,
                                             boolean canRepeatTime) {
        int linePosi = -1;

        List<ClassTimeModel.TimeStatus> timeStatus = model.getTimeStatus();

        int index = 0;
        // There is no break, so when several slots share the hour and minute the last one is used.
        for (ClassTimeModel.TimeStatus time : timeStatus) {
            // 找到有这个时间的区域
            if (time.getHourClock() == hour && time.getMinuteClock() == minute) {
                linePosi = index;
            }
            index++;
        }

        // An unknown time returns false without any toast.
        if (-1 == linePosi) {
            return false;
        }

        return canSelectClassTime(linePosi, model, classLength, canRepeatTime);
    }

    /**
     * 条件
     * 1. 当前选择的时间-当前时间大于四个小时
     * 2. 前两节课不是满员
     * 3. 选择的范围不超过最后
     * 4. 选择的可选范围内要空，可重复选择时已选择的算空
     * 5. 后两节课不是满员
     *
     * @param linePosition
     * @param timeModel
     * @return
     */
    public static boolean canSelectClassTime(
            int linePosition,
            ClassTimeModel timeModel,
            int classLength,
            boolean canRepeatTime) {
        boolean result = false;

        List<ClassTimeModel.TimeStatus> timeStatus = timeModel.getTimeStatus();

        // 是否在当前时间4个小时以后
        if (!isAfterFourHours(linePosition, timeModel)) {
            ToastUtil.show("请从当前时间后4小时开始选择");
        }
        // 前两节课是否满员
        else if (isLastTwoIsSoldout(linePosition, timeStatus)) {
            ToastUtil.show("课程时间需要有一小时的休息");
        } else if (linePosition + classLength > timeStatus.size()) {// 时间不能超过最后
            ToastUtil.show("选择时间冲突");
        } else if (!isSelectedTimeFree(linePosition, timeStatus, classLength, canRepeatTime)) {// 选择范围内不空
            ToastUtil.show("选择时间冲突");
        }
        // 如果后两节课满员了
        else if (isNextTwoSoldout(linePosition, timeStatus, classLength)) {
            ToastUtil.show("课程时间需要有一小时的休息");
        } else {
            result = true;
        }

        return result;
    }

    /**
     * 是否在当前时间4个小时以后
     */
    private static boolean isAfterFourHours(int linePosition, ClassTimeModel timeModel) {
        Calendar rightNow = CalenderUtil.getInstance(new Date());
        // linePosition must be a valid index here, since this is the first rule applied.
        int hour = timeModel.getTimeStatus().get(linePosition).getHourClock();
        int minute = timeModel.getTimeStatus().get(linePosition).getMinuteClock();
        Calendar selectDay = CalenderUtil.getInstance();
        // The slot becomes an absolute time on the model's date, and the gap to now must be
        // strictly greater than FOUR_HOURS_INTERVAL, so a start exactly that far ahead is refused.
        selectDay.set(timeModel.getYear(), timeModel.getMonth(), timeModel.getDay(), hour, minute);

        //比较时间
        return (selectDay.getTimeInMillis() - rightNow.getTimeInMillis()) > ConstSelectClass.FOUR_HOURS_INTERVAL;//4小时
    }

    /**
     * 前两节课是否有满员，需要有一个小时的休息时间
     *
     * @param linePosition 在线的位置
     * @return true 前两节有满员 不可以选择, false 可以选择
     */
    private static boolean isLastTwoIsSoldout(int linePosition, List<ClassTimeModel.TimeStatus> timeStatus) {
        boolean result = false;

        // Slots 0 and 1 have fewer than two predecessors and always pass; position 5, for example,
        // checks slots 4 and 3.
        if (linePosition < 2) {
            result = false;
        }
        else {
            if (timeStatus.get(linePosition - 1).getClassStatus() == ClassTimeModel.TimeStatusEnum.SOLD_OUT
                    || timeStatus.get(linePosition - 2).getClassStatus() == ClassTimeModel.TimeStatusEnum.SOLD_OUT) {
                Log.i("CLASS", "isLastTwoIsSoldout");
                result = true;
            }
        }

        return result;
    }

    /**
     * 选择的时间是不是空的
     *
     * @param linePosition
     * @param timeStatus
     * @param classLength
     * @return
     */
    private static boolean isSelectedTimeFree(int linePosition, List<ClassTimeModel.TimeStatus> timeStatus,
                                              int classLength,
                                              boolean canRepeatTime) {
        // 如果可以重复选择
        int selectedCount = 0;
        // selectedCount is counted only when repeats are allowed, so otherwise it stays 0.
        if (canRepeatTime) {
            for (int i = 0; i < classLength; i++) {
                if (timeStatus.get(linePosition + i).getClassStatus() == ClassTimeModel.TimeStatusEnum.SELECTED) {
                    selectedCount++;
                }
            }
        }

        int freeCount = 0;
        // The range must be uniform: with length 2, one FREE and one SELECTED slot gives freeCount
        // 1 and selectedCount 1, so it fails even when repeats are allowed; any other status fails
        // outright.
        for (int i = 0; i < classLength; i++) {
            if (timeStatus.get(linePosition + i).getClassStatus() == ClassTimeModel.TimeStatusEnum.FREE) {
                freeCount++;
            }
        }

        // 如果已有数据是空的，或者可重复选择时已有数据是已选择的，则算为可以
        return (canRepeatTime && selectedCount == classLength) || freeCount == classLength;
    }

    /**
     * 下面的两节课是否有满员
     * <p>
     * 当前课加上 classLenth 后超过范围时不算满员
     */
    private static boolean isNextTwoSoldout(int linePosition, List<ClassTimeModel.TimeStatus> timeStatus, int classLenth) {
        boolean result = false;

        int nextLineNum = linePosition + classLenth;

        // The two following slots are checked whenever both exist. E.g. size 10, position 6,
        // length 2: nextLineNum is 8, and 10 <= 10 is true, so slots 8 and 9 are checked.
        if (nextLineNum + 2 <= timeStatus.size()) {
            // Only SOLD_OUT blocks here; SELECTED or any other status in the two following slots
            // is allowed.
            if (timeStatus.get(nextLineNum).getClassStatus() == ClassTimeModel.TimeStatusEnum.SOLD_OUT
                    || timeStatus.get(nextLineNum + 1).getClassStatus() == ClassTimeModel.TimeStatusEnum.SOLD_OUT) {
                result = true;
                Log.i("CLASS", "isNextTwoSoldout");
            } else {
                result = false;
            }
        }

        return result;
    }


}
