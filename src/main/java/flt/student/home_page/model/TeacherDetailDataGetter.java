/*
 * Gathers the data a teacher detail screen needs and hands each result to the single listener
 * inherited from BaseDataGetter. The constructor builds a location lookup and three HTTP requests,
 * and wires each to an anonymous callback that forwards success or failure to the matching
 * listener method, skipping the call when no listener is set. The public request methods only
 * start the work, and results arrive later through those callbacks. Collecting a teacher is
 * different: it writes to the local collection store and reports back before returning.
 */
package flt.student.home_page.model;

import android.content.Context;

import com.amap.api.location.AMapLocation;

import flt.student.R;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.database.service.CollectionService;
import flt.student.map.GetLocationInfo;
import flt.student.model.common.TeacherBean;
import flt.student.model.teacher.TeacherComments;
import flt.student.net.base.BaseRequest;
import flt.student.net.comments_teacher.CommentsTeacherRequest;
import flt.student.net.teacher_detail.TeacherDetailRequest;
import flt.student.net.teacher_praise.TeacherPraiseRequest;

public class TeacherDetailDataGetter extends BaseDataGetter<TeacherDetailDataGetter.OnTeacherDetailDataGetterListener> {

    private TeacherDetailRequest mTeacherRequest;
    private GetLocationInfo mLocationInfo;
    private CommentsTeacherRequest mCommentsRequest;
    private TeacherPraiseRequest mPraiseRequest;

    /**
     * All four request objects are built here, so every public request method can rely on its
     * field being non-null.
     */
    public TeacherDetailDataGetter(Context context) {
        super(context);
        initRequest();
    }

    private void initRequest() {
        initLocationInfo();
        initTeacherDetailRequest();
        initComments();
        initPraiseRequest();
    }

    private void initPraiseRequest() {
        mPraiseRequest = new TeacherPraiseRequest(mContext);
        mPraiseRequest.setOnRequestListener(new BaseRequest.IRequestListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (listener != null) listener.onSuccFavor();
            }

            @Override
            public void onFial(String errMsg, int requestCode) {
                // A 409 response (HTTP Conflict) has its message replaced by the has_favored
                // string resource. Any other code passes the server's errMsg through unchanged.
                if (requestCode == 409) {
                    errMsg = mContext.getString(R.string.has_favored);
                }
                if (listener != null) listener.failFavor(errMsg);
            }
        });
    }

    private void initComments() {
        mCommentsRequest = new CommentsTeacherRequest(mContext);
        mCommentsRequest.setOnRequestListener(new BaseRequest.IRequestListener<TeacherComments>() {
            @Override
            public void onSuccess(TeacherComments teacherComments) {
                if (listener != null) listener.onSuccGetComment(teacherComments);
            }

            @Override
            public void onFial(String errMsg, int requestCode) {
                if (listener != null) listener.failGetComment(errMsg);
            }
        });
    }

    private void initTeacherDetailRequest() {
        mTeacherRequest = new TeacherDetailRequest(mContext);
        mTeacherRequest.setOnRequestListener(new BaseRequest.IRequestListener<TeacherBean>() {
            @Override
            public void onSuccess(TeacherBean teacherBean) {
                if (listener != null) listener.onSuccGetTeacherDetail(teacherBean);
            }

            @Override
            public void onFial(String errMsg, int requestCode) {
                if (listener != null) listener.failGetTeacherDetail(errMsg);
            }
        });
    }


    private void initLocationInfo() {
        mLocationInfo = new GetLocationInfo(mContext);
        mLocationInfo.setOnCheckLocationListener(new GetLocationInfo.ICheckLocationListener() {
            @Override
            public void onSuccess(AMapLocation aMapLocation) {
                if (listener != null) listener.onSuccGetLocation(aMapLocation);
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * The result comes back through onSuccGetLocation.
     */
    public void requestLocation() {
        mLocationInfo.checkLocation();
    }

    public void requestTeacherDetail(String teacherId) {
        mTeacherRequest.requestHttp(teacherId);
    }

    public void requestComments(String teacherId) {
        // Uses requestAll rather than requestHttp. The outcome arrives in onSuccGetComment or
        // failGetComment.
        mCommentsRequest.requestAll(teacherId);
    }

    public void requestPraise(String teacherId) {
        mPraiseRequest.requestHttp(teacherId);
    }

    /**
     * Runs synchronously against the local collection store. When the item already reports
     * isCollected, it is added to the store; otherwise it is deleted. The caller therefore decides
     * the direction by the flag it sets on the item before calling.
     */
    public void requestCollect(TeacherBean item, Context context) {
        int num;
        if (item.isCollected()) {
            //加入
            num = CollectionService.getService(context).addCollection(item, context);
        } else {
            //删除
            num = CollectionService.getService(context).delCollection(item, context);
        }
        // Only a return value of exactly 1 counts as success. Any other value goes to
        // failToggleCollect with no message text.
        if (num == 1) {
            listener.onSuccToggleCollect();
        } else {
            listener.failToggleCollect("");
        }

    }


    /**
     * Callbacks for every result this getter produces. Each operation has a success method, and
     * every operation except location also has a failure method.
     */
    public interface OnTeacherDetailDataGetterListener {
        public void onSuccGetTeacherDetail(TeacherBean teacherBean);

        public void onSuccGetLocation(AMapLocation aMapLocation);

        public void onSuccGetComment(TeacherComments teacherComments);

        public void failGetTeacherDetail(String errMsg);

        public void failGetComment(String errMsg);

        public void onSuccFavor();

        public void failFavor(String errMsg);

        public void onSuccToggleCollect();

        public void failToggleCollect(String errMsg);

    }


}
