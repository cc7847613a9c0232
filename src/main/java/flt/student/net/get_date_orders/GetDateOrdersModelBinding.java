/*
 * Converts a GetOrdersDateResult into one DateOrdersBean per date item. Each bean gets the raw
 * millisecond date, the year, month and day read through one reused Calendar, and its orders
 * mapped with OrderResultBinding. For example, two date items with three and zero orders give a
 * list of two beans whose order lists hold three and zero entries.
 */
package flt.student.net.get_date_orders;

import android.content.Context;

import flt.httplib.http.get_orders_date.GetOrdersDateResult;
import flt.httplib.http.order.order_detail.OrderResult;
import flt.httplib.model.IModelBinding;
import flt.student.calender.util.CalenderUtil;
import flt.student.model.common.OrderBean;
import flt.student.model.schedule.DateOrdersBean;
import flt.student.net.common_binding.OrderResultBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GetDateOrdersModelBinding implements IModelBinding<List<DateOrdersBean>, GetOrdersDateResult> {

    private GetOrdersDateResult mResult;

    private Context mContext;

    public GetDateOrdersModelBinding(GetOrdersDateResult result, Context context) {
        mResult = result;
        mContext = context;
    }

    @Override
    public List<DateOrdersBean> getDisplayData() {
        // Stays null when the result has no date items, so callers get null rather than an empty
        // list.
        List<DateOrdersBean> modelList = null;
        List<GetOrdersDateResult.ResultDateItemsBean> dateItems = mResult.getDateItems();
        if (dateItems != null && dateItems.size() != 0){
            modelList = new ArrayList<>();
            Calendar calendar = CalenderUtil.getInstance();
            for (GetOrdersDateResult.ResultDateItemsBean resultDateItemsBean : dateItems){
                DateOrdersBean dateOrdersBean = new DateOrdersBean();
                long date = resultDateItemsBean.getOrderDate();
                dateOrdersBean.setDate(date);
                // One Calendar is reused for every item; clear() after reading the fields resets
                // it so no value carries into the next item.
                calendar.setTimeInMillis(date);
                dateOrdersBean.setYear(CalenderUtil.getYear(calendar));
                dateOrdersBean.setMonth(CalenderUtil.getMonth(calendar));
                dateOrdersBean.setDay(CalenderUtil.getDay(calendar));
                calendar.clear();
                List<OrderResult> orderResultList = resultDateItemsBean.getItems();
                // When an item has a null order list, no list is set on the bean, which keeps
                // whatever default DateOrdersBean has; an empty list gives an empty order list.
                if (orderResultList != null){
                    List<OrderBean> orderBeanList = new ArrayList<>();
                    for (OrderResult orderResult : orderResultList){
                          OrderBean orderBean = OrderResultBinding.bindOrderResult(orderResult);
                          orderBeanList.add(orderBean);
                    }
                    dateOrdersBean.setOrderList(orderBeanList);
                }
                modelList.add(dateOrdersBean);
            }
        }
        return modelList;
    }
}
