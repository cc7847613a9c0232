/*
 * Result type for the SMS code request, adding nothing to BaseHttpResult.
 */
package flt.httplib.http.get_smscode;

import flt.httplib.base.BaseHttpResult;

public class SmsCodeResult extends BaseHttpResult {
}
