/*
 * Response to a file upload: result holds one ResultFile per stored file, with its uuid, content
 * type, creation time, stored and original names, relative path, size, suffix and the access
 * address used to reach it.
 */
package flt.httplib.http.upload_file;

import flt.httplib.base.BaseHttpResult;

import java.util.List;

/**
 * 上传文件的返回结果
 */
public class UploadFileResult extends BaseHttpResult {

    private List<ResultFile> result;

    public List<ResultFile> getResult() {
        // Named result although it holds a list; getResult hands out the same list without
        // copying.
        return result;
    }

    public static class ResultFile {
        private String uuid;
        private String contentType;
        private long createTime;
        private String filename;
        private String relative;
        /**
         * size and createTime are primitive longs, so an absent value reads 0.
         */
        private long size;
        // 文件的访问地址
        private String access;
        private String originalFilename;
        private String suffix;

        public String getUuid() {
            return uuid;
        }

        public String getContentType() {
            return contentType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getFilename() {
            return filename;
        }

        public String getRelative() {
            return relative;
        }

        public long getSize() {
            return size;
        }

        public String getAccess() {
            return access;
        }

        public String getOriginalFilename() {
            return originalFilename;
        }

        public String getSuffix() {
            return suffix;
        }
    }
}
