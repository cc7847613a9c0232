/*
 * Empty result type for order push; adds nothing to BaseHttpResult.
 */
package flt.httplib.http.message.order_push;

import flt.httplib.base.BaseHttpResult;

public class OrderPushResult extends BaseHttpResult {
}
