/*
 * Fills the payment-success screen. initView looks up the amount label and the two buttons, wiring
 * the left one to onComplete and the right one to onShare, and bindData then writes the order's
 * payable amount. bindData must run after initView because it writes to mAmountTv.
 */
package flt.student.order.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.model.common.OrderBean;
import flt.student.util.NumberUtil;

public class SuccessPayViewContainer extends BaseActivityViewContainer<SuccessPayViewContainer.OnSuccessPayViewListener> {

    private OrderBean order;
    private TextView mAmountTv;

    public SuccessPayViewContainer(Context context, OrderBean order) {
        super(context);
        this.order = order;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);

        bindData();
    }

    private void bindData() {
        // Without an order the label is set to an empty string. Otherwise the amount is formatted
        // by NumberUtil and placed into the R.string.Y_tag_RMB template.
        String amount = "";
        if (order!=null){
            String s = NumberUtil.formatAfterPointTwo(order.getOrderShouldPayAmount());
            amount = mContext.getString(R.string.Y_tag_RMB, s);
        }
        mAmountTv.setText(amount);
    }

    private void initView(Window view) {
        mAmountTv = (TextView) view.findViewById(R.id.amount);
        TextView completeBt = (TextView) view.findViewById(R.id.left_button);
        completeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click before a listener is set does nothing.
                if (listener!=null){
                    listener.onComplete();
                }
            }
        });
        TextView shareBt = (TextView) view.findViewById(R.id.right_button);
        shareBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onShare();
                }
            }
        });

        // Sharing is offered only when the order has more than one user. A null order or a count
        // of 1 or less hides the button with GONE, so it takes no space in the layout.
        if (order!=null && order.getUserCount()>1) {
            shareBt.setVisibility(View.VISIBLE);
        }else {
            shareBt.setVisibility(View.GONE);
        }
    }

    public interface OnSuccessPayViewListener{
        void onComplete();
        void onShare();
    }
}
