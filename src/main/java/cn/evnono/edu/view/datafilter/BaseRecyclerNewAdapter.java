/*
 * Adapter that hands each row to the first registered ItemDelegate whose isForViewType accepts its
 * item and position. getItemViewType and onBindViewHolder both run that search. onCreateViewHolder
 * instead matches the delegate by layout id, so delegates must be added before rows are laid out,
 * and their layout ids should be distinct. Click and long-click listeners are set once per created
 * holder and forward to the shared itemListener.
 */
package cn.evnono.edu.view.datafilter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import delegate.ItemDelegate;

/**
 * RecyclerView adapter whose item types are ItemDelegates. The view type of a row is the layout
 * id of the delegate that takes its item, and that id is what the delegate's createHolder gets.
 */
public class BaseRecyclerNewAdapter<T, K extends BaseViewNewHolder> extends RecyclerView.Adapter<K> {

    public final Context mContext;
    /**
     * Rows come straight from this list; after changing it the caller has to send the matching
     * notify call, because nothing in this class does.
     */
    public List<T> mDatas;
    /**
     * Order matters: when several delegates accept an item, the one added first wins.
     */
    public final List<ItemDelegate<T, K>> delegates = new ArrayList<>();
    public ItemListener itemListener;

    public interface ItemListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public BaseRecyclerNewAdapter(Context context, List<T> datas) {
        this.mContext = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.mDatas = datas != null ? datas : new ArrayList<T>();
    }

    public BaseRecyclerNewAdapter<T, K> addItemViewDelegate(ItemDelegate<T, K> delegate) {
        delegates.add(delegate);
        return this;
    }

    public void setOnItemClickListener(ItemListener listener) {
        this.itemListener = listener;
    }

    public final ItemDelegate<T, K> delegateFor(T item, int position) {
        for (ItemDelegate<T, K> delegate : delegates) {
            if (delegate.isForViewType(item, position)) {
                return delegate;
            }
        }
        // Every item needs some delegate; an item that no delegate accepts makes this throw during
        // layout or binding.
        throw new IllegalStateException("No ItemDelegate for position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        return delegateFor(mDatas.get(position), position).getItemViewLayoutId();
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (ItemDelegate<T, K> delegate : delegates) {
            if (delegate.getItemViewLayoutId() == viewType) {
                // If two delegates share a layout id, the holder always comes from the first of
                // them, even when a later one binds the row.
                final K holder = delegate.createHolder(mContext, parent, viewType);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured at creation, because
                        // the holder is reused for other rows; it is NO_POSITION while the row is
                        // being removed.
                        int position = holder.getBindingAdapterPosition();
                        if (itemListener != null && position != RecyclerView.NO_POSITION) {
                            itemListener.onItemClick(v, holder, position);
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getBindingAdapterPosition();
                        // Returns false when there is no listener, so the long press is not
                        // consumed.
                        return itemListener != null && position != RecyclerView.NO_POSITION
                                && itemListener.onItemLongClick(v, holder, position);
                    }
                });
                return holder;
            }
        }
        throw new IllegalStateException("No ItemDelegate for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        T item = mDatas.get(position);
        delegateFor(item, position).convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
