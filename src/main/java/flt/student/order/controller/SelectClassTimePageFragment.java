/*
 * Builds one page of the time-slot picker, and the page's date range depends on its position.
 * Arguments packed by newInstance are unpacked in onCreate before super.onCreate, and the page's
 * start time is computed from its position at that point. SelectClassTimePageViewContainer
 * receives the length, order, start time, modify flag, modify list and position. It is then given
 * the inflated layout in onCreateView. The data-getter and container callbacks here have empty
 * bodies.
 */
package flt.student.order.controller;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import flt.student.R;
import flt.student.base.BaseFragment;
import flt.student.base.inter.IAttachFragmentContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.calender.util.CalenderUtil;
import flt.student.model.common.OrderBean;
import flt.student.model.order.ClassTimeModel;
import flt.student.order.model.SelectClassPageDataGetter;
import flt.student.order.view.view_container.SelectClassTimePageViewContainer;
import flt.student.util.ConstSelectClass;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectClassTimePageFragment extends BaseFragment implements SelectClassPageDataGetter.OnSelectClassPageDataGetterListener, SelectClassTimePageViewContainer.OnClassTimePageContainerListener {

    public static final String KEY_SINGLE_CLASS_ORDER_LENGTH = "orderLength";
    public static final String KEY_IS_MODIFY_SELECTED = "isModifySelected";
    public static final String KEY_PAGE_POSITION = "page_position";
    public static final String KEY_TEACHER_ID ="teacher_id";
    public static final String KEY_ORDER ="order";
    public static final String KEY_IS_MODIFY = "is_modify";


    private int length;
    private Integer pagePosition;
    private String mTeacherId;

    private long mStartDate;

    private OrderBean order;

    private boolean mIsModify;
    private List<OrderBean.OrderItem> modifySelectedItemList;

    /**
     * The cast to Serializable throws if the list's class does not implement that interface. A
     * null list passes through and is stored as null.
     */
    public static SelectClassTimePageFragment newInstance(int orderLength, int position, String teacherId, OrderBean order, boolean isForModify, List<OrderBean.OrderItem> modifySelectedItemList){
        SelectClassTimePageFragment fragment = new SelectClassTimePageFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_SINGLE_CLASS_ORDER_LENGTH, orderLength);
        b.putInt(KEY_PAGE_POSITION, position);
        b.putString(KEY_TEACHER_ID, teacherId);
        b.putSerializable(KEY_ORDER, order);
        b.putBoolean(KEY_IS_MODIFY, isForModify);
        b.putSerializable(KEY_IS_MODIFY_SELECTED, (Serializable)modifySelectedItemList);
        fragment.setArguments(b);
        return fragment;
    }

    // Each page starts four days after the previous one
    private long getDate(int position) {
        // Worked example: position 0 gives the time of the calendar that CalenderUtil builds for
        // now, and position 2 gives that time plus twice the interval. Because times is a long,
        // position * times is computed in long arithmetic.
        long times = ConstSelectClass.FOUR_DAY_INTERVAL;
        Calendar c = CalenderUtil.getInstance(new Date());
        return c.getTimeInMillis() + position * times;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null){
            // The lesson length falls back to 3 when the argument is missing, and the page
            // position falls back to 0.
            length = getArguments().getInt(KEY_SINGLE_CLASS_ORDER_LENGTH, 3);
            pagePosition = getArguments().getInt(KEY_PAGE_POSITION);
            // Computed once, when the fragment is created, and the container receives this fixed
            // value.
            mStartDate = getDate(pagePosition);
            Log.i("CLASSTIME", "position:"+pagePosition+"time:"+mStartDate);
            mTeacherId = getArguments().getString(KEY_TEACHER_ID);
            order = (OrderBean) getArguments().getSerializable(KEY_ORDER);
            mIsModify = getArguments().getBoolean(KEY_IS_MODIFY, false);
            modifySelectedItemList = (List<OrderBean.OrderItem>) getArguments().getSerializable(KEY_IS_MODIFY_SELECTED);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is handed to the container, so mViewContainer must already exist
        // when this runs.
        View inflate = inflater.inflate(R.layout.fragment_select_class_time_page, container,false);
        ((SelectClassTimePageViewContainer)mViewContainer).initview(inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected IAttachFragmentContainer addViewContainer() {
        // getActivity() supplies the context, so the fragment must be attached when this runs.
        SelectClassTimePageViewContainer vc = new SelectClassTimePageViewContainer(getActivity(), length, order, mStartDate, mIsModify, modifySelectedItemList, pagePosition);
        vc.setOnViewContainerListener(this);
        return vc;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        SelectClassPageDataGetter dg  = new SelectClassPageDataGetter(getActivity());
        dg.setOnDataGetterListener(this);
        return dg;
    }


    @Override
    public void successGetProduct(List<ClassTimeModel> orderList) {
    }

    @Override
    public void failRequst(String msg, int code) {

    }

    @Override
    public void requestData() {
    }
}
