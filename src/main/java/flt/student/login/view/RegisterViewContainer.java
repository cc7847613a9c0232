/*
 * Owns the sign-up form, which has phone, SMS code, password and nickname fields. Its get-code
 * button also shows the SmsCodeTimer countdown. A get-code tap checks only the phone, starts the
 * countdown on that button and asks the listener to request a code. If that request fails, the
 * host calls failRequestCode, which cancels the countdown and runs its finish step at once. A
 * register tap validates all four fields in a fixed order and passes the trimmed values to the
 * listener. completeRegistReqest re-enables the register button and, on failure, shows the given
 * message in a Snackbar.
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

import flt.student.R;
import flt.student.base.model_view.BaseFragmentViewContainer;
import flt.student.util.CheckUtil;
import flt.student.util.KeyBordUtil;
import flt.student.util.ToastUtil;
import flt.student.weight.SmsCodeTimer;

public class RegisterViewContainer extends BaseFragmentViewContainer
{
    private EditText mPhoneEt;
    private EditText mPwdEt;
    private EditText mNickNameEt;
    private EditText mValidateEt;

    /**
     * Used both to trigger code requests and as the display target of the countdown timer.
     */
    private Button mGetValidateNumBt;
    private Button registerBt;

    /**
     * Created lazily on first use and then reused for every later countdown and cancellation.
     */
    private SmsCodeTimer mTimer;
    private IRegisterVcListener listener;

    public RegisterViewContainer(Context mContext)
    {
        super(mContext);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view)
    {
        mPhoneEt = (EditText) view.findViewById(R.id.input_phone);
        mPhoneEt.setHint(R.string.phone_num);

        mValidateEt = (EditText) view.findViewById(R.id.validate_code);
        mValidateEt.setHint(R.string.validate_num);

        mPwdEt = (EditText) view.findViewById(R.id.login_pwd);
        mPwdEt.setHint(R.string.login_password);
        mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        mNickNameEt = (EditText) view.findViewById(R.id.nickname);
        mNickNameEt.setHint(R.string.nickname);

        mGetValidateNumBt = (Button) view.findViewById(R.id.get_validate_code);
        mGetValidateNumBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 获取验证码
                getValidateCode();
            }
        });

        registerBt = (Button) view.findViewById(R.id.register);
        registerBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 注册
                registerAction();
            }
        });

    }

    private void registerAction()
    {
        boolean isCorrect = checkRegisterParams();
        if (isCorrect)
        {
            // 隐藏键盘
            KeyBordUtil.hideKeybord(mContext, mGetValidateNumBt);
            // 请求注册
            if (listener != null)
            {
                // Values are read again from the fields and trimmed the same way as during
                // validation, so what was checked is what gets sent.
                listener.onRequestRegister(mPhoneEt.getText().toString().trim(), mPwdEt.getText().toString().trim(),
                        mNickNameEt.getText().toString().trim(), mValidateEt.getText().toString().trim());
            }
        }
    }

    /**
     * 检查注册参数
     * @return
     */
    private boolean checkRegisterParams()
    {
        // Order decides which single message appears: phone format first, then CheckUtil.checkPwd,
        // then a non-empty nickname, then a non-empty code. For example, a valid phone with an
        // empty password and an empty nickname reports only the password.
        boolean isValid = false;
        if (!CheckUtil.checkPhoneNum(mPhoneEt.getText().toString().trim()))
        {
            // 隐藏键盘
            KeyBordUtil.hideKeybord(mContext, registerBt);
            // 手机号码有误
            ToastUtil.showShort(mContext, mContext.getString(R.string.input_correct_phone), mPhoneEt);
        }
        else if (!CheckUtil.checkPwd(mPwdEt.getText().toString().trim()))
        {
            // 隐藏键盘
            KeyBordUtil.hideKeybord(mContext, registerBt);
            // 密码不正确
            ToastUtil.showShort(mContext, mContext.getString(R.string.input_correct_pwd), mPhoneEt);
        }
        else if (TextUtils.isEmpty(mNickNameEt.getText().toString().trim()))
        {
            // 隐藏键盘
            KeyBordUtil.hideKeybord(mContext, registerBt);
            // 昵称不正确
            ToastUtil.showShort(mContext, mContext.getString(R.string.input_correct_nickname), mPhoneEt);
        }
        else if (TextUtils.isEmpty(mValidateEt.getText().toString().trim()))
        {
            // 隐藏键盘
            KeyBordUtil.hideKeybord(mContext, registerBt);
            // 验证码不正确
            ToastUtil.showShort(mContext, mContext.getString(R.string.input_correct_code), mPhoneEt);
        }
        else
        {
            isValid = true;
        }
        return isValid;
    }

    private void getValidateCode()
    {
        // 验证手机号码是否正确，发送验证码请求，启动定时器
        boolean canRequest = checkRequestValidate();
        if (canRequest)
        {
            // With no listener set, the countdown is not started either, so the button never
            // counts down for a request that was never sent.
            if (listener != null)
            {
                // 设置定时器
                setTimer();
                // 请求验证码
                listener.onRequestVertifyCode(mPhoneEt.getText().toString().trim());
            }
        }
    }

    /**
     *  检查是否能发送请求
     * @return
     */
    private boolean checkRequestValidate()
    {
        // Only the phone is needed to ask for a code; the message string differs from the one the
        // register check uses.
        boolean isValid = false;
        if (!CheckUtil.checkPhoneNum(mPhoneEt.getText().toString().trim()))
        {
            // 隐藏键盘
            KeyBordUtil.hideKeybord(mContext, mGetValidateNumBt);
            // 手机号码有误
            ToastUtil.showShort(mContext, mContext.getString(R.string.phone_number_is_invalid), mPhoneEt);
        }
        else
        {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 验证码请求失败收到回调
     */
    public void failRequestCode()
    {
        // 完成定时器
        finishTimer();
    }

    /**
     * 配置定时器
     */
    private void setTimer()
    {
        if (mTimer == null)
        {
            // Both the idle and the counting colour resolve to the same red resource.
            int normalColor = mContext.getResources().getColor(R.color.red);
            int timeColor = mContext.getResources().getColor(R.color.red);
            mTimer = new SmsCodeTimer(mGetValidateNumBt, mContext.getString(R.string.get_validate_num), normalColor, timeColor);
        }
        mTimer.start();
    }

    /**
     * 停止定时器
     */
    private void finishTimer()
    {
        // finishTimer can run before any countdown has started, so it builds the timer with the
        // same arguments as setTimer instead of dereferencing null.
        if (mTimer == null)
        {
            mTimer = new SmsCodeTimer(mGetValidateNumBt, mContext.getString(R.string.get_validate_num), mContext.getResources().getColor(R.color.red), mContext.getResources().getColor(R.color.red));
        }
        mTimer.cancel();
        // cancel stops the countdown; onFinish is then called directly so the timer's finishing
        // step runs immediately rather than when the time runs out.
        mTimer.onFinish();
    }

    /**
     * 注册请求完成
     * @param isSuccess 是否成功
     * @param msg 描述
     */
    public void completeRegistReqest(boolean isSuccess, String msg)
    {
        // 恢复按钮状态
        registerBt.setEnabled(true);
        // Unlike the login form, the caller's msg is shown as given.
        if (!isSuccess)
        {
            // 隐藏键盘
            KeyBordUtil.hideKeybord(mContext, registerBt);
            // 注册请求失败
            Snackbar.make(registerBt, msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * 事件回调
     */
    public interface IRegisterVcListener
    {
        /**
         * The boolean result is not read by this class.
         */
        boolean onRequestVertifyCode(String phone);
        void onRequestRegister(String phone, String pwd, String nickName, String code);
    }

    public void setOnViewContainerListerner(IRegisterVcListener listener)
    {
        this.listener = listener;
    }
}
