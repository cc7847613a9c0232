/*
 * Pages a list of image urls in a ViewPager, one fragment per url. getItem builds a PhotoFragment
 * that keeps its url in its arguments bundle. The fragment loads the image into a plain ImageView
 * when its view is created. Because getItemPosition answers POSITION_NONE, each
 * notifyDataSetChanged makes the pager drop and recreate its pages.
 */
package flt.student.view.photoview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import flt.student.util.ImageLoadUtil;

import java.util.List;

/**
 * One page per image url. The list is read on every call, so a caller may refill it and call
 * notifyDataSetChanged.
 */
public class PhotoViewPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference, not copied, and must not be null, since getCount calls size on it.
     */
    private List<String> mUrls;

    public PhotoViewPageAdapter(FragmentManager fm, List<String> urls) {
        super(fm);
        mUrls = urls;
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoFragment.newInstance(mUrls.get(position));
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after the list changes.
        return POSITION_NONE;
    }

    /**
     * Shows one image, fitted to the page.
     */
    public static class PhotoFragment extends Fragment {
        private static final String ARG_URL = "url";

        public static PhotoFragment newInstance(String url) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            // The url is stored in the arguments, so a fragment that the state adapter recreates
            // after a restore still has it.
            args.putString(ARG_URL, url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoadUtil.load(getActivity(), getArguments().getString(ARG_URL), imageView);
            return imageView;
        }
    }
}
