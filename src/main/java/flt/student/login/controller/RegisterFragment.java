/*
 * Registration screen fragment that wires a RegisterViewContainer and a RegisterFragmentDataGetter
 * back to itself. The view container asks for a verification SMS and for registration, and both
 * requests go to the data getter. The getter's failures come back to the view container, and a
 * successful registration goes to the host through OnRegisterActionListener. The title shows the
 * register caption, and its back action is also handed to the host.
 */
package flt.student.login.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import flt.student.R;
import flt.student.base.TitleFragment;
import flt.student.base.inter.IAttachFragmentContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.login.model.RegisterFragmentDataGetter;
import flt.student.login.view.RegisterViewContainer;

public class RegisterFragment extends TitleFragment implements RegisterViewContainer.IRegisterVcListener
                                                                ,RegisterFragmentDataGetter.IRegisterDataGetterListener{

    /**
     * Non-null only between onAttach and onDetach.
     */
    private OnRegisterActionListener mListener;

    public static RegisterFragment newInstance() {

        RegisterFragment fragment = new RegisterFragment();

        return fragment;
    }

    public RegisterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    protected IAttachFragmentContainer addViewContainer() {
        RegisterViewContainer mRegisterVc = new RegisterViewContainer(getActivity());
        mRegisterVc.setOnViewContainerListerner(this);
        return mRegisterVc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        // A local variable, separate from the mDataGetter read by the request methods below.
        RegisterFragmentDataGetter mDataGetter = new RegisterFragmentDataGetter(getActivity());
        mDataGetter.setOnDataGetterListerner(this);
        return mDataGetter;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.register));
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // A host without the interface causes a RuntimeException at attach time.
        if (context instanceof OnRegisterActionListener) {
            mListener = (OnRegisterActionListener) context;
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
    protected void titleBackAction() {
        if (null != mListener){
            mListener.onRegisterBack();
        }
    }

    /**
     * In LoginActivity this follows the same path as a login: push alias, login flag, LoginEvent,
     * then finish.
     */
    @Override
    public void onSuccessRegister() {
        if (null != mListener){
            mListener.onSuccessRegister();
        }
    }

    @Override
    public void onFailRequestRegister(String ms, int code) {
        ((RegisterViewContainer)mViewContainer).completeRegistReqest(false, ms);
    }

    /**
     * A failed SMS request calls failRequestCode on the view container, with no message passed.
     */
    @Override
    public void onFailRequestCode(String ms, int code) {
        ((RegisterViewContainer)mViewContainer).failRequestCode();
    }

    @Override
    public void onSuccessGetCode() {

    }

    /**
     * The cast relies on mDataGetter being the RegisterFragmentDataGetter returned by
     * attachDataGetter.
     */
    @Override
    public void onRequestRegister(String userName, String pwd, String nickName,String code) {
        if (null != mDataGetter){
            ((RegisterFragmentDataGetter)mDataGetter).requestRegister(userName, pwd, nickName,code);
        }
    }

    /**
     * Returns true in every case, even before the SMS request has an outcome, so the caller's
     * timing starts straight away. A later failure arrives through onFailRequestCode.
     */
    @Override
    public boolean onRequestVertifyCode(String phone) {
        boolean isToDoTiming;
        if (null != mDataGetter){
            ((RegisterFragmentDataGetter)mDataGetter).requestSmsCode(phone);
        }
        isToDoTiming = true;

        return isToDoTiming;
    }

    public interface OnRegisterActionListener {
        void onRegisterBack();
        void onSuccessRegister();
    }
}
