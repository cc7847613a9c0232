/*
 * Runs a text editor with a clear button that is visible only while the trimmed text is non-empty
 * and empties the field when pressed. After the views are built, the listener is asked for the
 * starting text, which it supplies through setContent. getContent returns the trimmed text.
 */
package flt.student.mine_page.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import flt.student.R;
import flt.student.base.model_view.BaseActivityViewContainer;

public class EditTextViewContainer extends BaseActivityViewContainer<EditTextViewContainer.OnEditViewContainerListener>{
    private EditText mTextEt;
    private ImageView mDelBt;
    public EditTextViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);
        // This is called after initView so that setContent, if the listener calls it here, finds
        // mTextEt ready.
        if (listener != null) listener.getInitialText();
    }

    private void initView(Window view) {
        mTextEt = (EditText) view.findViewById(R.id.edit);
        mDelBt = (ImageView) view.findViewById(R.id.del_button);

        mTextEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Because the text is trimmed, whitespace-only text such as three spaces still
                // hides the button.
                showDelButtonStyle(editable.toString().trim());
            }
        });

        mDelBt.setVisibility(View.GONE);
        mDelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires the watcher, which hides the delete button again.
                mTextEt.setText("");
            }
        });
    }

    private void showDelButtonStyle(String text) {
        if (text.length() == 0) {
            mDelBt.setVisibility(View.GONE);
        } else {
            mDelBt.setVisibility(View.VISIBLE);
        }
    }

    public void setContent(String txtContent) {
        // Null becomes an empty string so that length() below cannot throw. The cursor then lands
        // at the end of the text, at position 0 for empty input.
        if (TextUtils.isEmpty(txtContent)) txtContent = "";
        mTextEt.setText(txtContent);
        mTextEt.setSelection(txtContent.length());
    }

    public String getContent() {
        return mTextEt.getText().toString().trim();
    }

    public interface OnEditViewContainerListener {
        void getInitialText();
    }
}
