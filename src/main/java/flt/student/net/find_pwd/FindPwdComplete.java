/*
 * Selects the binding for a password-reset response. A successful FindPwdResult becomes a
 * FindPwdModelBinding; any other becomes a FailModelBinding built from the same result. The
 * Handler and both runnables go to the base class, which receives the chosen binding back from
 * newIModelBinding.
 */
package flt.student.net.find_pwd;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.find_password.FindPwdResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class FindPwdComplete extends AbsBaseHttpComplete {

    private Context mContext;

    public FindPwdComplete(Context context, Handler handler,
                           RefreshUiRunnable<IModelBinding<Object, ?>> successRunnable,
                           RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
        super(context, handler, successRunnable, failRunnable);
        this.mContext = context;
    }

    @Override
    protected IModelBinding<?, ?> newIModelBinding(Object exeResult) {
        // The cast assumes the command produced a FindPwdResult; attaching this to another command
        // throws ClassCastException.
        FindPwdResult  findPwdResult = (FindPwdResult) exeResult;
        if (findPwdResult.isOk()){
            return new FindPwdModelBinding(findPwdResult, mContext);
        } else {
            return new FailModelBinding(mContext, findPwdResult);
        }
    }
}
