/*
 * Hosts a TeacherListFragment built with newInstance(2) inside R.id.container of this activity.
 * The activity's support FragmentManager adds it in onCreate when there is no saved state, which
 * is why mContext must be a BaseActivity.
 */
package flt.student.home_page.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.home_page.controller.TeacherListFragment;

public class PTeacherViewContainer extends BaseActivityViewContainer {
    public PTeacherViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        if (savedInstanceState == null) {
            initView(view);
        }
    }

    private void initView(Window view) {
        TeacherListFragment fragment = TeacherListFragment.newInstance(2);
        // mContext is cast to BaseActivity to reach its support FragmentManager, so this container
        // only works when created with such an activity.
        FragmentTransaction ft = ((BaseActivity) mContext).getSupportFragmentManager().beginTransaction();
        // A new fragment is added only on first creation; a restored one is kept as is.
        ft.add(R.id.container, fragment);
        ft.commit();
    }
}
