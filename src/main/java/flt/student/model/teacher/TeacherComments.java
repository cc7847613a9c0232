/*
 * Bundles a teacher's comment total with a list of Comments.
 */
package flt.student.model.teacher;

import java.util.List;

/**
 * 老师的评论：评论总数和评论列表
 */
public class TeacherComments {
    /**
     * Set on its own, so it need not equal commentsList.size(); use it for the total.
     */
    private int commentsNum;
    private List<Comments> commentsList;

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public List<Comments> getCommentsList() {
        return commentsList;
    }

    public void setCommentsList(List<Comments> commentsList) {
        this.commentsList = commentsList;
    }
}
