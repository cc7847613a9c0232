/*
 * Holds an optional complete listener and an optional progress listener, each null until set. It
 * has the same accessors as HttpCommand's listener fields but sends no callbacks itself.
 */
package flt.httplib.lib;

public class HttpCommandCallback {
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
}
