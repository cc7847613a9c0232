/*
 * Settings screen built on the activity window. It binds the feedback, about-us, version and
 * quit-login rows, forwards their taps to the listener, and asks for the version right after
 * creation. Logging out is a round trip: a tap disables the button and calls quitLogin, then the
 * owner reports back through setLogRequestResult. setVerson fills the version row once the owner
 * has a value.
 */
package flt.student.mine_page.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.config.AppConfig;
import flt.student.weight.view.IconTitleRightTextArrowView;

public class SettingsViewContainer extends BaseActivityViewContainer<SettingsViewContainer.OnSettingsViewContainerListener> {


    private IconTitleRightTextArrowView mFeedbackView;
    private IconTitleRightTextArrowView mAboutUsView;
    private IconTitleRightTextArrowView mRightVersionView;
    private TextView mQuitLoginTv;

    public interface OnSettingsViewContainerListener {
        void getVersion();

        void entryFeedback();

        void entryAboutUs();

        void quitLogin();

    }

    public SettingsViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);
        // Runs after initView so that a reply through setVerson finds mRightVersionView already
        // bound.
        getData();
    }


    private void getData() {
        if (listener != null) {
            listener.getVersion();
        }
    }

    private void initView(Window view) {
        initFeedback(view);
        initAboutUs(view);
        initVersion(view);
        initQuit(view);
    }


    private void initQuit(Window view) {
        mQuitLoginTv = (TextView) view.findViewById(R.id.quit_login);
        mQuitLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling blocks repeated quit requests. Only setLogRequestResult enables the
                // button again, so it stays disabled until the owner reports a result.
                mQuitLoginTv.setEnabled(false);
                if (listener != null) {
                    listener.quitLogin();
                }
            }
        });
        // Hidden when the user is not logged in at creation. The logged-in state is checked only
        // here.
        if (AppConfig.getInstance(mContext).isLogin() == false) {
            mQuitLoginTv.setVisibility(View.GONE);
        }
    }

    private void initFeedback(Window view) {
        mFeedbackView = (IconTitleRightTextArrowView) view.findViewById(R.id.advice_feedback);
        mFeedbackView.setOnItemClickListener(new IconTitleRightTextArrowView.OnIconTitleViewListener() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.entryFeedback();
                }
            }
        });
    }


    private void initAboutUs(Window view) {
        mAboutUsView = (IconTitleRightTextArrowView) view.findViewById(R.id.about_us);
        mAboutUsView.setOnItemClickListener(new IconTitleRightTextArrowView.OnIconTitleViewListener() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.entryAboutUs();
                }
            }
        });
    }


    private void initVersion(Window view) {
        // This row gets no click listener; it only displays the text passed to setVerson.
        mRightVersionView = (IconTitleRightTextArrowView) view.findViewById(R.id.version);
    }






    //-------------------------------public

    public void setLogRequestResult(boolean requestResult, String msg){
        // On success the button is hidden. On failure it stays visible and msg is shown in a short
        // Snackbar.
        mQuitLoginTv.setEnabled(true);
        if (requestResult){
            mQuitLoginTv.setVisibility(View.GONE);
        }else {
            Snackbar.make(mQuitLoginTv,msg, Snackbar.LENGTH_SHORT).show();
        }
    }


    public void setVerson(String version){
        mRightVersionView.setContent(version);
    }

}
