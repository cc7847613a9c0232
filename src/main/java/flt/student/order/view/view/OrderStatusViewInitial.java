/*
 * Static helpers that style order views. initText looks up a status's title and colour through
 * OrderStatusContentGetter and applies both to a TextView. addTag rebuilds a LinearLayout of small
 * labels that describe an order type, inflating each label from one shared tag layout and then
 * giving it its own background and text. The static methods take a Context on every call instead
 * of using the instance's field.
 */
package flt.student.order.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.model.enums.OrderTypeEnum;
import flt.student.model.enums.getter.OrderStatusContent;
import flt.student.model.enums.getter.OrderStatusContentGetter;

public class OrderStatusViewInitial
{

    private Context context;

    public OrderStatusViewInitial(Context context)
    {
        this.context = context;
    }

    public static void initText(TextView tv, OrderStatusEnum status, Context context)
    {
        OrderStatusContent content = OrderStatusContentGetter.getInstance(context).getOrderStatusContent(status);
        tv.setText(content.getTitle());
        tv.setTextColor(content.getColor());
    }

    public static void addTag(LinearLayout tag, OrderTypeEnum type, Context context)
    {
        // Clearing first means repeated calls on the same layout replace the tags instead of
        // stacking them.
        tag.removeAllViews();
        // Tags are added left to right. For example, Together_Modify gives the modify tag followed
        // by the P tag. Any type without a case leaves the layout empty.
        switch (type)
        {
            case One_New:
                tag.addView(getNewTag(context));
                break;
            case Together_New:
                tag.addView(getNewTag(context));
                tag.addView(getPTag(context));
                break;
            case One_Modify:
                tag.addView(getModifyTag(context));
                break;
            case Together_Modify:
                tag.addView(getModifyTag(context));
                tag.addView(getPTag(context));
                break;
        }
    }

    private static TextView createTagView(Context context)
    {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.view_order_type_tag, null);
        // Margins and padding are given in raw pixels. The 10-pixel left margin spaces each tag
        // from the view before it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 0, 0);
        view.setLayoutParams(params);
        view.setPadding(3, 0, 3, 0);
        return view;
    }

    /**
     * Each call inflates a fresh TextView, because a view can have only one parent.
     */
    private static TextView getNewTag(Context context)
    {
        TextView tv = createTagView(context);
        tv.setBackgroundResource(R.drawable.shape_class_tag_corner_solid_blue);
        tv.setText(context.getString(R.string.tag_new));
        return tv;
    }

    private static TextView getPTag(Context context)
    {
        TextView tv = createTagView(context);
        tv.setBackgroundResource(R.drawable.shape_class_tag_corner_solid_green);
        tv.setText(context.getString(R.string.tag_p));
        return tv;
    }

    private static TextView getModifyTag(Context context)
    {
        TextView tv = createTagView(context);
        tv.setBackgroundResource(R.drawable.shape_class_tag_corner_solid_orange);
        tv.setText(context.getString(R.string.tag_modify));
        return tv;
    }
}
