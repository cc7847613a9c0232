/*
 * Shows a full-screen bottom popup offering WeChat friend and WeChat Moments sharing, and reports
 * the chosen SharePlatform to an IShareSkuViewListener. The constructor inflates view_sku_share
 * and builds the PopupWindow. showPop shows it at the bottom of the given parent. A tap on either
 * option, on confirm_button or on dismiss_view closes it. The handlers read the listener field at
 * tap time, so the listener can be set at any point before a tap.
 */
package flt.student.share.sku;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import flt.student.R;
import flt.student.share.SharePlatform;

public class ShareSkuView {

    private Context context;

    private PopupWindow popupWindow;


    public ShareSkuView(Context context) {
        this.context = context;
        initPopuptWindow();
    }


    /**
     * getPopupWindow first dismisses the existing window, so calling this while the popup is open
     * re-shows it instead of stacking a second one.
     */
    public void showPop(View Parent) {
        getPopupWindow();
        popupWindow.showAtLocation(Parent, Gravity.BOTTOM, 0, 0);
    }


    public void hidePop() {
        // Dismissing only when showing keeps repeated close taps harmless.
        if (popupWindow.isShowing())
            popupWindow.dismiss();
    }


    private void initPopuptWindow() {
        // 获取自定义布局文件的视图
        View view = View.inflate(context, R.layout.view_sku_share, null);

        initPopView(view);

        // 创建PopupWindow实例，宽度和高度均为MATCH_PARENT
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.window_entry_from_bottom);
        // 点击其他地方消失
        popupWindow.setOutsideTouchable(true);
        // The #66000000 background is translucent black that dims the screen behind the sheet. A
        // non-null background also lets outside touches dismiss the popup on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new PaintDrawable(Color.parseColor("#66000000")));
        // 软键盘弹出时调整窗口大小
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * Returns nothing. It dismisses the window if one exists, otherwise it rebuilds it, so
     * popupWindow is non-null when showPop uses it.
     */
    private void getPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        } else {
            initPopuptWindow();
        }
    }


    private void initPopView(View view) {
        //微信朋友
        TextView friendTv = (TextView) view.findViewById(R.id.wechat_friend);
        friendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before the popup hides. With no listener set, the tap only
                // closes the popup.
                if (mListener != null) {
                    mListener.onClick(SharePlatform.WeChat);
                }
                hidePop();
            }
        });

        //微信朋友圈
        TextView momentTv = (TextView) view.findViewById(R.id.wechat_moment);
        momentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(SharePlatform.WechatMoments);
                }
                hidePop();
            }
        });

        // This button only closes the popup and reports nothing to the listener.
        Button cancelBt = (Button) view.findViewById(R.id.confirm_button);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePop();
            }
        });

        View dismissView = view.findViewById(R.id.dismiss_view);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePop();
            }
        });
    }


    private IShareSkuViewListener mListener;

    public void setOnShareSkuViewListener(IShareSkuViewListener listener) {
        this.mListener = listener;
    }


    public interface IShareSkuViewListener {
        public void onClick(SharePlatform platform);
    }
}
