/*
 * Bottom action bar for a finished order, holding a confirm-or-evaluate button and a charge button
 * whose taps go to one listener. updateView sets the first button's state from the order and also
 * attaches both click handlers, so no tap reaches the listener until it has run at least once. The
 * handlers read the listener field when tapped, so the listener may be set before or after
 * updateView, and taps are ignored while it is null.
 */
package flt.student.order.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.model_view.BaseViewHolder;
import flt.student.model.common.OrderBean;

public class OrderFinishBottomButton extends BaseViewHolder
{

    private TextView mConfirmOrEvaluateBt;
    private TextView mChargeBt;

    private IOrderFinishBottomViewListener listener;

    public OrderFinishBottomButton(View itemView)
    {
        super(itemView);
        initView(itemView);
    }

    public static OrderFinishBottomButton newInstance(Context context)
    {
        // With a null parent, the root layout attributes in the XML are not applied, and the
        // caller decides how the returned holder's view is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_detail_finish_bottom, null);
        return new OrderFinishBottomButton(view);
    }

    private void initView(View view)
    {
        mConfirmOrEvaluateBt = (TextView) view.findViewById(R.id.confirm_or_evaluate);
        mChargeBt = (TextView) view.findViewById(R.id.charge_button);
    }

    public void updateView(OrderBean order, Context context)
    {
        // Comments are checked before confirmation, so an order that is both confirmed and
        // commented hides the button.
        if (order.isComments())
        {
            mConfirmOrEvaluateBt.setVisibility(View.GONE);
        }
        else if (order.isConfirm())
        {
            mConfirmOrEvaluateBt.setVisibility(View.VISIBLE);
            mConfirmOrEvaluateBt.setText(context.getString(R.string.evaluate));
        }
        else
        {
            mConfirmOrEvaluateBt.setVisibility(View.VISIBLE);
            mConfirmOrEvaluateBt.setText(context.getString(R.string.confirm_have_class));
        }
        // Each call replaces both click handlers, so taps always act on the order from the latest
        // call.
        addListener(order);
    }

    private void addListener(final OrderBean order)
    {
        mConfirmOrEvaluateBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // This repeats the branch order of updateView at tap time: an unconfirmed order
                // fires onConfirmOrder, a confirmed one fires onEvaluateOrder, and a commented one
                // fires nothing.
                if (!order.isComments())
                {
                    if (order.isConfirm())
                    {
                        if (listener != null)
                            listener.onEvaluateOrder();
                    }
                    else
                    {
                        if (listener != null)
                            listener.onConfirmOrder();
                    }
                }
            }
        });
        mChargeBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (listener != null)
                    listener.onChargeOrder();
            }
        });
    }

    public void setOnOrderFinishBottomListener(IOrderFinishBottomViewListener listener)
    {
        this.listener = listener;
    }

    public interface IOrderFinishBottomViewListener
    {
        void onConfirmOrder();

        void onEvaluateOrder();

        void onChargeOrder();
    }


}
