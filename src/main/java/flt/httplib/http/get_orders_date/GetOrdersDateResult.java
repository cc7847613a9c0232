/*
 * Holds the orders-by-date reply as a list of days, each pairing a date value with the OrderResult
 * entries for that day.
 */
package flt.httplib.http.get_orders_date;

import flt.httplib.base.BaseHttpResult;
import flt.httplib.http.order.order_detail.OrderResult;

import java.util.List;

public class GetOrdersDateResult extends BaseHttpResult {

    private List<ResultDateItemsBean> dateItems;

    public List<ResultDateItemsBean> getDateItems() {
        return dateItems;
    }

    public void setDateItems(List<ResultDateItemsBean> dateItems) {
        this.dateItems = dateItems;
    }

    /**
     * One day's group. orderDate is kept as a long exactly as the server sends it, and items stays
     * null when the reply leaves it out.
     */
    public static class ResultDateItemsBean {
        private long orderDate;

        private List<OrderResult> items;

        public long getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(long orderDate) {
            this.orderDate = orderDate;
        }

        public List<OrderResult> getItems() {
            return items;
        }

        public void setItems(List<OrderResult> items) {
            this.items = items;
        }

    }
}
