/*
 * Supplies the guide pages to a ViewPager. The constructor inflates one child view per image
 * resource up front and keeps them in viewItem, and the pager callbacks only add or remove those
 * stored views. Only the last page carries the start button, wired to the listener passed in.
 */
package flt.student.launcher;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import flt.student.R;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends PagerAdapter {

    private int[] resId = {R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher };
    /**
     * Built once in the constructor. Pages are never re-inflated; destroyItem only detaches them
     * from the container.
     */
    private List<View> viewItem;

    public GuideAdapter(Context context, View.OnClickListener startListener){
        initView(context, startListener);
    }

    private void initView (Context context, View.OnClickListener startListener){
        viewItem = new ArrayList<View>();
        int i = 0;
        for (int res : resId){
            View view = View.inflate(context, R.layout.view_viewpager_guide_child, null);

            ImageView iv = (ImageView) view.findViewById(R.id.guide_paper);
            iv.setImageResource(res);

            // With three entries, i runs 0, 1, 2 and only i = 2 meets length == i + 1. GONE on the
            // other pages also frees the button's space in the layout.
            Button startBt = (Button) view.findViewById(R.id.start_bt);
            // only the last page shows the start button
            if (resId.length == i + 1) {
                startBt.setVisibility(View.VISIBLE);

                startBt.setOnClickListener(startListener);
            }else{
                startBt.setVisibility(View.GONE);
            }
            viewItem.add(view);
            i++;
        }
    }

    @Override
    public int getCount() {

        return viewItem.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewItem.get(position));
        return viewItem.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewItem.get(position));
    }
}
