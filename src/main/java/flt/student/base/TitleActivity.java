/*
 * Adds a shared title bar to BaseActivity: once the layout is set it looks up the title views,
 * installs a back icon that finishes the activity, and then calls the subclass's setTitleContent,
 * which can override those defaults. The left and middle slots each hold either the stock view or
 * a custom view inside a RelativeLayout, and the setters switch visibility between the two.
 */
package flt.student.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.student.R;

public abstract class TitleActivity extends BaseActivity {
    private View mTitleView;
    private ImageView mLeftIv;
    private TextView mMiddleTv;
    private RelativeLayout mRightLayout;
    private RelativeLayout mLeftLayout;
    private RelativeLayout mMidLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has set the content view; that layout must contain
        // layout_title, or the lookups inside it fail.
        initTitleView();
        setDefaultBackBtn();
        // Called last so the subclass's title settings override the default back button.
        setTitleContent();
    }

    private void initTitleView() {
        mTitleView =  findViewById(R.id.layout_title);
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

    /**
     * Finishes no matter what is on the fragment back stack; override it to change what the back
     * icon does.
     */
    protected void titleBackAction() {
        finish();
    }

    /**
     * 设置左边按钮
     */
    protected void setLeftView(View view) {
        // The stock back icon and the custom left layout are shown one at a time.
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
        // The text title and the custom middle view are exclusive, so this hides the custom one.
        mMiddleTv.setVisibility(View.VISIBLE);
        mMiddleTv.setText(title);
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

    /**
     * Hides only the text; a custom middle view keeps its visibility.
     */
    protected void hideMidTitle() {
        mMiddleTv.setVisibility(View.GONE);
    }

    protected void setRightView(View view) {
        mRightLayout.setVisibility(View.VISIBLE);
        // Old content is removed first so the slot holds only the given view.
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
     * Hides only the custom left layout; the back icon keeps its visibility.
     */
    protected void hideLeftView(){mLeftLayout.setVisibility(View.GONE);}

    /**
     * 加入回退栈
     *
     * @param fragment
     */
    @Override
    protected void addFragmentStack(@IdRes int containerId, Fragment fragment, String tag) {
        // Delegates unchanged to BaseActivity.
        super.addFragmentStack(containerId, fragment, tag);
    }

    /**
     * 设置fragment返回事件
     */
    protected void setFragmentDefaultBackBtn() {
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftLayout.setVisibility(View.GONE);
        mLeftIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so it pops a fragment when the back stack holds more
                // than one entry and finishes otherwise.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        int fragmentCount = getSupportFragmentManager().getBackStackEntryCount();
        if(fragmentCount == 1||fragmentCount == 0){
            finish();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Defaults to 0 for subclasses that don't override it.
     */
    protected int getCurrentFragmentResId(){
        return 0;
    }
}
