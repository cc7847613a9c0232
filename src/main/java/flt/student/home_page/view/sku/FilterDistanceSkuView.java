/*
 * Shows a drop-down popup with three sort choices for the teacher list and reports the chosen one
 * to an IFilterDistanceSkuViewListener. The choice arrives as a FilterDistanceData holding a
 * TeacherQueryParams sort key and its label. The popup and its buttons are built once in the
 * constructor, and showPop remembers the anchor view and shows the popup beneath it. Each button
 * click unchecks the other two, forwards its map entry and closes the popup, and every dismissal
 * is reported through onDismiss. The nearest option first checks that GPS is on; if it is not, it
 * opens a dialog that can lead to the system settings and selects nothing.
 */
package flt.student.home_page.view.sku;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import flt.httplib.http.teacher_list.TeacherQueryParams;
import flt.student.R;
import flt.student.model.home_page.FilterDistanceData;
import flt.student.util.PermissionUtil;
import flt.student.weight.sku.CommonIosDialogSku;

import java.util.HashMap;
import java.util.Map;

/**
 * 筛选老师列表 Sku 排序
 */
public class FilterDistanceSkuView {

    private PopupWindow popupWindow;

    private Context context;

    private IFilterDistanceSkuViewListener mListener;


    private RadioButton mMostFavorBt;

    private RadioButton mMostClassBt;

    private RadioButton mNearestBt;


    private CommonIosDialogSku mSettingsDialog;

    /**
     * Anchor from the last showPop call, reused to place the GPS settings dialog.
     */
    private View parentView;

    /**
     * Maps each button's view id to its FilterDistanceData, e.g. R.id.nearest to SORT_LBS with the
     * distance_nearest label.
     */
    private Map<Integer, FilterDistanceData> mSortParamsMap;

    public FilterDistanceSkuView(Context context) {
        this.context = context;
        initPopuptWindow();
    }
    /**
     *
     * @param Parent 需要在这个View 下到popupwindow
     */
    public void showPop(View Parent){
        this.parentView = Parent;
        // popupWindow is created in the constructor and never cleared, so this dismisses a popup
        // already on screen before it is shown again under the new anchor.
        getPopupWindow();
        popupWindow.showAsDropDown(Parent);
    }

    public void hidePop(){
        if(popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    private void initPopuptWindow(){
        LinearLayout mPopView = (LinearLayout) LinearLayout.inflate(context, R.layout.view_sku_filer_distance,null);
        initPopView(mPopView);
        // The fourth argument makes the popup focusable; together with outside touches it can be
        // closed by tapping outside, behind a translucent black background.
        popupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        PaintDrawable dw = new PaintDrawable(Color.parseColor("#66000000"));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Runs for every dismissal, whether hidePop after a choice or a touch outside, so
        // onDismiss alone does not mean a sort was chosen.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                if(mListener != null)
                    mListener.onDismiss();
            }
        });
    }

    private void getPopupWindow() {
        if(popupWindow != null){
            popupWindow.dismiss();
        }else {
            initPopuptWindow();
        }
    }


    private void initPopView(LinearLayout mPopView){
        // 初始化 favorMostloseView ,setonclick
        // 初始化 mostClassView setonclick
        // 初始化 Nearest setonclick

        initPermissionDialog();

        mMostFavorBt = (RadioButton) mPopView.findViewById(R.id.favor_most);
        mMostFavorBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handlers read mSortParamsMap and the other buttons only at click time, so it
                // is fine that those are assigned later in this method.
                FilterDistanceData fdd = mSortParamsMap.get(R.id.favor_most);

                // The other buttons are unchecked by hand, so only the tapped one stays checked.
                mMostClassBt.setChecked(false);
                mNearestBt.setChecked(false);

                if(mListener != null)
                    mListener.onSelectFilterItem(fdd);

                hidePop();
            }
        });

        mMostClassBt = (RadioButton) mPopView.findViewById(R.id.class_time_most);
        mMostClassBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterDistanceData fdd = mSortParamsMap.get(R.id.class_time_most);

                mMostFavorBt.setChecked(false);
                mNearestBt.setChecked(false);

                if(mListener != null)
                    mListener.onSelectFilterItem(fdd);

                hidePop();
            }
        });

        mNearestBt = (RadioButton) mPopView.findViewById(R.id.nearest);
        mNearestBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check gps
                if (!PermissionUtil.isGpsOPen(context)) {
                    // With GPS off the nearest choice is rolled back: the settings dialog is shown
                    // against parentView, the button is unchecked and the popup closes without
                    // calling onSelectFilterItem, so the listener hears of no new sort.
                    mSettingsDialog.showPop(parentView,null);
                    mNearestBt.setChecked(false);

                    hidePop();
                } else {
                    FilterDistanceData fdd = mSortParamsMap.get(R.id.nearest);

                    mMostClassBt.setChecked(false);
                    mMostFavorBt.setChecked(false);

                    if (mListener != null)
                        mListener.onSelectFilterItem(fdd);

                    hidePop();
                }
            }
        });
        initParamsMap();
    }

    private void initPermissionDialog() {
        mSettingsDialog = new CommonIosDialogSku(context);
        mSettingsDialog.setOnIsoDialogViewListener(new CommonIosDialogSku.IIsoDialogViewListener() {
            @Override
            public void confirm(Object value) {
                // Opens the system settings screen, then closes the dialog whichever way it was
                // answered.
                entrySettings();
                mSettingsDialog.hidePop();
            }

            @Override
            public void cancel() {
                mSettingsDialog.hidePop();
            }
        });
        mSettingsDialog.setTitle(context.getString(R.string.permission_notice));
        mSettingsDialog.setCancel(context.getString(R.string.not_now));
        mSettingsDialog.setConfirm(context.getString(R.string.go_to_settings));
    }

    private void entrySettings() {
        // This action string is the one behind Settings.ACTION_SETTINGS, the general settings
        // screen.
        Intent intent = new Intent("android.settings.SETTINGS");
        context.startActivity(intent);
    }

    private void initParamsMap() {
        mSortParamsMap = new HashMap<>();

        FilterDistanceData mostFavor = new FilterDistanceData(TeacherQueryParams.SORT_FAVOR_NUM, context.getString(R.string.favor_most));
        mSortParamsMap.put(R.id.favor_most, mostFavor);

        FilterDistanceData mostNum = new FilterDistanceData(TeacherQueryParams.SORT_CLASS_NUM, context.getString(R.string.class_most));
        mSortParamsMap.put(R.id.class_time_most, mostNum);

        FilterDistanceData nearestData = new FilterDistanceData(TeacherQueryParams.SORT_LBS, context.getString(R.string.distance_nearest));
        mSortParamsMap.put(R.id.nearest, nearestData);
    }

    public void setOnDistanceSkuViewListener(IFilterDistanceSkuViewListener listener) {
        this.mListener = listener;
    }

    public interface IFilterDistanceSkuViewListener {
        /**
         * Receives the FilterDistanceData mapped to the tapped button's id.
         */
        void onSelectFilterItem(FilterDistanceData itemPosition);

        void onDismiss();
    }
}
