/*
 * Shows one of three teacher lists, chosen by the type argument, and opens a teacher's detail
 * screen when one is selected. Page requests go through TeacherListDataGetter. The results go to
 * the view container, which sets the list for a refresh or appends it for a later page. From
 * onCreate to onDestroy the fragment is registered on EventBus, so the collection list reloads its
 * first page whenever TeacherDetailActivity toggles a collection.
 */
package flt.student.home_page.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import flt.student.R;
import flt.student.base.BaseFragment;
import flt.student.base.inter.IAttachFragmentContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.home_page.model.TeacherListDataGetter;
import flt.student.home_page.view.TeacherListViewContainer;
import flt.student.model.common.TeacherBean;
import flt.student.model.event.CollectionChangedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeacherListFragment extends BaseFragment implements TeacherListViewContainer.ITeacherListViewListener,
        TeacherListDataGetter.OnTeacherListDataListener{
    private static final String ARGS_TEACHER_TYPE = "teacherType";

    /**
     * These values are stored as the fragment argument and passed to both the view container and
     * every list request.
     */
    public static final int TEACHER_TYPE_COLLECTION = 1;
    public static final int TEACHER_TYPE_P_CLASS = 2;
    public static final int TEACHER_TYPE_ALL = 3;

    private int mListType;

    public static TeacherListFragment newInstance(int type) {
        TeacherListFragment containterFragment = new TeacherListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_TEACHER_TYPE, type);
        containterFragment.setArguments(bundle);
        return containterFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Falls back to TEACHER_TYPE_ALL when the key is missing. With no arguments at all,
            // mListType stays 0, which matches none of the constants.
            mListType = getArguments().getInt(ARGS_TEACHER_TYPE, TEACHER_TYPE_ALL);
        }
        super.onCreate(savedInstanceState);
        // Registration is undone in onDestroy; without that pairing the destroyed fragment would
        // keep receiving CollectionChangedEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_class_teacher_list, container, false);
    }

    @Override
    protected IAttachFragmentContainer addViewContainer() {
        TeacherListViewContainer viewContainer = new TeacherListViewContainer(getActivity(), mListType);
        viewContainer.setOnViewContainerListener(this);
        return viewContainer;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        TeacherListDataGetter dataGetter = new TeacherListDataGetter(getActivity());
        dataGetter.setOnDataGetterListener(this);
        return dataGetter;
    }

    @Subscribe
    public void onBusEvent(CollectionChangedEvent changedEvent) {
        // Only the collection list depends on collection changes, so it alone reloads from page 0
        // and the other types ignore the event.
        if (mListType == TEACHER_TYPE_COLLECTION) {
            ((TeacherListDataGetter) mDataGetter).requestTeacherList(0, mListType);
        }
    }

    /**
     * 进入老师详情
     */
    @Override
    public void onEntryTeacherDetail(ImageView img, TeacherBean teacherBean) {
        // The detail screen gets the P-teacher flag only when this list has type
        // TEACHER_TYPE_P_CLASS (2).
        TeacherDetailActivity.launch(getActivity(), teacherBean, mListType == TEACHER_TYPE_P_CLASS);
    }

    /**
     * 请求老师列表
     */
    @Override
    public void requestTeacherList(int page) {
        ((TeacherListDataGetter) mDataGetter).requestTeacherList(page, mListType);
    }

    /**
     * 刷新老师列表
     */
    @Override
    public void successRefreshTeacherList(List<TeacherBean> teacherList) {
        ((TeacherListViewContainer) mViewContainer).setTeacherList(teacherList);
    }

    /**
     * 载入老师列表
     */
    @Override
    public void successLoadTeacherList(List<TeacherBean> teacherList) {
        ((TeacherListViewContainer) mViewContainer).loadTeacherList(teacherList);
    }

    /**
     * 获取老师列表失败
     */
    @Override
    public void failGetTeacherList(String msg) {

    }

}
