/*
 * RecyclerView that takes an ExpandableAdapter of groups and children instead of a plain adapter.
 * setExpandableAdapter wraps that adapter in a new ExpandableConnector and installs the connector
 * as the real adapter. It also keeps the connector in the connector field, so row creation,
 * binding and view types all pass through it. The abstract adapter defines the counts, holder
 * creation and binding. Its other methods have defaults that subclasses override for ids, view
 * types, collapsing and lifecycle callbacks.
 */
package cn.evnono.edu.view.rec;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView showing groups that open to show their children. The ExpandableAdapter describes
 * groups and children; an ExpandableConnector flattens them into the rows the RecyclerView sees.
 */
public class ExpandableRecyclerView extends RecyclerView {

    /**
     * Null while no expandable adapter is set; replaced each time setExpandableAdapter gets a
     * non-null adapter.
     */
    public ExpandableConnector connector;

    public ExpandableRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ExpandableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * expandedGroups (may be null) opens those groups again, e.g. after a configuration change;
     * layoutState (may be null) restores the layout manager's scroll position.
     */
    public void setExpandableAdapter(ExpandableAdapter<?, ?> adapter,
                                     @Nullable ArrayList<ExpandableConnector.GroupMetadata> expandedGroups,
                                     @Nullable Parcelable layoutState) {
        // A null adapter clears both the connector and the RecyclerView's adapter.
        if (adapter == null) {
            connector = null;
            setAdapter(null);
            return;
        }
        // A fresh connector is made on every call, so expansion kept in the old one is not carried
        // over; pass expandedGroups to reopen groups.
        connector = new ExpandableConnector(adapter);
        setAdapter(connector);
        connector.updateGroupMetadata(true);
        if (expandedGroups != null) {
            connector.setGroups(expandedGroups);
        }
        // The scroll state is restored only when a layout manager is already set, so set the
        // layout manager before this call or the state is dropped.
        if (layoutState != null && getLayoutManager() != null) {
            getLayoutManager().onRestoreInstanceState(layoutState);
        }
    }

    /**
     * Header row of a group; expanded tells whether its children are shown.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public boolean expanded;
        public int viewType;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public boolean isExpanded() {
            return expanded;
        }
    }

    /**
     * Row of one child of a group.
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        public int viewType;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Describes the groups and children. Group view types must fit in 16 bits; child view types
     * must not start with 0x5555 in their upper 16 bits.
     */
    public abstract static class ExpandableAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder> {

        public abstract int getGroupCount();

        public abstract int getChildCount(int groupPosition);

        public abstract GVH onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType);

        public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType);

        /**
         * payloads is non-null and may be empty, as with RecyclerView's partial-bind call;
         * expanded gives the group's current state.
         */
        public abstract void onBindGroupViewHolder(@NonNull GVH holder, int groupPosition, boolean expanded, @NonNull List<Object> payloads);

        /**
         * isLastChild marks the final child of its group, e.g. childPosition 2 of a group with 3
         * children.
         */
        public abstract void onBindChildViewHolder(@NonNull CVH holder, int groupPosition, int childPosition, boolean isLastChild, @NonNull List<Object> payloads);

        /**
         * Slots of the flat-position cache; rounded up to a power of two, at most 64.
         */
        public int getPositionCacheSize() {
            return 32;
        }

        /**
         * Keep false unless getGroupItemId and getChildItemId return real ids, since both default
         * to NO_ID.
         */
        public boolean hasStableIds() {
            return false;
        }

        /**
         * True: groups start closed and a tap on a header opens or closes it. False: every group
         * is always open.
         */
        public boolean isCollapsible() {
            return true;
        }

        /**
         * Defaults to isCollapsible, so overriding only isCollapsible changes both.
         */
        public boolean canExpandGroups() {
            return isCollapsible();
        }

        public long getGroupItemId(int groupPosition) {
            return RecyclerView.NO_ID;
        }

        public long getChildItemId(int groupPosition, int childPosition) {
            return RecyclerView.NO_ID;
        }

        /**
         * Both default to 0, so all groups share one view type and all children another; override
         * them to mix layouts within the limits above.
         */
        public int getGroupItemViewType(int groupPosition) {
            return 0;
        }

        public int getChildItemViewType(int groupPosition, int childPosition) {
            return 0;
        }

        /**
         * The default hooks do nothing; override only the ones needed.
         */
        public void onGroupViewHolderExpandChange(@NonNull GVH holder, int groupPosition, boolean expand) {
        }

        public void onAttachedToRecyclerView(@NonNull ExpandableRecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(@NonNull ExpandableRecyclerView recyclerView) {
        }

        public void onGroupViewAttachedToWindow(@NonNull GVH holder) {
        }

        public void onChildViewAttachedToWindow(@NonNull CVH holder) {
        }

        public void onGroupViewDetachedFromWindow(@NonNull GVH holder) {
        }

        public void onChildViewDetachedFromWindow(@NonNull CVH holder) {
        }

        public void onGroupViewRecycled(@NonNull GVH holder) {
        }

        public void onChildViewRecycled(@NonNull CVH holder) {
        }
    }
}
