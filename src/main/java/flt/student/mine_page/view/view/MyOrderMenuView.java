/*
 * Order menu with a "view all" title row and three entries: to pay, to class and finished. Each
 * entry has a "new" badge that starts hidden. Clicking an entry hides that entry's badge and
 * reports the matching OrderMenuEnum to the listener. Clicking the title clears all three badges
 * and reports All. Callers turn badges on through the set*Status methods, which need initView to
 * have run first.
 */
package flt.student.mine_page.view.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import flt.student.R;
import flt.student.base.model_view.BaseView;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.weight.view.IconTitleRightTextArrowView;

public class MyOrderMenuView extends BaseView<MyOrderMenuView.OnMyOrderMenuViewListener> {
    private IconTitleRightTextArrowView mTitileView;
    private ImageView mNewToPayTagIv;
    private ImageView mNewToClassTagIv;
    private ImageView mNewFinishIv;

    public MyOrderMenuView(Context mContext) {
        super(mContext);
    }

    @Override
    public void initView(View parent) {
        // 初始化标题栏
        initTitleView(parent);

        initToPayView(parent);

        initToClassView(parent);

        initFinishView(parent);
    }

    private void initToPayView(View parent) {
        RelativeLayout view = (RelativeLayout) parent.findViewById(R.id.to_pay);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge is cleared before the listener is notified, so the item is already
                // marked as seen when the callback runs.
                setToPayStatus(false);
                if (listener != null) {
                    listener.onClickItem(OrderMenuEnum.ToPay);
                }
            }
        });

        mNewToPayTagIv = (ImageView) parent.findViewById(R.id.new_to_pay);
        // Hidden until a caller reports new orders with setToPayStatus(true).
        mNewToPayTagIv.setVisibility(View.GONE);
    }


    private void initToClassView(View parent) {
        RelativeLayout view = (RelativeLayout) parent.findViewById(R.id.to_class);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setToClassStatus(false);
                if (listener != null) {
                    listener.onClickItem(OrderMenuEnum.ToClass);
                }
            }
        });

        mNewToClassTagIv = (ImageView) parent.findViewById(R.id.new_to_class);
        // Starts hidden; shown only through setToClassStatus(true).
        mNewToClassTagIv.setVisibility(View.GONE);
    }

    private void initFinishView(View parent) {
        RelativeLayout view = (RelativeLayout) parent.findViewById(R.id.finish);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFinishStatus(false);
                if (listener != null) {
                    listener.onClickItem(OrderMenuEnum.Finish);
                }
            }
        });

        mNewFinishIv = (ImageView) parent.findViewById(R.id.new_finish);
        // Starts hidden; shown only through setFinishStatus(true).
        mNewFinishIv.setVisibility(View.GONE);
    }

    /**
     * Hides all three badges; the title click calls this before reporting All.
     */
    public void clearStatusTag() {
        setFinishStatus(false);
        setToClassStatus(false);
        setToPayStatus(false);
    }

    public void setToPayStatus(boolean hasNew) {
        // true maps to VISIBLE and false to GONE, so a hidden badge takes no space.
        int i = hasNew ? View.VISIBLE : View.GONE;
        mNewToPayTagIv.setVisibility(i);
    }

    public void setToClassStatus(boolean hasNew) {
        int i = hasNew ? View.VISIBLE : View.GONE;
        mNewToClassTagIv.setVisibility(i);
    }

    public void setFinishStatus(boolean hasNew) {
        int i = hasNew ? View.VISIBLE : View.GONE;
        mNewFinishIv.setVisibility(i);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleView(View view) {
        // The title row has its own listener interface, adapted here to this menu's listener.
        mTitileView = (IconTitleRightTextArrowView) view.findViewById(R.id.title_layout);
        mTitileView.setOnItemClickListener(new IconTitleRightTextArrowView.OnIconTitleViewListener() {
            @Override
            public void onClick() {
                clearStatusTag();
                if (listener != null) {
                    listener.onClickItem(OrderMenuEnum.All);
                }
            }
        });
        // The title's right-hand text shows the "check all orders" string resource.
        mTitileView.setContent(mContext.getString(R.string.check_all_order));
    }

    /****************************         custom listener           *****************************/
    public interface OnMyOrderMenuViewListener {
        /**
         * Receives the tapped entry: ToPay, ToClass or Finish, or All for the title row.
         */
        void onClickItem(OrderMenuEnum orderEnum);
    }
}
