/*
 * Success binding for a password reset. It keeps the result and context, but getDisplayData always
 * returns null, so success listeners receive null.
 */
package flt.student.net.find_pwd;

import android.content.Context;

import flt.httplib.http.find_password.FindPwdResult;
import flt.httplib.model.IModelBinding;

public class FindPwdModelBinding implements IModelBinding<Object, FindPwdResult> {

    private FindPwdResult mResult;
    private Context mContext;

    public FindPwdModelBinding(FindPwdResult findPwdResult, Context context) {
        this.mResult = findPwdResult;
        this.mContext = context;
    }

    @Override
    public Object getDisplayData() {

        // 找回密码成功后无需展示数据
        return null;
    }
}
