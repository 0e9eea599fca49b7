/*
 * Adapts an ExpandableAdapter of groups and children to one flat RecyclerView list. groups holds
 * one entry per expanded group, or one per group after updateGroupMetadata in non-collapsible
 * mode, sorted by data index; each entry records the flat rows its header and children occupy.
 * extraCount totals their children, so the item count is group count plus extraCount. Every
 * position lookup goes through getFlatPosition, which binary-searches groups and caches results in
 * a small direct-mapped table that must be reset after groups change. Header clicks call
 * expandGroup or collapseGroup, which edit groups, shift later rows and send payload-tagged change
 * notices answered by refreshing only the expanded flag.
 */
package cn.evnono.edu.view.rec;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.view.rec.ExpandableRecyclerView.ChildViewHolder;
import cn.evnono.edu.view.rec.ExpandableRecyclerView.GroupViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ExpandableConnector extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<GroupMetadata> groups = new ArrayList<>();
    /**
     * Direct-mapped cache indexed by position & cacheMask; its length is a power of two from 1 to
     * 64 so the mask selects a valid slot.
     */
    public final FlatPosition[] flatPositions;
    public final int cacheMask;
    @NonNull
    public final ExpandableRecyclerView.ExpandableAdapter delegate;
    /**
     * Identity token sent with notifyItemChanged from expand and collapse; onBindViewHolder
     * compares by reference to spot these light updates.
     */
    public final Object payload = new Object();
    /**
     * Sum of child rows of all entries in groups; getItemCount adds it to the group count.
     */
    public int extraCount;

    public ExpandableConnector(@NonNull ExpandableRecyclerView.ExpandableAdapter<?, ?> adapter) {
        delegate = adapter;
        int cacheSize = tableSizeFor(adapter.getPositionCacheSize());
        flatPositions = new FlatPosition[cacheSize];
        cacheMask = cacheSize - 1;
        if (adapter.hasStableIds()) {
            setHasStableIds(true);
        }
    }

    /**
     * Return the next closest power of two for the given cache size.
     */
    public static int tableSizeFor(final int cap) {
        // Smears the highest set bit of cap-1 into all lower bits, then adds one. Cap 20 gives 19,
        // smeared to 31, result 32. Cap 100 is held at 64. Cap 0 gives n = -1, which stays
        // negative and yields 1.
        int n = cap - 1;
        n |= n >>> 1;
        n |= n >>> 2;
        n |= n >>> 4;
        n |= n >>> 8;
        n |= n >>> 16;
        return (n < 0) ? 1 : (n >= 64) ? 64 : n + 1;
    }

    public static boolean isGroupViewType(int viewType) {
        // getItemViewType builds group view types as 0x55550000 plus the delegate's type, so a top
        // half of 0x5555 marks a group.
        return viewType >>> 16 == 0x5555;
    }

    public boolean collapseGroup(FlatPosition flatPos) {
        // Only group rows carry an insertIndex into groups; child rows yield false.
        if (flatPos.isGroup()) {
            return removeGroupAt(flatPos.insertIndex);
        } else {
            return false;
        }
    }

    /**
     * 移除指定positon 分组
     */
    public final boolean removeGroupAt(int removeIndex) {
        // NO_POSITION, which is -1, is rejected here.
        if (removeIndex < 0) {
            return false;
        }

        final GroupMetadata meta = groups.remove(removeIndex);
        final int removeCount = meta.getChildCount();
        // Later groups move up by the removed child count. Removing a group at start 3 with end 7
        // drops rows 4 to 7, and a later group at start 10 moves to 6.
        for (int i = removeIndex; i < groups.size(); i++) {
            groups.get(i).shift(-removeCount);
        }
        extraCount -= removeCount;

        // Order matters: header change notice, then cache reset so later lookups see the new
        // layout, then removal of rows start+1 through start+count.
        notifyItemChanged(meta.start, payload);
        resetPositions();
        if (removeCount > 0) {
            notifyItemRangeRemoved(meta.start + 1, removeCount);
        }

        return true;
    }

    /**
     * 展开分类
     */
    public boolean expandGroup(FlatPosition pos) {
        // A group that already has metadata is expanded, so only placeholders proceed.
        if (pos.hasGroupMetadata()) return false;

        int addCount = delegate.getChildCount(pos.index);
        // The placeholder's offset is its flat row, so the new metadata spans that row plus
        // addCount child rows. insertIndex, set by computeFlatPosition, keeps groups sorted.
        final GroupMetadata newMeta = pos.createGroupMetadata(addCount);
        groups.add(pos.insertIndex, newMeta);

        for (int i = pos.insertIndex + 1; i < groups.size(); i++) {
            groups.get(i).shift(+addCount);
        }
        extraCount += addCount;

        notifyItemChanged(newMeta.start, payload);
        resetPositions();
        if (addCount > 0) {
            notifyItemRangeInserted(newMeta.start + 1, addCount);
        }

        return true;
    }

    @NonNull
    public FlatPosition getFlatPosition(int position) {
        // Positions with the same low bits share a slot; with 32 slots, positions 5 and 37 evict
        // each other. The returned object is reused in place when that slot is recomputed, so its
        // fields hold only until the next lookup of a colliding position.
        final int cacheRow = cacheMask & position;
        FlatPosition flatPosition = flatPositions[cacheRow];
        // A cached entry is valid only when its offset equals the requested position. Entries
        // cleared by resetPositions hold NO_POSITION and always miss.
        if (flatPosition == null || !flatPosition.matchesFlatIndex(position)) {
            flatPosition = computeFlatPosition(position, flatPosition);
            flatPositions[cacheRow] = flatPosition;
        }
        return flatPosition;
    }

    @MainThread
    @NonNull
    public final FlatPosition computeFlatPosition(int position, @Nullable FlatPosition recycle) {
        int lo = 0;
        // With no metadata, every row is a collapsed group header: the data index is the position
        // itself, and new metadata would go at index 0.
        if (groups.isEmpty()) {
            return FlatPosition.obtainGroupPlaceholder(recycle, position, position, lo);
        }
        int mid = 0;
        int hi = groups.size() - 1;
        // Binary search over groups by start. A hit on start is the expanded header, and a
        // position in (start, end] is child number position - start - 1; anything else narrows the
        // range.
        while (lo <= hi) {
            mid = ((hi - lo) / 2) + lo;
            final GroupMetadata guess = groups.get(mid);

            if (position == guess.start) {
                return FlatPosition.obtainGroup(recycle, guess, mid);
            } else if (position > guess.start) {
                if (position <= guess.end) {
                    return FlatPosition.obtainChild(recycle, guess, position - (guess.start + 1), position);
                } else {
                    // Move firther up
                    lo = mid + 1;
                }
            } else {
                // Move further down
                hi = mid - 1;
            }
        }

        // When the search ends, lo equals hi + 1. If the last move was on lo, the row follows
        // groups[mid]; otherwise it precedes it.
        if (lo > mid) {
            // The insertion will come *after* mid
            final GroupMetadata prevGroup = groups.get(lo - 1);
            // Rows after an expanded group's last child count up from its data index: a group with
            // data index 2 and end 5 places position 7 at data index 4.
            final int realIndex = (position - prevGroup.end) + prevGroup.dataIndex;
            return FlatPosition.obtainGroupPlaceholder(recycle, realIndex, position, lo);
        } else {
            // The insertion will come *before* mid
            final GroupMetadata nextGroup = groups.get(hi + 1);
            // Rows before the next expanded group count back from it: a next group with data index
            // 3 at start 3 places position 1 at data index 1.
            final int realIndex = (nextGroup.dataIndex - (nextGroup.start - position));
            return FlatPosition.obtainGroupPlaceholder(recycle, realIndex, position, hi + 1);
        }
    }

    public int getExtraCount() {
        return extraCount;
    }

    @Override
    public int getItemCount() {
        return delegate.getGroupCount() + extraCount;
    }

    @Override
    public long getItemId(int position) {
        final FlatPosition pos = getFlatPosition(position);
        if (pos.isGroup()) {
            return delegate.getGroupItemId(pos.index);
        } else {
            // Child ids are asked for with the owning group's data index and the child's index
            // within it.
            return delegate.getChildItemId(pos.group.dataIndex, pos.index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        final FlatPosition pos = getFlatPosition(position);
        if (pos.isGroup()) {
            return 0x55550000 + delegate.getGroupItemViewType(pos.index);
        } else {
            return delegate.getChildItemViewType(pos.group.dataIndex, pos.index);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        if (isGroupViewType(viewType)) {
            // Removes the 0x55550000 tag added in getItemViewType to recover the delegate's group
            // type.
            final int groupType = viewType - 0x55550000;
            final GroupViewHolder holder = delegate.onCreateGroupViewHolder(parent, groupType);
            holder.viewType = groupType;
            // Default to standard behavior: clicking on an item triggers expansion
            if (delegate.isCollapsible()) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public long lastClick;

                    @Override
                    public void onClick(View v) {
                        long currentTime = SystemClock.uptimeMillis();
                        // Clicks within 500 ms of the last accepted one, measured on the uptime
                        // clock, are ignored.
                        if (currentTime - lastClick < 500) {
                            return;
                        }
                        lastClick = currentTime;
                        final int adapterPosition = holder.getBindingAdapterPosition();
                        // NO_POSITION means the holder has no current adapter position, so the
                        // click is dropped.
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        final FlatPosition pos = getFlatPosition(adapterPosition);
                        final int groupPosition = pos.index;
                        // Toggles from the holder's own state; the delegate is told only when the
                        // toggle actually changed groups.
                        if (holder.isExpanded()) {
                            if (collapseGroup(pos)) {
                                holder.expanded = false;
                                delegate.onGroupViewHolderExpandChange(holder, groupPosition, false);
                            }
                        } else {
                            if (expandGroup(pos)) {
                                holder.expanded = true;
                                delegate.onGroupViewHolderExpandChange(holder, groupPosition, true);
                            }
                        }
                    }
                });
            }
            return holder;
        } else {
            final ChildViewHolder holder = delegate.onCreateChildViewHolder(parent, viewType);
            holder.viewType = viewType;
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A payload-tagged update from expand or collapse refreshes only the header's expanded
        // flag and skips the delegate's bind.
        if (!payloads.isEmpty() && payloads.get(0) == payload) {
            final FlatPosition pos = getFlatPosition(position);
            if (pos.isGroup()) {
                final GroupViewHolder groupHolder = (GroupViewHolder) holder;
                groupHolder.expanded = pos.hasGroupMetadata();
            }
            return;
        }
        final FlatPosition pos = getFlatPosition(position);
        if (pos.isGroup()) {
            final GroupViewHolder groupHolder = (GroupViewHolder) holder;
            groupHolder.expanded = pos.hasGroupMetadata();
            delegate.onBindGroupViewHolder(groupHolder, pos.index, pos.hasGroupMetadata(), payloads);
        } else {
            final ChildViewHolder childHolder = (ChildViewHolder) holder;
            // isGroupEnd tells the delegate whether this child is the last row of its group.
            delegate.onBindChildViewHolder(childHolder, pos.group.dataIndex, pos.index, pos.isGroupEnd(), payloads);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @MainThread
    public void updateGroupMetadata(boolean groupReset) {
        // Rebuilds every entry's start, end and extraCount from the delegate's current counts.
        extraCount = 0;

        final int groupCount = delegate.getGroupCount();
        if (delegate.isCollapsible()) {
            // Purge groups that have fallen off the end
            final Iterator<GroupMetadata> itr = groups.iterator();
            GroupMetadata prev = null;
            while (itr.hasNext()) {
                final GroupMetadata group = itr.next();
                if (group.dataIndex >= groupCount) {
                    itr.remove();
                    continue;
                }
                int childCount = delegate.getChildCount(group.dataIndex);

                // re-index
                if (prev == null) {
                    // Every group before the first expanded one is collapsed and takes one row, so
                    // it starts at its data index.
                    group.start = group.dataIndex;
                } else {
                    // Collapsed groups between two expanded ones take one row each: a previous
                    // group with data index 1 ending at 4, and this one at data index 3, give
                    // start 6.
                    group.start = prev.end + (group.dataIndex - prev.dataIndex);
                }

                group.end = group.start + childCount;
                extraCount += childCount;
                prev = group;
            }
        } else {
            // Remove anything over size
            int total = 0;
            int i = 0;
            for (i = 0; i < groupCount && i < groups.size(); i++) {
                final GroupMetadata group = groups.get(i);
                int childCount = delegate.getChildCount(i);

                group.dataIndex = i;
                group.start = total;
                group.end = total + childCount;

                // Example with child counts 2, 0, 3: starts 0, 3, 4 and ends 2, 3, 7, giving
                // extraCount 5 and 8 rows in all.
                total += childCount + 1;
                extraCount += childCount;
            }

            if (groupCount > groups.size()) {
                // Need to add new ArrayList
                for (; i < groupCount; i++) {
                    int childCount = delegate.getChildCount(i);
                    groups.add(new GroupMetadata(i, total, total + childCount));

                    total += childCount + 1;
                    extraCount += childCount;
                }
            } else if (groups.size() > i) {
                // Drops trailing entries for groups the delegate no longer has.
                groups.subList(i, groups.size()).clear();
            }
        }

        // Only groupReset clears the position cache here; notifyDataSetChanged follows either way.
        if (groupReset) {
            resetPositions();
        }

        notifyDataSetChanged();
    }

    public void resetPositions() {
        // Clears each cached object in place instead of dropping it, so getFlatPosition reuses it
        // as the recycle object; its NO_POSITION offset never matches a real row.
        for (FlatPosition pos : flatPositions) {
            if (pos != null) {
                FlatPosition.recycle(pos);
            }
        }
    }

    public void setGroups(ArrayList<GroupMetadata> groups) {
        // Null is ignored. Otherwise the entries are copied into the internal list, and all
        // positions are rebuilt with the cache cleared.
        if (groups == null) return;

        this.groups.clear();
        this.groups.addAll(groups);
        updateGroupMetadata(true);
    }

    public boolean canExpandGroups() {
        return delegate.canExpandGroups();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The cast requires the host to be an ExpandableRecyclerView; any other RecyclerView
        // throws ClassCastException.
        delegate.onAttachedToRecyclerView((ExpandableRecyclerView) recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        delegate.onDetachedFromRecyclerView((ExpandableRecyclerView) recyclerView);
        // Detaching drops all cached entries, so lookups after reattaching start fresh.
        Arrays.fill(flatPositions, null);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Holders of neither type are not forwarded to the delegate.
        if (holder instanceof GroupViewHolder) {
            delegate.onGroupViewAttachedToWindow((GroupViewHolder) holder);
        } else if (holder instanceof ChildViewHolder) {
            delegate.onChildViewAttachedToWindow((ChildViewHolder) holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof GroupViewHolder) {
            delegate.onGroupViewDetachedFromWindow((GroupViewHolder) holder);
        } else if (holder instanceof ChildViewHolder) {
            delegate.onChildViewDetachedFromWindow((ChildViewHolder) holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof GroupViewHolder) {
            delegate.onGroupViewRecycled((GroupViewHolder) holder);
        } else if (holder instanceof ChildViewHolder) {
            delegate.onChildViewRecycled((ChildViewHolder) holder);
        }
    }

    /**
     * Offset position inside the group
     */
    public static class FlatPosition {
        /**
         * Position of the item within the group or child index
         */
        public int index = RecyclerView.NO_POSITION;
        /**
         * Position of the item inside the adapter
         */
        public int offset = RecyclerView.NO_POSITION;
        /**
         * @see #isGroup()
         */
        public int type;
        /**
         * Only used if necessary for getting group data.
         *
         * @see #hasGroupMetadata()
         */
        public GroupMetadata group;
        /**
         * the index in the expanded group list at which this group's metadata is or would be inserted.
         */
        public int insertIndex = RecyclerView.NO_POSITION;

        /**
         * Fills every field, so a recycled object carries nothing over. Type 2 marks a group, and
         * insertIndex is its index in groups.
         */
        public static FlatPosition obtainGroup(@Nullable FlatPosition recycle,
                @NonNull GroupMetadata metadata, int insertIndex) {
            final FlatPosition pos;
            if (recycle == null) {
                pos = new FlatPosition();
            } else {
                pos = recycle;
            }
            pos.type = 2;
            pos.index = metadata.dataIndex;
            pos.offset = metadata.start;
            pos.group = metadata;
            pos.insertIndex = insertIndex;
            return pos;
        }

        public static FlatPosition obtainGroupPlaceholder(@Nullable FlatPosition recycle, int index,
                int offset, int insertIndex) {
            final FlatPosition pos;
            if (recycle == null) {
                pos = new FlatPosition();
            } else {
                pos = recycle;
                // A recycled object may still point at a group. Clearing it keeps hasGroupMetadata
                // false, which marks the header collapsed.
                pos.group = null;
            }
            pos.type = 2;
            pos.index = index;
            pos.offset = offset;
            pos.insertIndex = insertIndex;
            return pos;
        }

        public static FlatPosition obtainChild(@Nullable FlatPosition recycle, @NonNull GroupMetadata metadata,
                int childIndex, int positionIndex) {
            final FlatPosition pos;
            if (recycle == null) {
                pos = new FlatPosition();
            } else {
                pos = recycle;
                // Children have no slot in groups, so a stale insertIndex is cleared.
                pos.insertIndex = RecyclerView.NO_POSITION;
            }
            pos.type = 1;
            pos.group = metadata;
            pos.index = childIndex;
            pos.offset = positionIndex;
            return pos;
        }

        public static void recycle(@NonNull FlatPosition pos) {
            pos.clear2();
        }

        public boolean isGroup() {
            // type is 2 for groups, 1 for children and 0 after clear2.
            return type == 2;
        }

        public boolean hasGroupMetadata() {
            return group != null;
        }

        public final void clear2() {
            group = null;
            type = 0;
            index = RecyclerView.NO_POSITION;
            offset = RecyclerView.NO_POSITION;
            insertIndex = RecyclerView.NO_POSITION;
        }

        public boolean matchesFlatIndex(int flatIndex) {
            return this.offset == flatIndex;
        }

        public GroupMetadata createGroupMetadata(int childCount) {
            // Valid for a placeholder, whose offset is its own flat row: the header sits at start
            // and the children at start+1 through end.
            return new GroupMetadata(index, offset, offset + childCount);
        }

        public boolean isGroupEnd() {
            // The last child's flat row equals the group's end.
            return group != null && group.end == offset;
        }
    }

    /**
     * Keeps track of state about a group within an expandable recyclerView.
     * <p/>
     * {@link #dataIndex} represents the index in the data set that this
     * group represents. (Corrects for expanded groups that "take up space.")
     * <p/>
     * {@link #start} and {@link #end} represent where the adapter needs to see
     * the group in the logical data set.
     */
    public static class GroupMetadata implements Parcelable {
        /**
         * Data index
         */
        public int dataIndex;

        /**
         * adjusted start index taking into account the number of children the
         * expandable recyclerView has expanded.
         */
        public int start;

        /**
         * the end index
         */
        public int end;

        public GroupMetadata(int dataIndex, int start, int end) {
            this.dataIndex = dataIndex;
            this.start = start;
            this.end = end;
        }

        public GroupMetadata(Parcel in) {
            this.dataIndex = in.readInt();
            this.start = in.readInt();
            this.end = in.readInt();
        }

        /**
         * The number of children this group holds.
         *
         * @return The number of children.
         */
        public int getChildCount() {
            // The header sits at start and children fill start+1 to end, so the difference counts
            // children only.
            return end - start;
        }

        /**
         * Used when a group above opens or closes, moving both bounds by the same number of rows.
         */
        public void shift(int move) {
            start += move;
            end += move;
        }

        public static final Creator<GroupMetadata> CREATOR = new Creator<GroupMetadata>() {
            @Override
            public GroupMetadata createFromParcel(Parcel in) {
                return new GroupMetadata(in);
            }

            @Override
            public GroupMetadata[] newArray(int size) {
                return new GroupMetadata[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order dataIndex, start, end must match the read order in the Parcel
            // constructor.
            dest.writeInt(this.dataIndex);
            dest.writeInt(this.start);
            dest.writeInt(this.end);
        }
    }
}
