package flt.student.home_page.controller;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;

/**
 * P课(一对多)规则说明. A static page: the rules text lives in its layout, nothing is requested.
 */
public class PRulesActivity extends TitleActivity {

    @Override
    public IAttachActivityContainer addViewContainer() {
        return null;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_p_rules;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.p_class_rule));
    }
}
