/*
 * Shows AddressBean entries as rows with city, address and a radio button for the default address,
 * in one of two modes fixed at construction. In management mode a tap makes the tapped row the
 * sole default and redraws the list. In selection mode a tap changes no flags. In both modes taps
 * and long taps go by position to the listener from BaseRecyclerAdapter. The adapter keeps the
 * caller's list object from setData, so flag changes and removals made here also appear in the
 * caller's list.
 */
package flt.student.mine_page.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.adapter.BaseRecyclerAdapter;
import flt.student.base.adapter.IRecyclerAdapterActionListener;
import flt.student.model.common.AddressBean;

import java.util.List;

public class CommonAddressAdapter
        extends BaseRecyclerAdapter<CommonAddressAdapter.AddressViewHolder, CommonAddressAdapter.OnAddressItemListener> {

    private List<AddressBean> mAddressList;
    /**
     * True when the screen is opened to pick an address; it decides both the click behaviour and
     * how the radio button is labelled.
     */
    private boolean isSelectedView;


    public CommonAddressAdapter(Context mContext, boolean isSelectedView) {
        super(mContext);

        this.isSelectedView = isSelectedView;
    }

    /**
     * Stores the given list itself, not a copy, and redraws every row; a null list shows zero
     * rows.
     */
    public void setData(List<AddressBean> addressList){
        mAddressList = addressList;

        notifyDataSetChanged();
    }

    /**
     * Returns the first entry flagged as default, or null when the list is null, empty or has no
     * default.
     */
    public AddressBean getSelectedAddress(){
        if(null == mAddressList || 0 == mAddressList.size()){
            return null;
        }

        for(AddressBean bean:mAddressList
                ){
            if(bean.isDefaultAddress()){
                return bean;
            }
        }

        return null;
    }

    /**
     * Throws if setData has not yet supplied a list or if position is out of range.
     */
    public AddressBean getAddress(int position){
        return mAddressList.get(position);
    }

    /**
     * Removes the first entry equal to bean, or nothing if none matches, then redraws; needs a
     * list from setData first.
     */
    public void delAddress(AddressBean bean){
        mAddressList.remove(bean);
        notifyDataSetChanged();
    }

    public AddressBean getAddressBean(int position){
        return mAddressList.get(position);
    }


    @Override
    public CommonAddressAdapter.AddressViewHolder onCreateViewHolder
            (ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the parent supplies no layout params at this point.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.listview_item_common_address, null);

        AddressViewHolder holder = new AddressViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final CommonAddressAdapter.AddressViewHolder holder, final int position) {
        holder.refresh(mAddressList.get(position), mContext, isSelectedView);

        // Listeners are set again on each bind because holders are recycled and the same view can
        // show another row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(null != listener){
                    listener.onItemLongClickListener(position);
                }
                // Returning true consumes the long press even when no listener is set, so no
                // ordinary click follows it.
                return true;
            }
        });
    }


    /**
     * In management mode, a tap on a non-default row first clears every flag and then sets the
     * tapped one; e.g. flags [true,false,false] with a tap on row 1 become [false,true,false]. A
     * tap on the current default, or any tap in selection mode, leaves the flags alone. The
     * listener is told about the tap after this.
     */
    private void onItemClick(int position){
        if(!isSelectedView && !mAddressList.get(position).isDefaultAddress()){
            for(AddressBean bean:mAddressList
            ) {
                bean.setIsDefaultAddress(false);
            }
            mAddressList.get(position).setIsDefaultAddress(true);
            notifyDataSetChanged();
        }

        if(null != listener){
            listener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return null == mAddressList? 0 : mAddressList.size();
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder{

        private TextView mCityTv;
        private TextView mAddresstv;
        private RadioButton mIsDefaultRb;


        public AddressViewHolder(View itemView) {
            super(itemView);

            initView(itemView);
        }

        private void initView(View itemView){
            mCityTv = (TextView)itemView.findViewById(R.id.city);
            mAddresstv = (TextView)itemView.findViewById(R.id.address);
            mIsDefaultRb = (RadioButton)itemView.findViewById(R.id.address_status);

        }

        /**
         * In selection mode the radio's compound drawables are removed and only the default row
         * gets a label. In management mode each row shows either the default label or the prompt
         * to set it as default.
         */
        public void refresh(AddressBean address, Context context, boolean isSelectedView){
            mCityTv.setText(address.getCity());
            mAddresstv.setText(address.getAddress());
            if(isSelectedView){
                mIsDefaultRb.setCompoundDrawables(null, null, null, null);
            }
            mIsDefaultRb.setChecked(address.isDefaultAddress());
            if(isSelectedView){
                if (address.isDefaultAddress()){
                    mIsDefaultRb.setText(context.getString(R.string.default_address));
                }else{
                    // Clearing the text is needed because a recycled holder may still show a
                    // default label from an earlier row.
                    mIsDefaultRb.setText("");
                }

            }else{
                int addressStatusRes = address.isDefaultAddress()? R.string.default_address : R.string.set_default_address;
                mIsDefaultRb.setText(context.getString(addressStatusRes));
            }

        }


    }


    /**
     * Adds a long-press callback to the base listener, whose onItemClick receives the tapped
     * position.
     */
    public  interface OnAddressItemListener extends IRecyclerAdapterActionListener{
        void onItemLongClickListener(int position);
    }
}
