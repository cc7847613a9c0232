/*
 * Collects feedback text and publishes it after a confirm dialog. Pressing the commit button with
 * blank or whitespace-only text shows a toast. Otherwise the dialog opens, and confirming it sends
 * the trimmed text to the listener's onPublish. failFeedback shows a given message as a toast
 * anchored on the input.
 */
package flt.student.mine_page.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import flt.student.R;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.util.ToastUtil;
import flt.student.weight.sku.CommonIosDialogSku;

public class FeedbackViewContainer extends BaseActivityViewContainer<FeedbackViewContainer.OnFeedbackViewContainerListener>{
    private EditText mInputCommentsEt;
    public FeedbackViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);
    }

    private void initView(Window view) {
        mInputCommentsEt = (EditText) view.findViewById(R.id.input);
        Button publishBt =(Button) view.findViewById(R.id.commit_button);
        publishBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publishAction();
            }
        });
        // The dialog is built during onCreate, so it exists before publishAction can open it.
        initDialog();
    }

    private CommonIosDialogSku mCommitDialog;
    private void initDialog() {
        mCommitDialog = new CommonIosDialogSku(mContext);
        mCommitDialog.setTitle(mContext.getString(R.string.wether_commit_publish));
        mCommitDialog.setCancel(mContext.getString(R.string.cancel));
        mCommitDialog.setConfirm(mContext.getString(R.string.confirm));
        // The dialog is used without a type argument, so confirm receives an Object and the text
        // comes from the field itself.
        mCommitDialog.setOnIsoDialogViewListener(new CommonIosDialogSku.IIsoDialogViewListener() {
            @Override
            public void confirm(Object data) {
                if (listener != null) {
                    // The text is read again at confirm time instead of reusing the value checked
                    // in publishAction.
                    String comments = mInputCommentsEt.getText().toString().trim();
                    listener.onPublish(comments);
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void publishAction() {
        String comments = mInputCommentsEt.getText().toString().trim();

        if (TextUtils.isEmpty(comments)) {
            ToastUtil.showShort(mContext, this.mContext.getString(R.string.not_empty_feedback), mInputCommentsEt);
        } else {
            // No data object is attached, because the confirm handler reads the input field
            // directly.
            mCommitDialog.showPop(mInputCommentsEt, null);
        }
    }

    public void failFeedback(String msg) {
        ToastUtil.showShort(mContext, msg, mInputCommentsEt);
    }

    public interface OnFeedbackViewContainerListener {
        void onPublish(String comments);
    }
}
