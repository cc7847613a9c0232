/*
 * Shows a coupon list with an empty-state fallback and reports taps to a listener. On creation it
 * wires the cancel button, builds the list with a scale-animation wrapper and a divider, then asks
 * the listener for coupons, which arrive through setCouponList. Tapping a coupon passes the coupon
 * at that position to onSelectCoupon, and the cancel button calls cancelCoupon.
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
import android.widget.LinearLayout;

import flt.student.R;
import flt.student.base.adapter.IRecyclerAdapterActionListener;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.mine_page.adapter.CouponAdapter;
import flt.student.model.home_page.CouponData;
import flt.student.util.AnimatorAdapterWrapper;
import flt.student.weight.itemdecoration.DividerItemDecoration;

import java.util.List;

import jp.wasabeef.recyclerview.animators.adapters.AnimationAdapter;

public class CouponViewContainer extends BaseActivityViewContainer<CouponViewContainer.OnCouponViewContainerListener> {
    private LinearLayout mEmptyView, mListLayout;
    private CouponAdapter mAdapter;
    private Button mCancelBt;
    public CouponViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);
        // Coupons are requested after initView so that setCouponList finds the layouts, adapter
        // and animation wrapper already set.
        getData();
    }

    private void getData() {
        if (listener != null) listener.getCouponList();
    }

    private void initView(Window view) {
        mCancelBt = (Button) view.findViewById(R.id.cancel);
        mCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.cancelCoupon();
            }
        });

        mEmptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        mListLayout = (LinearLayout) view.findViewById(R.id.list_view);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(manager);

        mAdapter = new CouponAdapter(mContext);
        // The returned wrapper is kept because setCouponList sends change notifications through it
        // rather than through mAdapter.
        animationAdapter = AnimatorAdapterWrapper.setScaleAnimatorAdapter(rv, mAdapter);

        mAdapter.setOnAdapterItemListener(new IRecyclerAdapterActionListener() {
            @Override
            public void onItemClick(int position) {
                if (listener != null) listener.onSelectCoupon(mAdapter.getCouponByPosition(position));
            }
        });

        // 分隔符
        rv.addItemDecoration(new DividerItemDecoration(mContext, 1, R.color.white, R.dimen.divider_group_height));
    }
    private AnimationAdapter animationAdapter;
    public void setCouponList(List<CouponData> list, boolean isOrderUsedCoupon) {
        // A null or zero-size list shows the empty view and leaves the adapter and the cancel
        // button as they were.
        if (list == null || list.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mListLayout.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mListLayout.setVisibility(View.VISIBLE);
            mAdapter.setData(list, isOrderUsedCoupon);
            // Marks positions 0 to size minus one as changed; a list of 4 coupons marks positions
            // 0 to 3.
            animationAdapter.notifyItemRangeChanged(0, list.size());
            // The cancel button is shown only when isOrderUsedCoupon is true, which is the same
            // flag handed to the adapter.
            if (isOrderUsedCoupon)
                mCancelBt.setVisibility(View.VISIBLE);
            else
                mCancelBt.setVisibility(View.GONE);
        }
    }

    public interface OnCouponViewContainerListener {
        void onSelectCoupon(CouponData cardData);
        void getCouponList();
        void cancelCoupon();
    }
}
