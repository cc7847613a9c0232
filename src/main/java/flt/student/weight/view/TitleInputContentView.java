/*
 * Shows a title next to a text input, with the title and hint taken from XML attributes. The
 * two-argument constructor inflates the layout and reads both attributes. onFinishInflate then
 * finds the views, sets the title when it is non-empty and applies the hint. getContent returns
 * the typed text with surrounding whitespace removed.
 */
package flt.student.weight.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.student.R;

public class TitleInputContentView extends RelativeLayout {

    /**
     * 定义标题 参考view
     */
    private TextView mTitleTv;
    private EditText mInputContentEt;
    /**
     * 获取属性相关(包括多语言)
     */
    private String mTitleString;
    private String hint;

    public TitleInputContentView(Context context) {
        super(context);
    }

    public TitleInputContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_input_content, this, true);
        initTypeArray(context,attrs);
    }


    private void initTypeArray(Context context, AttributeSet attr) {
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.title_input_content_Styleable);
        // 属性下标: 0 标题, 1 提示
        mTitleString=a.getString(0);
        hint=a.getString(1);
        a.recycle();
    }

    public TitleInputContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * <p>xml生成内存对象的时候调用 ,<br>
     * 一般在onFinishInflate()方法中调用生成view<br>
     * 一般用于获取实例和部分初始化工作
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }


    private void initView() {
        mTitleTv=(TextView) findViewById(R.id.title);
        // An empty or missing title leaves the layout's default text.
        if(!TextUtils.isEmpty(mTitleString)){
            mTitleTv.setText(mTitleString);
        }
        mInputContentEt=(EditText) findViewById(R.id.edit);
        // A null hint from a missing attribute shows no hint.
        mInputContentEt.setHint(hint);
    }


    public String getContent() {
        // Input of only spaces returns an empty string.
        return mInputContentEt.getText().toString().trim();
    }
}
