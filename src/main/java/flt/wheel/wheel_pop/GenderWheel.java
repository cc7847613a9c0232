/*
 * Shows a full-screen popup with one vertical wheel listing the strings of the gender_en array
 * resource, preselected from a given value, and passes the chosen string to a callback.
 * showWheelPopup loads the array into strResId, finds the start index and hands both to
 * popupContent, which builds the view and wires the buttons before initPopup shows it. The confirm
 * handler later indexes strResId with the wheel's current item, so the field and the adapter must
 * hold the same array.
 */
package flt.wheel.wheel_pop;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import flt.wheel.CommonWheelAdapter;
import flt.wheel.R;
import flt.wheel.WheelVerticalView;

public class GenderWheel {

	private Context mContext;

	private String[] strResId;

	/**
	 * Callback for the confirm button; it receives the selected array entry itself, not its index.
	 */
	public interface OnConfirmListener {
		public void confirmListener(String gender);
	}

	public GenderWheel(Context context) {
		mContext = context;
	}

	/**
	 * The gender value is matched exactly against the array entries to preselect the wheel. A null,
	 * empty or unmatched value leaves the wheel on its default item.
	 */
	public void showWheelPopup(View parent,final OnConfirmListener confirmListener, String gender) {

		strResId = mContext.getResources().getStringArray(R.array.gender_en);	
		CommonWheelAdapter adapter = new CommonWheelAdapter(mContext, strResId);
		int position = getArrayPosition(strResId, gender);
		popupContent(parent, confirmListener, adapter, position);
	}

	/**
	 * Linear scan with equals, so with duplicate entries the lowest index wins. A null or empty
	 * array, empty text or no match all give -1.
	 */
	private int getArrayPosition(String[] strAry, String selectStr) {

		if (strAry == null || strAry.length == 0
				|| TextUtils.isEmpty(selectStr))
			return -1;

		for (int i = 0; i < strAry.length; i++) {
			String str = strAry[i];
			if (str.equals(selectStr)) {
				return i;
			}
		}

		return -1;
	}

	private void popupContent(View parent,final OnConfirmListener confirmListener,
			CommonWheelAdapter adapter, int currentPosition) {
		View contentView = View.inflate(mContext, R.layout.view_wheel_single,
				null);
		final WheelVerticalView wheel = (WheelVerticalView) contentView
				.findViewById(R.id.wheel);
		wheel.setViewAdapter(adapter);
		if (-1 != currentPosition || currentPosition < adapter.getItemsCount()) {
			wheel.setCurrentItem(currentPosition);
		}

		Button cancel = (Button) contentView.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideWheelPopup();
			}
		});

		Button confirm = (Button) contentView.findViewById(R.id.confirm);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup is dismissed before the callback runs, and the entry is read from
				// strResId at the wheel's current index.
				hideWheelPopup();
				confirmListener.confirmListener(strResId[wheel.getCurrentItem()]);
			}
		});

		initPopup(contentView, parent);
	}

	private PopupWindow mPopup;

	/**
	 * Each show builds a new PopupWindow and stores it in mPopup, so hideWheelPopup closes only
	 * the latest one. It fills the window at offset 0,0, and PaintDrawable with color 0 gives it a
	 * transparent background.
	 */
	private void initPopup(View contentView, View parent) {
		mPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
			}
		});
		mPopup.setFocusable(true);
		mPopup.setOutsideTouchable(true);
		mPopup.setAnimationStyle(R.style.window_entry_from_bottom);
		mPopup.setBackgroundDrawable(new PaintDrawable(0));

		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		mPopup.showAtLocation(parent, 0, 0, 0);
	}

	public void hideWheelPopup() {
		if (mPopup != null)
			mPopup.dismiss();
	}
}
