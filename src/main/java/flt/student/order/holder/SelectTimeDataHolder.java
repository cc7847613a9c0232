/*
 * Keeps one selection session's class-time grid together with the set of chosen classes, and keeps
 * the two in step. setProductList cuts the flat slot list into pages through
 * SelectTimeDataHolderHelper. The setSelectedSet overloads, selectClass, unSelectClass,
 * modifyClassTime and repeatSelectedSet then change mSelectedSet and write slot statuses back into
 * those pages. Every method except setProductList and getSelectedSet reads mPageProductList, so
 * setProductList must first have been given a non-empty list.
 */
package flt.student.order.holder;

import flt.student.model.common.OrderBean;
import flt.student.model.order.ClassTimeModel;
import flt.student.model.order.SelectedClassModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectTimeDataHolder {

    /**
     * Pages of day columns: each inner list holds one ClassTimeModel per day, and each day's
     * getTimeStatus rows are its bookable slots, addressed as (col, line).
     */
    private List<List<ClassTimeModel>> mPageProductList;
    /**
     * Holds one entry per chosen class start. The helper methods get this same object and change
     * it in place. Only the setSelectedSet overloads swap it for a new set.
     */
    private Set<SelectedClassModel> mSelectedSet = new HashSet<>();

    public void setProductList(List<ClassTimeModel> productList) {

        // A null or empty list keeps any pages that were built earlier.
        if (productList == null || productList.size() == 0) return;

        mPageProductList = SelectTimeDataHolderHelper.getPageProduct(productList);
    }

    /**
     * 根据订单项初始化已选课时集合并刷新各页课时状态，已支付时清空已选集合
     * @param orderItemList
     * @param classTimeLength
     * @param hasPaied
     */
    public void setSelectedSet(List<OrderBean.OrderItem> orderItemList, int classTimeLength, boolean hasPaied) {
        Set<SelectedClassModel> selectedClassModels = SelectClassHelper.turnOrderItemToSelectedClassModel(orderItemList,
                classTimeLength);
        // A null conversion result keeps the previous set instead of putting null in its place.
        if (selectedClassModels != null) {
            mSelectedSet = selectedClassModels;
        }

        for (List<ClassTimeModel> pList : mPageProductList) {
            SelectClassHelper.reInitClassTimeModelBySelectedClassSet(pList, mSelectedSet, hasPaied);
        }

        // Clearing happens only after the statuses have been refreshed, so the pages still show
        // the paid classes while getSelectedSet comes back empty.
        if (hasPaied) {
            mSelectedSet.clear();
        }
    }

    /**
     * 先按原有订单项刷新课时状态（已支付时清空已选集合），再以选中的订单项作为已选集合刷新课时状态
     *
     * @param originalOrderItemList
     * @param SlectedOrderTimeList
     * @param classTimeLength
     * @param hasPaied
     */
    public void setSelectedSet(List<OrderBean.OrderItem> originalOrderItemList,
                               List<OrderBean.OrderItem> SlectedOrderTimeList, int classTimeLength,
                               boolean hasPaied) {
        // Runs in two passes: the original items are applied first, then the newly selected items
        // replace the set and are applied again. A null original list skips the first pass.
        if (originalOrderItemList != null) {
            Set<SelectedClassModel> originalTimeModels = SelectClassHelper.turnOrderItemToSelectedClassModel(
                    originalOrderItemList, classTimeLength);
            if (originalTimeModels != null) {
                mSelectedSet = originalTimeModels;
            }

            for (List<ClassTimeModel> pList : mPageProductList) {
                SelectClassHelper.reInitClassTimeModelBySelectedClassSet(pList, mSelectedSet, hasPaied);
            }

            if (hasPaied) {
                mSelectedSet.clear();
            }
        }

        // This conversion runs even when the original list was null.
        Set<SelectedClassModel> selectedModels = SelectClassHelper.turnOrderItemToSelectedClassModel(SlectedOrderTimeList,
                classTimeLength);
        if (selectedModels != null) {
            mSelectedSet = selectedModels;
        }
        for (List<ClassTimeModel> pList : mPageProductList) {
            SelectClassHelper.reInitClassTimeModelBySelectedClassSet(pList, mSelectedSet, hasPaied);
        }
    }

    /**
     * The helper always builds PAGE pages, so valid indexes run from 0 to PAGE - 1.
     */
    public List<ClassTimeModel> getPageProduct(int page){
        return mPageProductList.get(page);
    }

    /**
     * Returns the live set, not a copy, so a caller's changes reach this holder.
     */
    public Set<SelectedClassModel> getSelectedSet(){
        return mSelectedSet;
    }

    /**
     * 用户选择课程
     *
     * @param page        哪一页
     * @param col         哪一列
     * @param line        哪一行
     * @param class_lenth 课程的时长
     */
    public void selectClass(int page, int col, int line, int class_lenth) {

        // The set entry is recorded first, and a duplicate entry is skipped. Then class_lenth rows
        // starting at line are marked SELECTED, so line + class_lenth must not exceed the column's
        // row count.
        List<ClassTimeModel> pageProductList = mPageProductList.get(page);

        //set
        SelectTimeDataHolderHelper.addSetItem(pageProductList, line, col, class_lenth, mSelectedSet);

        for (int i = 0; i < class_lenth; i++) {
            pageProductList.get(col).getTimeStatus().get(line + i).setClassStatus(ClassTimeModel.TimeStatusEnum.SELECTED);
        }

    }


    /**
     * Removes the set entry that starts at this column's date and this row's time, whatever its
     * length, then frees class_lenth rows from line.
     */
    public void unSelectClass(int page, int col, int line, int class_lenth) {

        List<ClassTimeModel> pageProductList = mPageProductList.get(page);

        int year = pageProductList.get(col).getYear();
        int month = pageProductList.get(col).getMonth();
        int day = pageProductList.get(col).getDay();
        int hour = pageProductList.get(col).getTimeStatus().get(line).getHourClock();
        int minute = pageProductList.get(col).getTimeStatus().get(line).getMinuteClock();

        //del set
        SelectTimeDataHolderHelper.removeSetItem(year, month, day, hour, minute, mSelectedSet);

        for (int i = 0; i < class_lenth; i++) {
            pageProductList.get(col).getTimeStatus().get(line + i).setClassStatus(ClassTimeModel.TimeStatusEnum.FREE);
        }
    }

    /**
     * Replaces every current selection with the single class at (page, col, line). The helper
     * frees the old rows itself.
     */
    public void modifyClassTime(int page, int col, int line, int class_lenth) {

        SelectTimeDataHolderHelper.modifyTime(page,line,col,class_lenth,mSelectedSet,mPageProductList);

    }


    public boolean repeatSelectedSet(int lastWeek, int week ,boolean hasPaied){

        boolean isRepeated = false;

        // Nothing can be repeated without pages or without at least one selection. In that case it
        // returns false and changes nothing.
        if (mPageProductList == null || mPageProductList.size() == 0 || mSelectedSet.size() == 0) return isRepeated;

        boolean isSuccess = SelectTimeDataHolderHelper.repeatWeek(lastWeek,week,mSelectedSet,mPageProductList);

        // repeatWeek only changes the set, apart from freeing removed copies, so all pages are
        // re-synced from the set afterwards.
        if(isSuccess){
            for (List<ClassTimeModel> pList : mPageProductList) {
                SelectClassHelper.reInitClassTimeModelBySelectedClassSet(pList, mSelectedSet, hasPaied);
            }
            isRepeated = true;
        }
        return isRepeated;

    }
}
