/*
 * Feeds a RecyclerView of comments through the loading adapter base class, which holds list and
 * mContext; this class overrides its content hooks. setEmptyView switches to a single placeholder
 * row sized to the screen, and setList switches back to normal rows. Each normal row shows the
 * avatar, nickname, formatted time and text of one Comments entry. While the flag is set, the
 * count and the view type both ignore the list contents.
 */
package flt.student.home_page.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.adapter.loading.AnimatorLinearLayoutLoadingAdapter;
import flt.student.model.teacher.Comments;
import flt.student.util.DensityUtil;
import flt.student.util.ImageLoadUtil;
import flt.student.util.TimeShowUtil;

import java.util.List;

public class EvaluationListAdapter extends
		AnimatorLinearLayoutLoadingAdapter<Comments> {

	public EvaluationListAdapter(Context context) {
		super(context);
	}

	/**
	 * While true, exactly one row exists and it uses the placeholder type, whatever the list
	 * holds.
	 */
	private boolean isEmptyView;
	private int emptyCode;

	/**
	 * 展示空白图
	 * 
	 * @param code
	 */
	public void setEmptyView(int code) {
		// The flag is set before notifying, so the refresh already counts the single placeholder
		// row.
		isEmptyView = true;
		this.notifyItemDataSetChanged();
	}

	@Override
	public void setList(List<Comments> dataList) {
		// The flag is cleared before the base class stores the list, so the new rows are counted
		// and bound as content.
		isEmptyView = false;
		super.setList(dataList);
	}

	protected final static int ITEM_CONTENT = 1;
	protected final static int ITEM_EMPTY = 2;

	@Override
	protected int getContentItemViewType(int postion) {
		// The flag, not the position, decides the type, so every row reported here shares one
		// type.
		return isEmptyView ? ITEM_EMPTY : ITEM_CONTENT;
	}

	@Override
	public int getItemCount() {
		return isEmptyView ? 1 : super.getItemCount();
	}

	@Override
	protected RecyclerView.ViewHolder onCreateContentViewHolder(
			ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		// Any view type other than these two yields a null holder.
		if (viewType == ITEM_EMPTY) {
			holder = EmptyCommentsHolder.newInstance(mContext);
		} else if (viewType == ITEM_CONTENT) {
			holder = EvaluationViewHolder.newInstance(mContext);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
		
		// The base class binds first; the holder's type then decides how the row is filled.
		super.onBindViewHolder(viewHolder, pos);
		
		if(viewHolder instanceof EvaluationViewHolder){
			EvaluationViewHolder holder = (EvaluationViewHolder)viewHolder;
			
			// pos is used directly as an index into list.
			holder.refresh(list.get(pos), mContext);
		}else if(viewHolder instanceof EmptyCommentsHolder){
			EmptyCommentsHolder holder = (EmptyCommentsHolder)viewHolder;
			// Only the placeholder gets explicit layout params; its height comes from
			// getLayoutParams.
			holder.itemView.setLayoutParams(getLayoutParams());
		}
	}

	/**
	 * Full width, with the screen height minus the pixel size of 100 dp. For example, if 100 dp
	 * converts to 300 pixels, a 1920-pixel-high screen gives a height of 1620.
	 */
	private RelativeLayout.LayoutParams getLayoutParams() {
		// mContext is cast to BaseActivity here, so the adapter must be created with such an
		// activity as its context.
		DisplayMetrics ms = new DisplayMetrics();
		((BaseActivity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(ms);
		//减掉一些！
		int titleHeight=DensityUtil.dip2px(mContext, 100);
		int layoutHeight = ms.heightPixels - titleHeight;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight);
		return params;
	}

	public static class EvaluationViewHolder extends RecyclerView.ViewHolder {
		
		public ImageView mAvaterIv;
		public TextView mTimeTv;
		public TextView mNicknameTv;
		public TextView mCommentsTv;
		
		/**
		 * The row layout is inflated without a parent ViewGroup.
		 */
		public static EvaluationViewHolder newInstance(Context context){
			View evaluationView = LayoutInflater.from(context).inflate(R.layout.listview_item_evaluation, null);
			EvaluationViewHolder holder = new EvaluationViewHolder(evaluationView);
			return holder;
		}
		
		public EvaluationViewHolder(View itemView) {
			super(itemView);
			initView(itemView);
		}
		
		private void initView(View itemView){
			mAvaterIv = (ImageView)itemView.findViewById(R.id.evaluate_avater);
			mNicknameTv = (TextView)itemView.findViewById(R.id.evaluate_name);
			mTimeTv =(TextView) itemView.findViewById(R.id.evaluate_time);
			mCommentsTv =(TextView) itemView.findViewById(R.id.evaluate_content);
		}
		
		public void refresh(Comments comments,Context context){
			// The same default small avatar drawable is passed for both drawable arguments of the
			// circular image load.
			ImageLoadUtil.loadCircle(context, comments.getAvater(), mAvaterIv, R.drawable.icon_def_avater_small, R.drawable.icon_def_avater_small);
			mNicknameTv.setText(comments.getNickname());
			// The raw comment time is turned into display text by TimeShowUtil.
			mTimeTv.setText(TimeShowUtil.formateCommentsTime(comments.getTime()));
			mCommentsTv.setText(comments.getCommentsContent());
		}
	}

	// 空白评论占位图
	public static class EmptyCommentsHolder extends RecyclerView.ViewHolder {

		private ImageView emptyImg;
		private TextView emptyTv;

		public static EmptyCommentsHolder newInstance(Context context) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.view_empty_comments_list, null);

			return new EmptyCommentsHolder(view);
		}

		public EmptyCommentsHolder(View itemView) {
			super(itemView);
			emptyImg = (ImageView) itemView.findViewById(R.id.empty_img);
			emptyTv = (TextView) itemView.findViewById(R.id.empty_content);
		}
	}

}
