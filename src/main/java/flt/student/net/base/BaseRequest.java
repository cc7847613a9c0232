/*
 * Base for request classes that report results through an IRequestListener. The constructor calls
 * the abstract init before any subclass field initializer or constructor body runs. Subclasses
 * therefore set their fields inside init, and those fields must have no initializers, because an
 * initializer would overwrite the value. vertifyNeedLogin acts only on the invalid-token status
 * code.
 */
package flt.student.net.base;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.config.ConfigService;
import flt.student.login.controller.LoginActivity;
import flt.student.util.ConstLoginRequestCode;
import flt.student.util.ToastUtil;

public abstract class BaseRequest<T> {

    protected IRequestListener listener;

    public BaseRequest(Context context) {
        init(context);
    }

    public void setOnRequestListener(IRequestListener<T> listener) {
        this.listener = listener;
    }

    public interface IRequestListener<T> {
        void onSuccess(T b);

        void onFial(String desc, int code);
    }

    /**
     * 验证是否需要重新登录
     */
    protected void vertifyNeedLogin(Context context, int statusCode) {
        if (statusCode == HttpStatusCodeUtil.TokenInvaid) {
            Log.e("fail", "401:");
            ConfigService.resetConfig(context);
            ToastUtil.show(context.getString(R.string.token_invilidate_and_login));
            resetJpush(context);
            // context must be a BaseActivity here, or the cast throws. The config is reset, a
            // toast is shown and the push alias is removed before LoginActivity opens.
            LoginActivity.launch(((BaseActivity) context), ConstLoginRequestCode.CODE_COMMON);
        }
    }

    /**
     * 重置极光
     * @param context
     */
    protected void resetJpush(Context context) {
        JPushInterface.deleteAlias(context, 0);
    }

    protected abstract void init(Context context);
}
