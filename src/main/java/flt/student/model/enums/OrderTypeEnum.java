/*
 * Maps each order kind to the server type string and whether the order was modified.
 */
package flt.student.model.enums;

/**
 * 订单（课程）类型：一对一 / 一对多（拼课），各分未修改和已修改。
 * type 是与服务器往来的订单类型；isModified 与订单的 eta_old 是否有值对应
 */
public enum OrderTypeEnum {
    /**
     * Two constants share each type string, so finding the constant for a server order needs both
     * the type and isModified.
     */
    One_New("ONE_TO_ONE", false),
    One_Modify("ONE_TO_ONE", true),
    Together_New("ONE_TO_MORE", false),
    Together_Modify("ONE_TO_MORE", true);

    private String type;
    private boolean isModified;

    OrderTypeEnum(String type, boolean isModified) {
        this.type = type;
        this.isModified = isModified;
    }

    public String getType() {
        return type;
    }

    public boolean isModified() {
        return isModified;
    }
}
