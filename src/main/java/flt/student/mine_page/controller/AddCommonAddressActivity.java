/*
 * Screen for entering a new common address. The view container reports region and detail text
 * through addToComAddr, which builds an AddressBean and passes it to AddAddrDataGetter. On
 * successAdd a CreateAddressEvent is posted on the default EventBus and the screen closes;
 * CommonAddressActivity subscribes to that event and reloads its list. failAdd does nothing, so
 * the screen stays open.
 */
package flt.student.mine_page.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.mine_page.model.AddAddrDataGetter;
import flt.student.mine_page.view.view_container.AddAddressViewContainer;
import flt.student.model.common.AddressBean;
import flt.student.model.event.CreateAddressEvent;

import org.greenrobot.eventbus.EventBus;

public class AddCommonAddressActivity extends TitleActivity
    implements AddAddrDataGetter.OnAddAddrDataGetterListener,
        AddAddressViewContainer.OnAddAddrViewContainerListener{

    public static void launch(Context context){
        Intent intent = new Intent(context, AddCommonAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        AddAddressViewContainer viewContainer = new AddAddressViewContainer(this);
        // Registering this activity is what routes the form's submit to addToComAddr.
        viewContainer.setOnViewContainerListener(this);
        return viewContainer;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        AddAddrDataGetter dataGetter = new AddAddrDataGetter(this);
        // Registering this activity lets the getter report back through successAdd and failAdd.
        dataGetter.setOnDataGetterListener(this);

        return dataGetter;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_add_common_address;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.add_common_address));
    }

    @Override
    public void successAdd() {
        // The event carries no data; subscribers must fetch the list again themselves.
        EventBus.getDefault().post(new CreateAddressEvent());
        finish();
    }

    @Override
    public void failAdd(String msg) {

    }

    @Override
    public void addToComAddr(String region, String detailAddr) {
        // The region goes into the city field and the default flag is left unset. The cast below
        // assumes mDataGetter holds the AddAddrDataGetter.
        AddressBean bean = new AddressBean();
        bean.setAddress(detailAddr);
        bean.setCity(region);

        ((AddAddrDataGetter)mDataGetter).addCommonAddress(bean);
    }
}
