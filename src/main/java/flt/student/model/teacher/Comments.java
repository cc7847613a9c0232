/*
 * Holds one comment on a teacher: the commenter's avater and nickname, when it was written, and
 * the text.
 */
package flt.student.model.teacher;

/**
 * 对老师的一条评论；time 是时间戳
 */
public class Comments {
    private String avater;
    private String nickname;
    /**
     * A long timestamp; it reads 0 when never set.
     */
    private long time;
    private String commentsContent;

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getCommentsContent() {
        return commentsContent;
    }

    public void setCommentsContent(String commentsContent) {
        this.commentsContent = commentsContent;
    }
}
