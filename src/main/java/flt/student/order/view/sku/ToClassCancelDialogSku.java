/*
 * Shows a full-screen popup with a title, a text input, and confirm and cancel buttons, and
 * carries an item of type T from showPop to the listener. The view and popup are built in the
 * constructor, so the text and colour setters work before the first show. Confirm passes the
 * stored item and the trimmed input to the listener and then hides the popup. Cancel or a tap on
 * the dimmed backdrop only hides it.
 */
package flt.student.order.view.sku;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import flt.student.R;

public class ToClassCancelDialogSku<T> {
    private Context context;
    private PopupWindow popupWindow;
    private TextView mTitleTv;
    private TextView mConfirmTv;
    private TextView mCancelTv;
    private IIsoDialogViewListener mListener;
    /**
     * Item from the latest showPop call, handed back unchanged on confirm.
     */
    private T data;
    private EditText mInputEt;

    public ToClassCancelDialogSku(Context context) {
        this.context = context;
        initPopuptWindow();
    }

    public void setTitle(String title){
        mTitleTv.setText(title);
    }

    public void setConfirm(String confirm){
        mConfirmTv.setText(confirm);
    }


    public void setCancel(String cancel){
        mCancelTv.setText(cancel);
    }

    public void setConfirmColor(int color){
        mConfirmTv.setTextColor(color);
    }

    public void setCancelColor(int color){
        mCancelTv.setTextColor(color);
    }

    public void setTitleSize(int size){
        mTitleTv.setTextSize(size);
    }

    /**
     * getPopupWindow first dismisses the popup if it is already open, so calling showPop again
     * re-shows it with the new data instead of failing.
     */
    public void showPop(View Parent, T data){
        this.data = data;
        getPopupWindow();
        popupWindow.showAtLocation(Parent, Gravity.NO_GRAVITY, 0, 0);
    }

    public void hidePop(){
        // Dismiss is called only while the popup is showing, so hiding it twice does nothing.
        if(popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void initPopuptWindow(){
        View view = View.inflate(context, R.layout.view_sku_input_dialog,null);
        initPopView(view);
        // The fourth argument makes the popup focusable, which the EditText needs to take keyboard
        // input. MATCH_PARENT in both directions makes the backdrop cover the whole window.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setAnimationStyle(R.style.window_entry_from_bottom);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable(Color.parseColor("#66000000")));
        // Resizes the popup when the soft keyboard opens, so the input and buttons stay visible.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The constructor always creates popupWindow, so this normally only dismisses it; the else
     * branch rebuilds the view and popup if it were null.
     */
    private void getPopupWindow(){
        if(null!= popupWindow){
            popupWindow.dismiss();
        }else{
            initPopuptWindow();
        }
    }

    private void initPopView(View view) {
        // The root view is the dimmed backdrop, so a tap outside the dialog content closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePop();
            }
        });
        mTitleTv = (TextView) view.findViewById(R.id.title);
        mInputEt = (EditText) view.findViewById(R.id.input);
        mCancelTv = (TextView) view.findViewById(R.id.cancel);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePop();
            }
        });
        mConfirmTv = (TextView) view.findViewById(R.id.confirm);
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // The input is not cleared after confirm, so the next showPop shows the
                    // previous text again.
                    mListener.confirm(data, mInputEt.getText().toString().trim());
                }
                hidePop();
            }
        });
    }

    /**
     * The listener is stored in a raw-typed field, and confirm passes the stored item back as T.
     */
    public void setOnIsoDialogViewListener(IIsoDialogViewListener<T> listener){
        mListener = listener;
    }

    public interface IIsoDialogViewListener<T>{
        void confirm(T data, String content);
    }
}
