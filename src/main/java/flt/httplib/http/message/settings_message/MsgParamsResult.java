/*
 * Holds the message-settings reply as twelve title and body string pairs, one pair per order or
 * class event, on top of whatever BaseHttpResult carries. MsgParamsCmd names this class as its
 * result type. Every field is a plain String with a matching getter and setter. These store and
 * return the value unchanged, with no validation, default or copy, so a field that was never set
 * reads as null.
 */
package flt.httplib.http.message.settings_message;

import flt.httplib.base.BaseHttpResult;

public class MsgParamsResult extends BaseHttpResult {

    /**
     * Seven teacher-side pairs, each a title field followed by its body field. The first title
     * field is spelled Tile, and its accessors keep that spelling.
     */
    private String teacherConfirmOrderTile;
    private String teacherConfirmOrder;
    private String teacherPendingConfirmOrderTitle;
    private String teacherPendingConfirmOrder;
    private String teacherRejectOrderTitle;
    private String teacherRejectOrder;
    private String teacherConfirmChangeOrderTitle;
    private String teacherConfirmChangeOrder;
    private String teacherRejectChangeOrderTitle;
    private String teacherRejectChangeOrder;
    private String teacherCancelOrderTitle;
    private String teacherCancelOrder;
    private String teacherPendingConfirmationChangeOrderTitle;
    private String teacherPendingConfirmationChangeOrder;

    /**
     * The only pair with no teacher or student prefix.
     */
    private String finishOrderTitle;
    private String finishOrder;

    /**
     * Four student-side pairs in the same title-then-body order. The last pair concerns a class
     * rather than an order.
     */
    private String studentConfirmOrderTitle;
    private String studentConfirmOrder;
    private String studentCancelOrderTitle;
    private String studentCancelOrder;
    private String studentDemandChangeOrderTitle;
    private String studentDemandChangeOrder;
    private String studentConfirmClassTitle;
    private String studentConfirmClass;

    /**
     * Named with Tile to match its field, unlike every other title getter here. A caller asking
     * for getTeacherConfirmOrderTitle will not find it.
     */
    public String getTeacherConfirmOrderTile() {
        return teacherConfirmOrderTile;
    }

    /**
     * Stores the argument as given; passing null clears the value.
     */
    public void setTeacherConfirmOrderTile(String teacherConfirmOrderTile) {
        this.teacherConfirmOrderTile = teacherConfirmOrderTile;
    }

    public String getTeacherConfirmOrder() {
        return teacherConfirmOrder;
    }

    public void setTeacherConfirmOrder(String teacherConfirmOrder) {
        this.teacherConfirmOrder = teacherConfirmOrder;
    }

    /**
     * Like every getter in this class, returns the field directly, or null if nothing was set.
     */
    public String getTeacherPendingConfirmOrderTitle() {
        return teacherPendingConfirmOrderTitle;
    }

    /**
     * Like every setter here, overwrites the previous value with no check, so the last call wins.
     */
    public void setTeacherPendingConfirmOrderTitle(String teacherPendingConfirmOrderTitle) {
        this.teacherPendingConfirmOrderTitle = teacherPendingConfirmOrderTitle;
    }

    public String getTeacherPendingConfirmOrder() {
        return teacherPendingConfirmOrder;
    }

    public void setTeacherPendingConfirmOrder(String teacherPendingConfirmOrder) {
        this.teacherPendingConfirmOrder = teacherPendingConfirmOrder;
    }

    public String getTeacherRejectOrderTitle() {
        return teacherRejectOrderTitle;
    }

    public void setTeacherRejectOrderTitle(String teacherRejectOrderTitle) {
        this.teacherRejectOrderTitle = teacherRejectOrderTitle;
    }

    public String getTeacherRejectOrder() {
        return teacherRejectOrder;
    }

    public void setTeacherRejectOrder(String teacherRejectOrder) {
        this.teacherRejectOrder = teacherRejectOrder;
    }

    public String getTeacherConfirmChangeOrderTitle() {
        return teacherConfirmChangeOrderTitle;
    }

    public void setTeacherConfirmChangeOrderTitle(String teacherConfirmChangeOrderTitle) {
        this.teacherConfirmChangeOrderTitle = teacherConfirmChangeOrderTitle;
    }

    public String getTeacherConfirmChangeOrder() {
        return teacherConfirmChangeOrder;
    }

    public void setTeacherConfirmChangeOrder(String teacherConfirmChangeOrder) {
        this.teacherConfirmChangeOrder = teacherConfirmChangeOrder;
    }

    public String getTeacherRejectChangeOrderTitle() {
        return teacherRejectChangeOrderTitle;
    }

    public void setTeacherRejectChangeOrderTitle(String teacherRejectChangeOrderTitle) {
        this.teacherRejectChangeOrderTitle = teacherRejectChangeOrderTitle;
    }

    public String getTeacherRejectChangeOrder() {
        return teacherRejectChangeOrder;
    }

    public void setTeacherRejectChangeOrder(String teacherRejectChangeOrder) {
        this.teacherRejectChangeOrder = teacherRejectChangeOrder;
    }

    public String getTeacherCancelOrderTitle() {
        return teacherCancelOrderTitle;
    }

    public void setTeacherCancelOrderTitle(String teacherCancelOrderTitle) {
        this.teacherCancelOrderTitle = teacherCancelOrderTitle;
    }

    public String getTeacherCancelOrder() {
        return teacherCancelOrder;
    }

    public void setTeacherCancelOrder(String teacherCancelOrder) {
        this.teacherCancelOrder = teacherCancelOrder;
    }

    /**
     * Uses Confirmation rather than Confirm, so this pair is separate from the pending-confirm
     * pair above, not a duplicate of it.
     */
    public String getTeacherPendingConfirmationChangeOrderTitle() {
        return teacherPendingConfirmationChangeOrderTitle;
    }

    public void setTeacherPendingConfirmationChangeOrderTitle(String teacherPendingConfirmationChangeOrderTitle) {
        this.teacherPendingConfirmationChangeOrderTitle = teacherPendingConfirmationChangeOrderTitle;
    }

    public String getTeacherPendingConfirmationChangeOrder() {
        return teacherPendingConfirmationChangeOrder;
    }

    public void setTeacherPendingConfirmationChangeOrder(String teacherPendingConfirmationChangeOrder) {
        this.teacherPendingConfirmationChangeOrder = teacherPendingConfirmationChangeOrder;
    }

    /**
     * Accessors for the unprefixed finish pair, which sits between the teacher and student groups.
     */
    public String getFinishOrderTitle() {
        return finishOrderTitle;
    }

    public void setFinishOrderTitle(String finishOrderTitle) {
        this.finishOrderTitle = finishOrderTitle;
    }

    public String getFinishOrder() {
        return finishOrder;
    }

    public void setFinishOrder(String finishOrder) {
        this.finishOrder = finishOrder;
    }

    /**
     * The student accessors follow, in the same order as their fields.
     */
    public String getStudentConfirmOrderTitle() {
        return studentConfirmOrderTitle;
    }

    public void setStudentConfirmOrderTitle(String studentConfirmOrderTitle) {
        this.studentConfirmOrderTitle = studentConfirmOrderTitle;
    }

    public String getStudentConfirmOrder() {
        return studentConfirmOrder;
    }

    public void setStudentConfirmOrder(String studentConfirmOrder) {
        this.studentConfirmOrder = studentConfirmOrder;
    }

    public String getStudentCancelOrderTitle() {
        return studentCancelOrderTitle;
    }

    public void setStudentCancelOrderTitle(String studentCancelOrderTitle) {
        this.studentCancelOrderTitle = studentCancelOrderTitle;
    }

    public String getStudentCancelOrder() {
        return studentCancelOrder;
    }

    public void setStudentCancelOrder(String studentCancelOrder) {
        this.studentCancelOrder = studentCancelOrder;
    }

    public String getStudentDemandChangeOrderTitle() {
        return studentDemandChangeOrderTitle;
    }

    public void setStudentDemandChangeOrderTitle(String studentDemandChangeOrderTitle) {
        this.studentDemandChangeOrderTitle = studentDemandChangeOrderTitle;
    }

    public String getStudentDemandChangeOrder() {
        return studentDemandChangeOrder;
    }

    public void setStudentDemandChangeOrder(String studentDemandChangeOrder) {
        this.studentDemandChangeOrder = studentDemandChangeOrder;
    }

    /**
     * The class-confirmation title. It is the only title here whose event names a class rather
     * than an order.
     */
    public String getStudentConfirmClassTitle() {
        return studentConfirmClassTitle;
    }

    public void setStudentConfirmClassTitle(String studentConfirmClassTitle) {
        this.studentConfirmClassTitle = studentConfirmClassTitle;
    }

    /**
     * Last body getter; like the rest, it may return null.
     */
    public String getStudentConfirmClass() {
        return studentConfirmClass;
    }

    /**
     * Last setter. A new pair needs two fields plus a getter and setter for each, in this same
     * plain pattern.
     */
    public void setStudentConfirmClass(String studentConfirmClass) {
        this.studentConfirmClass = studentConfirmClass;
    }
}
