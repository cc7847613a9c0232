package flt.httplib.lib;

import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Base class for the result handlers of an http command.
 */
public abstract class AbsResponseHandler implements IResponseHandler<ResponseHandlerInterface> {

	/**
	 * Set once at construction; handlers report completion back to this command through
	 * invokeComplete.
	 */
	private HttpCommand mCmd = null;
	
	public AbsResponseHandler(HttpCommand cmd){
		mCmd = cmd;
	}
	
	protected HttpCommand getHttpCommand(){
		return mCmd;
	}
}
