package flt.httplib.http.save_userinfo;

import flt.httplib.base.BaseHttpResult;

/**
 * 修改界面的返回结果
 */
public class SaveUserInfoResult extends BaseHttpResult {

}
