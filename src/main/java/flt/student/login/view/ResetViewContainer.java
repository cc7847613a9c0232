/*
 * Owns the password-reset form, which has phone, SMS code, new password and confirmation fields.
 * Its get-code button doubles as an SmsCodeTimer countdown display. A get-code tap validates only
 * the phone, starts the countdown and asks the listener for a code. failRequestCode lets the host
 * stop that countdown when the request fails. A reset tap checks the phone format, that CheckUtil
 * accepts the two passwords as a pair, and that a code was entered. It then passes the phone, the
 * new password and the code to the listener; the confirmation is used only for the check.
 * completeResetReqest re-enables the reset button and shows the given message on failure.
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

public class ResetViewContainer extends BaseFragmentViewContainer
{
    private EditText mPhoneEt;
    private EditText mNewPwdEt;
    private EditText mConfirmPwdEt;
    private EditText mValidateEt;

    private Button resetBt;
    private Button mGetValidateNumBt;

    private SmsCodeTimer mTimer;
    private IResetVcListener listener;

    public ResetViewContainer(Context mContext)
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

        mNewPwdEt = (EditText) view.findViewById(R.id.input_new_pwd);
        mNewPwdEt.setHint(R.string.new_pwd);

        mConfirmPwdEt = (EditText) view.findViewById(R.id.input_confirm_pwd);
        // The new-password field is masked here, after the confirmation field is looked up; both
        // password inputs end up masked.
        mNewPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mConfirmPwdEt.setHint(R.string.confirm_pwd);
        mConfirmPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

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

        resetBt = (Button) view.findViewById(R.id.complete);
        resetBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 修改密码
                resetAction();
            }
        });
    }

    private void resetAction()
    {
        // Validation shows its own toast on failure, so no other reporting is needed on this path.
        boolean isCorrect = checkRegisterParams();
        // When there is no listener, a valid form simply does nothing.
        if (isCorrect && listener != null)
        {
            // 请求修改密码
            listener.onRequestReset(mPhoneEt.getText().toString().trim(), mNewPwdEt.getText().toString().trim(),
                     mValidateEt.getText().toString().trim());
        }
    }

    /**
     * 检查修改密码参数
     * @return
     */
    private boolean checkRegisterParams()
    {
        // Order decides the single message shown: phone first, then the password pair, then the
        // code. For example, a valid phone with mismatched passwords and no code reports only the
        // password message.
        boolean isValid = false;
        if (!CheckUtil.checkPhoneNum(mPhoneEt.getText().toString().trim()))
        {
            // 隐藏键盘
            KeyBordUtil.hideKeybord(mContext, resetBt);
            // 手机号码有误
            ToastUtil.showShort(mContext, mContext.getString(R.string.input_correct_phone), mPhoneEt);
        }
        else if (!CheckUtil.checkPwd(mNewPwdEt.getText().toString().trim(), mConfirmPwdEt.getText().toString().trim()))
        {
            // 隐藏键盘
            KeyBordUtil.hideKeybord(mContext, resetBt);
            // 密码不相同
            ToastUtil.showShort(mContext, mContext.getString(R.string.input_correct_same_pwd), mPhoneEt);
        }
        else if (TextUtils.isEmpty(mValidateEt.getText().toString().trim()))
        {
            // 隐藏键盘
            KeyBordUtil.hideKeybord(mContext, resetBt);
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
            // The countdown starts only when a listener exists to send the request.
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
        // Only the phone is required before asking for a code; the other fields may still be
        // empty.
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
        // Can be reached before any countdown has started, so the timer is built here with the
        // same arguments as setTimer.
        if (mTimer == null)
        {
            mTimer = new SmsCodeTimer(mGetValidateNumBt, mContext.getString(R.string.get_validate_num), mContext.getResources().getColor(R.color.red), mContext.getResources().getColor(R.color.red));
        }
        mTimer.cancel();
        // onFinish is called right after cancel so the timer's finishing step runs now instead of
        // when the countdown ends.
        mTimer.onFinish();
    }

    /**
     * 修改密码请求完成
     * @param isSuccess 是否成功
     * @param msg 描述
     */
    public void completeResetReqest(boolean isSuccess, String msg)
    {
        // 恢复按钮状态
        resetBt.setEnabled(true);
        // The server's msg is shown as given, so an empty or null message depends on how Snackbar
        // handles it.
        if (!isSuccess)
        {
            // 隐藏键盘
            KeyBordUtil.hideKeybord(mContext, resetBt);
            // 修改密码请求失败
            Snackbar.make(resetBt, msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * 事件回调
     */
    public interface IResetVcListener
    {
        boolean onRequestVertifyCode(String phone);
        void onRequestReset(String phone, String newPwd, String code);
    }

    public void setOnViewContainerListerner(IResetVcListener listener)
    {
        this.listener = listener;
    }
}
