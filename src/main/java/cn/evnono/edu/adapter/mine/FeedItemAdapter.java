/*
 * Shows a list of strings, one per row, each in the single TextView of item_feed_item.
 * FeedListAdapter builds one of these for every feed entry, using the entry's comma-split type
 * field as the list. Each holder looks up its text view once, and binding copies the string at
 * that position into it.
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

import java.util.List;

/**
 * 帖子 类目 adapter
 */
public class FeedItemAdapter extends RecyclerView.Adapter {
    public Context context;

    /**
     * Read by reference, and getItemCount calls size() on it, so it must be non-null.
     */
    public List<String> items;

    public FeedItemAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder is typed as the raw RecyclerView.ViewHolder, so this check narrows it before
        // the cast. Only holders made by onCreateViewHolder pass it.
        if (viewHolder instanceof FeedItemViewHolder) {

            ((FeedItemViewHolder) viewHolder).getTextView().setText(items.get(position));
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_feed_item, viewGroup, false);
        FeedItemViewHolder feedViewHolder = new FeedItemViewHolder(itemView, viewType);

        return feedViewHolder;
    }

    /**
     * 定义条目点击监听的接口
     */
    public interface FeedItemClickListener {
    }

    public class FeedItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;


        /**
         * The row has one view of interest, and its id is looked up once here rather than on every
         * bind.
         */
        public FeedItemViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            textView = itemView.findViewById(R.id.tv_feed_item);
        }

        public TextView getTextView() {
            return textView;
        }
    }

    public void setOnItemClickListener(FeedItemClickListener listener) {
    }

}
