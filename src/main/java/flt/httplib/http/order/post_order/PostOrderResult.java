/*
 * Empty result type; a newly created order reads back as an OrderResult.
 */
package flt.httplib.http.order.post_order;

import flt.httplib.http.order.order_detail.OrderResult;

public class PostOrderResult extends OrderResult {

}
