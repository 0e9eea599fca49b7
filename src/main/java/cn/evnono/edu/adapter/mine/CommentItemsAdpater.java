/*
 * Binds a list of comment replies (SonBean entries) into RecyclerView rows, showing each reply's
 * time, text and user name, and forwards row taps to a listener. The caller assigns commentList
 * directly after construction, and until then getItemCount reports zero, so nothing is bound.
 * onCreateViewHolder inflates a row and caches its three text views. onBindViewHolder fills them
 * for one position and attaches a click handler that reports that position to the listener
 * registered through setOnItemClickListener.
 */
package cn.evnono.edu.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.LinkInfoBean;

import java.util.List;

/**
 * 帖子评论adapter
 */
public class CommentItemsAdpater extends RecyclerView.Adapter<CommentItemsAdpater.CommentItemViewHolder> {

    public Context context;
    public CommentItemClickListener itemClickListener = null;

    /**
     * Holds the rows shown. The constructor takes only the context, so callers assign this field
     * themselves, and a null list counts as empty.
     */
    public List<LinkInfoBean.CommentBean.SonBean> commentList;

    public CommentItemsAdpater(Context context) {
        this.context = context;
    }

    /**
     * 定义条目点击监听的接口
     */
    public interface CommentItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentItemViewHolder commentItemViewHolder, int position) {

        commentItemViewHolder.timeView.setText(commentList.get(position).getComment_time());
        commentItemViewHolder.contentView.setText(commentList.get(position).getComment_text());
        commentItemViewHolder.userNameView.setText(commentList.get(position).getUser_name());

        // A new click listener is attached on every bind, so a recycled row reports the position
        // it was most recently bound to. That position is captured from this call's position
        // argument.
        commentItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is dereferenced without a null check, so setOnItemClickListener
                // must be called before any row can be tapped.
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    @NonNull
    @Override
    public CommentItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_comment_list, viewGroup, false);
        CommentItemViewHolder flexibleViewHolder = new CommentItemViewHolder(itemView, viewType);

        return flexibleViewHolder;
    }

    @Override
    public int getItemCount() {
        return commentList == null ? 0 : commentList.size();
    }

    public void setOnItemClickListener(CommentItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class CommentItemViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;
        public TextView userNameView;
        public TextView timeView;


        /**
         * The layout has one row type, so every holder looks up the same three ids once, and
         * binding does no further view lookups.
         */
        public CommentItemViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            contentView = itemView.findViewById(R.id.tv_comment_content);
            userNameView = itemView.findViewById(R.id.tv_comment_user_name);
            timeView = itemView.findViewById(R.id.tv_comment_time);
        }
    }
}
