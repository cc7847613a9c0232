/*
 * Empty result type for logout; only BaseHttpResult's members apply.
 */
package flt.httplib.http.logout;

import flt.httplib.base.BaseHttpResult;

public class LogoutResult extends BaseHttpResult {
}
