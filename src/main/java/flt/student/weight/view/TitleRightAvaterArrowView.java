/*
 * Shows a clickable row with a title and an avatar image on the right. The two-argument
 * constructor inflates the layout and reads the title attribute. onFinishInflate finds the views,
 * sets the title when it is non-empty and routes taps on the whole row to the listener. setAvater
 * loads a URL into the avatar through ImageLoadUtil.loadCircle and remembers the URL, which
 * getContent returns.
 */
package flt.student.weight.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.util.ImageLoadUtil;

public class TitleRightAvaterArrowView extends RelativeLayout {

    /**
     * 定义标题 参考view
     */
    private TextView mTitleTv;
    private ImageView mAvaterIv;
    /**
     * 获取属性相关(包括多语言)
     */
    private String mTitleString;

    /**
     * 其他
     */
    private String avaterUrl;

    //定义回调
    private OnTitleAvaterViewListener listener;
    /**
     * This is what inflate returns with this as the root and attach set to true, which is this
     * view itself, so its click covers the whole row.
     */
    private View parent;

    public TitleRightAvaterArrowView(Context context) {
        super(context);
    }

    public TitleRightAvaterArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //加载布局并添加到当前控件中
        parent = LayoutInflater.from(context).inflate(R.layout.view_title_right_avater_arrow, this, true);
        initTypeArray(context,attrs);
    }


    private void initTypeArray(Context context, AttributeSet attr) {
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.title_right_avater_Styleable);
        // 属性下标 0: 标题
        mTitleString=a.getString(0);
        a.recycle();
    }

    public TitleRightAvaterArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        mTitleTv = (TextView) findViewById(R.id.title);
        mAvaterIv = (ImageView) findViewById(R.id.content);
        if(!TextUtils.isEmpty(mTitleString)){
            mTitleTv.setText(mTitleString);
        }
        // A tap does nothing when no listener has been set.
        parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }







    public void setAvater(String url,Context context) {
        this.avaterUrl=url;
        // The default avatar drawable is passed in both resource slots, so the same image shows
        // whichever of them the loader uses.
        ImageLoadUtil.loadCircle(context,url,mAvaterIv,R.drawable.icon_def_user_avater,R.drawable.icon_def_user_avater);
    }


    public String getContent() {
        // Null until setAvater runs. After that it returns the last URL given, whether or not the
        // image loaded.
        return avaterUrl;
    }


    /*************供外部设置监听************/
    //定义回调 接口
    public interface OnTitleAvaterViewListener {
        void onClick();
    }

    //监听设置方法
    public void setOnItemClickListener(OnTitleAvaterViewListener listener) {
        this.listener = listener;
    }
}
