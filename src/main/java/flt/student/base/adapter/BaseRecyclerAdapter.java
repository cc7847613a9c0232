package flt.student.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 列表适配器父类: holds a context and an optional item listener of type L.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, L> extends RecyclerView.Adapter<VH> {

    protected Context mContext;

    /**
     * Null until setOnAdapterItemListener is called, so subclasses check it before use.
     */
    protected L listener;

    public BaseRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnAdapterItemListener(L listener) {
        this.listener = listener;
    }
}
