/*
 * Fragment counterpart of TitleActivity: once the fragment's view exists it finds the title bar
 * inside it, installs a back icon that finishes the host activity, then calls the subclass's
 * setTitleContent, which can replace those defaults. The setters swap between the stock and custom
 * views in the left and middle slots and fill the right slot.
 */
package flt.student.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.student.R;

public abstract class TitleFragment extends BaseFragment {
    private View mTitleView;
    private ImageView mLeftIv;
    private TextView mMiddleTv;
    private RelativeLayout mRightLayout;
    private RelativeLayout mLeftLayout;
    private RelativeLayout mMidLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned here is the one searched for layout_title in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks inside this fragment's view, not the activity's, so each fragment layout must
        // include its own layout_title.
        initTitle(view);
        setDefaultBackBtn();
        // Runs last so the subclass can change the default back button.
        setTitleContent();
    }

    private void initTitle(View view) {
        mTitleView =  view.findViewById(R.id.layout_title);
        mLeftIv = (ImageView) mTitleView.findViewById(R.id.title_left_back_iv);
        mLeftLayout = (RelativeLayout) mTitleView.findViewById(R.id.title_left_layout);
        mMiddleTv = (TextView) mTitleView.findViewById(R.id.title_middle_tv);
        mRightLayout = (RelativeLayout) mTitleView.findViewById(R.id.title_right_layout);
        mMidLayout = (RelativeLayout)mTitleView.findViewById(R.id.title_middle_layout);
    }

    protected void hideTitle() {
        mTitleView.setVisibility(View.GONE);
    }

    protected void showTitle() {
        mTitleView.setVisibility(View.VISIBLE);
    }

    protected abstract void setTitleContent();

    /**
     * 设置默认返回事件
     */
    protected void setDefaultBackBtn() {
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftLayout.setVisibility(View.GONE);
        mLeftIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                titleBackAction();
            }
        });
    }

    protected void titleBackAction() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * 设置左边按钮
     */
    protected void setLeftView(View view) {
        // Shows the custom left layout in place of the back icon.
        mLeftIv.setVisibility(View.GONE);
        mLeftLayout.setVisibility(View.VISIBLE);
        mLeftLayout.removeAllViews();
        mLeftLayout.addView(view);
    }

    /**
     * 设置中间标题
     *
     * @param resId
     */
    protected void setMidTitle(int resId) {
        String title = getString(resId);
        setMidTitle(title);
    }

    protected void setMidTitle(String title) {
        mMiddleTv.setVisibility(View.VISIBLE);
        mMiddleTv.setText(title);
        // The text title and the custom middle view are exclusive.
        mMidLayout.setVisibility(View.GONE);
    }

    /**
     * 设置中间自定义View
     */
    protected void setMidView(View view) {
        mMidLayout.setVisibility(View.VISIBLE);
        mMiddleTv.setVisibility(View.GONE);
        mMidLayout.removeAllViews();
        mMidLayout.addView(view);
    }

    protected void hideMidTitle() {
        // Hides only the text; a custom middle view is left as it is.
        mMiddleTv.setVisibility(View.GONE);
    }

    protected void setRightView(View view) {
        mRightLayout.setVisibility(View.VISIBLE);
        // Old content is cleared so the slot holds only the given view.
        mRightLayout.removeAllViews();
        mRightLayout.addView(view);
    }

    protected void hideRightView(){
        mRightLayout.setVisibility(View.GONE);
    }

    protected View getTitleView() {
        return mTitleView;
    }

    protected View getRightView(){
        return mRightLayout;
    }

    /**
     * Unlike TitleActivity.hideLeftView, this hides both the back icon and the custom left layout.
     */
    protected void hideLeftLayoutView(){
        mLeftLayout.setVisibility(View.GONE);
        mLeftIv.setVisibility(View.GONE);
    }

    /**
     * fragment是否显示
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only forwards; hide and show transactions such as BaseActivity.hideFragment trigger this
        // callback, so subclasses can override it to react.
        super.onHiddenChanged(hidden);
    }

    /**
     * viewPager fragment可见时交互
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only forwards; a ViewPager adapter calls this when the page becomes visible or hidden.
        super.setUserVisibleHint(isVisibleToUser);
    }


}
