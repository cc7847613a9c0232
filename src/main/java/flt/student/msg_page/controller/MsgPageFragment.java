/*
 * Hosts the message tab. It builds a MsgPageViewContainer and a MsgPageDataGetter, registers
 * itself as the listener on each, and passes calls between them. Page requests from the view go to
 * the data getter, and its results come back through setMsgList for a first page or loadMsgList
 * for later pages. A tap on a message marks it read and opens order details or coupons, depending
 * on the message type. The fragment also subscribes to EventBus to reload the first page on each
 * MsgEvent, and it hides the refresh view when the fragment is hidden.
 */
package flt.student.msg_page.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import flt.student.R;
import flt.student.base.TitleFragment;
import flt.student.base.inter.IAttachFragmentContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.database.model.bean.MsgType;
import flt.student.mine_page.controller.CouponActivity;
import flt.student.model.common.OrderBean;
import flt.student.model.event.MsgEvent;
import flt.student.model.msg.BaseMsgBean;
import flt.student.model.msg.OrderMsg;
import flt.student.msg_page.model.MsgPageDataGetter;
import flt.student.msg_page.view.MsgPageViewContainer;
import flt.student.order.controller.OrderDetailActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MsgPageFragment extends TitleFragment implements MsgPageViewContainer.IMsgViewListener
        , MsgPageDataGetter.onMsgViewDataGetterListener {

    public static MsgPageFragment newInstance() {
        MsgPageFragment fragment = new MsgPageFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy keeps the MsgEvent subscription alive
        // for the fragment's whole life, including while it is hidden.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_page, container, false);
        return view;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.msg));
        // The title bar shows only the middle text; its left area is hidden.
        hideLeftLayoutView();
    }

    @Override
    protected IAttachFragmentContainer addViewContainer() {
        MsgPageViewContainer vc = new MsgPageViewContainer(getActivity());
        vc.setOnViewContainerListener(this);
        return vc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        MsgPageDataGetter dg = new MsgPageDataGetter(getActivity());
        dg.setOnDataGetterListener(this);
        return dg;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This acts only when the fragment becomes hidden, and it is skipped if the view container
        // was never created.
        if (isHidden() && mViewContainer != null) {
            ((MsgPageViewContainer) mViewContainer).hideRefreshView();
        }
    }

    @Override
    public void onClickMsg(BaseMsgBean msg) {
        ((MsgPageDataGetter) mDataGetter).setMsgHasRead(msg);
        if (msg.getMsgType().equals(MsgType.ORDER.name())) {
            // Order messages are cast to OrderMsg, and only their order id is copied into a new
            // OrderBean for the detail screen.
            OrderMsg orderMsg = (OrderMsg) msg;
            OrderBean order = new OrderBean();
            order.setOrderId(orderMsg.getOrderId());
            OrderDetailActivity.launch(getActivity(), order);
        } else if (msg.getMsgType().equals(MsgType.POINT.name())) {
            // Point messages open the coupon screen with false. Messages of other types are only
            // marked read.
            CouponActivity.luanch(getActivity(), false);
        }
    }

    @Override
    public void requestMsg(int page) {
        ((MsgPageDataGetter) mDataGetter).requestMsg(page);
    }

    @Override
    public void successGetMsg(List<BaseMsgBean> list) {
        ((MsgPageViewContainer) mViewContainer).setMsgList(list);
    }

    @Override
    public void successLoadMsg(List<BaseMsgBean> list) {
        ((MsgPageViewContainer) mViewContainer).loadMsgList(list);
    }

    @Override
    public void failGetMsg(String msg) {
        ((MsgPageViewContainer) mViewContainer).failList(msg);
    }

    @Subscribe
    public void onBusEvent(MsgEvent event) {
        ((MsgPageDataGetter) mDataGetter).requestMsg(0);
    }
}
