/*
 * Process-wide entry point for class-time selection, wrapping one SelectTimeDataHolder.
 * setProductList creates that holder when it is missing, and finishSelectClass drops it. Every
 * other method needs setProductList to have run since the last finishSelectClass. selectedClass
 * and modifyClass check the slot with SelectClassRuleUtil before changing anything. Each change
 * that goes through posts a SelectTimeSetChangedEvent on the default EventBus so listeners can
 * refresh.
 */
package flt.student.order.holder;

import flt.student.model.common.OrderBean;
import flt.student.model.event.SelectTimeSetChangedEvent;
import flt.student.model.order.ClassTimeModel;
import flt.student.model.order.SelectedClassModel;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SelectTimeHolder {
    private static SelectTimeHolder mInstance;

    private SelectTimeDataHolder mSelectedHolder;

    /**
     * Double-checked locking, so every call returns the same instance.
     */
    public static SelectTimeHolder newInstance(){
        if(mInstance == null){
            synchronized (SelectTimeHolder.class){
                if(mInstance == null){
                    mInstance = new SelectTimeHolder();
                }
            }
        }
        return mInstance;
    }

    public void setProductList(List<ClassTimeModel> productList){
        // An existing holder is reused, so a new product list keeps the current selected set.
        if(mSelectedHolder == null){
            mSelectedHolder = new SelectTimeDataHolder();
        }
        mSelectedHolder.setProductList(productList);
    }

    public List<ClassTimeModel> getProductList(int page){
        return mSelectedHolder.getPageProduct(page);
    }


    public Set<SelectedClassModel> getSelectedSet(){
        return mSelectedHolder.getSelectedSet();
    }

    public void setSelectedSet(List<OrderBean.OrderItem> orderItems, int classTimeLength, boolean hasPaied) {
        mSelectedHolder.setSelectedSet(orderItems,classTimeLength,hasPaied);
    }

    public void setSetectedSet(List<OrderBean.OrderItem> originalTime,
                               List<OrderBean.OrderItem> slectedTime, int classTimeLength, boolean hasPaied) {
        mSelectedHolder.setSelectedSet(originalTime,slectedTime,classTimeLength,hasPaied);
    }

    public void selectedClass(int page, int col, int line, int classLength) {
        List<ClassTimeModel> pageProduct = mSelectedHolder.getPageProduct(page);
        boolean canselect = SelectClassRuleUtil.canSelectClassTime(line, pageProduct.get(col), classLength, false);
        // A rejected slot leaves the state unchanged and posts no event.
        if(canselect) {
            mSelectedHolder.selectClass(page,col,line,classLength);
            postMsg();
        }
    }

    /**
     * Unselecting has no rule check and always posts the event.
     */
    public void unSelectedClass(int page, int col, int line, int classLength) {
        mSelectedHolder.unSelectClass(page,col,line,classLength);
        postMsg();
    }

    public void modifyClass(int page, int col, int line, int classLength) {
        List<ClassTimeModel> pageProduct = mSelectedHolder.getPageProduct(page);
        boolean canselect = SelectClassRuleUtil.canSelectClassTime(line, pageProduct.get(col), classLength, false);
        if(canselect) {
            mSelectedHolder.modifyClassTime(page,col,line,classLength);
            postMsg();
        }
    }

    public boolean repeatClass(int lastWeek, int week, boolean hasPaied) {

        boolean b = mSelectedHolder.repeatSelectedSet(lastWeek,week,hasPaied);

        // The event is posted only when repeatSelectedSet reports that the copies were applied.
        if(b)
            postMsg();

        return b;

    }

    private void postMsg(){
        SelectTimeSetChangedEvent event = new SelectTimeSetChangedEvent();
        EventBus.getDefault().post(event);
    }

    public void finishSelectClass() {
        // Drops the grid and the selections together. The next setProductList starts a new, empty
        // session.
        mSelectedHolder = null;
    }
}
