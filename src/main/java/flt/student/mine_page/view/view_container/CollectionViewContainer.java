/*
 * Fills the collection screen on a fresh start by adding a TeacherListFragment, built with
 * argument 1, into the container view through a fragment transaction.
 */
package flt.student.mine_page.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.home_page.adapter.TeacherListAdapter;
import flt.student.home_page.controller.TeacherListFragment;

public class CollectionViewContainer extends BaseActivityViewContainer {
    private TeacherListAdapter mAdapter;
    public CollectionViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        // A restored activity keeps its restored fragment, as PTeacherViewContainer does.
        if (savedInstanceState == null) {
            initView(view);
        }
    }

    private void initView(Window view) {
        TeacherListFragment fragment = TeacherListFragment.newInstance(1);
        // The context must be a BaseActivity, because it is cast to reach the support fragment
        // manager; any other context throws ClassCastException here.
        FragmentTransaction ft = ((BaseActivity) mContext).getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, fragment);
        ft.commit();
    }
}
