/*
 * Hosts the login flow as fragments in R.id.container: login comes first, and the register and
 * reset-password screens are swapped in from it. The fragments report back through the three
 * listener interfaces. A successful login or registration sets the push alias, marks the app as
 * logged in, posts a LoginEvent carrying the caller's request code, and finishes. Back, or a
 * completed reset, on the inner screens pops the fragment stack instead.
 */
package flt.student.login.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.config.AppConfig;
import flt.student.config.UserConfig;
import flt.student.model.login.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements LoginFragment.OnLoginActionListener,
        RegisterFragment.OnRegisterActionListener, ResetPwdFragment.OnResetActionListener {

    private static final String KEY_REQUEST_CODE = "requestCode";

    private int requestCode ;
    /**
     * Uses plain startActivity, so no activity result comes back. The request code travels in the
     * intent and returns inside the LoginEvent instead.
     */
    public static void launch (Activity activity, int requestCode ){

        Intent i = new Intent(activity, LoginActivity.class);
        i.putExtra(KEY_REQUEST_CODE, requestCode);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An intent without this extra yields 0, and that 0 is what the LoginEvent then carries.
        requestCode = getIntent().getIntExtra(KEY_REQUEST_CODE, 0);
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the fragments itself, so adding the login
        // fragment again would create a duplicate.
        if (savedInstanceState == null) {
            initView ();
        }

    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        return null;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    private void initView (){
        LoginFragment loginFragment = LoginFragment.newInstance();
        replaceFragmentStack(R.id.container, loginFragment, LoginFragment.class.getSimpleName());
    }

    @Override
    public void loginBack() {
        finish();
    }

    @Override
    public void loginSuccess() {
        registerJpush();
    }

    @Override
    public void loginEnterRegister() {
        RegisterFragment registerFragment = RegisterFragment.newInstance();
        replaceFragmentStack(R.id.container, registerFragment, RegisterFragment.class.getSimpleName());
    }

    @Override
    public void loginEnterForgetPwd() {
        ResetPwdFragment fragment = ResetPwdFragment.newInstance();
        replaceFragmentStack(R.id.container, fragment, ResetPwdFragment.class.getSimpleName());
    }

    @Override
    public void onSuccessRegister() {
        registerJpush();
    }

    /**
     * The login flag is set before posting, so anything reading AppConfig when the event arrives
     * already sees the logged-in state. finish comes last.
     */
    private void successLoginAndFinish (){
        AppConfig.getInstance(this).setLogin(true);
        LoginEvent event = new LoginEvent();
        event.setIsLogin(true);
        event.setRequestCode(requestCode);
        EventBus.getDefault().post(event);
        finish();
    }

    /*
    *    注册极光推送
    */
    private void registerJpush(){
        // The alias is the current user id from UserConfig, with sequence 0. The flow goes
        // straight on to finish rather than waiting for a push callback.
        JPushInterface.setAlias(this, 0, UserConfig.getInstance(this).getUserId());
        successLoginAndFinish();
    }

    @Override
    public void onRegisterBack() {
        popFragmentStack();
    }

    @Override
    public void onSuccessReset() {
        popFragmentStack();
    }

    @Override
    public void onResetBack() {
        popFragmentStack();
    }
}
