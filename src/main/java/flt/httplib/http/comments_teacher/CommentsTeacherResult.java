/*
 * Response listing comments on a teacher: each ContentBean gives the author's avatar and name, a
 * createTime as a long, and a list of ContentsBean text parts, so one comment can hold several
 * texts.
 */
package flt.httplib.http.comments_teacher;

import flt.httplib.base.BaseHttpResult;

import java.util.List;

/**
 * 功能描述：老师评论列表
 */
public class CommentsTeacherResult extends BaseHttpResult {

    /**
     * Taken as reported; it is not derived from the size of content.
     */
    private int numberOfElements;
    private List<ContentBean> content;

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String avatar;
        private String name;
        private long createTime;
        private List<ContentsBean> contents;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public long getCreateTime() {
            return createTime;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        /**
         * One text part of a comment; only its textValue is kept.
         */
        public static class ContentsBean {
            private String textValue;

            public String getTextValue() {
                return textValue;
            }
        }
    }
}
