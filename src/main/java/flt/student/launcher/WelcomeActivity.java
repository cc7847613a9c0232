/*
 * Splash screen that waits briefly and then opens MainActivity. checkState creates UiHandler,
 * reads and then clears the first-launch flag in AppConfig, and posts a message delayed by
 * DELAY_TIME. When that message arrives, the handler calls the matching entry method, which starts
 * the next activity and finishes this one. The handler reaches the activity only through a weak
 * reference.
 */
package flt.student.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.config.AppConfig;
import flt.student.main.controller.MainActivity;

import java.lang.ref.WeakReference;

public class WelcomeActivity extends BaseActivity  {

    private static final int EVENT_LOGIN = 0x0001;
    private static final int EVENT_MAIN = 0x0002;
    private static final int EVENT_GUIDE = 0x0003;

    /**
     * Delay in milliseconds before the posted message is handled: 1500 ms, as passed to
     * sendEmptyMessageDelayed.
     */
    private static final int DELAY_TIME = 1500;

    private UiHandler mHandler;
    @Override
    protected  void onCreate(@Nullable Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        checkState();
    }

    private void initView(){
        ImageView iv = (ImageView) findViewById(R.id.welcome_iv);
    }

    private void checkState (){
        // The handler must exist before sendMsg runs, because sendMsg dereferences mHandler.
        mHandler = new UiHandler(this);
        // The flag is read before it is cleared, so isFirst reflects the state before this launch;
        // every later launch reads false.
        boolean isFirst = AppConfig.getInstance(this).isFirst();
        AppConfig.getInstance(this).setIsFirst(false);
        if (isFirst){
            sendMsg(EVENT_MAIN);
        }else{
            sendMsg(EVENT_MAIN);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.i("TAG", "welcome onresume");

    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        return null;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_welcome;
    }


    /**
     * Every screen change goes through this one delayed send, so the splash stays up for
     * DELAY_TIME whichever event is chosen.
     */
    private void sendMsg (int what){
        mHandler.sendEmptyMessageDelayed(what, DELAY_TIME);
    }

    private void entryGuideActiviy (){
        Intent i = new Intent(this, GuideActivity.class);
        startActivity(i);
        finish();
    }

    private void entryMainActivity (){
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * The class is static, so it holds no implicit reference to the activity. A message still
     * pending after the activity is gone finds a cleared reference and is dropped.
     */
    private static class  UiHandler extends Handler {
        private WeakReference<WelcomeActivity> mActivity;
        public UiHandler (WelcomeActivity activity){
            this.mActivity = new WeakReference<WelcomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WelcomeActivity welcomeActivity = mActivity.get();
            if (welcomeActivity == null) {
                return;
            }

            super.handleMessage(msg);
            switch (msg.what) {
                case EVENT_LOGIN:
                    break;
                case EVENT_MAIN:
                    welcomeActivity.entryMainActivity();
                    break;
                case EVENT_GUIDE:
                    welcomeActivity.entryGuideActiviy();
                    break;
            }
        }
    };
}
