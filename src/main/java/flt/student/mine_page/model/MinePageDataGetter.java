/*
 * Loads the current user's profile over HTTP through GetUserInfoRequest and forwards the parsed
 * UserInfo or the error message to the listener. The constructor sets up the single request and
 * its callback. requestUserInfo can therefore be called repeatedly, and each response is delivered
 * asynchronously.
 */
package flt.student.mine_page.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.model.common.UserInfo;
import flt.student.net.base.BaseRequest;
import flt.student.net.get_userinfo.GetUserInfoRequest;

public class MinePageDataGetter extends BaseDataGetter<MinePageDataGetter.OnMinePageDataGetterListener> {
    private GetUserInfoRequest mUserInfoRequest;
    public MinePageDataGetter(Context mContext) {
        super(mContext);
        initRequest();
    }

    /**
     * Groups request setup; it prepares only the user-info request.
     */
    private void initRequest(){
        initUserInfoRequest();
    }
    private void initUserInfoRequest(){
        mUserInfoRequest = new GetUserInfoRequest(mContext);

        mUserInfoRequest.setOnRequestListener(new BaseRequest.IRequestListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // The profile is delivered only if a listener is registered when the response
                // arrives; otherwise the data is discarded.
                if (listener!=null){
                    listener.succGetUserInfo(data);
                }
            }

            @Override
            public void onFial(String msg, int code) {
                if (listener!=null){
                    // The error code is dropped here, so the listener sees only the message.
                    listener.failRequest(msg);
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void requestUserInfo(){
        // No parameters are passed from here; the outcome comes back through the callback set in
        // initUserInfoRequest.
        mUserInfoRequest.requestUserinfo();
    }

    public interface OnMinePageDataGetterListener{
        void succGetUserInfo(UserInfo userInfo);
        void failRequest(String msg);
    }
}
