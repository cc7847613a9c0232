/*
 * Answers schedule page requests for a day's orders by calling the inherited listener straight
 * away, inside requestDayOrder. Page 1 is a refresh, pages 2 and 3 each return ten more orders,
 * and later pages return an empty list.
 */
package flt.student.schedule_page.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.model.common.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class SchedulePageDataGetter extends BaseDataGetter<SchedulePageDataGetter.OnScheduleDataListener>{

    private boolean isRefresh;

    public SchedulePageDataGetter(Context mContext) {
        super(mContext);
    }

    /**
     * 获取一天的课程
     * @param page 当前页数
     */
    public void requestDayOrder(int page){
        // Only page 1 counts as a refresh. For example, page 1 gives ten orders with isRefresh
        // true, page 3 gives ten with false, and page 4 gives an empty list with false.
        isRefresh = page == 1 ? true :false;
        if (isRefresh)
            listener.successGetDayOrder(fakeOder(),isRefresh);
        else if (page < 4)
            listener.successGetDayOrder(fakeOder(),isRefresh);
        else
            listener.successGetDayOrder(new ArrayList<OrderBean>(),isRefresh);

    }
    /**
     * Returns ten newly created OrderBean objects with default contents.
     */
    private List<OrderBean> fakeOder(){
        List<OrderBean> list = new ArrayList<>();
        OrderBean bean;
        for (int i =0 ; i< 10;i++){
            bean = new OrderBean();
            list.add(bean);
        }
        return list;
    }

    public interface OnScheduleDataListener{
        /**
         * 获取一天的订单需要更新UI
         * @param list 一天的订单列表
         * @param isRefresh 是否需要刷新列表
         */
        void successGetDayOrder(List<OrderBean> list,boolean isRefresh);

        void failGetDayOrder(String msg);
    }
}
