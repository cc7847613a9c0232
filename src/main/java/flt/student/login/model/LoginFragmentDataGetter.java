/*
 * Signs the user in with two chained network requests and reports one result to a single listener.
 * requestLogin saves the phone through ConfigService and then sends the login request. Only a
 * successful login starts the user-info request, and only that request's success reports
 * onSuccessLogin. A failure at either stage reports onFailLogin with the server message and code.
 * A user-info failure also blanks the access token. Both requests are built once in the
 * constructor and reused, so the listener can be attached later, as long as it is set before a
 * response arrives.
 */
package flt.student.login.model;

import android.content.Context;

import flt.httplib.base.HttpConfig;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.config.ConfigService;
import flt.student.config.UserConfig;
import flt.student.model.common.UserInfo;
import flt.student.net.base.BaseRequest;
import flt.student.net.get_userinfo.GetUserInfoRequest;
import flt.student.net.login.LoginRequest;

public class LoginFragmentDataGetter extends BaseDataGetter
{
    private LoginRequest mLoginRequest;
    private GetUserInfoRequest mUserInfoRequest;

    /**
     * Receives the final outcome; while it is null, every callback is dropped without effect.
     */
    private ILoginDataGetterListener listener;

    public LoginFragmentDataGetter(Context mContext)
    {
        super(mContext);
        initRequest();
        initUserInfoRequest();
    }

    private void initUserInfoRequest()
    {
        mUserInfoRequest = new GetUserInfoRequest(mContext);
        mUserInfoRequest.setOnRequestListener(new BaseRequest.IRequestListener<UserInfo>()
        {
            @Override
            public void onSuccess(UserInfo data)
            {
                if (listener != null)
                {
                    listener.onSuccessLogin();
                }
            }

            @Override
            public void onFial(String msg, int code)
            {
                //登录失败，存入的token失效
                HttpConfig.newInstance().setAccessToken("");
                // Both the HTTP layer's token and the stored user-config copy are cleared, so
                // neither keeps the rejected token.
                UserConfig.getInstance(mContext).setAccessToken("");
                if (listener != null)
                {
                    listener.onFailLogin(msg, code);
                }
            }
        });
    }

    private void initRequest()
    {
        mLoginRequest = new LoginRequest(mContext);
        mLoginRequest.setOnRequestListener(new BaseRequest.IRequestListener<Object>()
        {
            @Override
            public void onSuccess(Object data)
            {
                // 登录成功
                mUserInfoRequest.requestUserinfo();
            }

            @Override
            public void onFial(String msg, int code)
            {
                if (listener != null)
                {
                    listener.onFailLogin(msg, code);
                }
            }
        });
    }

    public void requestLogin(String phone, String pwd)
    {
        // 保存账户
        ConfigService.saveLoginAccount(phone, mContext);

        //发送请求
        mLoginRequest.requestLogin(phone, pwd);
    }

    /**
     * 数据回调
     */
    public interface ILoginDataGetterListener
    {
        void onSuccessLogin();
        void onFailLogin(String msg, int code);
    }

    public void setOnDataGetterListerner(ILoginDataGetterListener listener)
    {
        this.listener = listener;
    }
}
