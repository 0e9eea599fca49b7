/*
 * Feeds ExpandableRecyclerView a two-level list. Each LiteratureBean.DataBean is a group row with
 * a name and an arrow, and the entries of its getList() are child rows with a title. Counting and
 * binding both read through groups and children(), which turn null lists into empty ones, so a
 * category without documents shows no children. The arrow rotates to 90 degrees when a group is
 * open. It is set both when a row is bound and when a group expands or collapses, so recycled rows
 * keep the right angle. Tapping a child that has a URL starts WebViewActivity from the owning
 * activity.
 */
package adapters;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.WebViewActivity;
import cn.evnono.edu.activity.home.LiteratureListActivity;
import cn.evnono.edu.bean.home.LiteratureBean;
import cn.evnono.edu.view.rec.ExpandableRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Laws and regulations: one group per category, opening to its documents; a document opens in
 * the web page screen.
 */
public class ExpandableLiteratureAdapter extends ExpandableRecyclerView.ExpandableAdapter<ExpandableLiteratureAdapter.GroupHolder, ExpandableLiteratureAdapter.ChildHolder> {

    /**
     * Used as the Context that starts the web screen, so it must still be alive when a child is
     * tapped.
     */
    public LiteratureListActivity activity;
    /**
     * The constructor puts an empty list here in place of null, so getGroupCount can call size()
     * on it directly.
     */
    public List<LiteratureBean.DataBean> groups;

    public ExpandableLiteratureAdapter(LiteratureListActivity activity, List<LiteratureBean.DataBean> groups) {
        this.activity = activity;
        this.groups = groups != null ? groups : new ArrayList<LiteratureBean.DataBean>();
    }

    /**
     * A group whose list is null reports zero children. A new empty list is made on every call, so
     * nothing written to it is kept. A groupPosition outside groups throws from get.
     */
    public final List<LiteratureBean.DataBean.ListBean> children(int groupPosition) {
        List<LiteratureBean.DataBean.ListBean> list = groups.get(groupPosition).getList();
        return list != null ? list : new ArrayList<LiteratureBean.DataBean.ListBean>();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return children(groupPosition).size();
    }

    @Override
    public GroupHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_literature_group, parent, false));
    }

    @Override
    public ChildHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChildHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_literature_child, parent, false));
    }

    /**
     * Rotation is set on every bind, not only on expand, because a recycled holder may still carry
     * the angle of the group it showed before.
     */
    @Override
    public void onBindGroupViewHolder(@NonNull GroupHolder holder, int groupPosition, boolean expanded, @NonNull List<Object> payloads) {
        LiteratureBean.DataBean group = groups.get(groupPosition);
        holder.nameText.setText(group.getName());
        holder.arrowImage.setRotation(expanded ? 90f : 0f);
    }

    /**
     * Only the arrow changes here; the title is left as it was bound.
     */
    @Override
    public void onGroupViewHolderExpandChange(@NonNull GroupHolder holder, int groupPosition, boolean expand) {
        holder.arrowImage.setRotation(expand ? 90f : 0f);
    }

    @Override
    public void onBindChildViewHolder(@NonNull ChildHolder holder, int groupPosition, int childPosition, boolean isLastChild, @NonNull List<Object> payloads) {
        // Final so the click listener below can capture it.
        final LiteratureBean.DataBean.ListBean item = children(groupPosition).get(childPosition);
        holder.titleText.setText(item.getTitle());
        // A new listener is set on every bind, so a recycled row always opens the document it is
        // showing now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A document with an empty or null URL does nothing when tapped.
                if (TextUtils.isEmpty(item.getUrl())) return;
                // The extras title, url and type are the values WebViewActivity receives for this
                // document.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", item.getTitle());
                intent.putExtra("url", item.getUrl());
                intent.putExtra("type", 3);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * The view ids must exist in item_literature_group. If one is missing, findViewById gives null
     * and binding fails on setText or setRotation.
     */
    public static class GroupHolder extends ExpandableRecyclerView.GroupViewHolder {
        public final TextView nameText;
        public final ImageView arrowImage;

        public GroupHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_literature_group_name);
            arrowImage = itemView.findViewById(R.id.iv_literature_group_arrow);
        }
    }

    /**
     * Expects tv_literature_child_title in item_literature_child. Without it the title cannot be
     * set.
     */
    public static class ChildHolder extends ExpandableRecyclerView.ChildViewHolder {
        public final TextView titleText;

        public ChildHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_literature_child_title);
        }
    }
}
