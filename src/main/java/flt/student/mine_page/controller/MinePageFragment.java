/*
 * Drives the "mine" tab. It builds a MinePageViewContainer and a MinePageDataGetter and makes
 * itself the listener of both. View clicks become activity launches or a service dial, and fetched
 * user info and login state are fed back into the view. Login visibility is re-read from AppConfig
 * on each resume and also follows LoginEvent posts. While registered on the default EventBus,
 * order messages set badge tags on the order entries.
 */
package flt.student.mine_page.controller;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import flt.student.R;
import flt.student.base.TitleFragment;
import flt.student.base.inter.IAttachFragmentContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.config.AppConfig;
import flt.student.config.ConfigService;
import flt.student.database.model.bean.MsgType;
import flt.student.login.controller.LoginActivity;
import flt.student.mine_page.model.MinePageDataGetter;
import flt.student.mine_page.view.view_container.MinePageViewContainer;
import flt.student.model.common.UserInfo;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.model.event.MsgEvent;
import flt.student.model.login.event.LoginEvent;
import flt.student.model.mine_page.event.UserInfoChangedEvent;
import flt.student.model.msg.OrderMsg;
import flt.student.order.controller.MyOrderActivity;
import flt.student.util.DialUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 我的界面
 */
public class MinePageFragment extends TitleFragment implements MinePageViewContainer.OnMinePageViewContainerListener,
        MinePageDataGetter.OnMinePageDataGetterListener{



    /**
     * Takes no arguments; the view, data and login state arrive later through the container, the
     * data getter and the bus.
     */
    public static MinePageFragment newInstance() {

        MinePageFragment fragment = new MinePageFragment();

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the @Subscribe handlers active for
        // the whole fragment lifetime, including while the fragment is not visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Passing false for attachToRoot returns the view unattached, so the fragment framework adds
     * it to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mine_page, container, false);
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.mine));
        hideLeftLayoutView();
    }

    @Override
    protected IAttachFragmentContainer addViewContainer() {
        // The callbacks below cast mViewContainer to MinePageViewContainer, so the container built
        // here must be that type. Setting this fragment as its listener routes menu taps to the
        // onEntry methods.
        MinePageViewContainer container = new MinePageViewContainer(getActivity());
        container.setOnViewContainerListener(this);
        return container;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        // The callbacks below cast mDataGetter to MinePageDataGetter, and this fragment receives
        // its results through succGetUserInfo and failRequest.
        MinePageDataGetter dataGetter = new MinePageDataGetter(getActivity());
        dataGetter.setOnDataGetterListener(this);
        return dataGetter;
    }


    /**
     * Starts the given activity with a plain intent carrying no extras, for screens that need no
     * arguments.
     */
    private void entryClass(Class clazz) {

        Intent i = new Intent(getActivity(), clazz);
        startActivity(i);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check guards the cast. Re-reading isLogin on every resume updates the page
        // after returning from screens such as LoginActivity.
        if (mViewContainer != null) {
            ((MinePageViewContainer) mViewContainer).setLoginStatusViewShow(AppConfig.getInstance(getActivity())
                    .isLogin());
        }


    }


    // 以上是本类自定义代码

    // 以下是MinePageViewContainer的Listener回调
    @Override
    public void onEntryOrder(OrderMenuEnum type) {

        MyOrderActivity.launch(getActivity(), type);
    }

    @Override
    public void onEntryCoupon() {
        entryClass(CouponActivity.class);
    }

    @Override
    public void onEntryMyCollection() {

        entryClass(MyCollectionActivity.class);
    }

    @Override
    public void onEntryHelp() {

        entryClass(HelpActivity.class);
    }

    @Override
    public void onEntrySettings() {
        entryClass(SettingsActivity.class);

    }

    @Override
    public void onEntryLogin() {
        entryClass(LoginActivity.class);
    }

    @Override
    public void onEntryUserInfo(UserInfo info) {
        // UserInfoActivity.launch stores this info as an intent extra. After a successful save it
        // posts UserInfoChangedEvent, which makes the handler below fetch the info again.
        UserInfoActivity.launch(getActivity(), info);
    }

    @Override
    public void onContactService() {
        DialUtil.dialService(getActivity());
    }

    /**
     * Asks the data getter for user info; the answer comes back through succGetUserInfo or
     * failRequest.
     */
    @Override
    public void requestMinePageData() {
        ((MinePageDataGetter) mDataGetter).requestUserInfo();
    }

    @Override
    public void succGetUserInfo(UserInfo info) {
        ((MinePageViewContainer) mViewContainer).setUserInfo(info);
    }

    @Override
    public void failRequest(String msg) {
        ((MinePageViewContainer) mViewContainer).setLoginStatusViewShow(false);
        // Any failed request is treated as logged out: the logged-in view is hidden and
        // ConfigService.resetConfig resets the stored config for this context.
        ConfigService.resetConfig(getActivity());
    }



    //以下订阅方法
    @Subscribe
    public void onBusEvent(LoginEvent event) {
        ((MinePageViewContainer) mViewContainer).setLoginStatusViewShow(event.isLogin());
        Log.i("TAG", "LoginEvent event:");
    }

    /**
     * Runs when UserInfoActivity posts UserInfoChangedEvent after a save, so the page fetches and
     * shows the saved values.
     */
    @Subscribe
    public void onBusEvent(UserInfoChangedEvent event) {
        ((MinePageDataGetter) mDataGetter).requestUserInfo();
        Log.i("TAG", "LoginEvent event:");
    }


    /**
     * Only ORDER messages set tags. TO_BE_PAID sets the to-pay tag, PENDING_CONFIRMATION or
     * WAIT_FOR_COMPLETION sets the class tag, and FINISHED sets the finish tag. Other statuses and
     * other message types change nothing, and this handler never sets a tag back to false.
     */
    @Subscribe
    public void onBusEvent(MsgEvent event) {
        Log.i("EVENT", "mine msg:");

        // A null payload skips the whole handler, so getMsgType is not read for such events.
        if (event.getMsg() != null) {
            String msgType = event.getMsgType();
            if (msgType.equals(MsgType.ORDER.name())) {
                // The cast depends on ORDER messages carrying an OrderMsg payload.
                OrderMsg msg = (OrderMsg) event.getMsg();
                Log.i("EVENT", "mine msg:" + msg.toString());
                if (msg.getOrderStatus().equals(OrderStatusEnum.TO_BE_PAID.name())) {
                    Log.i("EVENT", "to pay");
                    ((MinePageViewContainer) mViewContainer).setHasTOPayOrderTag(true);
                } else if (msg.getOrderStatus().equals(OrderStatusEnum.PENDING_CONFIRMATION.name()) ||
                        msg.getOrderStatus().equals(OrderStatusEnum.WAIT_FOR_COMPLETION.name())) {
                    Log.i("EVENT", "to class");
                    ((MinePageViewContainer) mViewContainer).setClassOrderTag(true);
                } else if (msg.getOrderStatus().equals(OrderStatusEnum.FINISHED.name())) {
                    Log.i("EVENT", "finish");
                    ((MinePageViewContainer) mViewContainer).setFinishOrderTag(true);
                }
            }
        }
    }

}
