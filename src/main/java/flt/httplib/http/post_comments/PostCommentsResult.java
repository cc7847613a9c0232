/*
 * The result for a posted comment reuses OrderResult's fields unchanged.
 */
package flt.httplib.http.post_comments;

import flt.httplib.http.order.order_detail.OrderResult;

public class PostCommentsResult extends OrderResult {

}
