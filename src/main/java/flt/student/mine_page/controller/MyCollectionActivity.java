/*
 * Shows the collection screen: a title bar with the my_collection string above
 * activity_my_collection, filled by a CollectionViewContainer. No data getter is attached, because
 * attachDataGetter returns null.
 */
package flt.student.mine_page.controller;

import android.os.Bundle;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.mine_page.view.view_container.CollectionViewContainer;

public class MyCollectionActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public IAttachActivityContainer addViewContainer() {

        // No listener is set on this container, so none of its callbacks reach the activity.
        CollectionViewContainer vc = new CollectionViewContainer(this);

        return vc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.my_collection));
    }



}
