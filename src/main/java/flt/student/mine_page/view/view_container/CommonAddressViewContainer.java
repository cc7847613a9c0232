/*
 * Shows the saved address list and passes user actions to a listener: loading, adding, choosing
 * and deleting addresses. On creation it builds the list, the add button, the empty view and the
 * delete-confirm dialog, then asks the listener for data, which comes back through setAddress. A
 * long press opens the confirm dialog for that address, and a confirmed delete goes to the
 * listener, whose success result returns through successDelAddress. Empty data swaps the list for
 * the empty view.
 */
package flt.student.mine_page.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.mine_page.adapter.CommonAddressAdapter;
import flt.student.model.common.AddressBean;
import flt.student.weight.sku.CommonIosDialogSku;

import java.util.List;

public class CommonAddressViewContainer extends BaseActivityViewContainer<CommonAddressViewContainer.OnAddressViewContainerListener> {
    private CommonAddressAdapter mAdapter;
    private RecyclerView rv;
    /**
     * This flag is passed to the adapter when the adapter is built, so it must be set in the
     * constructor before onCreate runs.
     */
    private boolean isSelectedView = false;

    public CommonAddressViewContainer(Context context, boolean isSelected) {
        super(context);
        this.isSelectedView = isSelected;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);
        // Data is requested only after initView, because a reply to setAddress uses the adapter,
        // list and empty view created there.
        getData();
    }

    private void getData() {
        if (listener != null) listener.getAddress();
    }

    private void initView(Window view) {
        initAddressList(view);
        initAddAddressBt(view);
        initEmptyView(view);
        // The dialog must exist before any long press, because the item listener calls
        // mDelAddSku.showPop.
        initSKu();
    }

    private CommonIosDialogSku<AddressBean> mDelAddSku;
    private void initSKu() {
        mDelAddSku = new CommonIosDialogSku<>(mContext);
        mDelAddSku.setTitle(mContext.getString(R.string.wether_del_address));
        mDelAddSku.setCancel(mContext.getString(R.string.cancel));
        mDelAddSku.setConfirm(mContext.getString(R.string.confirm));

        mDelAddSku.setOnIsoDialogViewListener(new CommonIosDialogSku.IIsoDialogViewListener<AddressBean>() {
            @Override
            public void confirm(AddressBean data) {
                if (listener != null) listener.delAddress(data);
            }

            @Override
            public void cancel() {

            }
        });
    }

    private TextView mEmptyView;
    private void initEmptyView(Window view) {
        mEmptyView = (TextView) view.findViewById(R.id.empty_view_layout);
    }

    private void initAddAddressBt(Window view) {
        Button addBt = (Button) view.findViewById(R.id.add_address);
        addBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.addAddress();
            }
        });
    }

    private void initAddressList(Window view) {
        rv = (RecyclerView) view.findViewById(R.id.address_list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonAddressAdapter(mContext, isSelectedView);
        rv.setAdapter(mAdapter);

        mAdapter.setOnAdapterItemListener(new CommonAddressAdapter.OnAddressItemListener() {
            @Override
            public void onItemLongClickListener(int position) {
                AddressBean addressBean = mAdapter.getAddressBean(position);
                // The dialog carries the pressed address, and its confirm handler forwards that
                // address to listener.delAddress.
                mDelAddSku.showPop(rv, addressBean);
            }

            @Override
            public void onItemClick(int position) {
                AddressBean address = mAdapter.getAddress(position);
                if (null != listener) listener.selectedAddress(address);
            }
        });
    }

    public AddressBean getSelectedAddress() {
        // Returns null when called before onCreate has built the adapter.
        return mAdapter == null ? null : mAdapter.getSelectedAddress();
    }

    public void setAddress(List<AddressBean> addressList) {
        // Null and zero-size lists both lead to the empty view. In that case only visibility
        // changes, and the adapter is not given new data.
        if (addressList != null && addressList.size() != 0) {
            showListStyle();
            mAdapter.setData(addressList);
        } else {
            showEmptyStyle();
        }
    }

    private void showEmptyStyle() {
        mEmptyView.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
    }
    private void showListStyle() {
        mEmptyView.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
    }

    public void successDelAddress(AddressBean bean) {
        mAdapter.delAddress(bean);
        // Switches to the empty view once the last address is removed; deleting the only address
        // leaves a count of 0.
        if (mAdapter.getItemCount() == 0) showEmptyStyle();
    }

    public interface OnAddressViewContainerListener {
        void delAddress(AddressBean bean);
        void getAddress();
        void selectedAddress(AddressBean address);
        void addAddress();
    }
}
