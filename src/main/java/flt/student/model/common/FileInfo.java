/*
 * Plain holder for the file metadata the server returns after an upload, from content type and
 * size to the stored and original file names and the access URL.
 */
package flt.student.model.common;

/**
 * 上传文件后服务器返回的文件信息；fileUrl 是文件的访问地址
 */
public class FileInfo {
    private String id;
    private String contentType;
    private long createTime;
    private String fileName;
    private String fileRelative;
    /**
     * A long, so sizes past the int limit of about 2 GB still fit.
     */
    private long fileSize;
    private String fileUrl;
    private String originalFilename;
    private String fileSuffix;

    public void setId(String id) {
        this.id = id;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileRelative(String fileRelative) {
        this.fileRelative = fileRelative;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * fileUrl is the value callers read to reach the uploaded file.
     */
    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }
}
