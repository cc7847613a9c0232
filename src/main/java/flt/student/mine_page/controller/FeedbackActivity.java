/*
 * Collects a feedback comment and sends it with the user's bound phone number. The container calls
 * onPublish with the text. The text and the phone from UserConfig go to
 * FeedbackDataGetter.requestPublish. Success closes the screen. A failure passes its message to
 * the container's failFeedback, and the form stays open.
 */
package flt.student.mine_page.controller;

import android.os.Bundle;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.config.UserConfig;
import flt.student.mine_page.model.FeedbackDataGetter;
import flt.student.mine_page.view.view_container.FeedbackViewContainer;

public class FeedbackActivity extends TitleActivity
        implements FeedbackDataGetter.OnFeedbackDataGetterListener, FeedbackViewContainer.OnFeedbackViewContainerListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        FeedbackViewContainer viewContainer = new FeedbackViewContainer(this);
        viewContainer.setOnViewContainerListener(this);
        return viewContainer;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        FeedbackDataGetter dataGetter = new FeedbackDataGetter(this);
        // Registering this activity routes successPublish and failRequst back here.
        dataGetter.setOnDataGetterListener(this);

        return dataGetter;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.publish_comments));
    }

    @Override
    public void successPublish() {
        finish();
    }


    @Override
    public void failRequst(String msg) {
        ((FeedbackViewContainer) mViewContainer).failFeedback(msg);
    }

    @Override
    public void onPublish(String comments) {
        // The phone number is read from UserConfig at publish time, so a number bound after the
        // screen opened is still used.
        String mobile = UserConfig.getInstance(this).getBindingPhone();
        ((FeedbackDataGetter)mDataGetter).requestPublish(mobile, comments);
    }
}
