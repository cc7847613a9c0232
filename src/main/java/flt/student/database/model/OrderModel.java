/*
 * Maps one locally cached order to a row of tb_order through ORMLite, keyed by the order id, with
 * the whole order stored as a JSON string and its status and owning user in separate columns.
 */
package flt.student.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import flt.student.database.model.base.BaseEntity;

/**
 * 本地保存的订单，订单内容以 JSON 保存，orderStatus 是 OrderStatusEnum 的名字
 */
@DatabaseTable(tableName = OrderModel.TABLE_ORDER)
public class OrderModel extends BaseEntity {
    public static final String TABLE_ORDER = "tb_order";
    public static final String TABLE_ORDER_ID = "order_id";
    public static final String TABLE_ORDER_USERID = "order_userId";
    public static final String TABLE_ORDER_STATUS = "order_status";
    public static final String TABLE_ORDER_JSON = "order_json";

    /**
     * Primary key, so the table holds at most one row per order id.
     */
    @DatabaseField(columnName = TABLE_ORDER_ID, id = true)
    private String id;

    @DatabaseField(columnName = TABLE_ORDER_USERID)
    private String userId;

    /**
     * A column of its own, so rows can be filtered by status without parsing orderJson.
     */
    @DatabaseField(columnName = TABLE_ORDER_STATUS)
    private String orderStatus;

    @DatabaseField(columnName = TABLE_ORDER_JSON)
    private String orderJson;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderJson() {
        return orderJson;
    }

    public void setOrderJson(String orderJson) {
        this.orderJson = orderJson;
    }
}
