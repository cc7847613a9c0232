/*
 * Builds the sign-in form inside a fragment view and turns taps into listener calls. onViewCreated
 * looks up the fields and buttons. onStart then prefills the phone field from the saved account,
 * so it relies on initView having run first. A login tap trims the inputs, validates them,
 * disables the login button and passes phone and password to the listener. The button stays
 * disabled until completeLoginReqest reports the outcome, which re-enables it and, on failure,
 * shows a fixed wrong-credentials Snackbar. The forgot-password link only notifies the listener.
 */
package flt.student.login.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.model_view.BaseFragmentViewContainer;
import flt.student.config.AppConfig;
import flt.student.util.CheckUtil;
import flt.student.util.KeyBordUtil;
import flt.student.util.ToastUtil;

public class LoginViewContainer extends BaseFragmentViewContainer
{
    private EditText mInputPhoneEt;
    private EditText mInputPwdEt;
    private Button mLoginBt;

    private ILoginVcListener listener;

    public LoginViewContainer(Context mContext)
    {
        super(mContext);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // 初始化手机号码
        String account = AppConfig.getInstance(mContext).getAccount();
        mInputPhoneEt.setText(account);
        // Puts the cursor after the prefilled number; getAccount must return non-null here,
        // because length() is called on it directly.
        mInputPhoneEt.setSelection(account.length());
    }

    private void initView(View view)
    {
        mInputPhoneEt = (EditText) view.findViewById(R.id.input_phone);
        mInputPhoneEt.setHint(R.string.phone_num);
        mInputPwdEt = (EditText) view.findViewById(R.id.input_pwd);
        mInputPwdEt.setHint(R.string.password);
        // The password variation masks the text; it is combined with the text class because a
        // variation has no effect on its own.
        mInputPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        TextView forgetPwdTv = (TextView) view.findViewById(R.id.forget_pwd);
        forgetPwdTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 进入忘记密码
                if (listener != null)
                {
                    listener.onEntryForgetPwd();
                }
            }
        });

        mLoginBt = (Button) view.findViewById(R.id.login);
        mLoginBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 登录
                loginAction();
            }
        });
    }

    /**
     * 登录方法
     */
    private void loginAction()
    {
        String phone = mInputPhoneEt.getText().toString().trim();
        // The password is trimmed like the phone, so leading or trailing spaces are never sent,
        // and a spaces-only password counts as empty.
        String pwd = mInputPwdEt.getText().toString().trim();
        // 检查参数
        if (checkParams(phone, pwd))
        {
            // 按钮变为进行中
            mLoginBt.setEnabled(false);
            // 发起登录请求
            if (listener != null)
            {
                // If no listener is set, the button is still disabled and stays that way until
                // completeLoginReqest runs.
                listener.onRequestLogin(phone, pwd);
            }
        }
    }

    /**
     * 检查手机号码和密码
     * @param phone
     * @param pwd
     * @return
     */
    private boolean checkParams(String phone, String pwd)
    {
        // Checks stop at the first failure, so only one message shows; for example, an invalid
        // phone with an empty password reports only the phone.
        boolean isValid = false;
        if (!CheckUtil.checkPhoneNum(phone))
        {
            // 隐藏键盘
            KeyBordUtil.hideKeybord(mContext, mLoginBt);
            // 手机号码有误
            ToastUtil.showShort(mContext, mContext.getString(R.string.input_correct_phone), mInputPhoneEt);
        }
        else if (TextUtils.isEmpty(pwd))
        {
            // 隐藏键盘
            KeyBordUtil.hideKeybord(mContext, mLoginBt);
            // 密码不能为空
            ToastUtil.showShort(mContext, mContext.getString(R.string.input_correct_pwd), mInputPhoneEt);
        }
        else
        {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 登录请求完成
     * @param isSuccess 是否成功
     * @param msg 描述
     */
    public void completeLoginReqest(boolean isSuccess, String msg)
    {
        // 恢复按钮状态
        mLoginBt.setEnabled(true);
        // msg is ignored here; every failure shows the same fixed credentials message.
        if (!isSuccess)
        {
            KeyBordUtil.hideKeybord(mContext, mLoginBt);
            // 登录请求失败
            Snackbar.make(mLoginBt, R.string.error_username_or_password, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * 事件回调
     */
    public interface ILoginVcListener
    {
        void onRequestLogin(String phone, String pwd);
        void onEntryForgetPwd();
    }

    public void setOnViewContainerListerner(ILoginVcListener listener)
    {
        this.listener = listener;
    }

}
