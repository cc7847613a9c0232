/*
 * Converts each item of a successful banner result into the app's Banner model, in the same order,
 * copying the id, title, link and image address.
 */
package flt.student.net.banner;

import android.content.Context;

import flt.httplib.http.banner.BannerResult;
import flt.httplib.model.IModelBinding;
import flt.student.model.home_page.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerModelBinding implements IModelBinding<List<Banner>, BannerResult> {

    private BannerResult mResult;
    private Context mContext;

    public BannerModelBinding(BannerResult result, Context context) {
        this.mResult = result;
        this.mContext = context;
    }

    @Override
    public List<Banner> getDisplayData() {
        List<Banner> bannerList;
        // A null item list and an empty one both give null rather than an empty list, so callers
        // must check for null.
        if (mResult.getItems() == null || mResult.getItems().size() == 0) {
            bannerList = null;
        } else {
            List<BannerResult.Banner> items = mResult.getItems();
            bannerList = new ArrayList<>();
            for (BannerResult.Banner bean : items) {
                Banner banner = new Banner();
                banner.setId(bean.getId());
                banner.setTitle(bean.getTitle());
                banner.setUrl(bean.getUrl());
                // The result's imgAddress field fills the model's imgUrl.
                banner.setImgUrl(bean.getImgAddress());
                bannerList.add(banner);
            }
        }
        return bannerList;
    }
}
