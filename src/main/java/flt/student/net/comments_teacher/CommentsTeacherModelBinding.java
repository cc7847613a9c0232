/*
 * Converts a successful teacher-comments result into TeacherComments for display, with one
 * Comments entry per result content item.
 */
package flt.student.net.comments_teacher;

import android.content.Context;

import flt.httplib.http.comments_teacher.CommentsTeacherResult;
import flt.httplib.model.IModelBinding;
import flt.student.model.teacher.Comments;
import flt.student.model.teacher.TeacherComments;

import java.util.ArrayList;
import java.util.List;

public class CommentsTeacherModelBinding implements IModelBinding<TeacherComments, CommentsTeacherResult> {
	private CommentsTeacherResult mResult;
	private Context mContext;
	
	public CommentsTeacherModelBinding(CommentsTeacherResult result, Context context) {
        mResult = result;
        mContext = context;
	}

	@Override
	public TeacherComments getDisplayData() {
		TeacherComments comments = new TeacherComments();
		// The count comes from the result's number of elements, not from the list size. It is set
		// even when no entries follow.
		comments.setCommentsNum(mResult.getNumberOfElements());
		// 查询到评论信息
		if (mResult.getContent() != null && mResult.getContent().size() > 0) {
			List<Comments> commentsList = new ArrayList<>();
			List<CommentsTeacherResult.ContentBean> resultContent = mResult.getContent();
			for(CommentsTeacherResult.ContentBean content : resultContent){
				Comments cms = new Comments();
				cms.setAvater(content.getAvatar());
				cms.setNickname(content.getName());
				cms.setTime(content.getCreateTime());
				// Only the first contents entry's text is used, so two entries yield the first
				// one's text. With no contents, the comment text stays unset.
				if(content.getContents() != null && content.getContents().size() > 0){
					cms.setCommentsContent(content.getContents().get(0).getTextValue());
				}
				commentsList.add(cms);
			}
			comments.setCommentsList(commentsList);
		}
		return comments;
	}

}
