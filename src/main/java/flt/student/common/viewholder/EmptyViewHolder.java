/*
 * Shows an empty-state row in a RecyclerView, with a message and an image. After newInstance
 * inflates the layout, refreshView sizes the row to a given height, while refreshViewToCenter
 * stretches it to the full screen height. Both replace the item's layout parameters each time they
 * are called.
 */
package flt.student.common.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.util.DensityUtil;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

	private TextView mErrorMsg;
	private ImageView mEmptyTagImg;
	private RelativeLayout.LayoutParams params;
	
	public static EmptyViewHolder newInstance(Context context){
		// Inflated without a parent; the item's size is set later by the refresh methods instead.
		View itemview = LayoutInflater.from(context).inflate(R.layout.view_schedule_empty, null);
		return new EmptyViewHolder(itemview);
	}
	
	public EmptyViewHolder(View itemView) {
		super(itemView);
		initView(itemView);
	}

	private void initView(View itemView){
		mErrorMsg = (TextView)itemView.findViewById(R.id.empty_text);
		mEmptyTagImg = (ImageView)itemView.findViewById(R.id.empty_img);
	}
	
	/**
	 * height is treated as a dp value and converted to pixels before use; the context must be a
	 * BaseActivity.
	 */
	public void refreshView(String msg,Context context,int imgRes,int height){
		mErrorMsg.setText(msg);
		mEmptyTagImg.setImageResource(imgRes);
		initSizeParams(context,height);
	}
	
	/**
	 * Makes the row as tall as the screen, so the message and image fill the visible list area.
	 */
	public void refreshViewToCenter(String msg,Context context,int imgRes){
		mErrorMsg.setText(msg);
		mEmptyTagImg.setImageResource(imgRes);
		initMatchParams(context);
	}
	
	private void initMatchParams(Context context){
		DisplayMetrics dm = new DisplayMetrics();
		((BaseActivity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// -1 is MATCH_PARENT, so the row takes the full width, and its height is the display
		// height in pixels.
		params = new RelativeLayout.LayoutParams(-1, dm.heightPixels);
		itemView.setLayoutParams(params);
	}
	
	private void initSizeParams(Context context,int height){
		DisplayMetrics dm = new DisplayMetrics();
		((BaseActivity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		float heightScale = height;
		// Converts the dp height to pixels so the row keeps the same physical size across screen
		// densities.
		height = DensityUtil.dip2px(context, heightScale);
		params = new RelativeLayout.LayoutParams(-1,height);
		itemView.setLayoutParams(params);
	}
	
}
