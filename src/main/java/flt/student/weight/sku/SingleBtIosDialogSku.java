/*
 * Shows a full-screen popup with a title and a single confirm button, and carries a payload of
 * type T that is handed back on confirm. The constructor inflates the layout and builds the
 * PopupWindow once, so setTitle, setConfirm and setConfirmColor can run right after construction.
 * showPop stores the payload, dismisses any current display and shows the window at the parent's
 * origin. Confirm notifies the listener, if one is set, and then hides. A tap on the backdrop only
 * hides.
 */
package flt.student.weight.sku;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import flt.student.R;

public class SingleBtIosDialogSku<T> {


    private IIsoDialogViewListener mListener;
    private Context context;
    private PopupWindow popupWindow;
    private TextView mTitleTv;
    private TextView mConfirmTv;
    /**
     * Set by showPop and passed to confirm. It stays null if confirm is tapped before any showPop.
     */
    private T data;


    public SingleBtIosDialogSku(Context context) {
        this.context = context;
        initPopuptWindow();
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setConfirm(String confirm) {
        mConfirmTv.setText(confirm);
    }

    public void setConfirmColor(int color) {
        mConfirmTv.setTextColor(color);
    }

    /**
     * 弹出对话框
     */
    public void showPop(View Parent, T data) {
        this.data = data;
        // The window already exists after construction, so this dismisses it first and a repeated
        // showPop does not stack displays.
        getPopupWindow();
        popupWindow.showAtLocation(Parent, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 消失
     */
    public void hidePop() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 创建PopupWindow
     */
    private void initPopuptWindow() {
        View view = View.inflate(context, R.layout.view_sku_ios_dialog_single_button, null);
        initPopView(view);
        // Full-screen size lets the root act as the tappable backdrop, and the final true makes
        // the window focusable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.window_entry_from_bottom);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable(Color.parseColor("#66000000")));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void getPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        } else {
            initPopuptWindow();
        }
    }


    /**
     * 设置popWindow的弹出内容和set方法
     */
    private void initPopView(View view) {
        //背景
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps outside the confirm button close the popup without telling the listener.
                hidePop();
            }
        });
        //拿到控件
        mTitleTv = (TextView) view.findViewById(R.id.title);
        mConfirmTv = (TextView) view.findViewById(R.id.confirm);
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the payload from the latest showPop.
                    mListener.confirm(data);
                }
                hidePop();
            }
        });

    }

    /*************供外部设置监听************/
    public interface IIsoDialogViewListener<T> {
        void confirm(T data);
    }

    public void setOnIsoDialogViewListener(IIsoDialogViewListener listener) {
        this.mListener = listener;
    }
}
