/*
 * Wraps the address type and address text views inside an already inflated parent and sets their
 * text. The parent must contain R.id.address_type and R.id.address; otherwise findViewById returns
 * null and the setters throw NullPointerException.
 */
package flt.student.order.view.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import flt.student.R;

public class OrderDetailAddressView {
    private Context context;
    private TextView mAddresTypeTv;
    private TextView mAddressTv;

    public OrderDetailAddressView(Context context, View parent) {
        this.context = context;
        initView(parent);
    }

    private void initView(View parent) {
        mAddresTypeTv = (TextView) parent.findViewById(R.id.address_type);
        mAddressTv = (TextView) parent.findViewById(R.id.address);
    }

    public void setAddressType(String type){
        mAddresTypeTv.setText(type);
    }

    public void setAddress(String address){
        mAddressTv.setText(address);
    }
}
