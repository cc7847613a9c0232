/*
 * Lists a teacher's class comments page by page and shows the teacher's praise and class counts.
 * The teacher bean and a flag for whether the caller came from the teacher detail screen arrive in
 * the intent. When the flag is set, the counts are taken from the passed bean once the first
 * comment page loads. Otherwise getTeacherDetail asks the data getter for the teacher, and
 * onSuccGetTeacherDetail replaces the stored bean and fills the counts. The view container asks
 * for pages through getEvaluationList, and results come back through onSuccGetList for a fresh
 * list and onSuccLoadList for a further page.
 */
package flt.student.home_page.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.home_page.model.CommentsListDataGetter;
import flt.student.home_page.view.CommentsListViewContainer;
import flt.student.model.common.TeacherBean;
import flt.student.model.teacher.TeacherComments;

public class CommentsListActivity extends TitleActivity implements
        CommentsListDataGetter.OnEvaluationListDataGetterListener,
        CommentsListViewContainer.EvaluationListViewListener{

    public static String INTENT_TEACHER_INFO = "teacher_info";
    public static String INTENT_IS_DETAIL = "is_teacher_detail";
    private TeacherBean mTeacherInfo;
    private boolean mIsDetailTeacher;

    /**
     * isDetail tells this screen the bean already holds the counts, so no teacher detail request
     * is needed.
     */
    public static void launch(Activity activity, TeacherBean teacherInfo,boolean isDetail) {
        Intent i = new Intent(activity, CommentsListActivity.class);
        i.putExtra(INTENT_TEACHER_INFO, teacherInfo);
        i.putExtra(INTENT_IS_DETAIL, isDetail);
        activity.startActivity(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras are read before super.onCreate, so both fields are set before any base-class
        // setup runs.
        mTeacherInfo = (TeacherBean)getIntent().getSerializableExtra(INTENT_TEACHER_INFO);
        // Defaults to false when the extra is missing, which makes the screen fetch the teacher
        // detail.
        mIsDetailTeacher = getIntent().getBooleanExtra(INTENT_IS_DETAIL,false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        CommentsListViewContainer vc = new CommentsListViewContainer(this);
        vc.setOnViewContainerListener(this);
        return vc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        CommentsListDataGetter d = new CommentsListDataGetter(this);
        d.setOnDataGetterListener(this);
        return d;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_evaluation_list;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.class_evaluation));
    }

    @Override
    public void onSuccGetList(TeacherComments comments) {
        ((CommentsListViewContainer)mViewContainer).setCommentsList(comments.getCommentsList());
        // With the flag set, counts come from the bean passed in; without it they arrive later in
        // onSuccGetTeacherDetail.
        if(mIsDetailTeacher){
            ((CommentsListViewContainer)mViewContainer).updateFavorNum(mTeacherInfo.getCommentPraiseOfNumber());
            ((CommentsListViewContainer)mViewContainer).updateClassNum(mTeacherInfo.getClassNum());
        }
    }

    @Override
    public void onSuccLoadList(TeacherComments comments) {
        ((CommentsListViewContainer)mViewContainer).loadCommentsList(comments.getCommentsList());
    }

    @Override
    public void onSuccGetTeacherDetail(TeacherBean teacher) {
        // Replaces the bean from the intent, so later page requests use the fetched teacher's id.
        mTeacherInfo = teacher;
        ((CommentsListViewContainer)mViewContainer).updateClassNum(mTeacherInfo.getClassNum());
        ((CommentsListViewContainer)mViewContainer).updateFavorNum(mTeacherInfo.getCommentPraiseOfNumber());
    }

    @Override
    public void onFailRequest() {

    }

    @Override
    public void onFailGetTeacher(String error, int code) {

    }

    @Override
    public void getEvaluationList(int page) {
        ((CommentsListDataGetter)mDataGetter).requestComments(mTeacherInfo.getTeacherId(),page);
    }

    @Override
    public void getTeacherDetail() {
        // Skipped when launched from teacher detail, since those counts are already known.
        if(!mIsDetailTeacher){
            ((CommentsListDataGetter)mDataGetter).requestTeacherDetail(mTeacherInfo.getTeacherId());
        }
    }
}
