/*
 * Header that shows the user's avatar and either a nickname or a login prompt, and passes taps on
 * the whole area to an optional listener. setLoginStatus and setLogout switch between the two
 * states by swapping which of the name and prompt texts is visible. Both use views cached in
 * initView, so initView must run first.
 */
package flt.student.mine_page.view.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.model_view.BaseView;
import flt.student.util.ImageLoadUtil;

public class UserStatusView extends BaseView<UserStatusView.OnUserStatusViewListener> {
    private ImageView mAvaterIv;
    private TextView mUserNameTv;
    private TextView mUserStatusTv;

    public UserStatusView(Context mContext) {
        super(mContext);
    }

    @Override
    public void initView(View parent) {
        mAvaterIv = (ImageView) parent.findViewById(R.id.iv_icon);
        mUserNameTv = (TextView) parent.findViewById(R.id.username);
        mUserStatusTv = (TextView) parent.findViewById(R.id.text_login);

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    /**
     * Hides the prompt and shows the nickname, then loads the avatar URL as a circle, passing the
     * default avatar drawable for both fallback arguments.
     */
    public void setLoginStatus(String avaterUrl, String nickName) {
        mUserStatusTv.setVisibility(View.GONE);
        mUserNameTv.setVisibility(View.VISIBLE);

        mUserNameTv.setText(nickName);
        ImageLoadUtil.loadCircle(mContext, avaterUrl,
                mAvaterIv, R.drawable.icon_def_user_avater, R.drawable.icon_def_user_avater);
    }

    public void setLogout() {
        mUserStatusTv.setVisibility(View.VISIBLE);
        // The text is cleared as well as hidden, so the earlier nickname does not stay in the
        // view.
        mUserNameTv.setText("");
        mUserNameTv.setVisibility(View.GONE);
        // Sets the default drawable directly, replacing any avatar that was loaded.
        mAvaterIv.setImageResource(R.drawable.icon_def_user_avater);
    }

    public interface OnUserStatusViewListener {
        void onClick();
    }
}
