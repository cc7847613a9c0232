/*
 * Shows the user's coupons, either for browsing or, when launched with the use flag set, for
 * picking one to apply. The flag is read from the intent, sets the title and goes to the container
 * with each list that CouponDataGetter returns. Choosing a coupon posts a SelectCouponEvent that
 * carries it. Cancelling posts one with no coupon set. Both close the screen.
 */
package flt.student.mine_page.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.mine_page.model.CouponDataGetter;
import flt.student.mine_page.view.view_container.CouponViewContainer;
import flt.student.model.event.SelectCouponEvent;
import flt.student.model.home_page.CouponData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponActivity extends TitleActivity
        implements CouponViewContainer.OnCouponViewContainerListener, CouponDataGetter.OnCouponDataGetterListener{

    /**
     * Boolean extra: true opens the screen for applying a coupon; absent means browsing.
     */
    public static final String KEY_ACTION_FOR_USED = "action";

    private boolean isForUsed = false;

    public static void luanch(Activity activity, boolean isForUsed){
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra(KEY_ACTION_FOR_USED, isForUsed);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is set before the title or any list is bound.
        isForUsed = getIntent().getBooleanExtra(KEY_ACTION_FOR_USED, false);

        super.onCreate(savedInstanceState);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        CouponViewContainer container = new CouponViewContainer(this);
        container.setOnViewContainerListener(this);
        return container;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        CouponDataGetter getter = new CouponDataGetter(this);
        getter.setOnDataGetterListener(this);
        return getter;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void setTitleContent() {
        // The title differs between use mode and browse mode.
        setMidTitle(isForUsed? getString(R.string.use_coupon) : getString(R.string.coupon));
    }

    @Override
    public void failRequst(String msg) {

    }

    //使用该coupon
    @Override
    public void onSelectCoupon(CouponData coupon) {
        SelectCouponEvent event = new SelectCouponEvent();
        // The event is posted before finish, so the caller gets the chosen coupon object through
        // the bus, not through an activity result.
        event.setCoupon(coupon);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void getCouponList() {
        ((CouponDataGetter)mDataGetter).requestCouponList();
    }


    //取消使用coupon
    @Override
    public void cancelCoupon() {
        // No coupon is set on this event, so subscribers can tell a cancel from a choice.
        SelectCouponEvent event = new SelectCouponEvent();
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * The mode flag is passed with every list so the adapter knows whether to show use buttons.
     */
    @Override
    public void successGetCouponList(List<CouponData> couponList) {
        ((CouponViewContainer)mViewContainer).setCouponList(couponList, isForUsed);
    }
}
