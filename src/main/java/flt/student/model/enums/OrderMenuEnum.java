/*
 * Names the four order tabs; each position equals its declaration index, from All at 0 to Finish
 * at 3.
 */
package flt.student.model.enums;

/**
 * 我的订单的菜单（MyOrderActivity 的标签页）；position 是标签页的下标
 */
public enum OrderMenuEnum {
    All(0), ToPay(1), ToClass(2), Finish(3);

    private int position;

    OrderMenuEnum(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
