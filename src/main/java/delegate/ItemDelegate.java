/*
 * Contract for one row type of a multi-type list: isForViewType picks the delegate for an item,
 * createHolder builds its holder and convert binds the item's data.
 */
package delegate;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One item type of a BaseRecyclerNewAdapter: which items it takes, its layout, how its holder is
 * made and how an item is bound.
 */
public interface ItemDelegate<T, K> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(K holder, T item, int position);

    K createHolder(Context context, ViewGroup parent, int viewType);
}
