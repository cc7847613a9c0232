/*
 * Wraps a plain TextView created in code as a RecyclerView row, and binding sets its text to the
 * given string.
 */
package flt.student.home_page.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import flt.student.base.inter.IHolderRefreshImpl;

public class SubTitleHolder extends RecyclerView.ViewHolder
		implements IHolderRefreshImpl<String> {

	public static SubTitleHolder newInstance(Context context, AttributeSet attrs) {
		TextView textView = new TextView(context);
		return new SubTitleHolder(textView);
	}

	private SubTitleHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void refresh(String object, Context context, int position) {
		// The cast holds because newInstance, the only caller of the private constructor, passes a
		// TextView.
		TextView tv = (TextView) itemView;
		tv.setText(object);
	}
}
