/*
 * Turns a finished HTTP command into a UI callback: the response body is parsed into the command's
 * result class, the parsed BaseHttpResult gets the HTTP status code, and a binding built by the
 * subclass is attached to the success or failure runnable, which is then posted to the handler.
 * The two runnables are reused across calls, so setBinding must come right before each post.
 */
package flt.httplib.model;

import android.content.Context;
import android.os.Handler;

import flt.httplib.base.BaseHttpResult;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.IHttpResult;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.ResponseParserException;

public abstract class AbsBaseHttpComplete implements ICompleteListener {
    private RefreshUiRunnable mSuccessRunnable = null;
    private RefreshUiRunnable mFailedRunnable = null;
	private Handler mHandler = null;
	private Context mContext = null;
	
	
    public AbsBaseHttpComplete(Context context,Handler handler,RefreshUiRunnable successRunnable,RefreshUiRunnable failRunnable){
		mSuccessRunnable = successRunnable;
		mFailedRunnable = failRunnable;
		mHandler = handler;
		mContext = context;
	}
	
	@Override
	public void complete(HttpCommand command,HttpCommand.HttpResult result) {
        IResponse<?> resp = command.getResponse();
        int statusCode = result.getmStatusCode();
		if(HttpCommand.HttpResult.State.HTTP_SUCCESS == result.getState()){
	    	try {
				Class className= command.getResultClass();
				resp.parse(result.getRespData(), className);

				BaseHttpResult r = (BaseHttpResult) resp.getResult();
                r.setStatusCode(statusCode);

			} catch (ResponseParserException e) {
				// A parse failure is posted as a failure whose binding wraps null; only
				// ResponseParserException is caught here, unlike the catch-all in the non-success
				// path.
				e.printStackTrace();
				mFailedRunnable.setBinding(newIModelBinding(null));
				mHandler.post(mFailedRunnable);
                return;
			}
	    	
	    	// The parsed result's own isOk flag, not the HTTP state, chooses between success and
	    	// failure.
	    	if(isResponseSucceed(resp)){
				mSuccessRunnable.setBinding(this.newIModelBinding(resp.getResult()));
				mHandler.post(mSuccessRunnable);
	    	}else{
				mFailedRunnable.setBinding(this.newIModelBinding(resp.getResult()));
				mHandler.post(mFailedRunnable);
	    	}
            return;
		}
		
		// Non-success responses are still parsed so the server's error body reaches the failure
		// binding; any exception falls back to DefaultFailModelBinding with no result, which shows
		// the generic failure text.
		try {
			Class className= command.getResultClass();
			resp.parse(result.getRespData(), className);
			BaseHttpResult r = (BaseHttpResult) resp.getResult();
            r.setStatusCode(statusCode);
			
			IModelBinding<?, ?> failBinding = newIModelBinding(r);
			mFailedRunnable.setBinding(failBinding);
			mHandler.post(mFailedRunnable);
		} catch (Exception e) {
			mFailedRunnable.setBinding(new DefaultFailModelBinding(mContext,null));
			mHandler.post(mFailedRunnable);
		}
	}
	
	/**
	 * Overridable; the parsed result must be an IHttpResult.
	 */
	protected boolean isResponseSucceed(IResponse<?> response) {
		IHttpResult result  = (IHttpResult) response.getResult();
		return result.isOk();
	}
	
	protected abstract IModelBinding<?, ?> newIModelBinding(Object data);
}
