/*
 * Lets the user edit one text value passed under KEY_INTENT_TEXT and returns it through EventBus
 * instead of an activity result. The container pulls the starting text through getInitialText. The
 * Save view in the title bar reads the current content, posts an EditResultTextEvent with it and
 * closes the screen. The title is the nickname-edit string whatever text is passed.
 */
package flt.student.mine_page.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.mine_page.view.view_container.EditTextViewContainer;
import flt.student.model.mine_page.event.EditResultTextEvent;

import org.greenrobot.eventbus.EventBus;

public class EditTextActivity extends TitleActivity implements EditTextViewContainer.OnEditViewContainerListener{

    /**
     * Callers put the starting text under this key; if it is missing, getStringExtra yields null,
     * which is then passed to setContent.
     */
    public static final String KEY_INTENT_TEXT = "intent_text";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public IAttachActivityContainer addViewContainer() {
        EditTextViewContainer viewContainer = new EditTextViewContainer(this);
        viewContainer.setOnViewContainerListener(this);
        return viewContainer;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        // No data getter; the text comes from the intent and leaves through the bus.
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_edit_text;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.modify_nickname));
        // The right title view must be built after the mid title to sit in the same bar.
        setRightTitle();
    }

    private void setRightTitle(){
        // Inflated without a parent; setRightView places it in the title bar.
        TextView tv = (TextView)LayoutInflater.from(this).inflate(R.layout.view_title_right_text, null);
        tv.setText(getString(R.string.save));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveText();
            }
        });
        setRightView(tv);
    }


    /**
     * Saving is the only path here that posts a result; leaving by any other way posts nothing.
     */
    private void saveText() {
        String content = ((EditTextViewContainer)mViewContainer).getContent();

        //发送修改信息给信息显示界面。
        EventBus.getDefault().post(new EditResultTextEvent(content));
        finish();
    }

    @Override
    public void getInitialText() {
        // Called by the container when it is ready to show the starting text.
        String originText = getIntent().getStringExtra(KEY_INTENT_TEXT);

        ((EditTextViewContainer)mViewContainer).setContent(originText);
    }
}
