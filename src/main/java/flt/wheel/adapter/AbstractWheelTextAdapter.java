/*
 * Builds wheel item views from one layout resource. It inflates a view only when no cached view is
 * handed in, then sets the text of the TextView whose id is itemTextResource.
 */
package flt.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文本滚轮适配器基类：用布局 itemResource 作为项目视图，把 getItemText 的文字放进其中的 itemTextResource.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;

    private int itemResource;
    private int itemTextResource;

    /**
     * @param context 上下文
     * @param itemResource 项目布局
     * @param itemTextResource 项目布局中 TextView 的 id
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    /**
     * 获取第 index 项的文字.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // A cached view is refilled in place; only without one is a new view inflated.
        View view = cachedView != null ? cachedView : inflateItem(parent);
        ((TextView) view.findViewById(itemTextResource)).setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        // An empty item reuses the same kind of view with its text cleared.
        View view = cachedView != null ? cachedView : inflateItem(parent);
        ((TextView) view.findViewById(itemTextResource)).setText("");
        return view;
    }

    private View inflateItem(ViewGroup parent) {
        // Inflated against parent so layout params come from it; the false flag leaves adding the
        // view to the caller.
        return LayoutInflater.from(context).inflate(itemResource, parent, false);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
