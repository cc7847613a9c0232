/*
 * Runs the settings screen by joining a SettingsViewContainer and a SettingsDataGetter through
 * itself. The view asks for the version, feedback, about-us or logout, and the getter answers with
 * a version string or a logout result. A successful logout shows success in the view, deletes the
 * JPush alias and posts a LoginEvent with login false. MinePageFragment handles that event to hide
 * its logged-in view.
 */
package flt.student.mine_page.controller;

import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.mine_page.model.SettingsDataGetter;
import flt.student.mine_page.view.view_container.SettingsViewContainer;
import flt.student.model.login.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends TitleActivity implements
        SettingsViewContainer.OnSettingsViewContainerListener, SettingsDataGetter.OnSettingsDataGetterListener {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {

        SettingsViewContainer container = new SettingsViewContainer(this);
        container.setOnViewContainerListener(this);

        return container;
    }

    @Override
    public BaseDataGetter attachDataGetter() {

        SettingsDataGetter getter = new SettingsDataGetter(this);
        getter.setOnDataGetterListener(this);

        return getter;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_settings;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.settings));
    }


    //以下是 SettingsViewContainer 监听回调方法

    @Override
    public void getVersion() {

        ((SettingsDataGetter) mDataGetter).getRightVersion();
    }

    @Override
    public void entryFeedback() {
        entryActivity(FeedbackActivity.class);
    }

    @Override
    public void entryAboutUs() {
        AboutUsActivity.launch(this);
    }

    /**
     * Starts an activity with a plain intent. Feedback goes through here, while about-us uses
     * AboutUsActivity.launch.
     */
    public void entryActivity(Class clazz) {

        Intent i = new Intent(this, clazz);
        startActivity(i);
    }


    @Override
    public void quitLogin() {

        ((SettingsDataGetter) mDataGetter).requestQiut();
    }


    /**
     * Deletes the alias first, then posts the logout event to every LoginEvent subscriber on the
     * default bus.
     */
    private void postLogtout() {
        registerJpush();
        LoginEvent event = new LoginEvent();
        event.setIsLogin(false);
        EventBus.getDefault().post(event);
    }

    // 退出登录时删除推送别名
    private void registerJpush() {


        // The second argument is the sequence number JPush returns in its alias callback; 0 is
        // passed here.
        JPushInterface.deleteAlias(this, 0);
    }

    //以下是 DataGetter 监听回调方法

    @Override
    public void successLogout() {
        ((SettingsViewContainer) mViewContainer).setLogRequestResult(true, "");
        postLogtout();
    }

    /**
     * The message from the getter is not passed on; the view receives the fixed text "fail logout"
     * instead.
     */
    @Override
    public void failLogout(String msg) {
        ((SettingsViewContainer) mViewContainer).setLogRequestResult(false, "fail logout");
    }

    @Override
    public void getVersion(String version) {
        ((SettingsViewContainer) mViewContainer).setVerson(version);
    }
}
