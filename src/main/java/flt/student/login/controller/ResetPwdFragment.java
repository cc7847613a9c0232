/*
 * Password reset screen fragment that joins a ResetViewContainer and a ResetFragmentDataGetter,
 * each calling back into this fragment. The view container requests a verification code and the
 * reset itself, and both are passed to the data getter. Failures return to the view container. A
 * successful reset and the title back action go to the host through OnResetActionListener, where
 * LoginActivity pops the fragment stack.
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
import flt.student.login.model.ResetFragmentDataGetter;
import flt.student.login.view.ResetViewContainer;

public class ResetPwdFragment extends TitleFragment implements ResetFragmentDataGetter.IResetDataGetterListener,
                                                            ResetViewContainer.IResetVcListener{

    /**
     * Set in onAttach and cleared in onDetach, so each call on it is guarded.
     */
    private OnResetActionListener mListener;

    public static ResetPwdFragment newInstance() {

        ResetPwdFragment fragment = new ResetPwdFragment();

        return fragment;
    }

    public ResetPwdFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_pwd, container, false);
    }

    @Override
    protected IAttachFragmentContainer addViewContainer() {
        ResetViewContainer mResetVc = new ResetViewContainer(getActivity());
        mResetVc.setOnViewContainerListerner(this);
        return mResetVc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        ResetFragmentDataGetter mDataGetter = new ResetFragmentDataGetter(getActivity());
        mDataGetter.setOnDataGetterListerner(this);
        return mDataGetter;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(R.string.reset_pwd);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Attaching to a host without the interface throws a RuntimeException.
        if (context instanceof OnResetActionListener) {
            mListener = (OnResetActionListener) context;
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
            mListener.onResetBack();
        }
    }

    /**
     * Unlike registration, a successful reset does not log in; the host only leaves this screen.
     */
    @Override
    public void onSuccessReset() {
        if (null != mListener){
            mListener.onSuccessReset();
        }
    }

    /**
     * The failure message is handed to the view container to complete the pending request.
     */
    @Override
    public void onFailReset(String ms, int code) {
        ((ResetViewContainer)mViewContainer).completeResetReqest(false, ms);
    }

    /**
     * A failed code request calls failRequestCode with no message.
     */
    @Override
    public void onFailGetCode(String ms, int code) {
        ((ResetViewContainer)mViewContainer).failRequestCode();
    }

    @Override
    public void onSuccessGetCode() {

    }

    /**
     * The cast assumes mDataGetter is the ResetFragmentDataGetter from attachDataGetter. Nothing
     * is sent while it is null.
     */
    @Override
    public void onRequestReset(String phone, String pwd, String code) {
        if (null != mDataGetter){
            ((ResetFragmentDataGetter)mDataGetter).requestReset(phone, pwd, code);
        }
    }

    /**
     * Always true, so the caller starts timing at once. onFailGetCode reports a failed request
     * afterwards.
     */
    @Override
    public boolean onRequestVertifyCode(String phone) {
        boolean isToDoTiming;
        if (null != mDataGetter){
            ((ResetFragmentDataGetter)mDataGetter).requestCode(phone);
        }
        isToDoTiming = true;

        return isToDoTiming;
    }

    public interface OnResetActionListener {
        void onResetBack();
        void onSuccessReset();
    }
}
