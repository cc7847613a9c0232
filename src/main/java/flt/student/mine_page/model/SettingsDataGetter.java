/*
 * Supports settings actions: it sends a logout request over HTTP and reads the app's version name
 * from the package manager. Logout results arrive asynchronously through the callback set up in
 * the constructor. getRightVersion answers synchronously through getVersion before it returns.
 */
package flt.student.mine_page.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.net.base.BaseRequest;
import flt.student.net.logout.LogoutRequest;

public class SettingsDataGetter extends BaseDataGetter<SettingsDataGetter.OnSettingsDataGetterListener> {
    private LogoutRequest mLogoutRequest;
    public SettingsDataGetter(Context mContext) {
        super(mContext);
        initRequest();
    }

    private void initRequest(){
        mLogoutRequest = new LogoutRequest(mContext);
        // Any successful response counts as logged out; its body is ignored.
        mLogoutRequest.setOnRequestListener(new BaseRequest.IRequestListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (listener!=null){
                    listener.successLogout();
                }
            }

            @Override
            public void onFial(String msg, int code) {
                if (listener!=null){
                    // Only the message is passed on; the error code is not forwarded.
                    listener.failLogout(msg);
                }
            }
        });
    }

    /**
     * 退出登录
     */
    public void requestQiut(){
        // The result is reported later through successLogout or failLogout, not by this method.
        mLogoutRequest.requestLogout();
    }

    public void getRightVersion() {
        PackageManager manager = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flag 0 requests basic package info for the app's own package name, which is enough
            // to read versionName.
            packageInfo = manager.getPackageInfo(mContext.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            if (listener!=null){
                listener.getVersion(versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public interface OnSettingsDataGetterListener{
        void successLogout();
        void failLogout(String msg);
        void getVersion(String version);
    }
}
