/*
 * Base activity whose subclass supplies a layout, a view container and a data getter; every
 * lifecycle callback and activity result is then forwarded to the container when it is not null.
 * It also wraps common support-library fragment transactions (add or show, hide, replace, remove
 * and back-stack pops). All of them commit with commitAllowingStateLoss, so they don't throw after
 * state is saved, but the change can be lost if the activity is restored.
 */
package flt.student.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;

public abstract class BaseActivity extends AppCompatActivity {



    /**
     * Null turns off all lifecycle forwarding.
     */
    protected IAttachActivityContainer mViewContainer;

    /**
     * Set from attachDataGetter in onCreate; this class reads it nowhere else.
     */
    protected BaseDataGetter mDataGetter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Both factories run before super.onCreate and setContentView, so they can't look up views
        // from the layout.
        mViewContainer = addViewContainer();
        mDataGetter = attachDataGetter();
        super.onCreate(savedInstanceState);

        setContentView(getContentView());

        // The container gets the saved state and window only after the content view is set, so it
        // can find views.
        if(mViewContainer != null){
            mViewContainer.onCreate(savedInstanceState,getWindow());
        }

    }

    public abstract int getContentView();

    public abstract IAttachActivityContainer addViewContainer();

    public abstract BaseDataGetter attachDataGetter() ;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewContainer != null)
            mViewContainer.onAttachedToWindow();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewContainer != null)
            mViewContainer.onDestory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mViewContainer != null)
            mViewContainer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mViewContainer != null)
      mViewContainer.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mViewContainer != null)
            mViewContainer.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mViewContainer != null)
            mViewContainer.onStop();
    }



    /**
     * 显示或添加fragment
     *
     * @param fragment
     * @param tag      fragment标示
     */
    protected void addOrShowFragment(@IdRes int containerId, Fragment fragment,
                                     String tag) {
        // Adds only when not yet added, otherwise just shows it; other fragments in the container
        // stay visible unless they are hidden separately. The tag allows a later lookup by
        // findFragmentByTag.
        FragmentTransaction ft = this.getSupportFragmentManager()
                .beginTransaction();
        if (!fragment.isAdded()) {
            ft.add(containerId, fragment, tag);
            Log.i("TAB", "add:" + fragment.getClass().getName());
        } else {
            ft.show(fragment);
            Log.i("TAB", "show:" + fragment.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示或添加fragment
     *
     * @param fragment
     */
    protected void addOrShowFragment(@IdRes int containerId, Fragment fragment) {
        FragmentTransaction ft = this.getSupportFragmentManager()
                .beginTransaction();
        if (!fragment.isAdded()) {
            ft.add(containerId, fragment);
            Log.i("TAB", "add:" + fragment.getClass().getName());
        } else {
            ft.show(fragment);
            Log.i("TAB", "show:" + fragment.getClass().getName());
        }

        ft.commitAllowingStateLoss();
    }

    /**
     * 隐藏fragment
     *
     * @param fragment
     */
    protected void hideFragment(Fragment fragment) {
        // Does nothing for a fragment that was never added.
        if (fragment.isAdded()) {
            FragmentTransaction ft = this.getSupportFragmentManager()
                    .beginTransaction();

            ft.hide(fragment);

            ft.commitAllowingStateLoss();
            Log.i("TAB", "hide:" + fragment.getClass().getName());
        }

    }

    /**加入回退栈
     *
     * @param fragment
     */
    protected void addFragmentStack(@IdRes int containerId, Fragment fragment,String tag) {
        FragmentTransaction ft = this.getSupportFragmentManager()
                .beginTransaction();
        // Only a fresh add is recorded on the back stack, under the name tag; showing an existing
        // fragment adds no entry, so Back won't undo it. The fragment itself gets no tag.
        if(!fragment.isAdded()) {
            ft.add(containerId,  fragment);
            ft.addToBackStack(tag);
        }else{
            ft.show(fragment);
        }
        ft.commitAllowingStateLoss();

    }

    /**替换回退栈
     *
     * @param fragment
     */
    protected void replaceFragmentStack(@IdRes int containerId, Fragment fragment,String tag) {
        FragmentTransaction ft = this.getSupportFragmentManager()
                .beginTransaction();
        // Replace removes the fragments already in the container; the back-stack entry named tag
        // lets Back bring them back.
        ft.replace(containerId,  fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();

    }

    /**
     * 替换页面
     *
     * @param containerId
     * @param fragment
     * @param tag
     */
    protected void replaceFragment(@IdRes int containerId, Fragment fragment, String tag) {
        FragmentTransaction ft = this.getSupportFragmentManager()
                .beginTransaction();
        // Tag names only the back-stack entry, not the fragment.
        ft.replace(containerId,  fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 回退一级栈
     */
    protected void popFragmentStack() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * 清除所有回退栈
     */
    protected void popAllFragmentStack(int id) {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry with this id and every
        // entry above it are popped.
        getSupportFragmentManager().popBackStack(id,1);
    }

    /**
     * 清除所有回退栈
     */
    protected void popAllFragmentStack(String name,int flag) {
        // With flag 0 the entries above the named one are popped; POP_BACK_STACK_INCLUSIVE removes
        // the named entry as well.
        getSupportFragmentManager().popBackStack(name,flag);
    }


    /**
     * 删除fragment
     */
    protected void removeFragment(Fragment fragment) {
        FragmentTransaction ft = this.getSupportFragmentManager()
                .beginTransaction();

        // The removal is not put on the back stack, so Back can't bring the fragment back.
        ft.remove(fragment);

        ft.commitAllowingStateLoss();
    }

    /**
     * fragment回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only after super has done the framework's own handling.
        if(mViewContainer != null){
            mViewContainer.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 默认回退方法
     */
    @Override
    public void onBackPressed() {
        int fragmentCount = getSupportFragmentManager().getBackStackEntryCount();
        // With 0 or 1 back-stack entries the activity finishes, so the first fragment is never
        // popped into an empty container; for example, 3 entries pop to 2, then to 1, and the next
        // Back finishes.
        if (fragmentCount == 1 || fragmentCount == 0) {
            finish();
        } else {
            super.onBackPressed();
        }
    }



}
