/*
 * Mutable pair of a display title and an int colour for one order status.
 */
package flt.student.model.enums.getter;

/**
 * 订单状态显示的标题和颜色，见 OrderStatusContentGetter
 */
public class OrderStatusContent {
    private String title;
    private int color;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
