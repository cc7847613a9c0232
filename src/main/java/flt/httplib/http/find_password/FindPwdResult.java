/*
 * Result type for the password reset, adding no fields to BaseHttpResult.
 */
package flt.httplib.http.find_password;

import flt.httplib.base.BaseHttpResult;

public class FindPwdResult extends BaseHttpResult {

}
