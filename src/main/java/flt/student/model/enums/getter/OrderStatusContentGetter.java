/*
 * Builds a table from order status to its display title and text color, read from resources in the
 * constructor. getInstance creates the shared instance on first use and returns it thereafter,
 * ignoring later contexts; the public constructor can still build independent tables. All eight
 * statuses get an entry, and the three cancel-like statuses share one content object.
 */
package flt.student.model.enums.getter;

import android.content.Context;

import flt.student.R;
import flt.student.model.enums.OrderStatusEnum;

import java.util.HashMap;
import java.util.Map;

public class OrderStatusContentGetter {
    /**
     * Filled only by the constructor; nothing else here adds or removes entries.
     */
    private Map<OrderStatusEnum,OrderStatusContent> map;

    private static OrderStatusContentGetter mGetter;

    public static OrderStatusContentGetter getInstance(Context context){
        if (mGetter == null){
            mGetter = new OrderStatusContentGetter(context);
        }
        return mGetter;
    }


    public OrderStatusContentGetter(Context context){
            // The field is always null when the constructor starts, so this always creates a new
            // map; the clear branch is not reached here.
            if (map==null){
                map = new HashMap<>();
            }else {
                map.clear();
            }

            OrderStatusContent orderStatusContent1 =  new OrderStatusContent();
            // 添加 TO_BE_PAID 类型
            orderStatusContent1.setTitle(context.getResources().getString(R.string.to_pay));
            // getColor resolves the color resource to its ARGB int at construction time.
            orderStatusContent1.setColor(context.getResources().getColor(R.color.red));
            map.put(OrderStatusEnum.TO_BE_PAID,orderStatusContent1);

            //添加 PENDING_CONFIRMATION 类型
            OrderStatusContent orderStatusContent2 =  new OrderStatusContent();
            orderStatusContent2.setTitle(context.getResources().getString(R.string.to_confirm));
            // Awaiting confirmation and awaiting class both show in orange, with different titles.
            orderStatusContent2.setColor(context.getResources().getColor(R.color.orange));
            map.put(OrderStatusEnum.PENDING_CONFIRMATION,orderStatusContent2);

            //添加 WAIT_FOR_COMPLETION 类型
            OrderStatusContent orderStatusContent3 =  new OrderStatusContent();
            orderStatusContent3.setTitle(context.getResources().getString(R.string.to_have_class));
            orderStatusContent3.setColor(context.getResources().getColor(R.color.orange));
            map.put(OrderStatusEnum.WAIT_FOR_COMPLETION,orderStatusContent3);

            //添加 FINISHED 类型
            OrderStatusContent orderStatusContent4 =  new OrderStatusContent();
            orderStatusContent4.setTitle(context.getResources().getString(R.string.had_finish));
            orderStatusContent4.setColor(context.getResources().getColor(R.color.blue));
            map.put(OrderStatusEnum.FINISHED,orderStatusContent4);

            //添加 REJECTED 类型
            OrderStatusContent orderStatusContent5 =  new OrderStatusContent();
            orderStatusContent5.setTitle(context.getResources().getString(R.string.had_refuse));
            // Rejected and the cancel states share the gray_half color but differ in title.
            orderStatusContent5.setColor(context.getResources().getColor(R.color.gray_half));
            map.put(OrderStatusEnum.REJECTED,orderStatusContent5);

        //添加 USER_CANCELED、ADMIN_CANCELED、CANCEL_PAYMENT 类型
        OrderStatusContent orderStatusContent6 =  new OrderStatusContent();
        orderStatusContent6.setTitle(context.getResources().getString(R.string.had_cancel));
        orderStatusContent6.setColor(context.getResources().getColor(R.color.gray_half));
        // One object is stored under three keys, so a change made to the content returned for any
        // of these statuses shows up for all three.
        map.put(OrderStatusEnum.USER_CANCELED,orderStatusContent6);
        map.put(OrderStatusEnum.ADMIN_CANCELED,orderStatusContent6);
        map.put(OrderStatusEnum.CANCEL_PAYMENT,orderStatusContent6);
    }

    /**
     * 根据 订单状态 获取 对应的 标题和颜色
     *
     * 如果 没有找到 则 返回 null
     * @param type
     * @return
     */
    public OrderStatusContent getOrderStatusContent(OrderStatusEnum type){
        OrderStatusContent value = null;
        for(Map.Entry<OrderStatusEnum,OrderStatusContent> entry: map.entrySet()) {
            // Identity comparison is enough for enum keys; null or any missing status returns
            // null, so callers must check before using the result.
            if (entry.getKey() == type){
                value = entry.getValue();
                return value;
            }
        }
        return value;
    }
}
