/*
 * Maps the outcome of a teacher-comments fetch to a binding. An ok CommentsTeacherResult becomes a
 * CommentsTeacherModelBinding, which turns it into TeacherComments for the success runnable. Any
 * other result becomes a FailModelBinding for the fail runnable.
 */
package flt.student.net.comments_teacher;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.comments_teacher.CommentsTeacherResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.teacher.TeacherComments;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class CommentsTeacherComplete extends AbsBaseHttpComplete {

    private Context mContext;

    public CommentsTeacherComplete(Context context, Handler handler, RefreshUiRunnable<IModelBinding<TeacherComments, ?>> successRunnable, RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
        super(context, handler, successRunnable, failRunnable );
        mContext = context;
    }

    @Override
    protected IModelBinding<?, ?> newIModelBinding(Object object) {
        // Any object of another type makes this unchecked cast throw ClassCastException.
        CommentsTeacherResult result = (CommentsTeacherResult)object;
        return  result.isOk()?
                new CommentsTeacherModelBinding(result, mContext) : new FailModelBinding(mContext, result);
    }
}
