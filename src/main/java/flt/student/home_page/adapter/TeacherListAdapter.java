/*
 * Shows teachers in a two-column grid through the grid loading adapter base class, which holds
 * list and mContext. Item sizes are computed once in the constructor from the screen width and
 * shared by every row: each card has a fixed width with margins, and its avatar area is 0.7 times
 * that width high. Binding fills in the name, service type, avatar, Chinese-speaking tag, favor
 * count, country flag and hourly price. A tap reports the position and the avatar view to the
 * listener.
 */
package flt.student.home_page.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.adapter.loading.AnimatorGridLayoutLoadingAdapter;
import flt.student.model.common.TeacherBean;
import flt.student.model.enums.CountryEnum;
import flt.student.util.DensityUtil;
import flt.student.util.ImageLoadUtil;
import flt.student.util.NumberUtil;

public class TeacherListAdapter extends
		AnimatorGridLayoutLoadingAdapter<TeacherBean> {

	private RelativeLayout.LayoutParams itemParams;
	private FrameLayout.LayoutParams groupParams;
	/**
	 * Avatar height as a fraction of the card width.
	 */
	private final static float HEIGHT_RATE = 0.7f;

	public TeacherListAdapter(Context mContext) {
		super(mContext);
		initParams();
	}
	
	/**
	 * Throws if position is outside the base class's list.
	 */
	public TeacherBean getItem(int position){
		return list.get(position);
	}
	private void initParams(){
		// mContext is cast to AppCompatActivity on the next line, so the adapter must be
		// constructed with such an activity.
		DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
		((AppCompatActivity)mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		//获取Margin
		int margin =DensityUtil.getValueFromXml(mContext, R.dimen.margin_nomal);
		//转换成PX
		int marginPx =DensityUtil.dip2px(mContext, margin);
		//计算item宽度,需要减去左右margin
		int width=displayMetrics.widthPixels/2-marginPx*2;
		// For example, on a 1080-pixel-wide screen with a 16-pixel margin, width = 1080 / 2 - 32 =
		// 508 and height = (int) (508 * 0.7) = 355.
		int height = (int) (width*HEIGHT_RATE);
		//item宽度固定、高度自适应；头像宽度填满、高度按比例
		groupParams = new FrameLayout
				.LayoutParams(width,FrameLayout.LayoutParams.WRAP_CONTENT);
		// Applying the margin on all four sides is why the width above subtracts it twice.
		groupParams.setMargins(marginPx, marginPx, marginPx, marginPx);
		itemParams = new RelativeLayout
				.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
	}


	@Override
	public int getItemViewType(int postion) {
		return super.getItemViewType(postion);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateContentViewHolder(
			ViewGroup parent, int viewType) {
		return TeacherItemViewHolder.newInstance(mContext);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holderType, final int pos) {
		
		// Only content holders are filled here; any other holder the base class creates is left to
		// its own binding.
		super.onBindViewHolder(holderType, pos);
		if(holderType instanceof TeacherItemViewHolder){
			TeacherItemViewHolder holder = (TeacherItemViewHolder)holderType;
			// The same two LayoutParams objects go to every row, so changing them would affect all
			// rows.
			holder.refresh(mContext,groupParams,itemParams, list.get(pos));
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(listener!=null&&holderType instanceof TeacherItemViewHolder){
						TeacherItemViewHolder holder = (TeacherItemViewHolder)holderType;
						// The bound position and this row's avatar ImageView are handed to the
						// listener.
						listener.onItemClick(pos, holder.mAvaterIv);
					}
				}
			});
		}
	}
	
	private OnListItemClickListener listener;
	public void setOnItemClickListener(OnListItemClickListener l){
		listener=l;
	}
	public interface OnListItemClickListener{
		void onItemClick(int pos,ImageView avaterView);
	}

	// 老师列表项
	public static class TeacherItemViewHolder extends RecyclerView.ViewHolder {

		// 老师头像
		public ImageView mAvaterIv;
		// 是否懂中文标签
		public ImageView mCanSpeakChineseTag;
		// 籍贯（国家）
		public ImageView mFromCountryIv;
		// 老师名字
		public TextView mNameTv;
		// 服务项目
		public TextView mServiceTypeTv;
		// 价格
		public TextView mCostTv;
		// 点赞数
		public TextView mFavorNumTv;

		public static TeacherItemViewHolder newInstance(Context context) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.listview_item_teacher_list_item, null);
			return new TeacherItemViewHolder(view);
		}

		public TeacherItemViewHolder(View itemView) {
			super(itemView);
			initView(itemView);
		}

		private void initView(View itemView) {
			mAvaterIv = (ImageView) itemView.findViewById(R.id.share_avater);
			mCanSpeakChineseTag = (ImageView) itemView
					.findViewById(R.id.know_chinese_tag);

			mFromCountryIv = (ImageView) itemView
					.findViewById(R.id.from_country);

			mNameTv = (TextView) itemView.findViewById(R.id.name);

			mServiceTypeTv = (TextView) itemView
					.findViewById(R.id.service_type);

			mCostTv = (TextView) itemView.findViewById(R.id.cost);

			mFavorNumTv = (TextView) itemView.findViewById(R.id.favor);
		}

		/**
		 * Fills one card from a TeacherBean using the shared size parameters from the adapter.
		 */
		public void refresh(Context context,FrameLayout.LayoutParams groupParams,RelativeLayout.LayoutParams itemParams, final TeacherBean teacher) {
			
			itemView.setLayoutParams(groupParams);
			mAvaterIv.setLayoutParams(itemParams);
			mNameTv.setText(teacher.getTeacherNickname());
			// The service target supplies a string resource id, which is resolved to text on the
			// next line.
			int serverTypeId = teacher.getServerTarget().getObjectRes();
			mServiceTypeTv.setText(context.getString(serverTypeId));
			ImageLoadUtil.load(context, teacher.getLargeAvater(), mAvaterIv,
					R.drawable.icon_def_avater_rectangle);
			int tagStatus = teacher
					.isSpeakChinese() ? View.VISIBLE : View.GONE;
			mCanSpeakChineseTag.setVisibility(tagStatus);
			// Concatenating with "" turns the count into text, so setText cannot treat it as a
			// string resource id.
			mFavorNumTv.setText("" + teacher.getFavorNum());

			// 根据文本获得枚举值
			try {
				// Matches the accent against each country's localized name; the last match sets
				// the flag, and with no match the flag stays hidden.
				mFromCountryIv.setVisibility(View.GONE);
				for (CountryEnum country : CountryEnum.values()) {
					String c = context
							.getString(country.getNameRes());
	
					if (c.equals(teacher.getAccent())) {
						mFromCountryIv.setVisibility(View.VISIBLE);
						mFromCountryIv.setImageResource(country.getFlagRes());
					}
				}
			} catch (Exception e) {
				// Any exception thrown while matching leaves the flag hidden.
				mFromCountryIv.setVisibility(View.GONE);
			}
			
			// The one-to-one price is formatted by NumberUtil and then inserted into the per-hour
			// RMB string resource.
			String price=NumberUtil.formatAfterPointTwo(teacher.getOneToOnePrice());
			mCostTv.setText(context.getString(R.string.Y_tag_RMB_per_hour, price));
		}
	}

}
