/*
 * Turns the raw result of a file-upload command into a model binding that the base completion
 * handler passes on toward the UI. The constructor hands the Handler and both runnables to the
 * base class. The binding it builds decides the path: a FileUploadModelBinding when the upload
 * result reports success, otherwise a FailModelBinding that carries the failure.
 */
package flt.student.net.file_upload;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.upload_file.UploadFileResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.common.FileInfo;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class FileUploadComplete extends AbsBaseHttpComplete {

    private Context mContext;



    public FileUploadComplete(Context context, Handler handler,
                              RefreshUiRunnable<IModelBinding<FileInfo, ?>> successRunnable,
                              RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
        super(context, handler, successRunnable, failRunnable);
        mContext = context;
    }


    @Override
    protected IModelBinding<?,?> newIModelBinding(Object exeResult) {
        UploadFileResult uploadFileResult = (UploadFileResult) exeResult;
        if (uploadFileResult.isOk()){
            return new FileUploadModelBinding(uploadFileResult, this.mContext);
        } else {
            return new FailModelBinding(mContext, uploadFileResult);
        }
    }



}
