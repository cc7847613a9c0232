/*
 * Holds a single TextView for a RecyclerView row that shows text with a divider; instances come
 * only from onCreateHolder, which inflates the row layout and looks up the content view.
 */
package flt.student.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import flt.student.R;

public class TextWithDividerHolder extends RecyclerView.ViewHolder {

	public TextView contentTv;
	
	public static TextWithDividerHolder onCreateHolder(Context context){
		// Inflated with no parent, so the layout's root layout parameters are not applied here.
		View view = LayoutInflater.from(context).inflate(R.layout.listview_item_textview_with_divider, null);
		return new TextWithDividerHolder(view);
	}
	
	private TextWithDividerHolder(View itemView) {
		super(itemView);
		contentTv = (TextView)itemView.findViewById(R.id.content);
	}

}
