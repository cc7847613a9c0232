/*
 * Request body for posting a comment on a teacher, filled only through setters: who comments
 * (userId, name, avatar, email, mobile), what is commented on (objType, objId), for which order
 * (orderNo and orderId), a praise flag, and the text as a list of ContentsParamsBean parts, each
 * with a title, text and type.
 */
package flt.httplib.http.post_comments;

import java.util.List;

/**
 * 评论老师的请求体
 */
public class PostCommentsParamsBean {

    private String objType;
    private String objId;
    private String userId;
    private String name;
    private String avatar;
    private String source;
    private String email;
    private String mobile;
    private String orderNo;
    private String orderId;
    // 1 赞 0 不赞
    private int isPraise;
    /**
     * Only textValue comes back in CommentsTeacherResult's ContentsBean; title and type are sent
     * but not read there.
     */
    private List<ContentsParamsBean> contents;

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setContents(List<ContentsParamsBean> contents) {
        this.contents = contents;
    }

    public static class ContentsParamsBean {
        private String title;
        private String textValue;
        private String type;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTextValue(String textValue) {
            this.textValue = textValue;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
