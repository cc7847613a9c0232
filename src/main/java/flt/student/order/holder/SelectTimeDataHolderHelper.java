/*
 * Static operations behind SelectTimeDataHolder. getPageProduct cuts a date-ordered slot list into
 * PAGE windows, each FOUR_DAY_INTERVAL long, counting from now. addSetItem, removeSetItem and
 * modifyTime keep a selected set in which every entry carries one order item per covered row and a
 * group id that no other entry uses. repeatWeek copies this week's selections into later weeks:
 * createRepeatSelectModel builds the copies, vertifyRepeatModel checks them, delRepeatLast takes
 * out the copies made earlier, and addRepeatModelToSelectedSet files the new ones into the pages.
 */
package flt.student.order.holder;

import android.util.Log;

import flt.student.calender.util.CalenderUtil;
import flt.student.model.common.OrderBean;
import flt.student.model.order.ClassTimeModel;
import flt.student.model.order.SelectedClassModel;
import flt.student.util.ConstSelectClass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class SelectTimeDataHolderHelper {
    /**
     * Number of pages getPageProduct builds, whatever the length of the product list.
     */
    private static final int PAGE = 9;



    public static List<List<ClassTimeModel>> getPageProduct(List<ClassTimeModel> productList){

        List<List<ClassTimeModel>> pageList = new ArrayList<>();

        // Page i covers the span from now + i * FOUR_DAY_INTERVAL to one interval later.
        for (int i=0;i < PAGE;i++) {
            Calendar startTime = getStartTime(i);
            List<ClassTimeModel> pList = getProduceList(startTime,productList);
            pageList.add(pList);
        }
        return pageList;
    }


    /**
     * Index 0 gives the current instant. Each further index moves forward by one FOUR_DAY_INTERVAL
     * in milliseconds.
     */
    private static Calendar getStartTime(int index){
        Calendar c = CalenderUtil.getInstance(new Date());
        long interval = index * ConstSelectClass.FOUR_DAY_INTERVAL;
        long timeMills = interval + c.getTimeInMillis();
        c.clear();
        c.setTimeInMillis(timeMills);
        return c;
    }

    /**
     * Finds the index of the window's first day and the index of the day just after the window,
     * then returns the range [startIndex, endIndex). Example: days D0..D20 in order with the
     * window starting at D4 give indexes 4 and 8, so the page is D4..D7. A start day that is not
     * found leaves startIndex at 0.
     */
    private static List<ClassTimeModel> getProduceList(Calendar c, List<ClassTimeModel> productList) {

        int startYear = CalenderUtil.getYear(c);
        int startMonth = CalenderUtil.getMonth(c);
        int startDay = CalenderUtil.getDay(c);

        // The calendar object is reused, so the start date is read before it is moved to the end
        // instant.
        long endDate = c.getTimeInMillis() + ConstSelectClass.FOUR_DAY_INTERVAL;
        c.clear();
        c.setTimeInMillis(endDate);

        int endYear = CalenderUtil.getYear(c);
        int endMonth = CalenderUtil.getMonth(c);
        int endDay = CalenderUtil.getDay(c);

        int startIndex = 0,endIndex = 0;
        int index = 0;
        for (ClassTimeModel product : productList){
            if(product.getYear() == startYear && product.getMonth() == startMonth && product.getDay() == startDay){
                startIndex = index;
            }

            // The loop stops at the first end-day match, so a start day listed after that match is
            // never seen.
            if(product.getYear() == endYear && product.getMonth() == endMonth && product.getDay() == endDay){
                endIndex = index;
                break;
            }
            index ++;
            // No end-day match was found: the page runs to the end of the list.
            if(index == productList.size()){//该产品的课时时间未达到9页，有数据项空缺
                endIndex = productList.size();
            }
        }
        Log.i("TAG","sublist:" + startIndex + "," + endIndex);

        // subList returns a view over productList, not a copy, so pages share their ClassTimeModel
        // objects with the original list.
        return productList.subList(startIndex, endIndex);
    }


    /**
     * Returns false, with nothing changed, when no selection falls in the current week or the
     * copies fail verification. week == -1 only removes the copies a previous repeat of lastWeek
     * weeks made. Any other week removes those old copies when lastWeek > 1 and then adds the new
     * ones. Row statuses are set only for removed copies; the caller re-syncs the rest.
     */
    public static boolean repeatWeek(int lastWeek, int week, Set<SelectedClassModel> selectedSet, List<List<ClassTimeModel>> pageProduct) {
        //判断当周是否需要重发

        Calendar c = CalenderUtil.getInstance(new Date());
        int year = CalenderUtil.getYear(c);
        int month = CalenderUtil.getMonth(c);
        int day = CalenderUtil.getDay(c);
        c.clear();
        // After clear, set(year, month, day) leaves c at midnight today, which is the reference
        // point for the week split.
        c.set(year,month,day);

        List<SelectedClassModel> inWeekList = new ArrayList<>();
        List<SelectedClassModel> outWeekList = new ArrayList<>();

        //将已选中的课时分为当周和不在当周两组
        Calendar temp = CalenderUtil.getInstance();
        for (SelectedClassModel selectModel : selectedSet){
            temp.set(selectModel.getYear(),selectModel.getMonth(),selectModel.getDay());
            // isInWeek tests only the upper bound, so a selection dated before today also counts
            // as in-week.
            if(TimeRules.isInWeek(c.getTimeInMillis(),temp.getTimeInMillis())){
                inWeekList.add(selectModel);
            } else
                outWeekList.add(selectModel);
        }


        if(inWeekList.size() == 0) return false;


        if(week == -1){//不选中，最后一周的课时取消
           delRepeatLast(lastWeek,inWeekList,pageProduct,selectedSet);
        } else {
            List<SelectedClassModel> repeatSelectModel = createRepeatSelectModel(week, inWeekList);
            boolean b = vertifyRepeatModel(lastWeek, repeatSelectModel, pageProduct, selectedSet);
            // Verification comes before any change, so a conflict leaves both the set and the
            // pages as they were.
            if (!b) return false;

            // Removes the copies of the previous repeat, rebuilt from the same in-week list,
            // before the new copies go in.
            if (lastWeek > 1) {
                delRepeatLast(lastWeek, inWeekList, pageProduct, selectedSet);
            }

            //添加到已选中的课时model set中并修改课时在productList中的状态
            addRepeatModelToSelectedSet(repeatSelectModel, pageProduct, selectedSet);
        }
        return true;
    }


    /**
     * For each copy, finds the page column with the same date and the row with the same hour and
     * minute, adds the copy through addSetItem and moves on to the next copy. A copy whose date or
     * time is on no page is not added. Statuses are not touched here.
     */
    private static void addRepeatModelToSelectedSet(List<SelectedClassModel> repeatSelectModel, List<List<ClassTimeModel>> pageProduct, Set<SelectedClassModel> selectedSet) {
        for(SelectedClassModel model : repeatSelectModel){
            boolean isAdded = false;
            for (List<ClassTimeModel> pList : pageProduct) {
                int col = 0;
                for (ClassTimeModel productModel : pList) {
                    if (model.getYear() == productModel.getYear() && model.getMonth() == productModel.getMonth() && model.getDay() == productModel.getDay()) {
                        List<ClassTimeModel.TimeStatus> timeStatus = productModel.getTimeStatus();
                        int line = 0;
                        for (ClassTimeModel.TimeStatus time : timeStatus) {
                            if (model.getHour() == time.getHourClock() && model.getMinutes() == time.getMinuteClock()) {

                                addSetItem(pList, line, col, model.getClassLength(), selectedSet);
                                isAdded = true;
                                break;
                            }
                            line++;
                        }

                    }
                    if (isAdded)
                        break;
                    // col is reset for each page, so it indexes the column within pList, which is
                    // what addSetItem expects.
                    col++;
                }
                if (isAdded)
                    break;
            }
        }
    }

    /**
     * Fails on the first copy that RepeatRule rejects under the current repeatLast setting;
     * otherwise it returns true.
     */
    private static boolean vertifyRepeatModel(int lastweek, List<SelectedClassModel> repeatSelectModel, List<List<ClassTimeModel>> pageProduct, Set<SelectedClassModel> selectedSet) {
        boolean repeatLast = RepeatRule.isRepeatLast(lastweek);
        for (SelectedClassModel model : repeatSelectModel) {
            int conflict = RepeatRule.isConflict(model, pageProduct, selectedSet,repeatLast);
            if (conflict == RepeatRule.CONFLICT_CONFLICT || (conflict == RepeatRule.CONFLICT_REPEAT && !repeatLast)) {//conflict为2，或为1且不重复到最后一周时，无法重复
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds the lastWeek - 1 copies per in-week selection that the previous repeat made, frees
     * their rows and removes the matching set entries. A lastWeek of 1 or less yields no copies,
     * so nothing is removed.
     */
    private static void delRepeatLast(int lastWeek, List<SelectedClassModel> inWeekList, List<List<ClassTimeModel>> pageProduct, Set<SelectedClassModel> selectedSet) {

        //删除已变成free状态的重复课时model set
        List<SelectedClassModel> cancelSelectModel = createRepeatSelectModel(lastWeek,inWeekList);
        setFreeToProductList(cancelSelectModel,pageProduct);
        delFromSelectedSet(cancelSelectModel,selectedSet);

    }

    /**
     * Finds each cancelled copy's day column and start row, then sets getClassLength rows from
     * there to FREE. Only the first matching column across all pages is changed.
     */
    private static void setFreeToProductList(List<SelectedClassModel> cancelSelectModel,List<List<ClassTimeModel>> pageProduct) {
        for (SelectedClassModel cancelSelected : cancelSelectModel) {
            boolean isAdded = false;
            for (List<ClassTimeModel> pList : pageProduct){
                for (ClassTimeModel productModel : pList) {
                    boolean isTime = false;
                    if(cancelSelected.getYear() == productModel.getYear() && cancelSelected.getMonth() == productModel.getMonth() && cancelSelected.getDay() == productModel.getDay()){
                        List<ClassTimeModel.TimeStatus> timeStatus = productModel.getTimeStatus();
                        int line = 0;
                        for (ClassTimeModel.TimeStatus time : timeStatus) {
                            if(cancelSelected.getHour() == time.getHourClock() && cancelSelected.getMinutes() == time.getMinuteClock()){
                                isTime = true;
                                break;
                            }
                            line++;
                        }

                        if(isTime){
                            for (int i = 0; i < cancelSelected.getClassLength(); i++) {
                                timeStatus.get(line + i).setClassStatus(ClassTimeModel.TimeStatusEnum.FREE);
                            }
                            isAdded = true;
                        }
                    }
                    if(isAdded)
                        break;
                }
                if(isAdded)
                    break;
            }
        }

    }

    /**
     * Matches on all six fields, length included. Matches are gathered first and removed
     * afterwards, because removing from a HashSet while iterating it throws
     * ConcurrentModificationException.
     */
    private static void delFromSelectedSet(List<SelectedClassModel> cancelSelectModel, Set<SelectedClassModel> selectedSet) {

        List<SelectedClassModel> tempCancelModel = new ArrayList<>();

        for (SelectedClassModel cancelSelected : cancelSelectModel) {
            for (SelectedClassModel selected : selectedSet) {
                if(cancelSelected.getYear() == selected.getYear()
                        && cancelSelected.getMonth() == selected.getMonth()
                        && cancelSelected.getDay() == selected.getDay()
                        && cancelSelected.getHour() == selected.getHour()
                        && cancelSelected.getMinutes() == selected.getMinutes()
                        && cancelSelected.getClassLength() == selected.getClassLength()){
                    tempCancelModel.add(selected);
                }
            }
        }

        if(tempCancelModel.size() > 0){
            for (SelectedClassModel cancel : tempCancelModel){
                selectedSet.remove(cancel);
            }
        }
    }


    /**
     * Makes week - 1 copies of each model, the i-th one ONE_WEEK_INTERVAL * (i + 1) after the
     * original's midnight, keeping the same hour, minute and length. Example: week 3 and a class
     * on day D at 10:00 give copies on D + 1 week and D + 2 weeks at 10:00. A week of 1 or less
     * gives an empty list. The copies carry no order items.
     */
    private static List<SelectedClassModel> createRepeatSelectModel(int week, List<SelectedClassModel> inWeekList) {
        Calendar c = CalenderUtil.getInstance();
        List<SelectedClassModel> tempRepeatList = new ArrayList<>();
        for (SelectedClassModel model : inWeekList) {
            for (int i = 0; i < week - 1; i++) {

                c.clear();
                int year = model.getYear();
                int month = model.getMonth();
                int day = model.getDay();
                int hour = model.getHour();
                int minute = model.getMinutes();
                c.set(year, month, day);
                long start = c.getTimeInMillis();
                c.clear();
                c.setTimeInMillis(start + ConstSelectClass.ONE_WEEK_INTERVAL * (i + 1));
                year = CalenderUtil.getYear(c);
                month = CalenderUtil.getMonth(c);
                day = CalenderUtil.getDay(c);


                SelectedClassModel repeatModel = new SelectedClassModel();
                repeatModel.setClassLength(model.getClassLength());
                repeatModel.setYear(year);
                repeatModel.setMonth(month);
                repeatModel.setDay(day);
                repeatModel.setHour(hour);
                repeatModel.setMinutes(minute);

                tempRepeatList.add(repeatModel);
            }
        }
        return tempRepeatList;
    }


    private void getRepeatedInSelectedSet() {
    }


    /**
     * 1.手动选择类进行选择
     * 2.重复到后面周
     * 当个添加的
     *
     * @param timeModelList
     * @param linePosi
     * @param colPosi
     * @param classLength
     * @param selectedSet
     */
    public static void addSetItem(List<ClassTimeModel> timeModelList, int linePosi, int colPosi, int classLength,Set<SelectedClassModel> selectedSet) {
        // Builds the entry from the column's date and the row's start time. Order items and the
        // group id are attached only when no entry with the same six fields exists yet. Callers
        // set row statuses themselves.
        int year = timeModelList.get(colPosi).getYear();
        int month = timeModelList.get(colPosi).getMonth();
        int day = timeModelList.get(colPosi).getDay();
        int hour = timeModelList.get(colPosi).getTimeStatus().get(linePosi).getHourClock();
        int minute = timeModelList.get(colPosi).getTimeStatus().get(linePosi).getMinuteClock();

        SelectedClassModel selected = new SelectedClassModel();
        selected.setYear(year);
        selected.setMonth(month);
        selected.setDay(day);
        selected.setHour(hour);
        selected.setMinutes(minute);
        selected.setClassLength(classLength);

        // Fields are compared one by one, so a second entry for the same slot and length is never
        // added.
        if(hasAddedBefore(selected,selectedSet)) return;

        Log.i("CLASS_ITEM","add selected" + selected.toString());

        //add order
        addOrderItem(linePosi,colPosi,selected,classLength,timeModelList,selectedSet);

        selectedSet.add(selected);

    }

    private static boolean hasAddedBefore(SelectedClassModel model,Set<SelectedClassModel> selectedSet) {
        for (SelectedClassModel selected : selectedSet) {
            if(selected.getYear() == model.getYear()
                    && selected.getMonth() == model.getMonth()
                    && selected.getDay() == model.getDay()
                    && selected.getHour() == model.getHour()
                    && selected.getMinutes() == model.getMinutes()
                    && selected.getClassLength() == model.getClassLength()){
                return true;
            }
        }
        return false;
    }

    /**
     * Makes one OrderItem per covered row, walking down from linePosi. Each item gets that row's
     * slot id, a name built as hour + ":" + minute with no zero padding (for example "9:0"), and
     * one shared group id. Example: classLength 2 at row 3 gives items for rows 3 and 4 with the
     * same group.
     */
    private static void addOrderItem(int linePosi, int colPosi, SelectedClassModel selected, int classLength, List<ClassTimeModel> timeModelList,Set<SelectedClassModel> selectedSet) {
        List<OrderBean.OrderItem> orderItem = new ArrayList<>();
        int groupId = getGroupId(selectedSet);

        for (int i = 0; i < classLength; i++) {

            ClassTimeModel.TimeStatus status = timeModelList.get(colPosi).getTimeStatus().get(linePosi);

            OrderBean.OrderItem item = new OrderBean.OrderItem();
            item.setProductID(status.getId());
            item.setItemName(status.getHourClock() + ":" + status.getMinuteClock());
            /**
             * 给课时加入 组ID
             */
            item.setGroupId(groupId);
            orderItem.add(item);
            linePosi++;
        }

        selected.setOrderItemList(orderItem);
    }

    /**
     * Keeps drawing ids from GroupIdCreater until one differs from every group already in the set.
     * The loop only ends once such an id appears.
     */
    private static int getGroupId(Set<SelectedClassModel> selectedSet) {
        int groupId = GroupIdCreater.newInstance().getGroupId();
        while (!checkGroupId(groupId,selectedSet)){
            groupId = GroupIdCreater.newInstance().getGroupId();
        }
        return groupId;
    }

    private static boolean checkGroupId(int groupId,Set<SelectedClassModel> selectedSet) {
        for (SelectedClassModel selectedModel : selectedSet){
            List<OrderBean.OrderItem> orderItemList = selectedModel.getOrderItemList();
            // Each entry's order items all share one group id, so reading the first item is
            // enough. This needs every entry in the set to have a non-empty order item list.
            int groupId1 = orderItemList.get(0).getGroupId();
            if(groupId == groupId1){
                return false;
            }
        }
        return true;
    }

    /**
     * 取消选择item
     *
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param minute
     * @param selectSet
     */
    public static void removeSetItem(int year, int month, int day, int hour, int minute,Set<SelectedClassModel> selectSet) {

        SelectedClassModel cancelSelectedModel = null;

        for (SelectedClassModel model : selectSet) {
            if (year == model.getYear()
                    && month == model.getMonth()
                    && day == model.getDay()
                    && hour == model.getHour()
                    && minute == model.getMinutes()) {
                cancelSelectedModel = model;
                Log.i("CLASS_ITEM","del selected" + model.toString());
                break;
            }
        }
        Log.i("SET","removeSetItem");

        if (cancelSelectedModel != null) {
            selectSet.remove(cancelSelectedModel);
            Log.i("SET","removeSetItem  remove");
        }


    }

    /**
     * Frees the rows of every current selection across all pages, empties the set, then adds the
     * single class at (pageNo, colPosi, linePosi) and marks its rows SELECTED.
     */
    public static void modifyTime(int pageNo, int linePosi, int colPosi, int classLength,Set<SelectedClassModel> selectedSet,List<List<ClassTimeModel>> productList) {

        for (SelectedClassModel cancel : selectedSet) {
            boolean isModifyed = false;
            int lineIndex = 0;
            for (List<ClassTimeModel> page : productList) {
                for (ClassTimeModel model : page) {
                    if (cancel.getYear() == model.getYear()
                            && cancel.getMonth() == model.getMonth()
                            && cancel.getDay() == model.getDay()) {
                        List<ClassTimeModel.TimeStatus> timeStatus = model.getTimeStatus();
                        for (ClassTimeModel.TimeStatus time : timeStatus) {
                            if (cancel.getMinutes() == time.getMinuteClock()
                                    && cancel.getHour() == time.getHourClock()) {
                                for (int i = 0; i < cancel.getClassLength(); i++) {
                                    timeStatus.get(lineIndex + i).setClassStatus(ClassTimeModel.TimeStatusEnum.FREE);
                                }
                                isModifyed = true;
                                break;
                            }
                            lineIndex++;
                        }
                    }
                    if (isModifyed)
                        break;
                }
                if (isModifyed)
                    break;
            }
        }

        // The set is cleared only after the old rows have been freed, because freeing needs each
        // old entry's date, time and length.
        selectedSet.clear();
        List<ClassTimeModel> pageProductList = productList.get(pageNo);
        addSetItem(productList.get(pageNo),linePosi,colPosi,classLength,selectedSet);

        // addSetItem changes only the set, so the new class's rows are marked here.
        for(int i = 0;i < classLength;i ++){
            pageProductList.get(colPosi).getTimeStatus().get(linePosi + i).setClassStatus(ClassTimeModel.TimeStatusEnum.SELECTED);
        }

    }
}
