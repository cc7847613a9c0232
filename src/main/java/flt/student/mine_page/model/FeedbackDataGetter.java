/*
 * Submits user feedback over HTTP with FeedbackRequest and turns the asynchronous outcome into
 * publish callbacks. The request and its callback are built once in the constructor.
 * requestPublish only triggers a send, and the result arrives later through the listener.
 */
package flt.student.mine_page.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.net.base.BaseRequest;
import flt.student.net.feedback.FeedbackRequest;

public class FeedbackDataGetter extends BaseDataGetter<FeedbackDataGetter.OnFeedbackDataGetterListener> {
    private FeedbackRequest mFeedbackRequest;
    public FeedbackDataGetter(Context mContext) {
        super(mContext);
        initrequest();
    }

    private void initrequest(){
        mFeedbackRequest = new FeedbackRequest(mContext);
        // The response body is typed as Object and ignored, so any success is reported as
        // successPublish with no data.
        mFeedbackRequest.setOnRequestListener(new BaseRequest.IRequestListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (listener!=null){
                    listener.successPublish();
                }
            }

            @Override
            public void onFial(String msg, int code) {
                // Only the message is forwarded; the code is discarded.
                if (listener!=null){
                    listener.failRequst(msg);
                }
            }
        });
    }

    /**
     * 发布反馈
     * @param mobile
     * @param content
     */
    public void requestPublish(String mobile,String content){
        // Mobile and content are passed through as given, with no check here for empty values.
        mFeedbackRequest.requestHttp(mobile,content);
    }
    public interface OnFeedbackDataGetterListener{
        void successPublish();
        void failRequst(String msg);
    }
}
