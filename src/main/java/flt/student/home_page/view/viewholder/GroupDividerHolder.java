/*
 * Builds a RecyclerView row that is an empty full-width View whose height is the
 * divider_group_height dimension, serving as a spacer between groups. It binds no data, so refresh
 * leaves the row unchanged.
 */
package flt.student.home_page.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import flt.student.R;
import flt.student.base.inter.IHolderRefreshImpl;

public class GroupDividerHolder extends RecyclerView.ViewHolder
		implements IHolderRefreshImpl<String> {

	public static GroupDividerHolder newInstance(Context context, AttributeSet attrs) {
		View itemView = new View(context);
		float height = context.getResources()
				.getDimension(R.dimen.divider_group_height);
		// The cast drops any fractional pixels, for example 10.5 becomes 10.
		int h = (int) height;
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, h);
		itemView.setLayoutParams(layoutParams);
		return new GroupDividerHolder(itemView);
	}

	private GroupDividerHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void refresh(String object, Context context, int position) {
	}
}
