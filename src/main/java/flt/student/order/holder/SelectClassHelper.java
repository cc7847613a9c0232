/*
 * Converts an order's items into per-day class selections and applies them to the day slot lists
 * that the selection screen uses. Items are grouped into SelectedClassModel entries by group id,
 * and each entry takes its date and start time from the first item of its group.
 * reInitClassTimeModelBySelectedClassSet then marks slots from that start as SELECTED.
 * turnSoldoutToMyOriginal marks the slots of a paid order's first matched session as
 * ORIGINAL_CLASS. Day lists are matched by year, month and day, and slots within a day by hour and
 * minute.
 */
package flt.student.order.holder;

import android.util.Log;

import flt.student.calender.util.CalenderUtil;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.model.order.ClassTimeModel;
import flt.student.model.order.SelectedClassModel;
import flt.student.util.ConstSelectClass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 选择课程相关
 */
public class SelectClassHelper {

    public static double SINGLE_ORDER_TIME = 0.5;

    /**
     * 将换课的原有课程设定为原课程
     */
    public static void turnSoldoutToMyOriginal(List<ClassTimeModel> data,
                                               int classLength,
                                               OrderBean order) {


        // Both stay -1 until some item's start time matches a slot; the marking at the end runs
        // only when both were set.
        int linePosition = -1;
        int positonInLine = -1;

        List<OrderBean.OrderItem> orderItems = order.getOrderItems();

        // 付款了的才需要进行更改状态 如果是待付款直接跳出
        if (order.getOrderStatus() == OrderStatusEnum.TO_BE_PAID) {
            return;
        }

        int previousGroupId = -1;
        for (OrderBean.OrderItem item : orderItems) {

            int groupId = item.getGroupId();
            // Only the first item of each run of consecutive items with the same group id is
            // looked up; later items of that run are skipped.
            if (previousGroupId != groupId) {
                long orderStartTime = item.getOrderStartTime();
                Calendar startCalender = CalenderUtil.getInstance();
                startCalender.setTimeInMillis(orderStartTime);
                int year = CalenderUtil.getYear(startCalender);
                int month = CalenderUtil.getMonth(startCalender);
                int day = CalenderUtil.getDay(startCalender);
                int hour = CalenderUtil.getHour(startCalender);
                int min = CalenderUtil.getMinute(startCalender);

                for (int i = 0; i < data.size(); i++) {
                    ClassTimeModel classModel = data.get(i);

                    if (classModel.getYear() == year
                            && classModel.getMonth() == month
                            && classModel.getDay() == day) {
                        List<ClassTimeModel.TimeStatus> timeStatus = classModel.getTimeStatus();

                        for (int j = 0; j < timeStatus.size(); j++) {
                            ClassTimeModel.TimeStatus modelStatus = timeStatus.get(j);
                            // This break leaves only the slot loop; the day loop goes on, so a
                            // later day list with the same date replaces the found position.
                            if (modelStatus.getHourClock() == hour && modelStatus.getMinuteClock() == min) {
                                positonInLine = j;
                                linePosition = i;
                                break;
                            }
                        }

                    }
                }
            }

            // Stops at the first group whose start matched a slot; later groups are never marked.
            if (-1 != positonInLine) {
                break;
            }

            previousGroupId = groupId;
        }

        // 设定原课程
        if (-1 != linePosition && -1 != positonInLine) {
            // Marks classLength consecutive slots from the match; if fewer slots remain in that
            // day's list, get throws IndexOutOfBoundsException after some slots have already
            // changed.
            for (int i = 0; i < classLength; i++) {
                ClassTimeModel.TimeStatus timeStatus = data.get(linePosition).getTimeStatus().get(i + positonInLine);
                timeStatus.setClassStatus(ClassTimeModel.TimeStatusEnum.ORIGINAL_CLASS);
            }
        }
    }

    /**
     * 获取单元课的时长
     *
     * @return
     */
    public static int getSingleClassLengthByHalfHour(OrderBean order) {
        // Falls back to 2 slots when the order is null or has no order time entries.
        int result = 2;
        if (order != null) {
            if (order.getOrderTime() != null && order.getOrderTime().size() != 0) {
                long mills = order.getOrderTime().get(0).getClassEndTime()
                        - order.getOrderTime().get(0).getClassStartTime();
                // Only the first orderTime entry is measured, and integer division truncates: a
                // duration of 2.5 intervals yields 2.
                result = (int) (mills / ConstSelectClass.CLASS_ORDER_INTERVAL);
            }
        }

        return result;
    }

    /**
     * 更改数据
     *
     * @param orderItems          单元课程列表
     * @param classTimeLength     每节课的时长
     * @return
     */
    public static Set<SelectedClassModel> turnOrderItemToSelectedClassModel(
            List<OrderBean.OrderItem> orderItems,
            int classTimeLength) {
        // Stays null, not an empty set, when orderItems is null or empty, and is returned that
        // way.
        Set<SelectedClassModel> selectedSet = null;

        if (orderItems != null && orderItems.size() != 0) {
            selectedSet = new HashSet<>();
            SelectedClassModel model = null;
            for (OrderBean.OrderItem item : orderItems) {
                // 要找到一样的组，没找到就建新的
                item.getOrderStartTime();
                boolean hasModel = false;

                // Each item scans every model's item list for a matching group id, so the cost
                // grows with the square of the item count.
                Iterator<SelectedClassModel> iterator = selectedSet.iterator();

                while (iterator.hasNext()) {
                    // 这个循环要先找到model
                    SelectedClassModel selected = iterator.next();
                    // 如果有就添加，如果没找到
                    if (selected.getOrderItemList() != null && selected.getOrderItemList().size() > 0) {
                        List<OrderBean.OrderItem> orderItemList = selected.getOrderItemList();
                        for (OrderBean.OrderItem selectedOrderItem : orderItemList) {
                            if (item.getGroupId() == selectedOrderItem.getGroupId()) {
                                model = selected;
                                hasModel = true;
                                break;
                            }
                        }
                    }
                    if (hasModel) {
                        break;
                    }
                }

                // A joining item sets classLength to the item count; with classTimeLength 2, the
                // second item of a group keeps it at 2 and a third raises it to 3.
                if (hasModel) {
                    model.getOrderItemList().add(item);
                    model.setClassLength(model.getOrderItemList().size());
                } else {
                    // 新建
                    model = initModel(classTimeLength, item);

                    model.getOrderItemList().add(item);
                    model.setClassLength(classTimeLength);

                    selectedSet.add(model);
                    Log.i("SET", "SelectedClassModel:" + model.toString());

                }
            }
            Log.i("SET", "turnOrderItemToSelectedClassModel:" + selectedSet.size());
        }

        return selectedSet;
    }

    /**
     * 更改数据
     *
     * @param order
     * @param startTime
     * @return
     */
    public static Set<SelectedClassModel> turnOrderItemToSelectedClassModel(OrderBean order, long startTime) {
        Log.i("CLASSTIME", "turnOrderItemToSelectedClassModel:" + startTime);
        Set<SelectedClassModel> selectedSet = null;
        // Returns null when the order has no items, but an empty set when items exist and none
        // fall inside the window.
        if (order.getOrderItems() != null && order.getOrderItems().size() != 0) {

            List<OrderBean.OrderItem> orderItems = order.getOrderItems();
            Calendar c = CalenderUtil.getInstance();
            c.setTimeInMillis(startTime);

            Calendar day = CalenderUtil.getInstance();
            // The window start is built from only the year, month and day of startTime.
            day.set(CalenderUtil.getYear(c), CalenderUtil.getMonth(c), CalenderUtil.getDay(c));

            long sTime = day.getTimeInMillis();
            // Both ends are inclusive: an item starting exactly at sTime or at etime is kept.
            long etime = sTime + ConstSelectClass.FOUR_DAY_INTERVAL;

            Log.i("CLASSTIME", "turnOrderItemToSelectedClassModel:" + sTime + ":" + etime);


            selectedSet = new HashSet<>();
            SelectedClassModel model = null;
            for (OrderBean.OrderItem item : orderItems) {
                // 要找到一样的组，没找到就建新的
                long orderStartTime = item.getOrderStartTime();
                if (orderStartTime < sTime || orderStartTime > etime) {
                    continue;
                }

                boolean hasModel = false;
                Iterator<SelectedClassModel> iterator = selectedSet.iterator();

                while (iterator.hasNext()) {
                    // 这个循环要先找到model
                    SelectedClassModel selected = iterator.next();
                    // 如果有就添加，如果没找到
                    if (selected.getOrderItemList() != null && selected.getOrderItemList().size() > 0) {
                        List<OrderBean.OrderItem> orderItemList = selected.getOrderItemList();
                        for (OrderBean.OrderItem selectedOrderItem : orderItemList) {
                            if (item.getGroupId() == selectedOrderItem.getGroupId()) {
                                model = selected;
                                hasModel = true;
                                break;
                            }
                        }
                    }

                    if (hasModel) {
                        break;
                    }
                }

                if (hasModel) {
                    model.getOrderItemList().add(item);
                    model.setClassLength(model.getOrderItemList().size());
                } else {
                    // 新建
                    model = initModel(order.getGroupAmount(), item);
                    model.getOrderItemList().add(item);
                    model.setClassLength(model.getOrderItemList().size());

                    selectedSet.add(model);
                }
            }
        }
        return selectedSet;
    }

    /**
     * Fills the date and start time from the item's start and attaches an empty ArrayList that the
     * callers append to; the callers also set classLength.
     */
    private static SelectedClassModel initModel(double classTimeLength,
                                                OrderBean.OrderItem item) {
        SelectedClassModel model = new SelectedClassModel();

        Calendar c = CalenderUtil.getInstance();
        c.setTimeInMillis(item.getOrderStartTime());

        model.setYear(CalenderUtil.getYear(c));
        model.setMonth(CalenderUtil.getMonth(c));
        model.setDay(CalenderUtil.getDay(c));
        model.setHour(CalenderUtil.getHour(c));
        model.setMinutes(CalenderUtil.getMinute(c));

        List<OrderBean.OrderItem> orderList = new ArrayList<>();
        model.setOrderItemList(orderList);

        c.clear();
        return model;
    }

    /**
     * 根据选择的数据重新进行填充
     *
     * @param timeModelList
     * @param selectedSet
     * @param hasPaied      是不是支付过了
     * @return true，如果有出现安排到其他已安排过的课程 false，没有
     */
    public static boolean reInitClassTimeModelBySelectedClassSet(List<ClassTimeModel> timeModelList,
                                                                 Set<SelectedClassModel> selectedSet,
                                                                 boolean hasPaied) {
        boolean result = false;
        // A null or empty selection changes nothing and reports false.
        if (selectedSet == null || selectedSet.size() == 0) {
            return false;
        }

        Iterator<SelectedClassModel> iterator = selectedSet.iterator();
        while (iterator.hasNext()) {
            SelectedClassModel selectedModel = iterator.next();
            for (ClassTimeModel timeModel : timeModelList) {
                if (timeModel.getYear() == selectedModel.getYear()
                        && timeModel.getMonth() == selectedModel.getMonth()
                        && timeModel.getDay() == selectedModel.getDay()) {
                    List<ClassTimeModel.TimeStatus> timeStatus = timeModel.getTimeStatus();

                    // The span is the model's item count, not its classLength field.
                    int length = selectedModel.getOrderItemList().size();
                    int startIndex = -1;

                    // 找出点击的开始位置
                    int index = 0;
                    // Takes the first slot whose hour and minute equal the model's start; if none
                    // matches, this day is left unchanged.
                    for (ClassTimeModel.TimeStatus dayTimeStatus : timeStatus) {
                        if (dayTimeStatus.getHourClock() == selectedModel.getHour()
                                && dayTimeStatus.getMinuteClock() == selectedModel.getMinutes()) {
                            startIndex = index;
                            break;
                        }
                        index++;
                    }

                    if (startIndex != -1) {
                        // 对这一段进行设定
                        for (int i = startIndex; i < startIndex + length; i++) {
                            ClassTimeModel.TimeStatusEnum classStatus = timeStatus.get(i).getClassStatus();
                            if (!hasPaied) {
                                timeStatus.get(i).setClassStatus(ClassTimeModel.TimeStatusEnum.SELECTED);
                            } else {
                                // For a paid order, a SOLD_OUT slot ends the whole call with true;
                                // slots before it in this span, and all earlier models, stay
                                // marked SELECTED.
                                if (classStatus == ClassTimeModel.TimeStatusEnum.SOLD_OUT) {
                                    return true;
                                }
                                timeStatus.get(i).setClassStatus(ClassTimeModel.TimeStatusEnum.SELECTED);
                            }
                        }
                    }
                }
            }
        }

        // Reaching the end means no paid span hit a SOLD_OUT slot.
        return result;
    }
}
