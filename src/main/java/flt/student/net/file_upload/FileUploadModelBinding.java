/*
 * Maps an UploadFileResult into a single FileInfo for display. The stored result is read only when
 * getDisplayData is called, so one binding can be asked for its data more than once and builds a
 * new FileInfo each time.
 */
package flt.student.net.file_upload;

import android.content.Context;

import flt.httplib.http.upload_file.UploadFileResult;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.FileInfo;

import java.util.List;

/**
 * <p> UploadFileResult -> IModelBinding<FileInfo>  </p>
 */
public class FileUploadModelBinding implements IModelBinding<FileInfo, UploadFileResult> {

    private UploadFileResult mResult;
    private Context mContext;


    /** 构造函数 */
    public FileUploadModelBinding(UploadFileResult result, Context context) {
        this.mResult = result;
        this.mContext = context;
    }

    /**
     * 得到展示数据，必须重写
     */
    @Override
    public FileInfo getDisplayData() {
        FileInfo fileBean = new FileInfo();
        List<UploadFileResult.ResultFile> resultFiles = mResult.getResult();
        // Fields are copied only when exactly one file came back; with a null list, an empty list
        // or several files the caller still gets a FileInfo, but every field is left at its
        // default.
        if (resultFiles != null && resultFiles.size() == 1){
            UploadFileResult.ResultFile resultFile = resultFiles.get(0);
            fileBean.setId(resultFile.getUuid());
            fileBean.setContentType(resultFile.getContentType());
            fileBean.setCreateTime(resultFile.getCreateTime());
            fileBean.setFileName(resultFile.getFilename());
            fileBean.setFileRelative(resultFile.getRelative());
            fileBean.setFileSize(resultFile.getSize());
            // The URL used to reach the file comes from the result's access value, not from the
            // relative path stored just above.
            fileBean.setFileUrl(resultFile.getAccess());
            fileBean.setOriginalFilename(resultFile.getOriginalFilename());
            fileBean.setFileSuffix(resultFile.getSuffix());

        }

        return fileBean;
    }
}
