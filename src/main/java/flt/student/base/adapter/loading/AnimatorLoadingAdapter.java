/*
 * Adds animated updates to the footer-aware base adapter: each change is reported to the wrapping
 * AnimationAdapter rather than to this adapter. Callers replace the list with setList, append a
 * page with loadList, and show or hide the footer with addLoading and removeLoading.
 * setAnimatorAdapter must run before any of these.
 */
package flt.student.base.adapter.loading;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.adapters.AnimationAdapter;

/** 一级抽象类，
 * 包含：动画扩展、列表设置方法、加载、刷新界面
 */

public abstract class AnimatorLoadingAdapter<T> extends BaseLoadingAdapter<T> {

    private AnimationAdapter animatorAdapter;

    public AnimatorLoadingAdapter(Context mContext) {
        super(mContext);
    }

    public void setAnimatorAdapter(AnimationAdapter animatorAdapter){
        this.animatorAdapter = animatorAdapter;
    }

    /**
     * A null list becomes an empty one. The list is kept by reference, not copied, and is cleared
     * on the next setList call that passes a different list.
     */
    public void setList(List<T> list){
        if(list == null){
            list = new ArrayList<>();
        }
        // All current rows, including the footer, are reported as removed before the swap.
        animatorAdapter.notifyItemRangeRemoved(0,getItemCount());
        if (this.list != list) {
            this.list.clear();
        }
        this.list = list;
        animatorAdapter.notifyDataSetChanged();
    }

    public void notifyItemDataSetChanged(){
        animatorAdapter.notifyDataSetChanged();
    }

    public void loadList(List<T> list) {
        // The footer is removed first so the appended items land after the content. An empty or
        // null page only removes it.
        removeLoading();
        if (list == null || list.size() == 0) {
            return;
        }

        addListItem(list);
    }

    private void addListItem(List<T> list){
        for(T bean : list){
            insertItem(bean);
        }
    }

    public void insertItem(T bean){
        list.add(bean);
        animatorAdapter.notifyItemInserted(list.size() - 1);
    }

    public void addLoading() {
        setLoadingVisiable();
        // This is set before the index is computed so that getItemCount includes the footer: with
        // 10 items, the insert is reported at 10.
        isloading = true;
        animatorAdapter.notifyItemInserted(getItemCount() - 1);
    }

    public void removeLoading() {
        if (isloading){
            // The index is taken while isloading is still true, which makes it list.size(), the
            // footer's position.
            animatorAdapter.notifyItemRemoved(getItemCount() - 1);
            isloading = false;
        }
        setLoadingInvisible();
    }


}
