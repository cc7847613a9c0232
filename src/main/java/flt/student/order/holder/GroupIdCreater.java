/*
 * Hands out increasing group ids from one lazily created shared instance; newInstance uses
 * double-checked locking and getGroupId is synchronized, so concurrent calls never share an
 * increment.
 */
package flt.student.order.holder;

/**
 * 订单产品分组
 */
public class GroupIdCreater {

    private static GroupIdCreater mCreater;
    private int groupId = 0;

    public static GroupIdCreater newInstance() {
        if (mCreater == null) {
            synchronized (GroupIdCreater.class) {
                if (mCreater == null) {
                    mCreater = new GroupIdCreater();
                }
            }
        }
        return mCreater;
    }

    private GroupIdCreater() {

    }

    public synchronized int getGroupId() {
        groupId++;

        // Ids start at 1; reaching Integer.MAX_VALUE resets to 0, so that call returns 0 and the
        // next returns 1.
        if (groupId >= Integer.MAX_VALUE) {
            groupId = 0;
        }

        return groupId;
    }
}
