/*
 * Hosts the schedule tab. It builds a SchedulePageViewContainer and a SchedulePageDataGetter,
 * listens to both, and receives selected-day and failure events over the default EventBus between
 * onCreate and onDestroy. Event handlers and data callbacks push their results into
 * mViewContainer, cast to the schedule container. An invalid token on a logged-in session resets
 * the config, removes the push alias and opens the login screen.
 */
package flt.student.schedule_page.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.student.R;
import flt.student.base.BaseFragment;
import flt.student.base.inter.IAttachFragmentContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.config.AppConfig;
import flt.student.config.ConfigService;
import flt.student.login.controller.LoginActivity;
import flt.student.model.common.OrderBean;
import flt.student.model.event.FailGetDateOrderRequestEvent;
import flt.student.model.event.FailRequestEvent;
import flt.student.model.schedule.event.SelectedDayEvent;
import flt.student.order.controller.OrderDetailActivity;
import flt.student.schedule_page.model.SchedulePageDataGetter;
import flt.student.schedule_page.view.SchedulePageViewContainer;
import flt.student.util.ConstLoginRequestCode;
import flt.student.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SchedulePageFragment extends BaseFragment implements SchedulePageViewContainer.IScheduleViewListener, SchedulePageDataGetter.OnScheduleDataListener {

    public static SchedulePageFragment newInstance() {
        SchedulePageFragment fragment = new SchedulePageFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscription for the
        // fragment's whole life, including while the tab is hidden.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule_page, container, false);
    }

    @Override
    protected IAttachFragmentContainer addViewContainer() {
        SchedulePageViewContainer vc = new SchedulePageViewContainer(getActivity());
        vc.setOnViewContainerListener(this);
        return vc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        SchedulePageDataGetter dg = new SchedulePageDataGetter(getActivity());
        dg.setOnDataGetterListener(this);
        return dg;
    }

    @Subscribe
    public void onBusEvent(SelectedDayEvent evevt) {
        ((SchedulePageViewContainer) mViewContainer).setSelectedDay(evevt.getDay());
        ((SchedulePageViewContainer) mViewContainer).scrollPage(evevt.getScrolType());
        // A selected-day event carries either a failure or the day's orders. The day is selected
        // and the page scrolled first in both cases, so a failure still moves the calendar.
        if (evevt.getFailEvent() != null) {
            FailRequestEvent failEvent = evevt.getFailEvent();
            ((SchedulePageViewContainer) mViewContainer).failRequest(failEvent.getErrorMsg(), failEvent.getStatusCode());
        } else {
            ((SchedulePageViewContainer) mViewContainer).setDayOrder(evevt.getOrderList());
        }
    }

    @Subscribe
    public void onBusEvent(FailGetDateOrderRequestEvent evevt) {
        if (evevt.isSelectedDay()) { //只有失败的是选中日期时，才刷新它
            ((SchedulePageViewContainer) mViewContainer).failRequest(evevt.getErrorMsg(), evevt.getStatusCode());
        }
        ((SchedulePageViewContainer) mViewContainer).hideRefreshView();
        // Re-login runs only when the app config reports a logged-in user and the status is
        // TokenInvaid. The refresh indicator above is hidden whatever the outcome.
        if (AppConfig.getInstance(getActivity()).isLogin() && evevt.getStatusCode() == HttpStatusCodeUtil.TokenInvaid) {
            //请求失败， Token失效的情况
            loginAction();
        }
    }

    private void loginAction() {
        ConfigService.resetConfig(getActivity());
        ToastUtil.show(getActivity().getString(R.string.token_invilidate_and_login));
        resetJpush(getActivity());
        LoginActivity.launch(getActivity(), ConstLoginRequestCode.CODE_COMMON);
    }

    /**
     * Deletes the push alias so the device stops receiving pushes addressed to the logged-out
     * user.
     */
    protected void resetJpush(Context context) {
        JPushInterface.deleteAlias(context, 0); // 退出登录删除别名
    }

    @Override
    public void entryLogin() {
        LoginActivity.launch(getActivity(), ConstLoginRequestCode.CODE_COMMON);
    }

    @Override
    public void entryOrderDetail(OrderBean order) {
        OrderDetailActivity.launch(getActivity(), order);
    }

    @Override
    public void successGetDayOrder(List<OrderBean> list, boolean isrefresh) {
        // Results from non-refresh requests are dropped here, so only a refresh replaces the
        // orders on screen.
        if (isrefresh) { //只有是刷新请求时，才可以更新
            ((SchedulePageViewContainer) mViewContainer).setDayOrder(list);
        }
    }

    /**
     * Passes 0 as the status code because this callback carries only a message.
     */
    @Override
    public void failGetDayOrder(String msg) {
        ((SchedulePageViewContainer) mViewContainer).failRequest(msg, 0);
    }

    /**
     * isHidden() is read after super, and mViewContainer can still be null when this runs, hence
     * the check.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 当隐藏课程表 tab 的时候，取消所有的刷新状态。
        if (isHidden() && mViewContainer != null) {
            ((SchedulePageViewContainer) mViewContainer).hideRefreshView();
        }
    }
}
