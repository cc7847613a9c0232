/*
 * Hosts the order list screen: MyOrderViewContainer builds the pages and opens the one for the
 * OrderMenuEnum given in the launch intent. No data getter is attached, so loading is left to the
 * container. A new intent delivered to an existing instance switches the page instead of
 * rebuilding it.
 */
package flt.student.order.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.order.view.view_container.MyOrderViewContainer;

/**我的订单页面*/
public class MyOrderActivity extends TitleActivity {
    public static void launch(Activity context,OrderMenuEnum orderStatus) {
        Intent i = new Intent(context,MyOrderActivity.class);
        i.putExtra(INTENT_ORDER_MENU,orderStatus);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        // The menu value chosen at launch decides which page MyOrderViewContainer starts on.
        OrderMenuEnum orderStatus = (OrderMenuEnum)getIntent().getSerializableExtra(INTENT_ORDER_MENU);
        MyOrderViewContainer v = new MyOrderViewContainer(this,orderStatus);
        return v;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.my_order));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent must carry INTENT_ORDER_MENU, since its position is read without a null
        // check.
        OrderMenuEnum status = (OrderMenuEnum) intent.getSerializableExtra(INTENT_ORDER_MENU);
        ((MyOrderViewContainer)mViewContainer).selectPage(status.getPosition());
    }
    /**订单状态*/
    public static final String INTENT_ORDER_MENU="ORDER_STATUS";
}
