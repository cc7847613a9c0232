/*
 * Binds message beans to rows of a RecyclerView, building on AnimatorLinearLayoutLoadingAdapter
 * and supplying only the holders for content rows. Each bound row shows a title, the content, a
 * formatted time and an unread tag. Tapping a row hides the tag at once, marks the bean as read in
 * memory and hands the bean to the registered IMsgAdapterListener, so its owner can store the read
 * state and navigate.
 */
package flt.student.msg_page.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.adapter.loading.AnimatorLinearLayoutLoadingAdapter;
import flt.student.model.msg.BaseMsgBean;
import flt.student.util.TimeShowUtil;

public class MsgListAdapter extends AnimatorLinearLayoutLoadingAdapter<BaseMsgBean> {

    private IMsgAdapterListener listener;

    public MsgListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return MsgViewHolder.newInstance(mContext);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Only message rows are filled here; any other holder type goes only through
        // super.onBindViewHolder.
        if (holder instanceof MsgViewHolder) {
            ((MsgViewHolder) holder).refresh(list.get(position), mContext);
            ((MsgViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MsgViewHolder) holder).hidetag();
                    list.get(position).setIsRead(true);
                    // The listener is called with no null check, so setOnIMsgAdapterListener must
                    // run before the first tap.
                    listener.onClickMsg(list.get(position));
                }
            });
        }
    }

    public static class MsgViewHolder extends RecyclerView.ViewHolder {

        public static MsgViewHolder newInstance(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.listview_item_msg_list, null);
            return new MsgViewHolder(view);
        }

        private TextView mMsgTitleTv;
        private TextView mTimeTv;
        private TextView mMsgContentTv;
        private View unReadTagView;

        public MsgViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            mMsgTitleTv = (TextView) itemView.findViewById(R.id.msg_title);
            mTimeTv = (TextView) itemView.findViewById(R.id.time);
            mMsgContentTv = (TextView) itemView.findViewById(R.id.msg_content);
            unReadTagView = itemView.findViewById(R.id.msg_unread_tag);
        }

        public void refresh(BaseMsgBean msg, Context context) {
            mMsgTitleTv.setText(msg.getMsgTitle());
            mMsgContentTv.setText(msg.getMsgContent());
            // msgTime is a string parsed as a long. A value that is not numeric throws
            // NumberFormatException while the row is bound.
            mTimeTv.setText(TimeShowUtil.formatCommentsTime(Long.valueOf(msg.getMsgTime())));
            // Unread rows show the tag. Read rows use GONE, so the tag takes no layout space.
            int visibility = msg.isRead() ? View.GONE : View.VISIBLE;
            unReadTagView.setVisibility(visibility);
        }

        public void hidetag() {
            unReadTagView.setVisibility(View.GONE);
        }
    }

    public void setOnIMsgAdapterListener(IMsgAdapterListener listener) {
        this.listener = listener;
    }

    public interface IMsgAdapterListener {
        void onClickMsg(BaseMsgBean msg);
    }
}
