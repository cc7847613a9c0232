/*
 * Shows a full-screen popup with a title, a cancel button and a confirm button, and carries a
 * payload of type T that is handed back on confirm. The constructor inflates the layout and builds
 * the PopupWindow once, so the text and color setters work on the found views right after
 * construction. showPop stores the payload, dismisses any current display and shows the window at
 * the parent's origin. Tapping cancel or confirm notifies the registered listener, if any, and
 * then hides the popup. Tapping the backdrop only hides it.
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

public class CommonIosDialogSku<T> {


    private IIsoDialogViewListener mListener;
    private Context context;
    private PopupWindow popupWindow;
    private TextView mTitleTv;
    private TextView mCancelTv;
    private TextView mConfirmTv;
    /**
     * Payload from the latest showPop call. It is passed to confirm, so it stays null until
     * showPop runs.
     */
    private T data;


    public CommonIosDialogSku(Context context){
        this.context=context;
        initPopuptWindow();
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setConfirm(String confirm) {
        mConfirmTv.setText(confirm);
    }

    public void setCancel(String cancel) {
        mCancelTv.setText(cancel);
    }

    public void setConfirmColor(int color) {
        mConfirmTv.setTextColor(color);
    }

    public void setCancelColor(int color) {
        mCancelTv.setTextColor(color);
    }

    /**
     * 弹出对话框
     */
    public void showPop(View Parent,T data) {
        this.data = data;
        // The constructor has already built the window, so this normally takes the dismiss branch.
        // A second showPop while the popup is visible closes it before showing it again.
        getPopupWindow();
        popupWindow.showAtLocation(Parent, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 消失
     */
    public void hidePop(){
        if (popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * 创建PopupWindow
     */
    private void initPopuptWindow() {
        View view = View.inflate(context, R.layout.view_sku_ios_dialog, null);
        initPopView(view);
        // MATCH_PARENT in both directions makes the inflated root cover the screen, and the final
        // true makes the window focusable.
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
                // The root fills the window, so a tap that misses the buttons lands here and
                // closes the popup without calling the listener.
                hidePop();
            }
        });
        //拿到控件
        mTitleTv = (TextView) view.findViewById(R.id.title);
        mCancelTv = (TextView) view.findViewById(R.id.cancel);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. Without one, cancel just closes the popup.
                if (mListener != null) {
                    mListener.cancel();
                }
                hidePop();
            }
        });
        mConfirmTv = (TextView) view.findViewById(R.id.confirm);
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Hands back whatever payload the most recent showPop stored, which may be
                    // null.
                    mListener.confirm(data);
                }
                hidePop();
            }
        });

    }
    /*************供外部设置监听************/
    public interface IIsoDialogViewListener<T> {

        void cancel();

        void confirm(T data);

    }

    public void setOnIsoDialogViewListener(IIsoDialogViewListener listener) {
        this.mListener = listener;
    }
}
