/*
 * Chooses the binding for a teacher's class-time response. A successful TeacherProductResult
 * yields a TeacherProductModelBinding that produces ClassTimeModel days. Otherwise a
 * FailModelBinding holds the failure for the fail runnable.
 */
package flt.student.net.teacher_product;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.get_teacher_product.TeacherProductResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.order.ClassTimeModel;
import flt.student.net.fail_modelbinding.FailModelBinding;

import java.util.List;

public class TeacherProductComplete extends AbsBaseHttpComplete {

	private Context mContext;

	public TeacherProductComplete(Context context, Handler handler,
			RefreshUiRunnable<IModelBinding<List<ClassTimeModel>, ?>> successRunnable,
			RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
		super(context, handler, successRunnable, failRunnable);
		mContext = context;
	}

	@Override
	protected IModelBinding<?, ?> newIModelBinding(Object object) {
		// The response object must be a TeacherProductResult, or the cast throws; isOk() alone
		// picks the branch.
		TeacherProductResult result = (TeacherProductResult) object;
		return result.isOk() ? new TeacherProductModelBinding(result,
				mContext) : new FailModelBinding(mContext, result);
	}

}
