/*
 * Binds the comment screen's text box, praise checkbox and submit button, and builds the confirm
 * dialog for leaving. onCreate must run first: it looks up the views and creates the dialog, and
 * both publishAction and showLeaveDialog use them. Submitting trims the text and, when it is not
 * blank, passes it with the checkbox state to the listener. Confirming the leave dialog calls the
 * listener's onBack, and cancelling it does nothing.
 */
package flt.student.order.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import flt.student.R;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.util.ToastUtil;
import flt.student.weight.sku.CommonIosDialogSku;

/**
 * Comment form: text plus a praise flag. Leaving asks first through the leave dialog.
 */
public class PublishCommentViewContainer extends BaseActivityViewContainer<PublishCommentViewContainer.OnCommentsViewContainerListener> {

    private EditText mInputEt;
    private CheckBox mFavorCb;
    private CommonIosDialogSku mLeaveDialog;

    public PublishCommentViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);
        initDialog();
    }

    private void initView(Window view) {
        mInputEt = (EditText) view.findViewById(R.id.input);
        mFavorCb = (CheckBox) view.findViewById(R.id.favor);
        view.findViewById(R.id.commit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishAction();
            }
        });
    }

    private void publishAction() {
        // Trimming makes text of only spaces count as empty: "   " becomes "" and shows the notice
        // instead of being sent.
        String content = mInputEt.getText().toString().trim();
        // As in the feedback form, blank text only shows a notice.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mContext, mContext.getString(R.string.not_empty_comments), mInputEt);
        } else if (listener != null) {
            listener.onPublishBtClick(content, mFavorCb.isChecked());
        }
    }

    private void initDialog() {
        mLeaveDialog = new CommonIosDialogSku(mContext);
        mLeaveDialog.setTitle(mContext.getString(R.string.wether_leave_comments));
        mLeaveDialog.setConfirm(mContext.getString(R.string.yes));
        mLeaveDialog.setCancel(mContext.getString(R.string.no));
        mLeaveDialog.setOnIsoDialogViewListener(new CommonIosDialogSku.IIsoDialogViewListener() {
            @Override
            public void confirm(Object data) {
                if (listener != null) {
                    listener.onBack();
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    public void showLeaveDialog() {
        // The dialog is anchored to the input box, and mLeaveDialog is null if this runs before
        // onCreate.
        mLeaveDialog.showPop(mInputEt, null);
    }

    /**
     * Implemented by the hosting screen: onPublishBtClick gets the trimmed, non-empty text, and
     * onBack is called only after the user confirms leaving.
     */
    public interface OnCommentsViewContainerListener {
        void onPublishBtClick(String content, boolean isFavor);

        void onBack();
    }
}
