package flt.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚动条适配器.
 */
public interface WheelViewAdapter {
    /**
     * 获取项目.
     *
     * @param index 项目所在的索引
     * @param cachedView	一个有效的旧视图以重用，如果存在的话
     * @param parent  视图的父
     * @return	此索引处的项目
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 获取项目的数量.
     *
     * @return 项目的数量.
     */
    int getItemsCount();

    /**
     * 项目数量为0的时候填充的内容(如由于执行过滤或由于适配器中没有数据). 
     *
     * @param cachedView  一个有效的旧视图以重用，如果存在的话
     * @param parent  视图的父
     * @return 空视图
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * 注册/注销数据.
     *
     * @param observer 要注册的DataSetObserver
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Removes an observer added through registerDataSetObserver; pass the same instance that was
     * registered so it stops getting data change notices.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
