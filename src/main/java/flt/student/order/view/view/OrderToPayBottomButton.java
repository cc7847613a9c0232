/*
 * Bottom action bar for an unpaid order, with pay, modify and cancel buttons, each forwarding to
 * its own listener method. The layout does not depend on order data. The handlers are attached
 * once during construction and read the listener field when tapped, so the listener can be set at
 * any time after newInstance.
 */
package flt.student.order.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.model_view.BaseViewHolder;

public class OrderToPayBottomButton extends BaseViewHolder
{
    private TextView mPayBt;
    private TextView mModifyBt;
    private TextView mCancelBt;
    private IOrderToPayBottomViewListener listener;

    /**
     * This is the only way to build the class, because the constructor is private.
     */
    public static OrderToPayBottomButton newInstance(Context context)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_detail_topay_bottom, null);
        return new OrderToPayBottomButton(view, context);
    }

    private OrderToPayBottomButton(View itemView, Context context)
    {
        super(itemView);
        initView(itemView);
    }

    private void initView(View view)
    {
        mPayBt = (TextView) view.findViewById(R.id.to_pay_button);
        mModifyBt = (TextView) view.findViewById(R.id.modify_button);
        mCancelBt = (TextView) view.findViewById(R.id.cancel_button);
        addListener();
    }

    /**
     * Each handler checks for null, so taps before setOnOrderToPayBottomListener are dropped.
     */
    private void addListener()
    {
        mCancelBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (listener != null)
                    listener.onCancelOrder();
            }
        });

        mModifyBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (listener != null)
                    listener.onModifyOrder();
            }
        });

        mPayBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (listener != null)
                    listener.onPayOrder();
            }
        });
    }

    public void setOnOrderToPayBottomListener(IOrderToPayBottomViewListener listener)
    {
        this.listener = listener;
    }

    public interface IOrderToPayBottomViewListener
    {
        void onCancelOrder();

        void onModifyOrder();

        void onPayOrder();
    }

}
