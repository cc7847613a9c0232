/*
 * Builds the screen shown after a successful action. The SuccessOrerateType passed in picks either
 * the comment-success view or the class-confirm view, and that view helper is initialised on the
 * window and bound to the context. Its button callbacks are forwarded to the container's listener,
 * and each one is skipped while no listener is set. Setup runs inside onCreate, right after the
 * base class's onCreate.
 */
package flt.student.order.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.model.enums.SuccessOrerateType;
import flt.student.order.view.view.success_operate_view.SuccessCommentsViewInitial;
import flt.student.order.view.view.success_operate_view.SuccessConfirmClassViewInitial;

/**
 * <p>
 * 功能：设置成功后操作视图
 */
public class SuccessOperateViewContainer extends
        BaseActivityViewContainer<SuccessOperateViewContainer.OnSuccessOperateViewContainerListener> {

    private SuccessOrerateType type;

    public SuccessOperateViewContainer(Context context, SuccessOrerateType type) {
        super(context);
        this.type = type;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);
    }

    private void initView(Window view) {
        // Any type other than SUCCESS_COMMENT and SUCCESS_CONFIRM leaves the window untouched, and
        // a null type throws when the switch reads it.
        switch (type){
            case SUCCESS_COMMENT:
                initSuccessCommentsView(view);
                break;
            case SUCCESS_CONFIRM:
                initSuccessConfirmView(view);
                break;
            default:
                break;
        }
    }

    private void initSuccessConfirmView(Window view) {
        // The confirm view forwards two actions, commenting right away and opening the order
        // detail.
        SuccessConfirmClassViewInitial confirmView = SuccessConfirmClassViewInitial.newInstance();
        confirmView.initView(view);
        confirmView.bindingView(mContext);
        confirmView.setOnSuccessOperateViewListener(new SuccessConfirmClassViewInitial.SuccessConfirmViewListener() {
            @Override
            public void onCommentRightNow() {
                //跳转到评论
                if (listener!=null){
                    listener.onCommentRightNow();
                }
            }

            @Override
            public void onCheckOrderDetail() {
                if (listener!=null){
                    listener.onCheckOrderDetail();
                }
            }
        });
    }

    private void initSuccessCommentsView(Window view) {
        // The comments view forwards its two actions, finishing and viewing comments, to the
        // matching listener methods.
        SuccessCommentsViewInitial commentsView = SuccessCommentsViewInitial.newInstance();
        commentsView.initView(view);
        commentsView.bindingView(mContext);
        commentsView.setOnSuccessOperateViewListener(new SuccessCommentsViewInitial.SuccessCommentsViewListener() {
            @Override
            public void onCompleteComments() {
                if (listener!=null){
                    listener.onCompleteComments();
                }
            }

            @Override
            public void onCheckComments() {
               if (listener!=null){
                   listener.onCheckComments();
               }
            }
        });
    }

    /**
     * Each method matches one button on one of the two success views, so a container only triggers
     * the pair that belongs to its type.
     */
    public interface OnSuccessOperateViewContainerListener {

        void onCommentRightNow();
        void onCompleteComments();
        void onCheckComments();
        void onCheckOrderDetail();



    }

}
