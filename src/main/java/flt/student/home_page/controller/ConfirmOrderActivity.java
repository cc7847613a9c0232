/*
 * Lets a student build an order for a teacher, choosing the address, coupon and class times, and
 * then creates it and moves on to payment. Order type, address type, teacher and student age come
 * in through launch. The view container reads the intent itself through getIntentData. Selections
 * made on other screens come back as EventBus events, so the activity is registered on the default
 * bus from onCreate to onDestroy. Every choice that needs an account, and paying too, first checks
 * the login state and opens the login screen instead when the user is logged out. The week value
 * from the last class selection is kept and passed back when the class-time screen is opened
 * again.
 */
package flt.student.home_page.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.config.AppConfig;
import flt.student.home_page.model.ConfirmOrderDataGetter;
import flt.student.home_page.view.ConfirmOrderViewContainer;
import flt.student.login.controller.LoginActivity;
import flt.student.mine_page.controller.CommonAddressActivity;
import flt.student.mine_page.controller.CouponActivity;
import flt.student.model.common.OrderBean;
import flt.student.model.common.TeacherBean;
import flt.student.model.enums.OrderAddressType;
import flt.student.model.enums.OrderTypeEnum;
import flt.student.model.event.GetSelectedClassEvent;
import flt.student.model.event.SelectAddressEvent;
import flt.student.model.event.SelectCouponEvent;
import flt.student.order.controller.PayActivity;
import flt.student.order.controller.SelectClassTimeActivity;
import flt.student.util.ConstLoginRequestCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 确认订单
 *
 */
public class ConfirmOrderActivity extends TitleActivity implements
        ConfirmOrderViewContainer.ConfirmOrderViewListener,
        ConfirmOrderDataGetter.OnConfirmOrderDataGetterListener {

    public static final String INTENT_CLASS_TYPE = "classType";
    public static final String INTENT_ADDRESS_TYPE = "addressType";
    public static final String INTENT_TEACHER_INFO = "teacherInfo";
    public static final String INTENT_STUDENT_AGE = "studentAge";

    /**
     * All four values go into the intent under the keys above; teacher and student age are read
     * back when the order is created.
     */
    public static void launch(Activity activity, OrderTypeEnum orderType,
                              OrderAddressType addressType, TeacherBean teacherInfo, String studentAge) {
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra(INTENT_CLASS_TYPE, orderType);
        intent.putExtra(INTENT_ADDRESS_TYPE, addressType);
        intent.putExtra(INTENT_TEACHER_INFO, teacherInfo);
        intent.putExtra(INTENT_STUDENT_AGE, studentAge);
        activity.startActivity(intent);
    }

    /**
     * Stays -1 until a GetSelectedClassEvent with a class list arrives, then carries that event's
     * week into later class-time selections.
     */
    private int repeatWeek = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, so bus events are received from the start of setup.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy pairs with the register in onCreate, so events keep arriving
        // while other screens are on top.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        ConfirmOrderViewContainer vc = new ConfirmOrderViewContainer(this);
        vc.setOnViewContainerListener(this);
        return vc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        ConfirmOrderDataGetter dg = new ConfirmOrderDataGetter(this);
        dg.setOnDataGetterListener(this);
        return dg;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.confirm_order));
    }


    @Override
    public void onFailRequest(String errMsg) {
    }

    @Override
    public void getIntentData() {
        ((ConfirmOrderViewContainer) mViewContainer).setIntentData(getIntent());
    }


    @Override
    public void selectCoupon() {
        if (!AppConfig.getInstance(this).isLogin()) {
            // When logged out the action is not carried out; the user is sent to log in and has to
            // start it again afterwards.
            LoginActivity.launch(this, ConstLoginRequestCode.CODE_COMMON);
        } else {
            Intent i = new Intent(this, CouponActivity.class);
            // Passes true under "action" to CouponActivity; the chosen coupon comes back as a
            // SelectCouponEvent.
            i.putExtra("action", true);
            startActivity(i);
        }
    }


    @Override
    public void showPClassRule() {
        startActivity(new Intent(this, PRulesActivity.class));
    }

    @Override
    public void actionToPay(OrderBean order) {
        if (!AppConfig.getInstance(this).isLogin()) {
            LoginActivity.launch(this, ConstLoginRequestCode.CODE_COMMON);
        } else {
            // Teacher and age are read from the launch intent again rather than stored in fields.
            TeacherBean teacher = (TeacherBean) getIntent().getSerializableExtra(INTENT_TEACHER_INFO);
            String studdentAge = getIntent().getStringExtra(INTENT_STUDENT_AGE);
            ((ConfirmOrderDataGetter) mDataGetter).requestCreateOrder(order, studdentAge, teacher);
        }
    }

    @Override
    public void selectTeacherComeAddr() {
        if (!AppConfig.getInstance(this).isLogin()) {
            LoginActivity.launch(this, ConstLoginRequestCode.CODE_COMMON);
        } else {
            // The chosen address comes back through SelectAddressEvent.
            CommonAddressActivity.launch(this, true);
        }
    }

    @Override
    public void selectClass(int clickOrderPosition, int classLenth, String teacherId, OrderBean mCurrOrder) {
        if (!AppConfig.getInstance(this).isLogin()) {
            LoginActivity.launch(this, ConstLoginRequestCode.CODE_COMMON);
        } else {
            // The chosen classes come back through GetSelectedClassEvent, along with the week
            // stored in repeatWeek.
            SelectClassTimeActivity.launch(this, classLenth, teacherId, mCurrOrder, false, null, clickOrderPosition, repeatWeek);
        }
    }

    @Override
    public void onSuccCreateOrder(OrderBean order) {
        PayActivity.launch(this, order);
        // Finishing removes the order screen, so backing out of payment does not return to it.
        finish();
    }

    @Subscribe
    public void onBusEvent(SelectAddressEvent event) {
        ((ConfirmOrderViewContainer) mViewContainer).setOrderAddress(event.getAddress());
    }

    @Subscribe
    public void onBusEvent(SelectCouponEvent event) {
        ((ConfirmOrderViewContainer) mViewContainer).setCoupon(event.getCoupon());
    }

    @Subscribe
    public void onBusEvent(GetSelectedClassEvent event) {
        // Events with a null class list are ignored, which leaves the shown classes and repeatWeek
        // as they were.
        if(event.getClassList() != null){
            ((ConfirmOrderViewContainer) mViewContainer).setSelectedClass(event.getClassList());
            ((ConfirmOrderViewContainer) mViewContainer).setOrderItemList(event.getOrderItemList());
            repeatWeek = event.getRepeakWeek();
        }

    }
}
