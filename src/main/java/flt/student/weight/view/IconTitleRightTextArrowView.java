/*
 * Renders a clickable row with an optional icon, a title, a right-hand content text and an
 * optional arrow. The two-argument constructor inflates the layout and reads four XML attributes
 * into fields. onFinishInflate then finds the child views, wires the row click to the listener and
 * applies those attributes. setContent and setContentHint share one text view. The first stores a
 * real value and colors it, while the second shows gray hint text and leaves the stored value,
 * which getContent returns, untouched.
 */
package flt.student.weight.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.student.R;

public class IconTitleRightTextArrowView extends RelativeLayout {

    /**
     * 定义标题 参考view
     */
    private ImageView mIconIv;
    private ImageView mArrowIv;
    private TextView mTitleTv;
    private TextView mContentTv;
    /**
     * inflate with this as the root and attach set to true returns this view, so the click
     * listener set on it covers the whole row.
     */
    private View parent;

    /**
     * 获取属性相关(包括多语言)
     */
    private int iconResId;
    private String titleString;
    private boolean has_arrow;
    private boolean is_has_icon;


    //定义回调
    private OnIconTitleViewListener listener;


    //用于回显
    private String content;
    private String hint;

    /**
     * Fallback content color, used while contentColor is still 0.
     */
    private final String defColor = "#000000";
    private int contentColor;

    public IconTitleRightTextArrowView(Context context) {
        super(context, null);
    }


    /**
     * 加载布局并读取xml中的自定义属性
     */
    public IconTitleRightTextArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parent = LayoutInflater.from(context).inflate(R.layout.view_icon_title_right_text_arrow, this, true);

        initTypeArray(context, attrs);
    }


    /**
     * 获取attr属性
     */
    private void initTypeArray(Context context, AttributeSet attr) {
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.icon_title_right_text_Styleable);
        // 属性下标: 0 有箭头, 1 标题, 2 有图标, 3 图标资源
        is_has_icon = a.getBoolean(2, true);
        iconResId = a.getResourceId(3, 0);
        titleString = a.getString(1);
        has_arrow = a.getBoolean(0, true);
        a.recycle();
    }

    /**
     * <p>xml生成内存对象的时候调用 ,<br>
     * 一般在onFinishInflate()方法中调用生成view<br>
     * 一般用于获取实例和部分初始化工作
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the constructor, so initAttr sees the attribute fields already filled.
        initView();
    }

    public void initView() {
        mIconIv = (ImageView) findViewById(R.id.title_icon);
        mArrowIv = (ImageView) findViewById(R.id.right_arrow);
        mTitleTv = (TextView) findViewById(R.id.title);
        mContentTv = (TextView) findViewById(R.id.content);
        parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        // initAttr needs the view fields looked up just above, so it has to come last.
        initAttr();
    }

    /**
     * 获取动态属性(包括多语言)
     * 初始化View
     */
    private void initAttr() {

        // An id of 0 means no icon resource was given, so the layout's own image stays.
        if (is_has_icon && iconResId != 0) {
            mIconIv.setImageResource(iconResId);
        }

        if (!is_has_icon) {
            mIconIv.setVisibility(View.GONE);
        } else {
            mIconIv.setVisibility(View.VISIBLE);
        }

        // A missing or empty title attribute keeps the layout's default title text.
        if (!TextUtils.isEmpty(titleString)) {
            mTitleTv.setText(titleString);
        }

        if (has_arrow) {
            mArrowIv.setVisibility(View.VISIBLE);
        } else {
            mArrowIv.setVisibility(View.GONE);
        }
    }


    /**
     * 暴露给外部的方法(公开)
     */
    public void setIconIv(int resId) {
        mIconIv.setImageResource(resId);
    }

    public void hideIcon() {
        mIconIv.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setTitleColor(int color) {
        mTitleTv.setTextColor(color);
    }

    public void setTitleSize(int size) {
        mTitleTv.setTextSize(size);
    }

    public void setContent(String content) {
        this.content = content;
        mContentTv.setText(content);
        // A contentColor of 0 means no nonzero color was set, so the text uses defColor. This also
        // replaces the gray that setContentHint may have applied.
        if (this.contentColor == 0) {
            this.mContentTv.setTextColor(Color.parseColor(defColor));
        } else {
            this.mContentTv.setTextColor(contentColor);
        }
    }

    public void setContentColor(int color) {
        contentColor = color;
        // The color is stored so that later setContent calls keep using it instead of defColor.
        mContentTv.setTextColor(color);
    }

    public void setContentSize(int size) {
        mContentTv.setTextSize(size);
    }

    public void hideArrow() {
        mArrowIv.setVisibility(View.GONE);
    }

    public void setContentHint(String hint) {
        this.hint = hint;
        // The hint is written as the content view's text, so it replaces any shown content, but
        // the stored content field keeps its value.
        mContentTv.setText(hint);
        mContentTv.setTextColor(getResources().getColor(R.color.gray));
    }

    public String getContent() {
        // A null or empty content becomes "", so callers never receive null.
        return TextUtils.isEmpty(content) ? "" : content;
    }


    /*************供外部设置监听************/
    //定义回调 接口
    public interface OnIconTitleViewListener {
        void onClick();
    }

    //监听设置方法
    public void setOnItemClickListener(OnIconTitleViewListener listener) {
        this.listener = listener;
    }
}
