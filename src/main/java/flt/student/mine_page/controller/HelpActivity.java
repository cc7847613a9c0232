/*
 * Shows the help centre page with a fixed title, its layout and a HelpViewContainer, and no data
 * getter because nothing is fetched.
 */
package flt.student.mine_page.controller;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.mine_page.view.view_container.HelpViewContainer;

/**
 * 帮助中心. Static page opened from the mine page; nothing is requested.
 */
public class HelpActivity extends TitleActivity {

    @Override
    public IAttachActivityContainer addViewContainer() {
        // The container is built with this activity as its context.
        return new HelpViewContainer(this);
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_help;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.help_center));
    }
}
