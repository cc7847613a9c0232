/*
 * Loads a teacher's details and a paged list of their comments through two requests created in the
 * constructor. Each outcome is forwarded to the listener only when one is set. A comment response
 * goes to onSuccGetList if the last requestComments call asked for page 0, and to onSuccLoadList
 * otherwise.
 */
package flt.student.home_page.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.model.common.TeacherBean;
import flt.student.model.teacher.TeacherComments;
import flt.student.net.base.BaseRequest;
import flt.student.net.comments_teacher.CommentsTeacherRequest;
import flt.student.net.teacher_detail.TeacherDetailRequest;

/**
 * 获取评价列表和其他数据
 */
public class CommentsListDataGetter extends BaseDataGetter<CommentsListDataGetter.OnEvaluationListDataGetterListener> {

    private TeacherDetailRequest mTeacherDetailRequest;

    private CommentsTeacherRequest mCommentsRequest;

    /**
     * Records whether the most recent requestComments call was for the first page; the comment
     * callback reads it when the response arrives.
     */
    private boolean isRefresh;

    public CommentsListDataGetter(Context mContext) {
        super(mContext);
        initRequest();
    }

    private void initRequest() {
        // Both request objects must exist before requestComments or requestTeacherDetail is
        // called, which is why the constructor creates them.
        initComments();
        initTeacherDetail();
    }

    private void initTeacherDetail() {
        mTeacherDetailRequest = new TeacherDetailRequest((mContext));
        mTeacherDetailRequest.setOnRequestListener(new BaseRequest.IRequestListener<TeacherBean>() {
            @Override
            public void onSuccess(TeacherBean data) {
                if (listener != null) {
                    (listener).onSuccGetTeacherDetail(data);
                }
            }
            @Override
            public void onFial(String msg, int code) {
                if (listener != null) {
                    (listener).onFailGetTeacher(msg, code);
                }
            }
        });
    }

    public void requestTeacherDetail(String teacherId) {
        mTeacherDetailRequest.requestHttp(teacherId);
    }

    public void requestComments(String teacherId, int page) {
        // For example, page 0 sets isRefresh to true and the result replaces the list through
        // onSuccGetList, while page 2 makes it append through onSuccLoadList.
        isRefresh = page==0;
        mCommentsRequest.requestPage(teacherId, page);
    }



    private void initComments() {
        mCommentsRequest = new CommentsTeacherRequest((mContext));
        mCommentsRequest.setOnRequestListener(new BaseRequest.IRequestListener<TeacherComments>() {
            @Override
            public void onSuccess(TeacherComments data) {
                if (listener != null) {
                    if (isRefresh) {
                        (listener).onSuccGetList(data);
                    } else {
                        (listener).onSuccLoadList(data);
                    }
                }
            }
            // Comment failures are passed to the listener through onFailRequest.
            @Override
            public void onFial(String msg, int code) {
                // The message and code are dropped here, so the listener only learns that some
                // comment request failed.
                if (listener != null) {
                    (listener).onFailRequest();
                }
            }
        });
    }


    /**
     * Teacher-detail callbacks carry the failure message and code, while the comment callbacks
     * split success into first page and later page.
     */
    public interface OnEvaluationListDataGetterListener {
        void onSuccGetTeacherDetail(TeacherBean teacher);
        void onFailGetTeacher(String msg, int code);


        void onSuccGetList(TeacherComments comments);
        void onSuccLoadList(TeacherComments comments);
        void onFailRequest();
    }
}
