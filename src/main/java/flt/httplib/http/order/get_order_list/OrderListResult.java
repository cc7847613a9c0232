/*
 * Response listing orders, each entry an OrderResult, the same type a single order's detail uses.
 */
package flt.httplib.http.order.get_order_list;

import flt.httplib.base.BaseHttpResult;
import flt.httplib.http.order.order_detail.OrderResult;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListResult extends BaseHttpResult {

    private List<OrderResult> content;

    public List<OrderResult> getContent() {
        return content;
    }
}
