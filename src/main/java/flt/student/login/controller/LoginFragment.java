/*
 * Login screen fragment that connects a LoginViewContainer for input and a LoginFragmentDataGetter
 * for the request, each set to call back into this fragment. The view container's login action
 * goes to the data getter. Its success or failure result is pushed back into the view container,
 * and on success the host activity is told as well. The title bar shows a login caption with
 * register text on the right, and those navigation actions go to the host through
 * OnLoginActionListener.
 */
package flt.student.login.controller;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.TitleFragment;
import flt.student.base.inter.IAttachFragmentContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.login.model.LoginFragmentDataGetter;
import flt.student.login.view.LoginViewContainer;

public class LoginFragment extends TitleFragment implements LoginViewContainer.ILoginVcListener,
                                    LoginFragmentDataGetter.ILoginDataGetterListener {

    /**
     * Set in onAttach and cleared in onDetach, so each use of it is null-checked.
     */
    private OnLoginActionListener mListener;

    private View view;
    public static LoginFragment newInstance() {

        LoginFragment fragment = new LoginFragment();

        return fragment;
    }

    public LoginFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
    }

    @Override
    protected IAttachFragmentContainer addViewContainer() {
        LoginViewContainer mLoginVc = new LoginViewContainer(getActivity());
        mLoginVc.setOnViewContainerListerner(this);
        return mLoginVc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        LoginFragmentDataGetter getter =  new LoginFragmentDataGetter(getActivity());
        getter.setOnDataGetterListerner(this);
        return getter;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(R.string.login);
        setRightTitle();
    }

    private void setRightTitle (){
        // Inflated with a null root, so layout attributes on the root element of
        // view_title_right_text are not applied at this point.
        TextView registerTv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_title_right_text, null, false);
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener){
                    mListener.loginEnterRegister();
                }
            }
        });
        registerTv.setTextColor(getResources().getColor(R.color.black_half));
        registerTv.setText(getString(R.string.register));
        setRightView(registerTv);
    }

    @Override
    protected void titleBackAction() {
        if (null != mListener){
            mListener.loginBack();
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Attaching to a host that lacks the interface fails at once with a RuntimeException,
        // instead of failing later at the first callback.
        if (context instanceof OnLoginActionListener) {
            mListener = (OnLoginActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onEntryForgetPwd() {
        if (null != mListener){
            mListener.loginEnterForgetPwd();
        }
    }

    @Override
    public void onRequestLogin(String phone, String pwd) {

        // The instanceof check makes this a no-op when there is no data getter or when it is of
        // another type.
        if (null != mDataGetter && mDataGetter instanceof  LoginFragmentDataGetter){
            ((LoginFragmentDataGetter) mDataGetter).requestLogin(phone, pwd);
        }

    }

    /**
     * The view container is told about success before the host, because the host's loginSuccess
     * goes on to finish the activity.
     */
    @Override
    public void onSuccessLogin() {
        ((LoginViewContainer)mViewContainer).completeLoginReqest(true, "");
        if (null != mListener){
            mListener.loginSuccess();
        }
    }

    /**
     * Only the message reaches the view container, and the screen stays open for another attempt.
     */
    @Override
    public void onFailLogin(String ms, int code) {
        ((LoginViewContainer)mViewContainer).completeLoginReqest(false, ms);
    }


    /**
     * LoginActivity implements this; its loginSuccess leads to the push alias, the login flag and
     * finish.
     */
    public interface OnLoginActionListener {
        void loginBack();
        void loginSuccess();
        void loginEnterRegister();
        void loginEnterForgetPwd();
    }
}
