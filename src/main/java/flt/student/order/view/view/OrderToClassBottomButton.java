/*
 * Bottom action bar for an order that is waiting for its class, with a rule-introduction link and
 * modify and cancel buttons whose taps go to one listener. newInstance inflates the layout and
 * passes the order in, because whether the modify button shows is decided only once, during
 * construction. It is hidden while the order is pending confirmation and shown for any other
 * status. Click handlers are attached during construction and read the listener field at tap time.
 */
package flt.student.order.view.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.model_view.BaseViewHolder;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderStatusEnum;

public class OrderToClassBottomButton extends BaseViewHolder
{

    private TextView mRuleBt;
    private TextView mModifyBt;
    private TextView mCancelBt;

    private IOrderToClassBottomViewListener listener;

    private OrderToClassBottomButton(View itemView, Context context, OrderBean orderBean)
    {
        super(itemView);
        initView(itemView, context, orderBean);
    }

    /**
     * newInstance is the only way to build this class, because the constructor is private.
     */
    public static OrderToClassBottomButton newInstance(Context context, OrderBean order)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_detail_toclass_bottom, null);
        return new OrderToClassBottomButton(view, context, order);
    }

    private void initView(View view, Context context, OrderBean orderBean)
    {
        mRuleBt = (TextView) view.findViewById(R.id.rule_button);
        // setFlags replaces the whole paint flag set with underline alone, which is why
        // anti-aliasing is switched back on afterwards.
        mRuleBt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mRuleBt.getPaint().setColor(view.getResources().getColor(R.color.blue));
        mRuleBt.getPaint().setAntiAlias(true);
        mRuleBt.setText(context.getString(R.string.rule_introduction));
        mModifyBt = (TextView) view.findViewById(R.id.modify_button);
        mCancelBt = (TextView) view.findViewById(R.id.cancel_button);
        // Using == is valid here because enum constants are singletons.
        if (orderBean.getOrderStatus() == OrderStatusEnum.PENDING_CONFIRMATION)
        {
            mModifyBt.setVisibility(View.GONE);
        }
        else
        {
            mModifyBt.setVisibility(View.VISIBLE);
        }
        addListener();
    }

    /**
     * Until a listener is set, taps on any of the three buttons are silently ignored.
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

        mRuleBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (listener != null)
                    listener.onRuleIntro();
            }
        });
    }

    /**
     * This replaces any earlier listener. Passing null stops taps from being forwarded.
     */
    public void setOnOrderToClassBottomListener(IOrderToClassBottomViewListener listener)
    {
        this.listener = listener;
    }

    public interface IOrderToClassBottomViewListener
    {
        void onCancelOrder();

        void onModifyOrder();

        void onRuleIntro();
    }

}
