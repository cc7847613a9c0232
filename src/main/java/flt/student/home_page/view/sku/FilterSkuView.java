/*
 * Shows a drop-down popup with three single-choice filters for the teacher list: gender, whether
 * the teacher speaks Chinese, and service target. It reports the chosen TeacherQueryParams values
 * to an IFilterSkuViewListener. Each section reuses one layout with a title and three radio
 * buttons (first_bt, second_bt, third_bt) in a group, so views are found within the section, and
 * three maps turn the same button ids into different query values. Nothing is reported while
 * choices change; the confirm button reads the three checked ids, looks them up, calls
 * onSelectItem and closes the popup. Reset only rechecks the first option of each group, and every
 * dismissal is reported through onDismiss.
 */
package flt.student.home_page.view.sku;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import flt.httplib.http.teacher_list.TeacherQueryParams;
import flt.student.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 筛选老师列表 Sku 过滤
 */
public class FilterSkuView {
    private PopupWindow popupWindow;

    private Context context;

    private IFilterSkuViewListener mListener;

    /**
     * All three maps use the same button ids as keys, so an id means nothing without its group; in
     * each map first_bt holds the no-restriction value.
     */
    private Map<Integer, String> mGenderParamsMap;
    private Map<Integer, String> mSpeakParamsMap;
    private Map<Integer, String> mServerParamsMap;

    private RadioGroup mGenderGroup;
    private RadioGroup mKnowGroup;
    private RadioGroup mServerTargetGroup;

    public FilterSkuView(Context context) {
        this.context = context;
        initPopuptWindow();
    }
    /**
     *
     * @param Parent 需要在这个View 下到popupwindow
     */
    public void showPop(View Parent){
        // popupWindow is set in the constructor and never cleared, so this dismisses a popup
        // already on screen before showing it again; unlike FilterDistanceSkuView the anchor is
        // not stored.
        getPopupWindow();
        popupWindow.showAsDropDown(Parent);
    }

    public void hidePop(){
        if(popupWindow.isShowing()){
            popupWindow.dismiss();
        }

    }

    private void initPopuptWindow(){
        View mPopView = View.inflate(context, R.layout.view_sku_filter,null);
        initPopView(mPopView);
        // Same setup as the sort popup: focusable, full width, closable by outside touches, over a
        // translucent black background.
        popupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT , true);
        popupWindow.setOutsideTouchable(true);
        PaintDrawable dw = new PaintDrawable(Color.parseColor("#66000000"));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Runs for every dismissal, including hidePop after confirm and touches outside, so a
        // dismissal alone does not mean filters were applied.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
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


    private void initPopView(View mPopView){

        initMapData();
        initGenderGroup(mPopView);
        initKnowChineseGroup(mPopView);
        initServerGroup(mPopView);
        initBottomButton(mPopView);
    }

    private void initMapData() {
        mGenderParamsMap = new HashMap<>();
        mGenderParamsMap.put(R.id.first_bt, TeacherQueryParams.GENDER_LIMITLESS);
        mGenderParamsMap.put(R.id.second_bt, TeacherQueryParams.GENDER_FEMALE);
        mGenderParamsMap.put(R.id.third_bt, TeacherQueryParams.GENDER_MALE);

        mSpeakParamsMap = new HashMap<>();
        mSpeakParamsMap.put(R.id.first_bt, TeacherQueryParams.SPEAK_CHINESE_LIMITLESS);
        mSpeakParamsMap.put(R.id.second_bt, TeacherQueryParams.CAN_SPEAK_CHINESE);
        mSpeakParamsMap.put(R.id.third_bt, TeacherQueryParams.CNAT_SPEAK_CHINESE);

        mServerParamsMap = new HashMap<>();
        mServerParamsMap.put(R.id.first_bt, TeacherQueryParams.SERVER_ALL);
        mServerParamsMap.put(R.id.second_bt, TeacherQueryParams.SERVER_CHILD);
        mServerParamsMap.put(R.id.third_bt, TeacherQueryParams.SERVER_AUDLT);
    }

    private void initBottomButton(View view) {
        TextView resetTv = (TextView) view.findViewById(R.id.reset);
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset restores the no-restriction choice in each group but neither notifies the
                // listener nor closes the popup, so confirm is still needed to apply it.
                mGenderGroup.check(R.id.first_bt);
                mKnowGroup.check(R.id.first_bt);
                mServerTargetGroup.check(R.id.first_bt);
            }
        });

        TextView confirmTv = (TextView) view.findViewById(R.id.confirm);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirmFilter runs before hidePop, so onSelectItem is called before the popup is
                // dismissed.
                confirmFilter();
                hidePop();
            }
        });
    }

    private void confirmFilter() {
        // A group with nothing checked returns -1 from getCheckedRadioButtonId, which is in no
        // map, so that value reaches the listener as null. Example: second_bt checked in the
        // gender group yields GENDER_FEMALE, while the same id in the service group yields
        // SERVER_CHILD.
        String gender = mGenderParamsMap.get(mGenderGroup.getCheckedRadioButtonId());
        String speakChinese = mSpeakParamsMap.get(mKnowGroup.getCheckedRadioButtonId());
        String serverTarget = mServerParamsMap.get(mServerTargetGroup.getCheckedRadioButtonId());

        if (mListener != null) {
            mListener.onSelectItem(gender, speakChinese, serverTarget);
        }
    }

    private void initGenderGroup(View parent) {
        View viewAll = parent.findViewById(R.id.gender);
        String gender = context.getResources().getString(R.string.gender);
        String limitLess = context.getResources().getString(R.string.limitless);
        String female = context.getResources().getString(R.string.female);
        String male = context.getResources().getString(R.string.male);
        // Labels go in the same order as mGenderParamsMap's entries, limitless, female, male for
        // first_bt, second_bt, third_bt; changing one order without the other sends a value that
        // does not match the label.
        setFilterItem(viewAll, gender, limitLess, female, male);
        // Every section's group has the id R.id.group, so it must be looked up within viewAll
        // rather than the whole popup, where the first match would be returned for all three.
        mGenderGroup = (RadioGroup) viewAll.findViewById(R.id.group);
        mGenderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.first_bt:
                        break;
                    case R.id.second_bt:
                        break;
                    case R.id.third_bt:
                        break;
                }
            }
        });
    }

    private void initKnowChineseGroup(View parent) {
        View viewAll = parent.findViewById(R.id.konw_chinese);
        String know = context.getResources().getString(R.string.know_chinese);
        String limitLess = context.getResources().getString(R.string.limitless);
        String can = context.getResources().getString(R.string.can);
        String cant = context.getResources().getString(R.string.cant);
        // can and cant must stay on second_bt and third_bt to match CAN_SPEAK_CHINESE and
        // CNAT_SPEAK_CHINESE in mSpeakParamsMap.
        setFilterItem(viewAll, know, limitLess, can, cant);
        mKnowGroup = (RadioGroup) viewAll.findViewById(R.id.group);
        mKnowGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.first_bt:
                        break;
                    case R.id.second_bt:
                        break;
                    case R.id.third_bt:
                        break;
                }
            }
        });
    }

    private void initServerGroup(View parent) {
        View viewAll = parent.findViewById(R.id.service);
        String target = context.getResources().getString(R.string.server_target);
        String limitLess = context.getResources().getString(R.string.limitless);
        String child = context.getResources().getString(R.string.children_oral_english);
        String audlt = context.getResources().getString(R.string.adult_oral_english);
        // The children and adult labels must stay aligned with SERVER_CHILD and SERVER_AUDLT on
        // second_bt and third_bt.
        setFilterItem(viewAll, target, limitLess, child, audlt);
        mServerTargetGroup = (RadioGroup) viewAll.findViewById(R.id.group);
        mServerTargetGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.first_bt:
                        break;
                    case R.id.second_bt:
                        break;
                    case R.id.third_bt:
                        break;
                }
            }
        });
    }

    /**
     * Fills one section: its title, then the labels of first_bt, second_bt and third_bt in that
     * order, all looked up within the given section view.
     */
    private void setFilterItem(View view, String title1, String b1,String b2,String b3){
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(title1);

        RadioButton first = (RadioButton) view.findViewById(R.id.first_bt);
        first.setText(b1);

        RadioButton second = (RadioButton) view.findViewById(R.id.second_bt);
        second.setText(b2);

        RadioButton third = (RadioButton) view.findViewById(R.id.third_bt);
        third.setText(b3);
    }

    public void setOnFilterSkuViewListener(IFilterSkuViewListener listener) {
        this.mListener = listener;
    }

    public interface IFilterSkuViewListener{
        /**
         * Each argument is a TeacherQueryParams value from the matching map, or null when that
         * group has no checked button.
         */
        void onSelectItem(String sex, String know_chinese, String server_target);
        void onDismiss();
    }
}
