/*
 * Shows a teacher's detail screen and links it to other screens. The activity is launched with a
 * TeacherBean and a flag, and it supplies a view container and a data getter through the
 * BaseActivity hooks. Results from the data getter are passed into the view container. Events from
 * the view container open other activities or start requests on the data getter. getInitialData
 * fetches the teacher's detail, comments and location using the teacher id from the intent. A
 * successful detail response then replaces mTeacher, which the share and comment-list actions
 * read.
 */
package flt.student.home_page.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;

import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.home_page.model.TeacherDetailDataGetter;
import flt.student.home_page.view.TeacherDetailViewContainer;
import flt.student.login.controller.LoginActivity;
import flt.student.map.ShowAddressActivity;
import flt.student.model.common.TeacherBean;
import flt.student.model.enums.OrderAddressType;
import flt.student.model.enums.OrderTypeEnum;
import flt.student.model.event.CollectionChangedEvent;
import flt.student.model.teacher.TeacherComments;
import flt.student.share.PlatformShare;
import flt.student.share.ShareParams;
import flt.student.share.SharePlatform;

import org.greenrobot.eventbus.EventBus;

/**
 * 教师详情
 */

public class TeacherDetailActivity extends BaseActivity implements TeacherDetailViewContainer.TeacherDetailViewListener,
        TeacherDetailDataGetter.OnTeacherDetailDataGetterListener {
    //传递参数
    public static final String INTENT_TEACHER = "teacher";
    /**
     * Boolean extra that is passed on to the view container. A missing extra reads as false.
     */
    public static final String INTENT_IS_P_TEACHER = "is_p_teacher";
    private static final String EXTRA_IMAGE = "img";
    //参数
    private TeacherBean mTeacher;
    /**
     * Read from the intent in onCreate and handed to TeacherDetailViewContainer in
     * addViewContainer.
     */
    private boolean mIsPType;
    //分享teacher url
    public static final String URL = "http://www.teacher-share.example/flt-admin/Hishare/teacher_detail.html?id=";

    /**
     * Puts the teacher in as a Serializable extra and the flag as a boolean extra, under the keys
     * that onCreate reads back.
     */
    public static void launch(Activity activity, TeacherBean teacher, boolean isPTeacher) {
        Intent intent = new Intent(activity, TeacherDetailActivity.class);
        intent.putExtra(INTENT_TEACHER, teacher);
        intent.putExtra(INTENT_IS_P_TEACHER, isPTeacher);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so mTeacher and mIsPType are already set if
        // the base class calls addViewContainer or attachDataGetter from its own onCreate.
        mTeacher = (TeacherBean) getIntent().getSerializableExtra(INTENT_TEACHER);
        mIsPType = getIntent().getBooleanExtra(INTENT_IS_P_TEACHER, false);
        super.onCreate(savedInstanceState);
        // Gives the avatar view the shared-element transition name "img". The lookup runs after
        // super.onCreate, where the layout from getContentView must already be set or findViewById
        // finds nothing.
        ViewCompat.setTransitionName((RelativeLayout)findViewById(R.id.share_avater), EXTRA_IMAGE);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        TeacherDetailViewContainer viewContainer = new TeacherDetailViewContainer(this, mIsPType);
        viewContainer.setOnViewContainerListener(this);
        return viewContainer;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        TeacherDetailDataGetter dataGetter = new TeacherDetailDataGetter(this);
        dataGetter.setOnDataGetterListener(this);
        return dataGetter;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the finishing activity gets this animation. The 0
        // gives the screen underneath no enter animation, while this screen leaves with
        // exit_to_bottom.
        overridePendingTransition(0, R.anim.exit_to_bottom);
    }

    /**
     * 获取教师基本信息成功
     */
    @Override
    public void onSuccGetTeacherDetail(TeacherBean teacher) {
        // Replaces the teacher from the intent with the server copy, so later shares and the full
        // comment list use the fetched data.
        mTeacher = teacher;
        ((TeacherDetailViewContainer) mViewContainer).successGetTeacherInfo(teacher);
    }

    @Override
    public void failGetTeacherDetail(String msg) {

    }

    @Override
    public void onSuccGetComment(TeacherComments comments) {
        ((TeacherDetailViewContainer) mViewContainer).updateComments(comments);
    }

    @Override
    public void failGetComment(String msg) {

    }

    @Override
    public void onSuccToggleCollect() {
        ((TeacherDetailViewContainer) mViewContainer).ToggleCollectResult(true,"");
    }

    @Override
    public void failToggleCollect(String msg) {
        ((TeacherDetailViewContainer) mViewContainer).ToggleCollectResult(false,msg);
    }

    @Override
    public void onSuccGetLocation(AMapLocation aMapLocation) {
        ((TeacherDetailViewContainer) mViewContainer).successLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
     }

    @Override
    public void onSuccFavor() {
        ((TeacherDetailViewContainer) mViewContainer).successFavor();
    }

    @Override
    public void failFavor(String msg) {
        ((TeacherDetailViewContainer) mViewContainer).failFavor(msg);
    }

    /**
     * Sends three separate requests. Each answers on its own callback (onSuccGetTeacherDetail,
     * onSuccGetComment, onSuccGetLocation), and they can arrive in any order.
     */
    @Override
    public void getInitialData() {
        ((TeacherDetailDataGetter) mDataGetter).requestTeacherDetail(mTeacher.getTeacherId());
        ((TeacherDetailDataGetter) mDataGetter).requestComments(mTeacher.getTeacherId());
        ((TeacherDetailDataGetter) mDataGetter).requestLocation();
    }

    @Override
    public void login() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    /**
     * 收藏或取消收藏
     */
    @Override
    public void toggleCollect(TeacherBean teacherBean) {
        ((TeacherDetailDataGetter) mDataGetter).requestCollect(teacherBean, this);
        // The event is posted right after the request is sent, not when its result arrives. A
        // TeacherListFragment showing collections reloads its first page when it receives this
        // event.
        EventBus.getDefault().post(new CollectionChangedEvent());
    }

    @Override
    public void onShowAddr(String address) {
        ShowAddressActivity.launch(this, address);
    }

    /**
     * 分享
     */
    @Override
    public void onShare(SharePlatform platform) {
        ShareParams sharePamars = new ShareParams();
        sharePamars.setTitle(getString(R.string.share_teacher));
        sharePamars.setContent("");
        // The share link is the fixed URL with the teacher id appended, so an id of "42" gives URL
        // + "42".
        String url = URL + mTeacher.getTeacherId();
        sharePamars.setUrl(url);
        // Title comes from the share_teacher string and the content is empty; the platform chosen
        // in the view decides where the link goes.
        PlatformShare.newInstance(this).share(this, platform, sharePamars);
    }

    @Override
    public void onShowAllEvaluate() {
        CommentsListActivity.launch(this, mTeacher, true);
    }

    @Override
    public void onFavorTeacher(TeacherBean teacherBean) {
        ((TeacherDetailDataGetter) mDataGetter).requestPraise(teacherBean.getTeacherId());
    }

    /**
     * 一对一课程
     */
    @Override
    public void onSubcribeClass(OrderAddressType addressType, TeacherBean teacherBean, String age) {
        // One-to-one booking, using the order type One_New.
        ConfirmOrderActivity.launch(this, OrderTypeEnum.One_New, addressType, teacherBean, age);
    }

    /**
     * 一对多课程
     */
    @Override
    public void onPClass(OrderAddressType addressType, TeacherBean teacherBean, String age) {
        // One-to-many booking: same screen as the one-to-one case, but with the order type
        // Together_New.
        ConfirmOrderActivity.launch(this, OrderTypeEnum.Together_New, addressType, teacherBean, age);

    }
}
