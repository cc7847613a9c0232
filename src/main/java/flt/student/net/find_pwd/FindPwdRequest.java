/*
 * Sends a password reset of phone, new password and code, and reports the outcome to the listener.
 * requestHttp builds a command with those three values, attaches a FindPwdComplete that holds a
 * new Handler and both runnables, and executes it. Every failure, whatever its cause, reaches the
 * listener with code 0.
 */
package flt.student.net.find_pwd;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.find_password.FindPwdCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.net.base.BaseRequest;

public class FindPwdRequest extends BaseRequest<Object> {

    private Context mContext;


    public FindPwdRequest(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        this.mContext = context;
    }


    public void requestHttp(String phone, String pwd, String code) {

        // The values are passed through unchecked; a null or empty phone, password or code is sent
        // as given.
        HttpCommand httpCmd = newCommand(phone, pwd,code);

        httpCmd.execute();

    }

    private RequestParameters getParams(String phone, String pwd, String code){
        RequestParameters params = new RequestParameters();
        params.setParams("phone", phone);
        params.setParams("password", pwd);
        params.setParams("code", code);
        return params;
    }

    private HttpCommand newCommand(String phone, String pwd,String code) {
        RequestParameters parameters = getParams(phone, pwd,code);
        HttpCommand httpCmd = FindPwdCmd.create(mContext,parameters);

        // The Handler is created on the calling thread, so requestHttp needs a thread with a
        // Looper for the runnables to be posted back.
        ICompleteListener completeListener =  new FindPwdComplete(mContext, new Handler(),
                new SuccessRunnable(), new FailedRunnable());

        httpCmd.setCompleteListener(completeListener);

        return httpCmd;
    }

    private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {

        @Override
        public void run() {
            IModelBinding<?, ?> modelBinding = getBinding();
            String failMsg = (String) modelBinding.getDisplayData();
            if (listener != null){
                // Any code held by the fail binding is dropped here; listeners always see 0.
                listener.onFial(failMsg, 0);
            }

        }
    }

    private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<Object, ?>> {

        @Override
        public void run() {
            IModelBinding<Object, ?> modelBinding = getBinding();
            Object find_pwd = modelBinding.getDisplayData();
            if (listener != null){
                // The value is always null, because FindPwdModelBinding returns no data.
                listener.onSuccess(find_pwd);
            }

        }
    }


}
