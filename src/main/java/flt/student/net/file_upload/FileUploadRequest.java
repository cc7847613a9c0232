/*
 * Uploads one local file and reports a FileInfo or a failure to the request's listener.
 * requestHttp builds the parameters, creates the upload command, attaches a FileUploadComplete
 * that holds a fresh Handler and both runnables, then executes it. The success runnable passes on
 * the binding's FileInfo. The fail runnable routes an invalid-token code to vertifyNeedLogin
 * instead of the listener.
 */
package flt.student.net.file_upload;

import android.content.Context;
import android.os.Handler;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.httplib.http.upload_file.UploadFileCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.FileInfo;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;

import java.io.File;

public class FileUploadRequest extends BaseRequest<FileInfo> {

    private Context mContext;

    public FileUploadRequest(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        this.mContext = context;
    }


    /**
     * A new command and listener are built on every call, so two uploads running at once do not
     * share state.
     */
    public void requestHttp(String pathString) {

        HttpCommand httpCmd = newCommand(pathString);

        httpCmd.execute();

    }

    private RequestParameters getParams(String pathString){
        RequestParameters params = new RequestParameters();
        // Only the last path segment is sent as the header value, so "/sdcard/a/photo.jpg" gives
        // "photo.jpg"; the full path is still used to read the file.
        String fileName = new File(pathString).getName();

        params.putHeaderAddParams("fileName", fileName);
        params.putFilePath("formData", pathString);
        return params;
    }

    private HttpCommand newCommand(String pathString) {
        RequestParameters parameters = getParams(pathString);
        HttpCommand httpCmd = UploadFileCmd.create(mContext,parameters);

        // The no-argument Handler binds to the calling thread's Looper, so requestHttp must run on
        // a thread that has one, normally the main thread.
        ICompleteListener completeListener =  new FileUploadComplete(mContext, new Handler(),
                new SuccessRunnable(), new FailedRunnable());

        httpCmd.setCompleteListener(completeListener);

        return httpCmd;
    }

    private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {

        @Override
        public void run() {
            IModelBinding<?, ?> modelBinding = getBinding();
            // The display data is cast to String before the type check below, so any fail binding
            // is expected to return a message string.
            String failMsg = (String) modelBinding.getDisplayData();
            if (modelBinding instanceof FailModelBinding){
                int failCode = ((FailModelBinding) modelBinding).getFailCode();
                // An invalid token skips the listener entirely; the caller then gets no onFial
                // callback for that attempt.
                if (failCode == HttpStatusCodeUtil.TokenInvaid){
                    vertifyNeedLogin(mContext, failCode);
                } else if (listener != null){
                    listener.onFial(failMsg, failCode);
                }
            } else {
                if (listener != null){
                    // A fail binding that carries no code of its own is reported with code 0.
                    listener.onFial(failMsg, 0);
                }
            }
        }
    }

    private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<FileInfo, ?>> {

        @Override
        public void run() {
            IModelBinding<FileInfo, ?> modelBinding = getBinding();
            FileInfo fileBean = modelBinding.getDisplayData();
            if (listener != null){
                listener.onSuccess(fileBean);
            }

        }
    }


}
