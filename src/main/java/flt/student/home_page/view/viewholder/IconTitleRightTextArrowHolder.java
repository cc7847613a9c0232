/*
 * Wraps an IconTitleRightTextArrowView created in code with the given attributes as a RecyclerView
 * row. Binding puts the string into the view's content area.
 */
package flt.student.home_page.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import flt.student.base.inter.IHolderRefreshImpl;
import flt.student.weight.view.IconTitleRightTextArrowView;

public class IconTitleRightTextArrowHolder extends RecyclerView.ViewHolder
		implements IHolderRefreshImpl<String> {

	public static IconTitleRightTextArrowHolder newInstance(Context context,
			AttributeSet attrs) {
		IconTitleRightTextArrowView itemView = new IconTitleRightTextArrowView(
				context, attrs);
		return new IconTitleRightTextArrowHolder(itemView);
	}

	private IconTitleRightTextArrowHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void refresh(String object, Context context, int position) {
		// The cast holds because the private constructor is reached only through newInstance,
		// which passes an IconTitleRightTextArrowView.
		IconTitleRightTextArrowView arrowView = (IconTitleRightTextArrowView) itemView;
		arrowView.setContent(object);
	}
}
