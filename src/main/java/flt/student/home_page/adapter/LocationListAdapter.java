/*
 * Lists cities as text rows, showing the Chinese or English name according to LanguageUtil. Taps
 * are reported by position to the listener kept by BaseRecyclerAdapter, and getLocationByPosition
 * turns that position back into the city.
 */
package flt.student.home_page.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import flt.student.base.adapter.BaseRecyclerAdapter;
import flt.student.base.adapter.IRecyclerAdapterActionListener;
import flt.student.common.TextWithDividerHolder;
import flt.student.model.common.CityBean;
import flt.student.util.LanguageUtil;

import java.util.List;

public class LocationListAdapter extends
		BaseRecyclerAdapter<TextWithDividerHolder, IRecyclerAdapterActionListener> {

	private List<CityBean> mLocationList;

	public LocationListAdapter(Context mContext) {
		super(mContext);
	}

	public void setData(List<CityBean> locationList) {
		// The given list is held as is, not copied; null is accepted and gives zero rows.
		mLocationList = locationList;
		notifyDataSetChanged();
	}

	public CityBean getLocationByPosition(int position) {
		// This fails if setData has not supplied a list or the position is outside it.
		return mLocationList.get(position);
	}

	@Override
	public TextWithDividerHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return TextWithDividerHolder.onCreateHolder(mContext);
	}

	@Override
	public void onBindViewHolder(TextWithDividerHolder holder,
			final int position) {
		// The language is checked on every bind, so rebinding after a language change shows the
		// other name.
		String s = LanguageUtil.isChinese(mContext) ? mLocationList
				.get(position).getCityChinese() : mLocationList.get(position)
				.getCityEnglish();
		holder.contentTv.setText(s);
		holder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					// This reports the position captured when the row was bound, not a position
					// looked up at click time.
					listener.onItemClick(position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mLocationList == null ? 0 : mLocationList.size();
	}

}
