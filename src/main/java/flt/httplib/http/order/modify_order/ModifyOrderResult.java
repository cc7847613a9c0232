/*
 * Empty result type; an edited order reads back as an OrderResult.
 */
package flt.httplib.http.order.modify_order;

import flt.httplib.http.order.order_detail.OrderResult;

public class ModifyOrderResult extends OrderResult {

}
