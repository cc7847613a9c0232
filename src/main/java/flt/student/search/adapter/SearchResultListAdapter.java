/*
 * Lists teacher search results by nickname in a RecyclerView and reports the tapped TeacherBean
 * through an optional OnItemClickListener; setData replaces the list and refreshes all rows.
 */
package flt.student.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import flt.student.common.TextWithDividerHolder;
import flt.student.model.common.TeacherBean;

import java.util.List;

public class SearchResultListAdapter extends RecyclerView.Adapter<TextWithDividerHolder>{

    /**
     * Null until setData runs; getItemCount treats null as zero rows.
     */
    private List<TeacherBean> mSearchresult;
    private Context mContext;

    private OnItemClickListener listener;

    public SearchResultListAdapter(Context mContext){
        this.mContext = mContext;
    }

    public void setData(List<TeacherBean> searchresult){
        mSearchresult = searchresult;
        notifyDataSetChanged();
    }

    @Override
    public TextWithDividerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TextWithDividerHolder.onCreateHolder(mContext);
    }

    @Override
    public void onBindViewHolder(TextWithDividerHolder holder, final int position) {
        holder.contentTv.setText(mSearchresult.get(position).getTeacherNickname());
        // The click handler looks up the bean by the position bound here, reading whatever list is
        // current when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onItemclick(mSearchresult.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSearchresult == null ? 0 : mSearchresult.size();
    }

    public interface OnItemClickListener{
        void onItemclick(TeacherBean teacher);
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null turns off click
     * reporting.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
