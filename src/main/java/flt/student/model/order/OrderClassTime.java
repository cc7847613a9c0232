/*
 * Deprecated holder for one chosen class time of an order: the time string, a modified flag and
 * the time it was modified to, all set together by the constructor.
 */
package flt.student.model.order;

/**
 * 学生订单中，每一个选择的课程时间的信息
 */
@Deprecated
public class OrderClassTime {

    private String time;
    private boolean isModify;
    private String modifiedTime;

    public OrderClassTime(String time, boolean isModify, String modifiedTime) {
        this.time = time;
        this.isModify = isModify;
        this.modifiedTime = modifiedTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isModify() {
        return isModify;
    }

    /**
     * The setter is named setIsModify while the getter is isModify.
     */
    public void setIsModify(boolean isModify) {
        this.isModify = isModify;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
}
