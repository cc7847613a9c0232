/*
 * Shows the P-class teacher list, with the PTeacherViewContainer doing all the work and no data
 * getter attached.
 */
package flt.student.home_page.controller;

import android.os.Bundle;
import android.view.Window;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.home_page.view.PTeacherViewContainer;

/**
 * P课老师列表
 */
public class PClassTeacherActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature has to be called before the window content is set, so it runs before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        super.onCreate(savedInstanceState);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        PTeacherViewContainer vc=new PTeacherViewContainer(this);
        return vc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        // No data getter; PTeacherViewContainer works without one from this activity.
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pclass_teacher;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.p_class));
    }

}
