/*
 * Shows search history strings in a RecyclerView, with one extra row at the end that acts as a
 * clear-history button. The caller supplies the list through setData, and onBindViewHolder styles
 * each row as either a history entry or the clear row. A tap on an entry sends its position to the
 * OnClickListener. A tap on the clear row calls onClearHistroy, and the adapter then empties its
 * own list.
 */
package flt.student.search.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import flt.student.R;
import flt.student.base.adapter.BaseRecyclerAdapter;
import flt.student.base.adapter.IRecyclerAdapterActionListener;
import flt.student.common.TextWithDividerHolder;

import java.util.List;

public class SearchHistoryListAdapter extends BaseRecyclerAdapter<TextWithDividerHolder, SearchHistoryListAdapter.OnClickListener>{

    private List<String> mHistoryList;

    public SearchHistoryListAdapter(Context mContext){
        super(mContext);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so clearHistory later empties that same
     * list object.
     */
    public void setData(List<String> searchresult){
        mHistoryList = searchresult;
        notifyDataSetChanged();
    }

    @Override
    public TextWithDividerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TextWithDividerHolder.onCreateHolder(mContext);
    }

    public String getDataByPosition(int position){
        return mHistoryList.get(position);
    }

    @Override
    public void onBindViewHolder(TextWithDividerHolder holder, final int position) {
        // The row whose index equals the list size is the clear row at the end; with 3 entries,
        // rows 0 to 2 show history and row 3 shows the clear button.
        if(position == mHistoryList.size()){
            clearButtonStyle(holder);
        }else{
            setHistoryItemStyle(holder , position);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(position == mHistoryList.size()){
                    clearHistory();
                }else{
                    if(listener != null){
                        listener.onItemClick(position);
                    }
                }
            }
        });
    }

    private void clearHistory(){
        if(listener != null){
            listener.onClearHistroy();
        }
        mHistoryList.clear();
        notifyDataSetChanged();
    }

    /**
     * Gravity and colour are set in both styles because holders are reused, so a holder that last
     * showed the clear row must be reset here.
     */
    private void setHistoryItemStyle(TextWithDividerHolder holder , int position){
        holder.contentTv.setGravity(Gravity.CENTER_VERTICAL);
        holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.black));
        holder.contentTv.setText(mHistoryList.get(position));
    }

    private void clearButtonStyle(TextWithDividerHolder holder){
        holder.contentTv.setGravity(Gravity.CENTER);
        holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.red));
        holder.contentTv.setText(mContext.getString(R.string.clear_search_history));
    }

    // One extra row at the end holds the "clear history" button
    @Override
    public int getItemCount() {
        // An empty or missing list gives 0 rows, so the clear button never shows on its own.
        return mHistoryList == null || mHistoryList.size() == 0 ? 0 : mHistoryList.size() + 1;
    }

    public interface OnClickListener extends IRecyclerAdapterActionListener {
        void onClearHistroy();
    }
}
