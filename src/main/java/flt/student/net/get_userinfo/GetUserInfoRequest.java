/*
 * Fetches the current user's profile. requestUserinfo builds a GetUserInfoCmd with empty
 * parameters, attaches a GetUserInfoComplete wired to the two inner runnables, and runs it. On
 * success, the runnable turns the binding into a UserInfo, which is saved as a side effect, and
 * passes it to the listener. On failure, it tells apart a token error, a server error code and a
 * failure that has no code.
 */
package flt.student.net.get_userinfo;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.httplib.http.get_userinfo.GetUserInfoCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.UserInfo;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class GetUserInfoRequest extends BaseRequest<UserInfo>
{
    /**
     * Set in init, and used by every command and binding built here.
     */
    private Context mContext;
    
   

    public GetUserInfoRequest(Context context)
    {
        super(context);
      
    }

    @Override
    protected void init(Context context)
    {
        mContext = context;
    }

    /**
     * 请求用户信息
     */
    public void requestUserinfo()
    {
        HttpCommand httpCmd = newCommand();
        httpCmd.execute();
    }

    private RequestParameters getParams()
    {
        RequestParameters params = new RequestParameters();

        return params;
    }

    /**
     * new Handler() binds to the Looper of the calling thread, so requestUserinfo must be called
     * on a thread that has one, such as the main thread. That handler is passed to
     * GetUserInfoComplete together with the runnables.
     */
    private HttpCommand newCommand()
    {
    	Log.i("resultJson", "request getuserInfo");
        RequestParameters parameters = getParams();
        HttpCommand httpCmd = GetUserInfoCmd.create(mContext, parameters);
        ICompleteListener completeListener = new GetUserInfoComplete(mContext,
                new Handler(), new SuccessRunnable(), new FailedRunnable());
        httpCmd.setCompleteListener(completeListener);
        return httpCmd;
    }

    private class SuccessRunnable extends
            AbsBaseRefreshUiRunnable<IModelBinding<UserInfo, ?>>
    {
        @Override
        public void run()
        {

            IModelBinding<UserInfo, ?> modelBinding = getBinding();
            // getDisplayData also writes the profile through ConfigService, so the save happens
            // even when no listener is set.
            UserInfo b = modelBinding.getDisplayData();
            if (listener != null)
            {
                listener.onSuccess(b);
            }

        }

    }

    private class FailedRunnable extends 
            AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>
    {

        @Override
        public void run()
        {
            IModelBinding<?, ?> modelBinding = getBinding();
            String desc = (String) modelBinding.getDisplayData();
            // A server's error code other than 401 reaches the listener. A failure with no answer
            // (code 0) does not, because the mine page resets the login on any failure it is told of.
            if (modelBinding instanceof FailModelBinding)
            {
                int failCode = ((FailModelBinding) modelBinding).getFailCode();
                // A token error never reaches the listener; vertifyNeedLogin receives the code
                // instead.
                if (failCode == HttpStatusCodeUtil.TokenInvaid)
                {
                    vertifyNeedLogin(mContext, failCode);
                }
                else if (failCode != 0 && listener != null)
                {
                    listener.onFial(desc, failCode);
                }
                
                
            }
            else
            {
                // A binding that is not a FailModelBinding has no code to read, so 0 is passed.
                if (listener != null)
                {
                    listener.onFial(desc, 0);
                }
            }

        }

    }

}
