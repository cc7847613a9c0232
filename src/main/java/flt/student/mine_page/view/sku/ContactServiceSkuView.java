/*
 * Shows a full-screen popup that offers to contact customer service. The popup is built once in
 * the constructor from an inflated layout. showPop dismisses any current instance and then shows
 * the popup at the parent's origin. Tapping the dimmed background, the cancel button or the
 * contact button each ends in hidePop; the contact button first notifies the registered listener,
 * if one is set.
 */
package flt.student.mine_page.view.sku;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import flt.student.R;

public class ContactServiceSkuView {
    private Context context;

    // 弹出层
    private PopupWindow popupWindow;
    /**
     * Optional callback; while it is null, the contact button only closes the popup.
     */
    private IContactSerSkuViewListener mListener;

    public ContactServiceSkuView(Context context) {
        this.context = context;
        // Built eagerly, so popupWindow is assigned before any showPop or hidePop call.
        initPopuptWindow();
    }

    // 显示弹出层
    public void showPop(View Parent) {
        getPopupWindow();
        // 设置layout在PopupWindow中显示的位置
        popupWindow.showAtLocation(Parent, Gravity.NO_GRAVITY, 0, 0);
    }

    // 隐藏弹出层
    public void hidePop() {
        // Dismisses only while the popup is on screen; on a hidden popup this is a no-op.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // 初始化弹出层
    private void initPopuptWindow() {
        // 获取自定义布局文件的视图
        View layout = View.inflate(context, R.layout.view_sku_contact_service, null);

        // Click handlers are attached before the PopupWindow wraps the layout; they read
        // popupWindow only at click time, when it is already assigned.
        initPopView(layout);
        // 创建PopupWindow实例,LayoutParams.MATCH_PARENT分别是宽度和高度
        popupWindow = new PopupWindow(layout,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.window_entry_from_bottom);
        // 点击其他地方消失

        popupWindow.setOutsideTouchable(true);

        // 设置背景为半透明
        popupWindow.setBackgroundDrawable(new PaintDrawable(Color.parseColor("#66000000")));

        // 软键盘不会挡着popupwindow
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    // 获取PopupWindow实例
    private void getPopupWindow() {
        // An existing window is dismissed before showAtLocation is called again; a new window is
        // built only when the field is null.
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            initPopuptWindow();
        }
    }

    // 初始化弹出层中控件
    private void initPopView(View layout) {

        // The root fills the screen, so a tap on the translucent area outside the buttons closes
        // the popup.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePop();
            }
        });
        Button cancelBt = (Button) layout.findViewById(R.id.cancel);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePop();
            }
        });

        // 联系客服
        Button contactBt = (Button) layout.findViewById(R.id.contact);
        // 设置按钮监听
        contactBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is called before hiding, so the callback runs while the popup is
                // still visible.
                if (mListener != null) {
                    mListener.connectService();
                }
                hidePop();
            }
        });

    }

    public void setOnContactSerSkuViewListener(IContactSerSkuViewListener listener) {
        mListener = listener;
    }

    public interface IContactSerSkuViewListener {
        void connectService();
    }
}
