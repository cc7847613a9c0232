/*
 * Connects the password-reset screen to two network requests. One asks for a verification code
 * through requestModifyCode. The other submits the phone, the new password and the code. Each
 * request is created once in the constructor, and its callback forwards success, or failure with
 * message and code, to the single listener. When no listener is set, the callback does nothing.
 * Unlike registration, nothing is kept between the call and its response, and no account is saved.
 */
package flt.student.login.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.net.base.BaseRequest;
import flt.student.net.find_pwd.FindPwdRequest;
import flt.student.net.smscode.SmsCodeRequest;

public class ResetFragmentDataGetter extends BaseDataGetter
{
    private FindPwdRequest mFindPwdRequest;
    private SmsCodeRequest mCodeRequest;

    private IResetDataGetterListener listener;

    public ResetFragmentDataGetter(Context mContext)
    {
        super(mContext);
        initRequest();
    }

    private void initRequest()
    {
        initCodeRequest();
        initFindRequest();
    }

    public void requestCode(String phone)
    {
        // Uses the modify-code variant of SmsCodeRequest rather than requestRegisterCode, which
        // the sign-up flow uses.
        mCodeRequest.requestModifyCode(phone);
    }

    public void requestReset(String phone, String pwd, String code)
    {
        // Values are sent exactly as passed in; this class does not check them.
        mFindPwdRequest.requestHttp(phone, pwd, code);
    }

    private void initFindRequest()
    {
        mFindPwdRequest = new FindPwdRequest(mContext);
        mFindPwdRequest.setOnRequestListener(new BaseRequest.IRequestListener<Object>()
        {
            @Override
            public void onSuccess(Object data)
            {
                if (listener != null)
                {
                    listener.onSuccessReset();
                }
            }

            @Override
            public void onFial(String msg, int code)
            {
                // Server message and code go through unchanged, so the view decides what to show.
                if (listener != null)
                {
                    listener.onFailReset(msg, code);
                }
            }
        });
    }

    private void initCodeRequest()
    {
        mCodeRequest = new SmsCodeRequest(mContext);
        mCodeRequest.setOnRequestListener(new BaseRequest.IRequestListener<Object>()
        {
            @Override
            public void onSuccess(Object data)
            {
                if (listener != null)
                {
                    listener.onSuccessGetCode();
                }
            }

            @Override
            public void onFial(String msg, int code)
            {
                if (listener != null)
                {
                    listener.onFailGetCode(msg, code);
                }
            }
        });
    }


    /**
     * 数据回调
     */
    public interface IResetDataGetterListener
    {
        void onSuccessGetCode();
        void onFailGetCode(String msg, int code);
        void onSuccessReset();
        void onFailReset(String msg, int code);
    }

    public void setOnDataGetterListerner(IResetDataGetterListener listener)
    {
        this.listener = listener;
    }
}
