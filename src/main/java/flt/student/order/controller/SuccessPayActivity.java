/*
 * Shows the payment success screen for an order passed in as a serialized extra. The container
 * gets the order from the intent. Its callbacks either open the full order list and close this
 * screen, or share a link to the order on WeChat.
 */
package flt.student.order.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.order.view.view_container.SuccessPayViewContainer;
import flt.student.share.PlatformShare;
import flt.student.share.ShareParams;
import flt.student.share.SharePlatform;

public class SuccessPayActivity extends TitleActivity implements SuccessPayViewContainer.OnSuccessPayViewListener {

    public static final String INTNET_ORDER = "intent_order";

    public static void launch(Activity a, OrderBean order){
        Intent i = new Intent(a, SuccessPayActivity.class);
        i.putExtra(INTNET_ORDER,order);
        a.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        // The order is read from the intent each time it is needed, here and in onShare, rather
        // than kept in a field.
        OrderBean order = (OrderBean) getIntent().getSerializableExtra(INTNET_ORDER);
        SuccessPayViewContainer vc = new SuccessPayViewContainer(this, order);
        vc.setOnViewContainerListener(this);
        return vc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_success_pay;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.pay));
    }


    @Override
    public void onComplete() {
        MyOrderActivity.launch(this, OrderMenuEnum.All);
        finish();
    }


    /**
     * The order id is appended directly to this prefix to form the shared link.
     */
    public static final String URL = "http://www.share.example/flt-admin/Hishare/student_order.html?id=";


    @Override
    public void onShare() {
        OrderBean order = (OrderBean) getIntent().getSerializableExtra(INTNET_ORDER);
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(getString(R.string.share_order));
        // Only the title and the link carry content, and the body text is left empty.
        shareParams.setContent("");
        // The order extra must be present here, because a missing one makes this line throw.
        shareParams.setUrl(URL + order.getOrderId());
        PlatformShare.newInstance(this).share(this, SharePlatform.WeChat, shareParams);
    }
}
