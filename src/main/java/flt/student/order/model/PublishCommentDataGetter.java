/*
 * Publishes a review of an order's teacher in two chained requests. First the comment is posted,
 * then the order's comment status is updated, and the listener gets successPublish only after both
 * succeed. The order id is kept in a field between the two steps and cleared when the chain ends,
 * whether in success or in either failure. A failure in either step is passed to failRequst with
 * that request's own message and code.
 */
package flt.student.order.model;

import android.content.Context;

import flt.httplib.http.post_comments.PostCommentsParamsBean;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.config.UserConfig;
import flt.student.model.common.OrderBean;
import flt.student.model.teacher.Comments;
import flt.student.net.base.BaseRequest;
import flt.student.net.comments_post.CommentsPostRequest;
import flt.student.net.order.modify_comments_status.ModifyCommentStatusRequest;

import java.util.ArrayList;
import java.util.List;

public class PublishCommentDataGetter extends BaseDataGetter<PublishCommentDataGetter.OnCommentsDataGetterListener> {

    private CommentsPostRequest mPostCommentsRequest;
    private ModifyCommentStatusRequest mModifyCommentsRequest;
    /**
     * Holds the id of the order whose review is in progress. A second requestPublish before the
     * first chain ends overwrites it, and the status update then targets the newer order.
     */
    private String orderId;


    public PublishCommentDataGetter(Context mContext) {
        super(mContext);
        initRequest();
    }

    private void initRequest() {
        initModifyCommentsRequest();
        initPostCommentsRequest();
    }


    private void initPostCommentsRequest() {
        mPostCommentsRequest = new CommentsPostRequest(mContext);
        mPostCommentsRequest.setOnRequestListener(new BaseRequest.IRequestListener<Comments>() {
            @Override
            public void onSuccess(Comments data) {
                // once the comment is posted, mark the order as commented
                mModifyCommentsRequest.requestHttp(orderId);
            }

            @Override
            public void onFial(String msg, int code) {
                if (listener != null) {
                    listener.failRequst(msg, code);
                }
                // On a post failure the chain stops here: the status request is never sent and the
                // stored id is dropped.
                orderId = null;
            }
        });
    }

    private void initModifyCommentsRequest() {
        mModifyCommentsRequest = new ModifyCommentStatusRequest(mContext);
        mModifyCommentsRequest.setOnRequestListener(new BaseRequest.IRequestListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (listener != null) {
                    listener.successPublish();
                }
                orderId = null;
            }

            @Override
            public void onFial(String msg, int code) {
                if (listener != null) {
                    listener.failRequst(msg, code);
                }
                orderId = null;
            }
        });
    }

    public void requestPublish(OrderBean order, String content, boolean isFavor) {
        orderId = order.getOrderId();
        mPostCommentsRequest.requestHttp(getParams(order, content, isFavor));
    }

    /**
     * Builds the post body from the order and the stored user profile. For example, isFavor true
     * gives isPraise 1 and false gives 0, and the teacher id fills both the object id and the user
     * id. The review text goes into a single TEXT content entry with a fixed title.
     */
    private PostCommentsParamsBean getParams(OrderBean order, String content, boolean isFavor) {
        PostCommentsParamsBean params = new PostCommentsParamsBean();
        params.setObjType("PERSON");
        String teacherId = order.getTeacherId();
        params.setObjId(teacherId);
        params.setUserId(teacherId);
        params.setName(UserConfig.getInstance(mContext).getUserNickname());
        params.setAvatar(UserConfig.getInstance(mContext).getAvater());
        params.setSource("INNER");
        params.setEmail("");
        params.setMobile(UserConfig.getInstance(mContext).getBindingPhone());
        params.setOrderNo(order.getOrderNo());
        params.setOrderId(order.getOrderId());
        params.setIsPraise(isFavor ? 1 : 0);
        List<PostCommentsParamsBean.ContentsParamsBean> beans = new ArrayList<>();
        PostCommentsParamsBean.ContentsParamsBean b = new PostCommentsParamsBean.ContentsParamsBean();
        b.setTitle("发表评价");
        b.setTextValue(content);
        b.setType("TEXT");
        beans.add(b);
        params.setContents(beans);
        return params;
    }

    public interface OnCommentsDataGetterListener {
        void successPublish();

        void failRequst(String msg, int code);
    }
}
