/*
 * Lets a list view holder fill its views from one data item and its position.
 */
package flt.student.base.inter;

import android.content.Context;

/**
 * 列表holder实现该接口，在ViewHolder中刷新数据
 */

public interface IHolderRefreshImpl<T> {
    void refresh(T data, Context mContext, int position);
}
