/*
 * Edits the user's profile. MinePageFragment opens it with a UserInfo extra, and when the data
 * getter calls getUserInfo, that extra is read back into the view. The nickname and address are
 * edited in other activities, whose results return as EditResultTextEvent and SelectAddressEvent
 * on the default EventBus while this activity is registered. The save button in the title bar
 * sends the view's current fields to the data getter. Success posts UserInfoChangedEvent and
 * finishes the activity; failure shows a toast.
 */
package flt.student.mine_page.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.mine_page.model.UserInfoDataGetter;
import flt.student.mine_page.view.view_container.UserInfoViewContainer;
import flt.student.model.base.BaseEvent;
import flt.student.model.common.UserInfo;
import flt.student.model.event.SelectAddressEvent;
import flt.student.model.mine_page.event.EditResultTextEvent;
import flt.student.model.mine_page.event.UserInfoChangedEvent;
import flt.student.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 用户个人信息界面
 */
public class UserInfoActivity extends TitleActivity implements UserInfoViewContainer.OnUserInfoViewContainerListener,
        UserInfoDataGetter.OnUserInfoDataGetterListener {


    /**
     * Key shared by launch and getUserInfo; both must use the same string for the UserInfo to
     * reach the view.
     */
    private static final String INTENTT_USERINFO = "userinfo";


    public static void launch(Context context, UserInfo info) {

        Intent i = new Intent(context, UserInfoActivity.class);
        // getUserInfo reads this back with getSerializableExtra under the same key.
        i.putExtra(INTENTT_USERINFO, info);

        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public IAttachActivityContainer addViewContainer() {

        UserInfoViewContainer c = new UserInfoViewContainer(this);
        c.setOnViewContainerListener(this);

        return c;
    }

    @Override
    public BaseDataGetter attachDataGetter() {

        UserInfoDataGetter d = new UserInfoDataGetter(this);
        d.setOnDataGetterListener(this);
        return d;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void setTitleContent() {

        setMidTitle(getString(R.string.my_info));
        setRightTitle();
    }


    private void setRightTitle() {

        // Inflated with a null parent, so the layout has no parent until setRightView places it in
        // the title bar.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.view_title_right_text, null);
        tv.setText(getString(R.string.save));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveInfo();
            }
        });

        setRightView(tv);
    }


    //以下是本类自定义方法

    private void saveInfo() {
        // Fields are read from the view at save time, so nickname and address changes applied from
        // bus events are included.
        String nickName = ((UserInfoViewContainer) mViewContainer).getNickname();
        String gender = ((UserInfoViewContainer) mViewContainer).getGender();
        String address = ((UserInfoViewContainer) mViewContainer).getAddress();
        String phone = ((UserInfoViewContainer) mViewContainer).getPhone();

        String loadPicPath = ((UserInfoViewContainer) mViewContainer).getAvaterUrl();

        ((UserInfoDataGetter) mDataGetter).saveUserInfo(loadPicPath, nickName, gender, address, phone);
    }

    //以下是DataGetter的回调方法
    @Override
    public void getUserInfo() {

        // Yields null when the extra is absent, for example when the activity was started without
        // launch.
        UserInfo info = (UserInfo) getIntent().getSerializableExtra(INTENTT_USERINFO);
        ((UserInfoViewContainer) mViewContainer).setInitaialUserInfo(info);
    }

    //以下是ViewContainer的回调方法

    @Override
    public void selectAddress() {

        // The chosen address is applied when a SelectAddressEvent reaches onBusEvent below.
        CommonAddressActivity.launch(this, false);
    }

    @Override
    public void editNickname() {

        // The current nickname goes to EditTextActivity under the key intent_text. Any
        // EditResultTextEvent that arrives here replaces the nickname field.
        Intent i = new Intent(this, EditTextActivity.class);
        String content = ((UserInfoViewContainer) mViewContainer).getNickname();
        i.putExtra("intent_text", content);

        startActivity(i);
    }

    @Override
    public void editAvater() {

    }

    @Override
    public void successGetUserinfo() {

    }

    @Override
    public void successSaveInfo() {

        // Posting before finish lets subscribers such as MinePageFragment fetch the updated user
        // info.
        EventBus.getDefault().post(new UserInfoChangedEvent());
        finish();
    }

    @Override
    public void failSave(String msg) {

        ToastUtil.show(msg);

    }

    @Override
    public void failUpload(String msg) {

        ToastUtil.show(msg);
    }


    /**
     * Subscribing to BaseEvent and branching with instanceof relies on EventBus's default event
     * inheritance, which delivers subclass events to this method. Subclasses other than the two
     * checked pass through with no effect.
     */
    @Subscribe
    public void onBusEvent(BaseEvent event) {
        if (event instanceof EditResultTextEvent) {
            ((UserInfoViewContainer) mViewContainer).setNickname(((EditResultTextEvent) event).getText());
        }

        if (event instanceof SelectAddressEvent) {
            ((UserInfoViewContainer) mViewContainer).setAddress(((SelectAddressEvent) event).getAddress());
        }
    }

}
