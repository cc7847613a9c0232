/*
 * Base for an HTTP request whose execute runs onPreExecute, onExecute and onPostExecute in turn,
 * each with a null argument. Subclasses issue the request in onExecute through one static
 * AsyncHttpClient shared by every command. The response handler and response parser are built by
 * the abstract factories on first request and then cached. Completion runs through invokeComplete,
 * which the handlers call: it notifies the complete listener and then releases a one-permit
 * semaphore that onPreExecute takes, so waitForComplete can block a thread until the result has
 * arrived.
 */
package flt.httplib.lib;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.concurrent.Semaphore;

/**
 * Http command
 */
public abstract class HttpCommand implements IHttpCommand {
    protected static final String KEY_PARAM_SESSION_ID = "key";
    protected static final String KEY_JDATA = "jdata";
    protected static final String KEY_BYTE = "b";
    // one shared client for all requests
    private static AsyncHttpClient mClient = new AsyncHttpClient();
    private String mVersion = null;

    private Boolean needVerify = false;

    public HttpCommand(String version) {
        mVersion = version;
    }

    /**
     * Every call resets the timeout to 20000 ms on the shared client, so the setting applies to
     * all commands, not just this one.
     */
    protected AsyncHttpClient getAsyncHttpClient() {
        AsyncHttpClient client = mClient;
        client.setTimeout(20000);
        return client;
    }

    @Override
    public void execute() {
        onPreExecute(null);
        onExecute(null);
        onPostExecute(null);
    }

    protected void onPreExecute(Object executeParam) {
        // tryAcquire does not block, so a second execute while the permit is already taken simply
        // carries on.
        mSemaphore.tryAcquire(); // mark the command as running
    }

    protected void onPostExecute(Object executeResult) {

    }

    protected void onExecute(Object executeParam) {

    }

    /**
     * Fair, single-permit lock: while a run holds the permit, waitForComplete blocks until
     * invokeComplete or cancel hands it back.
     */
    private final Semaphore mSemaphore = new Semaphore(1, true);

    @Override
    public boolean waitForComplete() throws InterruptedException {
        mSemaphore.acquire(); // wait until completed
        return true;
    }

    @Override
    public void cancel(Context context, boolean mayInterruptIfRunning) {
        AsyncHttpClient client = getAsyncHttpClient();
        // Failing to take the permit means a run holds it. In that case every request the shared
        // client started with this Context is cancelled, not only this command's, and the permit
        // is released so waiters continue.
        if (!mSemaphore.tryAcquire()) {
            client.cancelRequests(context, mayInterruptIfRunning);
            mSemaphore.release();
        }
    }


    private IResponseHandler<ResponseHandlerInterface> mHandler = null;

    public IResponseHandler<ResponseHandlerInterface> getResponseHandler() {
        if (mHandler == null) {
            mHandler = newResponseHandler();
        }

        return mHandler;
    }

    protected abstract IResponseHandler<ResponseHandlerInterface> newResponseHandler();

    private IResponse<?> mResponse = null;

    public IResponse<?> getResponse() {
        if (mResponse == null) {
            mResponse = newResponse();
        }

        return mResponse;
    }

    protected abstract IResponse<?> newResponse();

    private ICompleteListener mCompleteListener = null;

    public void setCompleteListener(ICompleteListener completeListener) {
        mCompleteListener = completeListener;
    }

    protected ICompleteListener getCompleteListener() {
        return mCompleteListener;
    }

    private IProgressListener mProgressListener = null;

    public void setProgressListener(IProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    protected IProgressListener getProgressListener() {
        return mProgressListener;
    }

    public void invokeComplete(HttpResult resp) {
        ICompleteListener listener = getCompleteListener();
        // The listener runs before the permit is released, so a thread returning from
        // waitForComplete sees what complete did.
        if (listener != null) {
            listener.complete(this, resp);
        }
        // completed, wake up waiters
        if (!mSemaphore.tryAcquire()) {
            mSemaphore.release();
        }
    }

    public boolean invokeProgress(int current, int total, Object respObj) {
        IProgressListener listener = getProgressListener();
        if (listener != null) {
            // The listener's answer is passed back to the caller; with no listener the result is
            // true.
            return listener.progress(this, current, total, respObj);
        }

        return true;
    }

    /**
     * Result of an http command
     */
    public static class HttpResult {
        public enum State {
            HTTP_SUCCESS, HTTP_CANCEL, HTTP_FAIL
        }

        private State mState = null;
        private Object mRespData = null;
        private int mStatusCode;

        public HttpResult(State state, Object data, int statusCode) {
            mState = state;
            mRespData = data;
            mStatusCode = statusCode;
        }

        public State getState() {
            return mState;
        }

        public Object getRespData() {
            return mRespData;
        }

        public int getmStatusCode() {
            return mStatusCode;
        }
    }

    public Object getResult() {
        return getResponse().getResult();
    }

    abstract public String getUrl();

    protected abstract String getUrlAction();

    abstract public String getBaseUrl();

    abstract public Class<?> getResultClass();

    protected Boolean needVerify() {
        return needVerify;
    }

    protected void setNeedVerify(Boolean needVerify) {
        this.needVerify = needVerify;
    }
}
