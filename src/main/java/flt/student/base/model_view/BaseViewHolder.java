package flt.student.base.model_view;

import android.view.View;

/**
 * Holds a view built outside a list, for code that hands the view on as mItemView.
 */
public class BaseViewHolder {

    public View mItemView;

    public BaseViewHolder(View itemView) {
        this.mItemView = itemView;
    }
}
