/*
 * Hosts the home, schedule, message and mine pages in one fragment container, switched by a bottom
 * TabView whose clicks come back through onClick. showOrHideFragment shows the chosen page and
 * hides the other three, reusing fragments the fragment manager restored by tag. EventBus events
 * reopen a tab after login and show the unread tag. Intents sent to the running instance can
 * select the message tab, and the back key needs two presses to exit.
 */
package flt.student.main.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.home_page.controller.HomePageFragment;
import flt.student.main.view.TabView;
import flt.student.mine_page.controller.MinePageFragment;
import flt.student.model.FragmentItem;
import flt.student.model.event.MsgEvent;
import flt.student.model.login.event.LoginEvent;
import flt.student.msg_page.controller.MsgPageFragment;
import flt.student.schedule_page.controller.SchedulePageFragment;
import flt.student.util.ConstLoginRequestCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主Activity,承载4个Fragment
 * 首页,
 * 课程,
 * 消息,
 * 我的...
 */
public class MainActivity extends BaseActivity implements TabView.OnTabClickListener {

    /**
     * Static, so it is shared by every instance; it stays true for two seconds after a first back
     * press, and a second press in that time exits.
     */
    private static Boolean isExit = false;

    //4 个底部按钮
    private TabView mTabView;
    //缓存四个Fragment
    private List<FragmentItem> mPageFragmentList;

    public static final String INTENT_TAB = "tab";
    public static final String TAB_MSG = "tab_msg";

    @Override public int getContentView() {
        return R.layout.activity_main;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Log.i("ACTIVITY", "onCreate");
        // The tab bar and the fragment list must exist before showDefaultPage, because its
        // simulated home click calls onClick and walks mPageFragmentList.
        initTab();
        initFragment();
        // After recreation the fragments are found by tag in initFragment, so the default home
        // click is made only on a fresh start.
        if (savedInstanceState == null) {
            showDefaultPage();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 默认首页
     */
    private void showDefaultPage() {
        mTabView.performClickHomePage();
    }

    /**
     * 初始化底部导航按钮
     */
    private void initTab() {
        mTabView = new TabView(getWindow(), this);
        mTabView.setOnTabClickListener(this);
    }

    /**
     * 创建4个Fragment
     */
    private void initFragment() {
        // Each page is looked up by its class simple name before one is created, so a restored
        // fragment is reused, not duplicated. Items keep TabView's order and the tab id that
        // selects them.
        mPageFragmentList = new ArrayList<>();
        Fragment home = getSupportFragmentManager().findFragmentByTag(HomePageFragment.class.getSimpleName());
        if (home == null){
            home = HomePageFragment.newInstance();
            Log.i("ACTIVITY", "null home");
        }
        mPageFragmentList.add(new FragmentItem(home, R.id.homepage, HomePageFragment.class.getSimpleName()));
        Fragment schedule = getSupportFragmentManager().findFragmentByTag(SchedulePageFragment.class.getSimpleName());
        if (schedule == null){
            schedule = SchedulePageFragment.newInstance();
            Log.i("ACTIVITY", "null schedule");
        }
        mPageFragmentList.add(new FragmentItem(schedule, R.id.schadule_page, SchedulePageFragment.class.getSimpleName()));
        Fragment msg = getSupportFragmentManager().findFragmentByTag(MsgPageFragment.class.getSimpleName());
        if (msg == null){
            msg = MsgPageFragment.newInstance();
            Log.i("ACTIVITY", "null msg");
        }
        mPageFragmentList.add(new FragmentItem(msg, R.id.msg_page, MsgPageFragment.class.getSimpleName()));
        Fragment mine = getSupportFragmentManager().findFragmentByTag(MinePageFragment.class.getSimpleName());
        if (mine == null){
            mine = MinePageFragment.newInstance();
            Log.i("ACTIVITY", "null mine");
        }
        mPageFragmentList.add(new FragmentItem(mine, R.id.mine_page, MinePageFragment.class.getSimpleName()));
    }

    @Override public IAttachActivityContainer addViewContainer() {
        return null;
    }

    @Override public BaseDataGetter attachDataGetter() {
        return null;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("ACTIVITY", "onSaveInstanceState");
    }

    @Override public void onClick(int tabId) {
        showOrHideFragment(tabId);
    }

    //显示或隐藏Fragment
    private void showOrHideFragment(int resId) {
        // Example: the message tab id shows the third item under its tag in the container and
        // hides the home, schedule and mine pages.
        for (FragmentItem fragmentItem : mPageFragmentList) {
            if (fragmentItem.getResId() == resId) {
                addOrShowFragment(R.id.fragment_container, fragmentItem.getFragment(),
                        fragmentItem.getTag());
            } else {
                hideFragment(fragmentItem.getFragment());
            }
        }
    }

    /**
     * Only a successful login carrying the message or schedule request code re-clicks that tab;
     * any other code leaves the current page.
     */
    @Subscribe public void onBusEvent(LoginEvent event) {
        if (event.isLogin()) {
            if (event.getRequestCode() == ConstLoginRequestCode.CODE_CLICK_TAB_MSG) {
                mTabView.performClickMsgPage();
            } else if (event.getRequestCode() == ConstLoginRequestCode.CODE_CLICK_TAB_SCHEDULE) {
                mTabView.performClickScheduleTab();
            }
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        final Timer tExit;
        // Presses at 0 s and 1.5 s finish the activity and kill the process. Presses at 0 s and
        // 2.5 s only show the toast twice, because the timer clears the flag at 2000 ms.
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, getString(R.string.exit_by_two_click), Toast
                    .LENGTH_SHORT).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 2秒后取消退出状态
        } else {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Subscribe public void onBusEvent(MsgEvent event) {
        // The null check covers a MsgEvent that arrives before initTab.
        if (mTabView != null) {
            mTabView.showMsgTag();
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String tab = intent.getStringExtra(INTENT_TAB);
        // Null or empty extras are ignored.
        if (!TextUtils.isEmpty(tab) && tab.equals(TAB_MSG)) {
            mTabView.performClickMsgPage();
        }
    }
}
