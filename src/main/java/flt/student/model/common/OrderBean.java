/*
 * Holds one course order as a plain serializable data carrier: every getter returns exactly what
 * its setter last stored, and an unset field keeps its Java default (null, 0, 0.0 or false).
 * Besides the scalar order data it keeps three nested lists, of time slots (OrderTime), coupons
 * (OrderCoupons) and billed lines (OrderItem), and each nested type is itself Serializable, so a
 * whole order serializes in one piece. Totals, counts and group figures sit in their own fields,
 * and nothing here derives them from the lists.
 */
package flt.student.model.common;

import flt.student.model.enums.OrderAddressType;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.model.enums.OrderTypeEnum;

import java.io.Serializable;
import java.util.List;

/**
 * Relies on Java's default serialization without a declared serialVersionUID, so the runtime
 * computes one from the class shape; adding, removing or retyping a member changes it, and orders
 * serialized before the change then fail to deserialize with InvalidClassException.
 */
public class OrderBean implements Serializable {
    //课程的时间
    private List<OrderTime>orderTime;
    /**
     * 老师ID
     */
    private String teacherId;
    /**
     * 老师头像
     */
    private String teacherAvater;

    /**
     * 学生ID
     */
    private String studentId;

    /**
     * 学生姓名
     */
    private String studentUsrName;
    /**
     * 课程的详细地址
     */
    private String address;
    /**
     * 开始时间
     */
    private Long classStartTime;
    /**
     * 结束时间
     */
    private Long classEndTime;
    /**
     * 课程修改开始时间
     */
    private Long modifiedStartTime;
    /**
     * 课程修改结束时间
     */
    private Long modifiedEndTime;
    /**
     * 课程订单Id
     */
    private String orderId;
    /**
     * 课程订单号
     */
    private String orderNo;
    /**
     * 课程订单列表
     */
    private List<OrderItem> orderItems;
    /**
     * 需要支付订单项总数
     */
    private int itemCount;
    /**
     * 订单开放人数
     */
    private int userCount;
    /**
     * 课程订单总额
     */
    private double orderTotalAmount;
    /**
     * 订单总共折扣额
     * 已有优惠卷优惠和套餐优惠还有一些诸如此类的优惠的总和
     */
    private double orderDiscountAmount;
    /**
     * 课程总共需要付款项
     */
    private double orderShouldPayAmount;
    /**
     * 课程总共已支付额
     */
    private double orderHasPaiedAmount;
    /**
     * 订单结算金额
     */
    private double orderSettleAmount;
    /**
     * 最后一次修改时间
     */
    private String lastModifyTime;
    /**
     * 描述
     */
    private String description;
    /**
     * 创建者
     */
    private String createBy;
    /**
     * 是否评价
     */
    private boolean isComments;
    /**
     * 教员电话
     */
    private String teacherContactPhone;
    /**
     * 教员名称
     */
    private String teacherName;
    /**
     * 是否确认
     */
    private boolean isConfirm;
    /**
     * 订单状态具体看OrderStatusEnum
     *
     */
    private OrderStatusEnum orderStatus;
    /**
     * 订单类型
     */
    private OrderTypeEnum orderType;
    /**
     * 订单地址类型
     */
    private OrderAddressType addressType;

    //优惠券列表
    private List<OrderCoupons> orderPoints;
    /**
     * Boxed Long, so it stays null until set, unlike the primitive long times in OrderTime that
     * start at 0; unboxing a null here throws NullPointerException.
     */
    private Long createTime;
    //课程团的总人数
    private int groupCount;
    //课程团的总费用
    private double groupAmount;
    //学生的头像
    private String studentImageUrl;
    //学生的年龄
    private int studentAge;
    //学生的手机号码
    private String studentContactPhone;

    public String getStudentContactPhone() {
        return studentContactPhone;
    }

    public void setStudentContactPhone(String studentContactPhone) {
        this.studentContactPhone = studentContactPhone;
    }

    public int getStudentAge() {
        return studentAge;
    }

    public void setStudentAge(int studentAge) {
        this.studentAge = studentAge;
    }

    public String getStudentImageUrl() {
        return studentImageUrl;
    }

    public void setStudentImageUrl(String studentImageUrl) {
        this.studentImageUrl = studentImageUrl;
    }

    /**
     * Order-level start time, stored apart from the per-slot times in the orderTime list; nothing
     * keeps the two in step, and the value may be null.
     */
    public Long getClassStartTime() {
        return classStartTime;
    }

    /**
     * Accepts null and any value, with no check that the start comes before classEndTime.
     */
    public void setClassStartTime(Long classStartTime) {
        this.classStartTime = classStartTime;
    }

    public Long getClassEndTime() {
        return classEndTime;
    }

    public void setClassEndTime(Long classEndTime) {
        this.classEndTime = classEndTime;
    }

    /**
     * Boxed like the class times, so null means no modified time was set, while OrderTime keeps
     * its own primitive modify times that default to 0 instead.
     */
    public Long getModifiedStartTime() {
        return modifiedStartTime;
    }

    public void setModifiedStartTime(Long modifiedStartTime) {
        this.modifiedStartTime = modifiedStartTime;
    }

    public Long getModifiedEndTime() {
        return modifiedEndTime;
    }

    public void setModifiedEndTime(Long modifiedEndTime) {
        this.modifiedEndTime = modifiedEndTime;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public double getGroupAmount() {
        return groupAmount;
    }

    /**
     * Stores the amount as given; it is not summed from the order items.
     */
    public void setGroupAmount(double groupAmount) {
        this.groupAmount = groupAmount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored list itself, or null if none was set, so adding to or removing from the
     * result changes this order's coupon list.
     */
    public List<OrderCoupons> getOrderPoints() {
        return orderPoints;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show up
     * here; for serialization the list's own class must be serializable too, as each OrderCoupons
     * element already is.
     */
    public void setOrderPoints(List<OrderCoupons> orderPoints) {
        this.orderPoints = orderPoints;
    }

    /**
     * Held as a String, unlike the Long createTime; no format is parsed or checked here.
     */
    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }
    /**
     * Returns the live list, not a copy, so callers share it with this bean; null until
     * setOrderTime is called.
     */
    public List<OrderTime> getOrderTime() {
        return orderTime;
    }
    /**
     * Stores the reference as given, so the caller and this bean then share one list.
     */
    public void setOrderTime(List<OrderTime> orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * Static nested, so instances carry no hidden reference to an enclosing OrderBean and
     * serialize on their own; its times are primitive longs, so an unset slot reads as 0 rather
     * than null.
     */
    public static class OrderTime implements Serializable {
        //课程的开始的时间
        private long classStartTime;
        //课程的结束时间
        private long classEndTime;
        //课程修改开始时间
        private long classModifyStartTime;
        //课程修改结束时间
        private long classModifyEndTime;
        //所属课程组的ID
        private int groupId;

        /**
         * Plain int that OrderItem also carries under the same name; no code here pairs slots with
         * items by it.
         */
        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public long getClassStartTime() {
            return classStartTime;
        }

        /**
         * No ordering check: a start later than classEndTime is stored unchanged.
         */
        public void setClassStartTime(long classStartTime) {
            this.classStartTime = classStartTime;
        }

        public long getClassEndTime() {
            return classEndTime;
        }

        public void setClassEndTime(long classEndTime) {
            this.classEndTime = classEndTime;
        }

        public long getClassModifyStartTime() {
            return classModifyStartTime;
        }

        /**
         * Stays 0 when no modification was recorded, because the field is a primitive long.
         */
        public void setClassModifyStartTime(long classModifyStartTime) {
            this.classModifyStartTime = classModifyStartTime;
        }

        public long getClassModifyEndTime() {
            return classModifyEndTime;
        }

        public void setClassModifyEndTime(long classModifyEndTime) {
            this.classModifyEndTime = classModifyEndTime;
        }
    }

    public String getTeacherContactPhone() {
        return teacherContactPhone;
    }

    public void setTeacherContactPhone(String teacherContactPhone) {
        this.teacherContactPhone = teacherContactPhone;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * Read here as isConfirm() but written through setIsConfirm(); the primitive boolean is false
     * until that setter is given true.
     */
    public boolean isConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(boolean confirm) {
        isConfirm = confirm;
    }

    public boolean isComments() {
        return isComments;
    }

    public void setIsComments(boolean comments) {
        isComments = comments;
    }

    /**
     * Null until set; enum values serialize by constant name, so renaming an OrderAddressType
     * constant stops older serialized orders from loading.
     */
    public OrderAddressType getAddressType() {
        return addressType;
    }

    public void setAddressType(OrderAddressType addressType) {
        this.addressType = addressType;
    }

    public OrderTypeEnum getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderTypeEnum orderType) {
        this.orderType = orderType;
    }

    public OrderStatusEnum getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatusEnum orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * orderId and orderNo are two independent strings; neither is derived from or checked against
     * the other.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherAvater() {
        return teacherAvater;
    }

    public void setTeacherAvater(String teacherAvater) {
        this.teacherAvater = teacherAvater;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentUsrName() {
        return studentUsrName;
    }

    public void setStudentUsrName(String studentUsrName) {
        this.studentUsrName = studentUsrName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returned as stored, not counted from orderItems: a bean holding three OrderItem entries
     * still reports 0 until setItemCount(3) is called.
     */
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Each amount getter returns a separately stored double with no arithmetic between them: with
     * a total of 200.0 and a discount of 50.0, getOrderShouldPayAmount() still returns 0.0 until
     * 150.0 is set explicitly.
     */
    public double getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(double orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public double getOrderDiscountAmount() {
        return orderDiscountAmount;
    }

    public void setOrderDiscountAmount(double orderDiscountAmount) {
        this.orderDiscountAmount = orderDiscountAmount;
    }

    public double getOrderShouldPayAmount() {
        return orderShouldPayAmount;
    }

    public void setOrderShouldPayAmount(double orderShouldPayAmount) {
        this.orderShouldPayAmount = orderShouldPayAmount;
    }

    public double getOrderHasPaiedAmount() {
        return orderHasPaiedAmount;
    }

    public void setOrderHasPaiedAmount(double orderHasPaiedAmount) {
        this.orderHasPaiedAmount = orderHasPaiedAmount;
    }

    /**
     * Settlement total set from outside; it is not summed from the items' costItemAmount values.
     */
    public double getOrderSettleAmount() {
        return orderSettleAmount;
    }

    public void setOrderSettleAmount(double orderSettleAmount) {
        this.orderSettleAmount = orderSettleAmount;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * Independent of groupCount; the two counts are never compared here.
     */
    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, so changes made through the result reach this order; null if
     * never set.
     */
    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    /**
     * Keeps the reference as given; every OrderItem in it is Serializable, but the list's own
     * class must be too for the order to serialize.
     */
    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    /**
     * 订单优惠卷的详情
     */
    public static class OrderCoupons implements Serializable {
        /**
         * OrderCoupons is static nested and Serializable like the other nested types; all its
         * fields are object types, so each one is null until set.
         */
        private String pointID; //优惠券ID
        private String pointName; //优惠卷的名字
        private String pointDescription; //优惠卷的描述
        /**
         * Boxed Double, so it can be null; code that unboxes getValue() into a double throws
         * NullPointerException when no value was set.
         */
        private Double value;       //优惠卷的金额，百分比
        //(不打折<=1) 或 立减(抵扣金额>1)
        private String extraCode;

        public String getPointID() {
            return pointID;
        }

        public void setPointID(String pointID) {
            this.pointID = pointID;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public String getPointDescription() {
            return pointDescription;
        }

        public void setPointDescription(String pointDescription) {
            this.pointDescription = pointDescription;
        }

        public Double getValue() {
            return value;
        }

        public void setValue(Double value) {
            this.value = value;
        }

        /**
         * Opaque string carried as is; nothing in this class reads or interprets it.
         */
        public String getExtraCode() {
            return extraCode;
        }

        public void setExtraCode(String extraCode) {
            this.extraCode = extraCode;
        }
    }

    /**
     * 订单目录
     */
    public static class OrderItem implements Serializable {
        /**
         * 订单项ID
         */
        private String id;
        /**
         * 对应产品ID
         */
        private String productID;
        /**
         * 订单单次支持量
         */
        private int orderNumber;
        /**
         * 订单名称
         */
        private String itemName;
        /**
         * 订单描述
         */
        private String itemDescription;
        /**
         * 预约的具体时间
         */
        private long orderStartTime;
        /**
         * 订单单价
         */
        private double unitPrice;
        /**
         * 数量
         */
        private double quantity;
        /**
         * 金额
         */
        private double itemAmount;
        /**
         * 结算单价
         */

        private double costUnitPrice;
        /**
         * 结算金额
         */

        private double costItemAmount;

        /**
         * 在组合订单中提供给客户端关联查看使用
         */
        private int groupId;

        /**
         * Primitive int, 0 until set; no uniqueness or order among the items in a list is
         * enforced.
         */
        private int seqID;

        /**
         * A double, so fractional quantities such as 1.5 are accepted; itemAmount is not computed
         * from it, so with unitPrice 100.0 and quantity 1.5 the item amount stays whatever
         * setItemAmount stored rather than 150.0.
         */
        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        /**
         * Plain int link for combined orders; it is not checked against the groupId values in the
         * order's OrderTime list.
         */
        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public int getSeqID() {
            return seqID;
        }

        public void setSeqID(int seqID) {
            this.seqID = seqID;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductID() {
            return productID;
        }

        public void setProductID(String productID) {
            this.productID = productID;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemDescription() {
            return itemDescription;
        }

        public void setItemDescription(String itemDescription) {
            this.itemDescription = itemDescription;
        }

        /**
         * Primitive long, so an item with no start time set reads as 0.
         */
        public long getOrderStartTime() {
            return orderStartTime;
        }

        public void setOrderStartTime(long orderStartTime) {
            this.orderStartTime = orderStartTime;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        /**
         * No sign or range check: a negative or zero price is stored unchanged.
         */
        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public double getItemAmount() {
            return itemAmount;
        }

        public void setItemAmount(double itemAmount) {
            this.itemAmount = itemAmount;
        }

        /**
         * Settlement price kept apart from unitPrice, and costItemAmount is likewise not computed
         * from it.
         */
        public double getCostUnitPrice() {
            return costUnitPrice;
        }

        public void setCostUnitPrice(double costUnitPrice) {
            this.costUnitPrice = costUnitPrice;
        }

        public double getCostItemAmount() {
            return costItemAmount;
        }

        public void setCostItemAmount(double costItemAmount) {
            this.costItemAmount = costItemAmount;
        }
    }
}
