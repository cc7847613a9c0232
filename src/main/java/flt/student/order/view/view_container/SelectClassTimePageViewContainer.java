/*
 * Drives one page of a class-time picker: a four-column day title row and a four-column grid of
 * time slots. Both are fed from the shared SelectTimeHolder list for page pagePosi, after
 * SelectClassHelper adjusts that list for this order. initview must be called with the inflated
 * page view, because initView creates both adapters and getData then fills them. A tap on a slot
 * selects or releases it through the holder, and the EventBus handlers re-read the page list so
 * the grid follows the holder. The handlers are registered in onCreate and removed in onDestory,
 * and canSelect enforces the four-hour lead, free consecutive slots and a gap next to sold-out
 * slots.
 */
package flt.student.order.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import flt.student.R;
import flt.student.base.model_view.BaseFragmentViewContainer;
import flt.student.calender.util.CalenderUtil;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.model.event.RepeatClassEvent;
import flt.student.model.event.SelectTimeSetChangedEvent;
import flt.student.model.order.ClassTimeModel;
import flt.student.order.adapter.SelectClassTimePageDayTitleAdapter;
import flt.student.order.adapter.SelectClassTimePageFragmentAdapter;
import flt.student.order.holder.SelectClassHelper;
import flt.student.order.holder.SelectTimeHolder;
import flt.student.util.ConstSelectClass;
import flt.student.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectClassTimePageViewContainer extends BaseFragmentViewContainer<SelectClassTimePageViewContainer.OnClassTimePageContainerListener> {

    private RecyclerView            titleRv;
    private SelectClassTimePageDayTitleAdapter mTitleAdapter;
    private SelectClassTimePageFragmentAdapter adapter;
    /**
     * Number of consecutive time slots one class covers; the freedom, bounds and neighbour checks
     * all offset linePosition by it.
     */
    private int mClassOrderLength;

    private OrderBean order;

    private long                startDate;
    private boolean             isModify;
    private List<OrderBean.OrderItem> modifySelectedItemList;
    /**
     * Index of this page, passed to SelectTimeHolder on every read and change so each page only
     * touches its own slot list.
     */
    private int pagePosi;

    public SelectClassTimePageViewContainer(Context mContext, int classOrderLength, OrderBean order
            , long startDate, boolean isModify, List<OrderBean.OrderItem> modifySelectedItemList, int pagePosi) {
        super(mContext);
        mClassOrderLength = classOrderLength;

        this.order = order;
        this.startDate = startDate;
        this.isModify = isModify;
        this.modifySelectedItemList = modifySelectedItemList;
        this.pagePosi = pagePosi;
    }

    @Override public void onDestory() {
        super.onDestory();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View view) {
        super.onCreateView(inflater, container, savedInstanceState, view);
    }

    /**
     * The order matters: initView creates adapter and mTitleAdapter, and getData dereferences
     * both.
     */
    public void initview(View view) {
        initView(view);
        getData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Reads this page's day list from the shared holder and lets SelectClassHelper rewrite it
     * using the class length and the order. It then hands the same list to both the slot grid and
     * the title grid.
     */
    private void getData() {
        List<ClassTimeModel> produceList = SelectTimeHolder.newInstance().
                getProductList(pagePosi);

        SelectClassHelper.turnSoldoutToMyOriginal(produceList,mClassOrderLength,order);

        adapter.setData(produceList);
        mTitleAdapter.setData(produceList);
    }


    private void initView(View view) {

        initClassTime(view);
        initTitleDayView(view);
    }

    private void initTitleDayView(View view) {
        titleRv = (RecyclerView) view.findViewById(R.id.day_title_list);
        GridLayoutManager manager = new GridLayoutManager(mContext,4);
        titleRv.setLayoutManager(manager);
        mTitleAdapter = new SelectClassTimePageDayTitleAdapter(mContext);
        titleRv.setAdapter(mTitleAdapter);
    }

    private void initClassTime(View view) {
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.class_list);
        // Each column is one day: colPosition in the click callback picks a ClassTimeModel, and
        // linePosition picks a slot in its status list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        adapter = new SelectClassTimePageFragmentAdapter(mContext, mClassOrderLength, isModify,pagePosi);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new SelectClassTimePageFragmentAdapter.IOnItemClickListener() {
            @Override
            public void onClick(int linePosition, int colPosition) {


                ClassTimeModel timeModel = adapter.getTimeModel(colPosition);
                ClassTimeModel.TimeStatus status = timeModel.getTimeStatus().get(linePosition);
                ClassTimeModel.TimeStatusEnum classStatus = status.getClassStatus();

                // Only SELECTED and FREE react: a selected slot is released and a free one is
                // taken, while any other status is ignored.
                if (classStatus== ClassTimeModel.TimeStatusEnum.SELECTED){
                    setClasssUnSelected(linePosition,colPosition);
                }else if (classStatus== ClassTimeModel.TimeStatusEnum.FREE) {
                    setClassSelected(linePosition,colPosition);
                }

            }
        });

    }
    private void setClasssUnSelected(int linePosition,int colPosition){
        SelectTimeHolder.newInstance().unSelectedClass(pagePosi,colPosition,linePosition,mClassOrderLength);
    }
    public void setClassSelected(int linePosition,int colPosition){
        // A modification goes through modifyClass when the order's status is set and is not
        // TO_BE_PAID; new bookings and unpaid orders use selectedClass.
        if (isModify && orderHasPaied()){
            SelectTimeHolder.newInstance().modifyClass(pagePosi,colPosition,linePosition,mClassOrderLength);
        }else {
            SelectTimeHolder.newInstance().selectedClass(pagePosi,colPosition,linePosition,mClassOrderLength);
        }
    }
    /**
     * A null status counts as unpaid, so only a known status other than TO_BE_PAID returns true.
     */
    private boolean orderHasPaied() {
        OrderStatusEnum orderStatus = order.getOrderStatus();
        if (orderStatus==null || orderStatus==OrderStatusEnum.TO_BE_PAID){
            return false;
        }
        return true;
    }

    @Subscribe
    public void onBusEvent(SelectTimeSetChangedEvent event){
        // Refreshes only the slot grid, using the holder's current list for this page as it
        // stands.
        adapter.setData(SelectTimeHolder.newInstance().
                getProductList(pagePosi));
    }
    @Subscribe
    public void onBusEvent(RepeatClassEvent event){
        // Follows the same path as getData, but only the slot grid is refreshed.
        List<ClassTimeModel> produceList = SelectTimeHolder.newInstance().
                getProductList(pagePosi);

        SelectClassHelper.turnSoldoutToMyOriginal(produceList,mClassOrderLength,order);
        adapter.setData(produceList);
    }

    /***
     *
     * @param linePosition 小时
     * @param colPosition  天数
     */
    private boolean canSelect(int linePosition,int colPosition){
        ClassTimeModel.TimeStatus timeStatus = adapter.getTimeModel(colPosition).getTimeStatus().get(linePosition);
        ClassTimeModel.TimeStatusEnum classStatus = timeStatus.getClassStatus();
        // Rest and sold-out slots are rejected at once with no toast; any other status goes on to
        // the timing and neighbour checks.
        if (classStatus== ClassTimeModel.TimeStatusEnum.REST ||
                classStatus== ClassTimeModel.TimeStatusEnum.SOLD_OUT){
            return false;
        }
        return canSelectClassTime(linePosition, colPosition);
    }

    private boolean canSelectClassTime(int linePosition, int colPosition) {
        List<ClassTimeModel.TimeStatus> timeStatus = adapter.getTimeModel(colPosition).getTimeStatus();

        ClassTimeModel timeModel = adapter.getTimeModel(colPosition);
        // The checks run in a fixed order, and each failure shows one toast and returns false. The
        // bounds check must come before isSelectedTimeFree, which reads up to index linePosition +
        // mClassOrderLength - 1. Example: with 12 slots, length 2 and linePosition 11, 13 > 12
        // stops the chain before an out-of-range read.
        if (!isAfterFourHours(linePosition,timeModel)){
            ToastUtil.show("请从当前时间后4小时开始选择");
        }else if (isLastTwoIsSoldout(linePosition, timeStatus)) {
            ToastUtil.show("课程时间需要有一小时的休息");
        }else if (mClassOrderLength + linePosition > timeStatus.size()) {
            ToastUtil.show("选择时间冲突");
        } else if(!isSelectedTimeFree(linePosition,timeStatus)) {
            ToastUtil.show("选择时间冲突");
        } else if (isNextTwoSoldout(linePosition,timeStatus)) {
            ToastUtil.show("课程时间需要有一小时的休息");
        } else{
            return true;
        }
        return false;
    }

    private boolean isAfterFourHours(int linePosition, ClassTimeModel timeModel) {
        Calendar rightNow = CalenderUtil.getInstance(new Date());

        int hour = timeModel.getTimeStatus().get(linePosition).getHourClock();
        int minute = timeModel.getTimeStatus().get(linePosition).getMinuteClock();

        Calendar selectDay = CalenderUtil.getInstance();
        // Calendar.set reads the month as zero-based, so getMonth must already follow that
        // convention; hour and minute come from the tapped slot.
        selectDay.set(timeModel.getYear(),timeModel.getMonth(),timeModel.getDay(),hour,minute);

        // four hours in milliseconds
        if (selectDay.getTimeInMillis() - rightNow.getTimeInMillis() > ConstSelectClass.FOUR_HOURS_INTERVAL){
            return true;
        }
        return false;
    }

    private boolean isLastTwoIsSoldout(int linePosition, List<ClassTimeModel.TimeStatus> timeStatus) {
        // Positions 0 and 1 skip the check so that index - 2 never goes negative. At linePosition
        // 5, slots 4 and 3 are examined.
        if (linePosition >=2&& (
                timeStatus.get(linePosition - 1).getClassStatus() == ClassTimeModel.TimeStatusEnum.SOLD_OUT ||
                timeStatus.get(linePosition - 2).getClassStatus() ==  ClassTimeModel.TimeStatusEnum.SOLD_OUT)) {
            Log.i("CLASS","isLastTwoIsSoldout");
            return true;
        }
        return false;
    }

    private boolean isSelectedTimeFree(int linePosition, List<ClassTimeModel.TimeStatus> timeStatus){
        // Every slot the class would cover, linePosition through linePosition + mClassOrderLength
        // - 1, must be FREE. Example: with length 3 at linePosition 4, slots 4, 5 and 6 are
        // checked.
        for (int i = 0 ; i < mClassOrderLength;i++){
            if (timeStatus.get(linePosition+i).getClassStatus()!= ClassTimeModel.TimeStatusEnum.FREE){
                Log.i("CLASS","isSelectedTimeFree not free");


                return false;
            }
        }

        return true;
    }

    private boolean isNextTwoSoldout(int linePosition, List<ClassTimeModel.TimeStatus> timeStatus) {
        // Checks the two slots right after the class. With length 2 and linePosition 3, this reads
        // slots 5 and 6, and only when 7 <= size.
        if (linePosition + mClassOrderLength + 2 <= timeStatus.size() && (
                timeStatus.get(linePosition + mClassOrderLength).getClassStatus() ==  ClassTimeModel.TimeStatusEnum.SOLD_OUT ||
                        timeStatus.get(linePosition + mClassOrderLength + 1).getClassStatus() ==  ClassTimeModel.TimeStatusEnum.SOLD_OUT))
        {

            Log.i("CLASS","isNextTwoSoldout");

            return true;
        }
        return false;
    }

    public interface OnClassTimePageContainerListener {
        void requestData();
    }

}
