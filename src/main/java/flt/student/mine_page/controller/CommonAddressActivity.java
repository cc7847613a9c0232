/*
 * Hosts the address list in management or selection mode, chosen by the launch extra. It connects
 * the view container, CommonAddressDataGetter and the EventBus. The container requests data
 * through getAddress and reports add, delete and select actions. The data getter answers through
 * successGetAddress and successDelAddress, which pass results back to the container. The activity
 * is registered on the default EventBus from onCreate to onDestroy, so a CreateAddressEvent from
 * the add screen reloads the list.
 */
package flt.student.mine_page.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.database.service.AddressService;
import flt.student.mine_page.model.CommonAddressDataGetter;
import flt.student.mine_page.view.view_container.CommonAddressViewContainer;
import flt.student.model.base.BaseEvent;
import flt.student.model.common.AddressBean;
import flt.student.model.event.CreateAddressEvent;
import flt.student.model.event.SelectAddressEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommonAddressActivity extends TitleActivity
      implements CommonAddressViewContainer.OnAddressViewContainerListener
    , CommonAddressDataGetter.OnAddressDataGetterListener{

    /**
     * Extra key shared by launch and onCreate.
     */
    private static final String INTENT_IS_SELECTED_VIEW = "is_selected";

    private boolean mIsSelectedView = false;



    public static void launch(Context context, boolean isSelectedView){
        Intent intent = new Intent(context, CommonAddressActivity.class);
        intent.putExtra(INTENT_IS_SELECTED_VIEW, isSelectedView);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is already set if the base class builds the view
        // container there; a missing extra means management mode.
        mIsSelectedView = getIntent().getBooleanExtra(INTENT_IS_SELECTED_VIEW, false);
        super.onCreate(savedInstanceState);

        // Registration is paired with unregister in onDestroy, which keeps the bus from holding a
        // finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        // The same mode flag drives the container and, through it, the adapter's click behaviour.
        CommonAddressViewContainer viewContainer = new CommonAddressViewContainer(this, mIsSelectedView);
        viewContainer.setOnViewContainerListener(this);
        return viewContainer;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        CommonAddressDataGetter dataGetter = new CommonAddressDataGetter(this);
        dataGetter.setOnDataGetterListener(this);

        return dataGetter;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_common_address;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.common_address));
    }

    @Override
    protected void titleBackAction() {
        // Back in the title bar just closes the screen; no selection event is posted.
        finish();
    }

    @Override
    public void getAddress() {
        ((CommonAddressDataGetter)mDataGetter).requestAddress();
    }

    @Override
    public void failRequst(String msg, int requestURLId) {

    }

    @Override
    public void addAddress() {
        // No result comes back from the add screen; the list reloads when the CreateAddressEvent
        // arrives.
        AddCommonAddressActivity.launch(this);
    }

    @Override
    public void delAddress(AddressBean address) {
        ((CommonAddressDataGetter)mDataGetter).requestDelAddress(address);
    }

    /**
     * Only the address text goes into the event; the city is not included.
     */
    @Override
    public void selectedAddress(AddressBean address) {
        SelectAddressEvent addressEvent = new SelectAddressEvent();
        addressEvent.setAddress(address.getAddress());
        EventBus.getDefault().post(addressEvent);

        // Only in management mode is the choice passed to AddressService.checkDefAddress; in
        // selection mode the stored default is not touched. The screen closes in both modes.
        if(!mIsSelectedView) {
            AddressService.getService(this).checkDefAddress(address, this);
        }
        finish();
    }

    @Override
    public void successGetAddress(List<AddressBean> addressList){
        ((CommonAddressViewContainer)mViewContainer).setAddress(addressList);
    }

    @Override
    public void successDelAddress(AddressBean bean) {
        ((CommonAddressViewContainer)mViewContainer).successDelAddress(bean);
    }



    //reload the list after a new address was created
    @Subscribe
    public void onBusEvent(BaseEvent event){
        // The subscriber takes BaseEvent, so it can receive other event types; all except
        // CreateAddressEvent are ignored.
        if(event instanceof CreateAddressEvent){
            ((CommonAddressDataGetter)mDataGetter).requestAddress();
        }
    }
}
