/*
 * Shows a full-screen bottom popup where the user picks a student age with a seek bar and a class
 * location with two radio buttons, then reports both to a listener. The constructor inflates the
 * layout, wires the views and builds the PopupWindow once, so the same view state is kept across
 * shows. The seek bar keeps the age text and the radio buttons in step: ages above 14 lock the
 * location choice to the teacher's point. Confirm reads the age text and maps the checked radio to
 * an OrderAddressType, calls the listener if one is set, and then hides the popup.
 */
package flt.student.home_page.view.sku;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import flt.student.R;
import flt.student.model.enums.OrderAddressType;

public class SelectClassTypeSkuView {

	private PopupWindow popupWindow;
	private Context context;
	private String title;
	private RadioGroup selClsTypeRG;
	private IClassTypeSkuViewListener mListener;
	private RadioButton mTeacherToMyPlaceRb;
	private RadioButton mTeacherPointPlaceRb;
	private TextView ageTv;

	public SelectClassTypeSkuView(Context context, String title) {
		this.context = context;
		this.title = title;
		initPopuptWindow();
	}

	public void showPop(View parent) {
		getPopupWindow();
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	public void hidePop() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * The content view is inflated and wired before the PopupWindow wraps it. The popup is
	 * focusable and touchable outside, and has a translucent dark backdrop that fills the screen
	 * behind the sheet.
	 */
	private void initPopuptWindow() {
		View view = View.inflate(context,
				R.layout.view_sku_select_class_type, null);
		initPopView(view);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(R.style.window_entry_from_bottom);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new PaintDrawable(
				Color.parseColor("#66000000")));
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * An existing popup is dismissed so that showPop can show it again at the bottom. The popup is
	 * rebuilt only when the field is null.
	 */
	private void getPopupWindow() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		} else {
			initPopuptWindow();
		}
	}

	private void initPopView(View view) {
		TextView titleTv = (TextView) view.findViewById(R.id.title);
		titleTv.setText(title);
		selClsTypeRG = (RadioGroup) view
				.findViewById(R.id.class_type_select_group);
		mTeacherToMyPlaceRb = (RadioButton) view
				.findViewById(R.id.teacher_to_place);
		mTeacherPointPlaceRb = (RadioButton) view
				.findViewById(R.id.teacher_potint);
		ageTv = (TextView) view.findViewById(R.id.year_text);
		// 内容
		ageTv.setText("7");
		SeekBar progressSeekBar = (SeekBar) view.findViewById(R.id.progress);
		// Progress runs 0 to 15 and is shown as progress plus 7, so the selectable ages are 7 to
		// 22.
		progressSeekBar.setMax(15);
		progressSeekBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// 当前进度
						int progress = seekBar.getProgress();
						// For example, progress 8 shows "15".
						ageTv.setText(progress + 7 + "");
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						int pro = seekBar.getProgress();
						ageTv.setText(pro + 7 + "");
						// For example, progress 8 gives age 15: the teacher-point option is forced
						// on and teacher-to-my-place is disabled. At age 14 or below the button is
						// enabled again, but the earlier choice is not restored.
						if (pro + 7 > 14){
							mTeacherPointPlaceRb.setChecked(true);
							mTeacherToMyPlaceRb.setChecked(false);
							mTeacherToMyPlaceRb.setEnabled(false);
						}else{
							mTeacherToMyPlaceRb.setEnabled(true);
						}

					}
				});
		Button confirmBt = (Button) view.findViewById(R.id.confirm_button);
		confirmBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmAction();
			}

		});
		View dismissView = view.findViewById(R.id.dismiss_view);
		dismissView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hidePop();
			}
		});
	}

	/**
	 * Returns the label string for the checked radio button. When nothing is checked, the id is -1
	 * and the default branch gives the teacher-point label.
	 */
	public String getSelectedClassType() {
		String teacherPointAddr = "";
		switch (selClsTypeRG.getCheckedRadioButtonId()) {
		case R.id.teacher_to_place:
			teacherPointAddr = context.getString(R.string.teacher_to_my_place);
			break;
		case R.id.teacher_potint:
			teacherPointAddr = context.getString(R.string.teacher_point_addr);
			break;
		default:
			teacherPointAddr = context.getString(R.string.teacher_point_addr);
			break;
		}
		return teacherPointAddr;
	}

	/**
	 * teacher_to_place maps to HOME and teacher_potint maps to OTHER. When no button is checked,
	 * the default branch gives HOME.
	 */
	private OrderAddressType getAddressType() {
		OrderAddressType addressType =OrderAddressType.HOME;
		switch (selClsTypeRG.getCheckedRadioButtonId()) {
		case R.id.teacher_to_place:
			addressType = OrderAddressType.HOME;
			break;
		case R.id.teacher_potint:
			addressType = OrderAddressType.OTHER;
			break;
		default:
			addressType = OrderAddressType.HOME;
			break;
		}
		return addressType;
	}

	/**
	 * The age comes from the text view, so it is the value last written by the seek bar callbacks,
	 * or "7" if the bar was never moved. The popup hides even when no listener is set.
	 */
	private void confirmAction() {
		if (mListener != null) {
			String age = ageTv.getText().toString().trim();
			mListener.confirm(age, getAddressType());
		}
		hidePop();
	}

	public void setOnClassTypeSkuViewListener(IClassTypeSkuViewListener l) {
		this.mListener = l;
	}

	public interface IClassTypeSkuViewListener {
		void confirm(String age, OrderAddressType addressType);
	}
}
