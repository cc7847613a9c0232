/*
 * Mutable record of one repeat-weeks button press, holding the requested week count, the two
 * earlier choices and whether the repeat was allowed.
 */
package flt.student.model.order;

/**
 * 选课页底部“重复几周”按钮的一次点击：position 是按钮位置，week 是要选的周数（-1 为取消），
 * lastWeek/beforeLatWeek 是之前选的周数；success 表示能否这样重复
 */
public class SelectClassButtonStatus {
    private int position;
    /**
     * -1 means the repeat was cleared rather than set to a week count.
     */
    private int week;
    private int lastWeek;
    private int beforeLatWeek;
    /**
     * False by default until setSuccess is called.
     */
    private boolean success;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(int lastWeek) {
        this.lastWeek = lastWeek;
    }

    public int getBeforeLatWeek() {
        return beforeLatWeek;
    }

    public void setBeforeLatWeek(int beforeLatWeek) {
        this.beforeLatWeek = beforeLatWeek;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
