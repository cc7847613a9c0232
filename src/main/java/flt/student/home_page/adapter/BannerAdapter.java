/*
 * Pager adapter for a banner carousel. setBanner keeps the list and rebuilds one ImageView per
 * banner, or a single placeholder image when the list is null or empty, then tells the pager to
 * refresh. instantiateItem attaches the prebuilt view for a page. Only when real banners exist
 * does it load the image and add a click that reports the banner to the listener set through
 * setOnBannerListener.
 */
package flt.student.home_page.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import flt.student.R;
import flt.student.model.home_page.Banner;
import flt.student.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter{
	
	private Context mContext;
	private List<ImageView> viewItem;
	private List<Banner> mBannerList;
	

	public BannerAdapter(Context context){
		mContext=context;
		
		viewItem=new ArrayList<ImageView>();
	}
	
	public void setBanner(List<Banner>  BannerList){
		mBannerList=BannerList;
		
		initView(BannerList);
		notifyDataSetChanged();
	}
	
	private void initView(List<Banner>  BannerList){
		// A new list is made on each call, so views from the previous banner set are no longer
		// found by getItemPosition.
		viewItem=new ArrayList<ImageView>();
		if(BannerList==null||BannerList.size()==0){
			//默认图
			ImageView img=(ImageView) View.inflate(mContext, R.layout.view_banner, null);
			img.setImageResource(R.drawable.icon_default_banner);
			viewItem.add(img);
		}else{
			for(Banner Banner:BannerList){
				ImageView img=(ImageView) View.inflate(mContext, R.layout.view_banner, null);
				viewItem.add(img);
			}
		}
	}

	@Override
	public int getCount() {
		return viewItem.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so comparing identity is
		// enough.
		return view==object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// position indexes viewItem directly, because each page's view is built ahead of time in
		// initView.
		container.addView(viewItem.get(position));
		// In placeholder mode mBannerList is null or empty, so no image is loaded and no click
		// handler is added.
		if(mBannerList!=null&&mBannerList.size()>0){
			ImageLoadUtil.load(mContext, mBannerList.get(position).getImgUrl(), viewItem.get(position), R.drawable.icon_default_banner);
			viewItem.get(position).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Banner b=mBannerList.get(position);
					
					if(listener!=null){
						listener.onClick(b);
					}
				}
			});
		}

		return viewItem.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Views from an earlier banner set are missing from the rebuilt list and get
		// POSITION_NONE, so after notifyDataSetChanged the pager drops them and creates pages
		// again.
		int index=viewItem.indexOf(object);
		return index>=0?index:POSITION_NONE;
	}
	
	private IBannerListener listener;
	public void setOnBannerListener(IBannerListener l){
		listener=l;
	}
	public interface IBannerListener{
		void onClick(Banner item);
	}
}
