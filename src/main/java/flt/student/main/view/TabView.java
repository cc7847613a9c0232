/*
 * Binds four clickable tab layouts and their radio buttons from the activity window, plus two
 * badges: a count on the home tab and an unread tag on the message tab. A tap, real or made with
 * performClick, goes through onClickTab. That method checks only the tapped tab's button and then
 * tells the listener. If the user is not logged in, tapping the message tab opens LoginActivity
 * instead.
 */
package flt.student.main.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.config.AppConfig;
import flt.student.login.controller.LoginActivity;
import flt.student.util.ConstLoginRequestCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部4 个导航按钮
 */
public class TabView {

    /**
     * The order is home, schedule, message, mine; the performClick methods depend on indexes 0, 1
     * and 2.
     */
    private List<TabHolder> mTabList;
    private OnTabClickListener mListener;
    /**
     * Cast to Activity when login is launched, so it must be an Activity.
     */
    private Context mContext;
    private TextView mMsgTagTv;
    private TextView mHomeUnNumTv;

    public interface OnTabClickListener {
        void onClick(int tabId);
    }

    private class TabHolder {
        private RelativeLayout tabLayout;
        private RadioButton    radioBt;
        private int            tabId;
    }

    public TabView(Window view, Context context) {
        mContext = context;
        initTabView(view);
    }

    public void initTabView(Window view) {
        mTabList = new ArrayList<>();
        initHomeTab(view);
        initScheduleTab(view);
        initMsgTab(view);
        initMineTab(view);
    }

    /**
     * 初始化首页tab
     */
    private void initHomeTab(Window view) {
        initTabCom(R.id.homepage, R.id.home_button, view);
        mHomeUnNumTv = (TextView) view.findViewById(R.id.home_num);
        mHomeUnNumTv.setVisibility(View.GONE);
    }

    /**
     * A count of 3 shows "3"; zero or negative hides the badge.
     */
    public void setHomeTabNum(int num){
        if (num > 0) {
            mHomeUnNumTv.setText(num + "");
            mHomeUnNumTv.setVisibility(View.VISIBLE);
        } else {
            mHomeUnNumTv.setVisibility(View.GONE);
        }
    }

    private void initScheduleTab(Window view) {
        initTabCom(R.id.schadule_page, R.id.schadule_button, view);
    }

    private void initMsgTab(Window view) {
        initTabCom(R.id.msg_page, R.id.msg_button, view);
        mMsgTagTv = (TextView) view.findViewById(R.id.msg_unread_tag);
        mMsgTagTv.setVisibility(View.GONE);
    }

    /**
     * 控制有没有消息tag
     */
    public void showMsgTag(boolean show) {
        if (show) {
            mMsgTagTv.setVisibility(View.VISIBLE);
        } else {
            mMsgTagTv.setVisibility(View.GONE);
        }
    }

    private void initMineTab(Window view) {
        initTabCom(R.id.mine_page, R.id.mine_button, view);
    }

    /**
     * The click is set on the whole layout, not the radio button, and passes this holder's tabId
     * to onClickTab.
     */
    private TabHolder initTabCom(final int tabId, int radioBtId, Window view) {
        TabHolder holder = new TabHolder();
        holder.tabId = tabId;
        holder.tabLayout = (RelativeLayout) view.findViewById(tabId);
        holder.tabLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onClickTab(tabId);
            }
        });
        holder.radioBt = (RadioButton) view.findViewById(radioBtId);
        mTabList.add(holder);
        return holder;
    }

    public void performClickHomePage() {
        // performClick runs the same path as a tap, including the listener call that switches
        // fragments.
        mTabList.get(0).tabLayout.performClick();
    }

    private void onClickTab(int tabId) {
        //消息页需要登录可用
        if (tabId == R.id.msg_page && !AppConfig.getInstance(mContext).isLogin()) {
            int code = ConstLoginRequestCode.CODE_COMMON;
            if (tabId == R.id.msg_page) {
                code = ConstLoginRequestCode.CODE_CLICK_TAB_MSG;
            }
            LoginActivity.launch((Activity) mContext,code);
        } else {
            if (tabId == R.id.msg_page) {
                mMsgTagTv.setVisibility(View.GONE);
            }
            for (TabHolder holder : mTabList) {
                if (tabId == holder.tabId) {
                    holder.radioBt.setChecked(true);
                } else {
                    holder.radioBt.setChecked(false);
                }
            }
            // With no listener set, only the buttons change.
            if (mListener != null) {
                mListener.onClick(tabId);
            }
        }
    }

    public void showMsgTag() {
        if (mMsgTagTv != null) {
            mMsgTagTv.setVisibility(View.VISIBLE);
        }
    }

    public void performClickScheduleTab() {
        mTabList.get(1).tabLayout.performClick();
    }

    public void performClickMsgPage() {
        mTabList.get(2).tabLayout.performClick();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mListener = listener;
    }
}
