/*
 * Empty result type; it carries only what BaseHttpResult defines.
 */
package flt.httplib.http.order.ModifyCommentsStatus;

import flt.httplib.base.BaseHttpResult;

public class ModifyCommentsStstusResult extends BaseHttpResult {

}
