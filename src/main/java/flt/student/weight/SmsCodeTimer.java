/*
 * Drives a countdown on a send-code button. The timer runs 60 seconds and ticks once a second.
 * Each tick disables the button and shows the whole seconds left. On finish it re-enables the
 * button with the caller's text, and getStatus reports whether a countdown is in progress.
 */
package flt.student.weight;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒数定时器
 */
public class SmsCodeTimer extends CountDownTimer {

    public static final int TIME_COUNT = 60000;

    private Button btn;
    private String endStrRid;
    private int normalColor;
    private int timingColor;
    private boolean statusIsRunning;

    /**
     * @param btn 被设置的按钮控件
     * @param ableString  计时结束的文字提示
     * @param normalColor 按钮恢复正常UI状态的背景色
     * @param timingColor 按钮计时时的背景色
     */
    public SmsCodeTimer(Button btn, String ableString, int normalColor, int timingColor) {
        super(TIME_COUNT, 1000);
        this.btn = btn;
        this.endStrRid = ableString;
        this.normalColor = normalColor;
        this.timingColor = timingColor;
        this.statusIsRunning = false;
    }


    /**
     * False before the first tick and again after onFinish, because only onTick sets the flag and
     * only onFinish clears it.
     */
    public boolean getStatus() {
        return statusIsRunning;
    }


    @Override
    public void onFinish() {
        btn.setText(endStrRid);
        btn.setEnabled(true);
        statusIsRunning = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);
        // Integer division truncates, so 59400 ms left shows "59s后重新发送".
        btn.setText(millisUntilFinished / 1000 + "s后重新发送");
        statusIsRunning = true;
    }
}
