/*
 * Success binding for a feedback submission. getDisplayData always returns null, so the success
 * path carries no data, only the fact of success.
 */
package flt.student.net.feedback;

import android.content.Context;

import flt.httplib.http.feedback.FeedbackResult;
import flt.httplib.model.IModelBinding;

/**
 * 提交意见反馈返回的类
 */
public class FeedbackModelBinding  implements IModelBinding<Object,FeedbackResult>{

    private FeedbackResult mResult;
    private Context mContext;

    public FeedbackModelBinding(FeedbackResult result, Context context){
        mResult = result;
        mContext = context;
    }


    @Override
    public Object getDisplayData() {

        return null;
    }
}
