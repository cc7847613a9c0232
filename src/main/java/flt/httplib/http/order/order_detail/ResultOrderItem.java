/*
 * One lesson item inside an order, read-only: its id, the groupID that ties it to a group, the
 * product it came from, name and description, sale and cost prices per unit and per item, and a
 * deliveryOn time.
 */
package flt.httplib.http.order.order_detail;

/**
 * 订单中的课时
 */
public class ResultOrderItem {

    private String id;
    private int groupID;
    private String productID;
    private String itemName;
    private String itemDescription;
    private double unitPrice;
    private double itemAmount;
    private double costUnitPrice;
    private double costItemAmount;
    /**
     * Boxed, so it may be null, unlike the primitive price fields, which default to 0.
     */
    private Long deliveryOn;

    public String getId() {
        return id;
    }

    public int getGroupID() {
        return groupID;
    }

    public String getProductID() {
        return productID;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getItemAmount() {
        return itemAmount;
    }

    public double getCostUnitPrice() {
        return costUnitPrice;
    }

    public double getCostItemAmount() {
        return costItemAmount;
    }

    public Long getDeliveryOn() {
        return deliveryOn;
    }
}
