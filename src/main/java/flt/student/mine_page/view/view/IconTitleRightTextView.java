/*
 * A row with an icon, title, right-hand text and arrow; a tap anywhere on it is passed to an
 * optional OnIconTitleViewListener. inflateView inflates its own layout and hands it to initView,
 * which caches the four child views. The setters and hide methods use those cached views, so they
 * must not run before initView.
 */
package flt.student.mine_page.view.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.model_view.BaseView;

public class IconTitleRightTextView extends BaseView<IconTitleRightTextView.OnIconTitleViewListener> {
    private ImageView mIconIv;
    private TextView mContentTv;
    private TextView mTitleTv;
    private ImageView mArrowIv;

    public IconTitleRightTextView(Context mContext) {
        super(mContext);
    }

    @Override
    public void inflateView(Context context) {
        View view = View.inflate(context, R.layout.view_icon_title_right_text_arrow, null);
        // Wires up the children of the freshly inflated layout; the inflated view itself is not
        // kept here.
        initView(view);
    }

    @Override
    public void initView(View parent) {
        mIconIv = (ImageView) parent.findViewById(R.id.title_icon);
        mArrowIv = (ImageView) parent.findViewById(R.id.right_arrow);
        mTitleTv = (TextView) parent.findViewById(R.id.title);
        mContentTv = (TextView) parent.findViewById(R.id.content);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is the BaseView field; taps made before one is set are ignored.
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public void setIconIv(int resId) {
        mIconIv.setImageResource(resId);
    }

    public void hideIcon() {
        // GONE also frees the icon's layout space.
        mIconIv.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setContent(String content) {
        mContentTv.setText(content);
    }

    public void hideArrow() {
        mArrowIv.setVisibility(View.GONE);
    }

    public interface OnIconTitleViewListener {
        void onClick();
    }
}
