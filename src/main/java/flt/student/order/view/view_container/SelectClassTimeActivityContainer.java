/*
 * Drives the class-time picker. onCreate builds the time axis and the bottom bar, then asks the
 * listener to fetch the teacher's products. When succeeGetProductList is called, it fills the
 * pager and jumps to the page of the tapped class. The hasProduct flag gates every read of the
 * SelectTimeHolder singleton, so repeat presses and event building skip the selection before that
 * call. Repeating weeks is left to the holder, and a successful repeat is posted as
 * RepeatClassEvent on the default EventBus.
 */
package flt.student.order.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.calender.util.CalenderUtil;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.model.event.GetSelectedClassEvent;
import flt.student.model.event.RepeatClassEvent;
import flt.student.model.order.SelectClassButtonStatus;
import flt.student.model.order.SelectedClassModel;
import flt.student.order.adapter.SelectTimePagerAdapter;
import flt.student.order.adapter.TimeBackgroundAdapter;
import flt.student.order.holder.SelectTimeHolder;
import flt.student.order.view.view.SelectClassBottomView;
import flt.student.util.ConstSelectClass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Time picker screen: the time axis, the pages of bookable slots (built once the products are in
 * SelectTimeHolder) and the repeat-weeks bar. Builds the GetSelectedClassEvent from the holder's
 * selection.
 */
public class SelectClassTimeActivityContainer extends BaseActivityViewContainer<SelectClassTimeActivityContainer.OnSelectTimeActyViewContainerListener> {

    private int mClassLength;
    private String teacherId;
    private OrderBean order;
    private boolean isModify;
    private List<OrderBean.OrderItem> modifySelectedItemList;
    /**
     * Index into order.getOrderTime() of the tapped class; a negative or out-of-range value opens
     * the first page.
     */
    private int classPosition;
    /**
     * Only the starting week count of the bottom bar; getSelectedClassEvent reads the bar's
     * current value, not this field.
     */
    private int repeatWeek;

    private ViewPager mViewPager;
    private SelectClassBottomView mBottomView;
    /**
     * The holder has no data until the products arrive; until then nothing reads it.
     */
    private boolean hasProduct;

    public SelectClassTimeActivityContainer(Context context, int classLength, String teacherId, OrderBean order,
                                            boolean isModify, List<OrderBean.OrderItem> modifySelectedItemList,
                                            int classPosition, int repeatWeek) {
        super(context);
        this.mClassLength = classLength;
        this.teacherId = teacherId;
        this.order = order;
        this.isModify = isModify;
        this.modifySelectedItemList = modifySelectedItemList;
        this.classPosition = classPosition;
        this.repeatWeek = repeatWeek;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);
        if (listener != null) {
            // Asked only after initView, because succeeGetProductList writes to mViewPager.
            listener.getTeacherProduct();
        }
    }

    private void initView(Window view) {
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        RecyclerView timeLine = (RecyclerView) view.findViewById(R.id.time_line_list);
        timeLine.setLayoutManager(new LinearLayoutManager(mContext));
        timeLine.setAdapter(new TimeBackgroundAdapter(mContext));

        mBottomView = new SelectClassBottomView(mContext);
        // 已支付的订单只能换课, 不能重复
        mBottomView.initView(view.getDecorView(), true, !hasPaied());
        mBottomView.setNoticeTv(mClassLength * ConstSelectClass.CLASS_ORDER_LENGTH, mContext);
        mBottomView.setWeek(repeatWeek);
        mBottomView.setOnBottomViewListener(new SelectClassBottomView.OnSelectClassBottomViewListener() {
            @Override
            public void onRepeat(SelectClassButtonStatus status) {
                // Before the products arrive the press is ignored and repeatDone is not called, so
                // the bar gets no answer.
                if (!hasProduct) return;
                boolean success = SelectTimeHolder.newInstance().repeatClass(status.getLastWeek(), status.getWeek(), hasPaied());
                // The outcome is stored in status before repeatDone, so the bar can read whether
                // the repeat worked.
                status.setSuccess(success);
                mBottomView.repeatDone(status);
                if (success) {
                    // Only a successful repeat posts the event.
                    EventBus.getDefault().post(new RepeatClassEvent());
                }
            }
        });
    }

    private boolean hasPaied() {
        // Every status except TO_BE_PAID counts as paid here.
        return order.getOrderStatus() != OrderStatusEnum.TO_BE_PAID;
    }

    /**
     * The pages read the holder when they are built, so they are set up only now.
     */
    public void succeeGetProductList() {
        // Set before the adapter is built, so repeat presses and getSelectedClassEvent use the
        // holder from this point on.
        hasProduct = true;
        SelectTimePagerAdapter adapter = new SelectTimePagerAdapter(((BaseActivity) mContext).getSupportFragmentManager(),
                teacherId, mClassLength, order, isModify, modifySelectedItemList);
        mViewPager.setAdapter(adapter);
        // The count comes from the adapter just set, so getShowPage can clamp to it.
        mViewPager.setCurrentItem(getShowPage(adapter.getCount()));
    }

    /**
     * The page holding the class the user tapped; each page shows four days from today.
     */
    private int getShowPage(int pageCount) {
        List<OrderBean.OrderTime> times = order.getOrderTime();
        if (times == null || classPosition < 0 || classPosition >= times.size()) return 0;
        Calendar now = CalenderUtil.getInstance();
        Calendar today = CalenderUtil.getInstance();
        // clear() drops every time field and set() restores only year, month and day, so today is
        // the current date at midnight.
        today.clear();
        today.set(CalenderUtil.getYear(now), CalenderUtil.getMonth(now), CalenderUtil.getDay(now));
        // days counts whole ONE_DAY_INTERVAL steps from today's midnight, rounded toward zero. A
        // class 9 steps and a few hours ahead gives 9 and page 2 (9 / 4), while a class already
        // past gives a negative page.
        long days = (times.get(classPosition).getClassStartTime() - today.getTimeInMillis()) / ConstSelectClass.ONE_DAY_INTERVAL;
        int page = (int) (days / 4);
        // Clamps to 0..pageCount-1: page 100 with 90 pages gives 89. With pageCount 0, min gives
        // -1 and max raises it to 0.
        return Math.max(0, Math.min(page, pageCount - 1));
    }

    /**
     * One OrderTime per selected class and one OrderItem per half-hour slot, earliest first. Each
     * item gets its own start time.
     */
    public GetSelectedClassEvent getSelectedClassEvent() {
        GetSelectedClassEvent event = new GetSelectedClassEvent();
        // Set before the hasProduct check, so an early call still carries the week count, with the
        // class lists left unset.
        event.setRepeakWeek(mBottomView.getWeek());
        if (!hasProduct) return event;

        // Copied into a list so it can be sorted; ordering by start time makes both output lists
        // chronological.
        List<SelectedClassModel> models = new ArrayList<>(SelectTimeHolder.newInstance().getSelectedSet());
        Collections.sort(models, new Comparator<SelectedClassModel>() {
            @Override
            public int compare(SelectedClassModel a, SelectedClassModel b) {
                return Long.compare(getStartTime(a), getStartTime(b));
            }
        });

        List<OrderBean.OrderTime> classList = new ArrayList<>();
        List<OrderBean.OrderItem> itemList = new ArrayList<>();
        for (SelectedClassModel model : models) {
            long start = getStartTime(model);
            List<OrderBean.OrderItem> items = model.getOrderItemList();
            for (int i = 0; i < items.size(); i++) {
                // Items follow each other at CLASS_ORDER_INTERVAL. With three items and start S
                // they get S, S+interval and S+2*interval, and the class ends at S+3*interval.
                items.get(i).setOrderStartTime(start + i * ConstSelectClass.CLASS_ORDER_INTERVAL);
                itemList.add(items.get(i));
            }
            OrderBean.OrderTime time = new OrderBean.OrderTime();
            // Takes the group id from the first item, so each selected model needs at least one
            // item here.
            time.setGroupId(items.get(0).getGroupId());
            time.setClassStartTime(start);
            time.setClassEndTime(start + items.size() * ConstSelectClass.CLASS_ORDER_INTERVAL);
            classList.add(time);
        }
        event.setClassList(classList);
        event.setOrderItemList(itemList);
        return event;
    }

    private long getStartTime(SelectedClassModel model) {
        Calendar c = CalenderUtil.getInstance();
        c.clear();
        // clear() leaves seconds and milliseconds at zero, so two models at the same minute
        // compare equal in the sort.
        c.set(model.getYear(), model.getMonth(), model.getDay(), model.getHour(), model.getMinutes());
        return c.getTimeInMillis();
    }

    /**
     * Implemented by the host; getTeacherProduct is called once from onCreate, and the pages
     * appear only after succeeGetProductList is called.
     */
    public interface OnSelectTimeActyViewContainerListener {
        void getTeacherProduct();
    }
}
