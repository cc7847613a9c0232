/*
 * Drives registration with two requests, an SMS code request and a register request, and forwards
 * each one's outcome to one listener. requestRegister keeps the phone and password in fields
 * before sending. On success the register callback reads that phone and saves it as the login
 * account. Both the success and failure paths then reset the fields to empty strings. The fields
 * are single slots, so a second requestRegister sent before the first response overwrites them.
 * The first response would then save the newer phone.
 */
package flt.student.login.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.config.ConfigService;
import flt.student.net.base.BaseRequest;
import flt.student.net.register.RegisterRequest;
import flt.student.net.smscode.SmsCodeRequest;

public class RegisterFragmentDataGetter extends BaseDataGetter
{
    private RegisterRequest mRegisterRequest;
    private SmsCodeRequest mCodeRequest;

    /**
     * Set only between requestRegister and its response; mPwd is written and cleared but never
     * read in this class.
     */
    private String mPhone;
    private String mPwd;

    private IRegisterDataGetterListener listener;

    public RegisterFragmentDataGetter(Context mContext)
    {
        super(mContext);
        initRequest();
    }

    private void initRequest()
    {
        initCodeRequest();
        initRegisterRequest();
    }

    /**
     * 发送请求获取验证码
     *
     * @param phone
     */
    public void requestSmsCode(String phone)
    {
        // Independent of registration state; the result goes to onSuccessGetCode or
        // onFailRequestCode.
        mCodeRequest.requestRegisterCode(phone);
    }

    /**
     * 发送请求注册用户
     *
     * @param userName
     * @param pwd
     * @param nickName
     * @param code
     */
    public void requestRegister(String userName, String pwd, String nickName, String code)
    {
        // 记录数据
        mPhone = userName;
        mPwd = pwd;
        // 发送请求
        mRegisterRequest.requestHttp(userName, pwd, nickName, code);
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
                    listener.onFailRequestCode(msg, code);
                }
            }
        });
    }

    private void initRegisterRequest()
    {
        mRegisterRequest = new RegisterRequest(mContext);
        mRegisterRequest.setOnRequestListener(new BaseRequest.IRequestListener<Object>()
        {
            @Override
            public void onSuccess(Object data)
            {
                // 保存账户
                saveAccountInfo();
                // 重置变量
                resetVariable();
                if (listener != null)
                {
                    listener.onSuccessRegister();
                }
            }

            @Override
            public void onFial(String msg, int code)
            {
                // 重置变量
                resetVariable();
                if (listener != null)
                {
                    listener.onFailRequestRegister(msg, code);
                }
            }
        });
    }

    /**
     * 保存登录账户
     */
    private void saveAccountInfo()
    {
        // Uses the phone captured in requestRegister, not the data returned by the server.
        ConfigService.saveLoginAccount(mPhone, mContext);
    }

    private void resetVariable()
    {
        // Reset to empty strings rather than null.
        mPhone = "";
        mPwd = "";
    }

    /**
     * 数据回调
     */
    public interface IRegisterDataGetterListener
    {
        void onSuccessGetCode();
        void onFailRequestCode(String msg, int code);
        void onSuccessRegister();
        void onFailRequestRegister(String msg, int code);
    }

    public void setOnDataGetterListerner(IRegisterDataGetterListener listener)
    {
        this.listener = listener;
    }
}
