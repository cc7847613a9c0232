/*
 * Builds the "mine" page from a fragment's view. It finds each menu row, wraps the order and
 * user-status areas in helper views, and turns taps into calls on the listener. Most entries pass
 * through isLogin(), which checks the login flag in AppConfig and, when logged out, asks the
 * listener to open login instead. Data comes back through setUserInfo and the tag setters, which
 * the owner calls after requestMinePageData. onViewCreated must run before any public setter
 * except clearTag, because the setters use the views built there.
 */
package flt.student.mine_page.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import flt.student.R;
import flt.student.base.model_view.BaseFragmentViewContainer;
import flt.student.config.AppConfig;
import flt.student.mine_page.view.sku.ContactServiceSkuView;
import flt.student.mine_page.view.view.MyOrderMenuView;
import flt.student.mine_page.view.view.UserStatusView;
import flt.student.model.common.UserInfo;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.weight.view.IconTitleRightTextArrowView;

public class MinePageViewContainer extends BaseFragmentViewContainer<MinePageViewContainer.OnMinePageViewContainerListener> {
    //订单相关布局
    public MyOrderMenuView mMyOrderMenuView;
    //我的状态布局
    public UserStatusView mUserStatusView;
    //优惠券
    public IconTitleRightTextArrowView mCouponView;
    //我的收藏
    public IconTitleRightTextArrowView mCollectionView;
    //联系客服
    public IconTitleRightTextArrowView mConnSeverView;
    //联系客服特效布局
    private ContactServiceSkuView mContactSerSku;
    //帮助中心
    public IconTitleRightTextArrowView mHelpView;
    //设置
    public IconTitleRightTextArrowView mSettingsView;


    //个人信息
    private UserInfo userInfo;


    /**
     * Callbacks to the hosting fragment. Every call site checks listener for null first, so with
     * no listener set, taps and data requests do nothing.
     */
    public interface OnMinePageViewContainerListener {
        void requestMinePageData();

        void onEntryOrder(OrderMenuEnum orderMenu);

        void onEntryUserInfo(UserInfo user);

        void onEntryLogin();

        void onEntryCoupon();

        void onEntryMyCollection();

        void onContactService();

        void onEntryHelp();

        void onEntrySettings();
    }

    public MinePageViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    //-------------------------------------------接口
    private void getData() {
        // Page data is requested only when the user is logged in and a listener is set; otherwise
        // nothing happens and the header stays as it is.
        if (AppConfig.getInstance(mContext).isLogin() && listener != null) {
            listener.requestMinePageData();
        }
    }

    //-----------------------------------------UI
    private void initView(View view) {
        initSku(); //初始化联系客服特效布局
        // The order menu must be built before the user-status view, because initUserStatusView
        // calls setLoginStatusViewShow, which clears mMyOrderMenuView's tags when logged out.
        initOrderMenuView(view); //初始化订单序列布局
        initUserStatusView(view); //初始化个人信息布局
        initCouponView(view); //初始化优惠券布局
        initCollectionView(view); //初始化收藏布局
        initConnView(view); //初始化联系客服的布局
        initHelpView(view); //初始化帮助中心布局
        initSettingsView(view); //初始化设置布局
    }

    //联系客服的底部弹出特效布局
    private void initSku() {
        // One popup is created here and reused for every tap on the contact-service row.
        mContactSerSku = new ContactServiceSkuView(mContext);
        mContactSerSku.setOnContactSerSkuViewListener(new ContactServiceSkuView.IContactSerSkuViewListener() {
            @Override
            public void connectService() {
                if (listener != null) {
                    // The popup's connect action is forwarded without a login check, so contacting
                    // service also works when logged out.
                    listener.onContactService();
                }
            }
        });
    }

    //初始化优惠券布局
    private void initCouponView(View view) {
        mCouponView = (IconTitleRightTextArrowView) view.findViewById(R.id.user_coupon);
        mCouponView.setOnItemClickListener(new IconTitleRightTextArrowView.OnIconTitleViewListener() {
            @Override
            public void onClick() {
                // isLogin() runs first and already calls onEntryLogin when logged out, so a
                // logged-out tap goes to login instead of coupons.
                if (isLogin() && listener != null) {
                    listener.onEntryCoupon();
                }
            }
        });
    }

    //初始化收藏布局
    private void initCollectionView(View view) {
        mCollectionView = (IconTitleRightTextArrowView) view.findViewById(R.id.user_collection);
        mCollectionView.setOnItemClickListener(new IconTitleRightTextArrowView.OnIconTitleViewListener() {
            @Override
            public void onClick() {
                if (isLogin() && listener != null) {
                    listener.onEntryMyCollection();
                }
            }
        });
    }


    //初始化联系客服的布局
    private void initConnView(View view) {
        mConnSeverView = (IconTitleRightTextArrowView) view.findViewById(R.id.user_conn);
        mConnSeverView.setOnItemClickListener(new IconTitleRightTextArrowView.OnIconTitleViewListener() {
            @Override
            public void onClick() {
                // Only opens the popup anchored on this row. The listener is reached later,
                // through the popup's connectService callback.
                mContactSerSku.showPop(mConnSeverView);
            }
        });
    }


    //初始化帮助中心布局
    private void initHelpView(View view) {
        mHelpView = (IconTitleRightTextArrowView) view.findViewById(R.id.user_help);
        mHelpView.setOnItemClickListener(new IconTitleRightTextArrowView.OnIconTitleViewListener() {
            @Override
            public void onClick() {
                if (isLogin() && listener != null) {
                    listener.onEntryHelp();
                }
            }
        });
    }


    //初始化设置布局
    private void initSettingsView(View view) {
        mSettingsView = (IconTitleRightTextArrowView) view.findViewById(R.id.user_setting);
        mSettingsView.setOnItemClickListener(new IconTitleRightTextArrowView.OnIconTitleViewListener() {
            @Override
            public void onClick() {
                // Settings is the only row here that opens without any login check.
                if (listener != null) {
                    listener.onEntrySettings();
                }
            }
        });
    }


    //初始化订单序列
    private void initOrderMenuView(View view) {
        View parent = view.findViewById(R.id.user_order);
        mMyOrderMenuView = new MyOrderMenuView(mContext);
        // The helper view binds itself to the user_order subtree and reports taps as OrderMenuEnum
        // values.
        mMyOrderMenuView.initView(parent);
        mMyOrderMenuView.setOnViewListener(new MyOrderMenuView.OnMyOrderMenuViewListener() {
            @Override
            public void onClickItem(OrderMenuEnum enumObj) {
                if (isLogin() && listener != null) {
                    listener.onEntryOrder(enumObj);
                }
            }
        });
    }


    //初始化个人信息布局
    private void initUserStatusView(View view) {
        View parentView = view.findViewById(R.id.user_status);
        mUserStatusView = new UserStatusView(mContext);
        mUserStatusView.initView(parentView);
        mUserStatusView.setOnViewListener(new UserStatusView.OnUserStatusViewListener() {
            @Override
            public void onClick() {
                if (isLogin() && listener != null) {   //用户信息点击事件
                    // Passes the stored userInfo, which stays null until setUserInfo has been
                    // called.
                    listener.onEntryUserInfo(userInfo);
                }
            }
        });
        // Syncs the header with the login state at creation. When logged in, this requests data;
        // when logged out, it resets the header and clears order tags.
        setLoginStatusViewShow(AppConfig.getInstance(mContext).isLogin());
    }







    //-----------------------------------------public/protected/private
    public void setUserInfo(UserInfo user) {
        // The user is kept for later onEntryUserInfo calls. user must be non-null, since its
        // avatar and nickname are read right away.
        this.userInfo = user;
        mUserStatusView.setLoginStatus(userInfo.getAvaterUrl(), userInfo.getNickName());
    }

    public void failGetUserInfo() {
    }

    /**
     * true does not draw anything directly. It only triggers getData, and the owner then fills the
     * page through setUserInfo and the tag setters.
     */
    public void setLoginStatusViewShow(boolean show) {
        if (show) {
            getData();
        } else {
            mUserStatusView.setLogout();
            mMyOrderMenuView.clearStatusTag();
        }
    }

    /**
     * These tag setters use isLogin(), so calling one while logged out also fires onEntryLogin as
     * a side effect and leaves the tag unchanged.
     */
    public void setHasTOPayOrderTag(boolean isShow) {
        if (isLogin()) {
            mMyOrderMenuView.setToPayStatus(isShow);
        }
    }

    public void setClassOrderTag(boolean isShow) {
        if (isLogin()) {
            mMyOrderMenuView.setToClassStatus(isShow);
        }
    }

    public void setFinishOrderTag(boolean isShow) {
        if (isLogin()) {
            mMyOrderMenuView.setFinishStatus(isShow);
        }
    }

    public void clearTag() {
        // The null check lets this run before onViewCreated has built the order menu.
        if (mMyOrderMenuView != null) {
            mMyOrderMenuView.clearStatusTag();
        }
    }

    /**
     * Not a pure query: a false result also calls listener.onEntryLogin, so each guarded action
     * redirects to login.
     */
    private boolean isLogin() {
        boolean isLogin = false;
        if (AppConfig.getInstance(mContext).isLogin()) {
            isLogin = true;
        } else {
            if (listener != null) {
                listener.onEntryLogin();
            }
        }
        return isLogin;
    }
}
