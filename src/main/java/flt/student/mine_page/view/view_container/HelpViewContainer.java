/*
 * Backs the help screen; its onCreate only forwards to the base container and adds no views or
 * listeners of its own.
 */
package flt.student.mine_page.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import flt.student.base.model_view.BaseActivityViewContainer;

public class HelpViewContainer extends BaseActivityViewContainer {
    public HelpViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
    }
}
