/*
 * Backs the wrong-question book's expandable list with one group bean per question type and, under
 * each, a single child row that hosts a RecyclerView of that type's question sets. All data
 * arrives with the constructor, so nothing is loaded on expand, and getChildrenCount alone decides
 * whether a group can open. The stored token, project id and subject id are read once at
 * construction and go into every launch string built when a set's "re" button is pressed.
 */
package cn.evnono.edu.adapter.subject.wrong;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.subject.DoWrongExActivity;
import cn.evnono.edu.activity.subject.WrongActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.topic.WrongSubjectBean;
import cn.evnono.edu.view.library.expand.XExpandableListView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrong-question book: one group per question type; its single child row lists the question sets
 * with their wrong counts, and "re" on a set opens those wrong questions again.
 */
public class WrongSubjectAdapter extends BaseExpandableListAdapter {

    public List<WrongSubjectBean.DataBean> groups;
    public WrongActivity activity;
    public XExpandableListView listView;
    public final String token;
    public final int projectId;
    public final int subjectId;

    public WrongSubjectAdapter(List<WrongSubjectBean.DataBean> groups, WrongActivity activity, XExpandableListView listView) {
        // A null list becomes an empty one, so the list shows no groups instead of throwing.
        this.groups = groups != null ? groups : new ArrayList<WrongSubjectBean.DataBean>();
        this.activity = activity;
        this.listView = listView;
        this.token = SharedPrefs.getInstance(activity).getString(Constants.token);
        this.projectId = SharedPrefs.getInstance(activity).getInt(Constants.projectId);
        this.subjectId = SharedPrefs.getInstance(activity).getInt(Constants.subjectTypeId);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<WrongSubjectBean.DataBean.SqListBean> list = groups.get(groupPosition).getList();
        // A null or empty set list gives zero children, so such a group has nothing to expand.
        return list != null && !list.isEmpty() ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The single child is the whole set list, whatever childPosition is.
        return groups.get(groupPosition).getList();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalog, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        WrongSubjectBean.DataBean group = groups.get(groupPosition);
        // Sums the wrong counts of all sets in the group: sets with 3 and 5 give "共8道", and a null
        // list gives 0.
        int total = 0;
        if (group.getList() != null) {
            for (WrongSubjectBean.DataBean.SqListBean item : group.getList()) {
                total += item.getTotal();
            }
        }
        holder.nameText.setText(group.getName());
        holder.countText.setText("共" + total + "道");
        // No click listener is set on the header, so expanding and collapsing are left to the list
        // view itself.
        holder.arrowImage.setImageResource(isExpanded ? R.drawable.group_arrow_on : R.drawable.group_arrow_off);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SectionHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section, parent, false);
            holder = new SectionHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SectionHolder) convertView.getTag();
        }
        final WrongSubjectBean.DataBean group = groups.get(groupPosition);
        // Falls back to an empty list, so the nested adapter always gets a non-null list.
        final List<WrongSubjectBean.DataBean.SqListBean> list = group.getList() != null ? group.getList() : new ArrayList<WrongSubjectBean.DataBean.SqListBean>();
        // A new item adapter is built on each bind, replacing the one on a recycled row.
        WrongItemAdapter itemAdapter = new WrongItemAdapter(R.layout.item_wrong_info, list);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        holder.recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the "re" view reacts; other clickable views in the item start nothing.
                if (view.getId() != R.id.re) return;
                WrongSubjectBean.DataBean.SqListBean item = list.get(position);
                Intent intent = new Intent(activity, DoWrongExActivity.class);
                // Unlike WrongExpandAdapter, sid is always the stored subject id and errType is 1;
                // for example, type 4, set nid 15, project 3 and subject 9 give
                // "&t_dotype=3&type_id=4&n_id=15&errType=1&is_see=0&do_at=0&pid=3&sid=9&token=…".
                intent.putExtra("content", "&t_dotype=3&type_id=" + group.getType_id() + "&n_id=" + item.getNid() + "&errType=1&is_see=0&do_at=0&pid=" + projectId + "&sid=" + subjectId + "&token=" + token);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row is not selectable; taps are handled only inside the nested list.
        return false;
    }

    /**
     * Header row views, found once per inflated view and kept in its tag.
     */
    public static class GroupHolder {
        public TextView nameText;
        public TextView countText;
        public ImageView arrowImage;

        public GroupHolder(View view) {
            nameText = view.findViewById(R.id.cardType);
            countText = view.findViewById(R.id.cardTips);
            arrowImage = view.findViewById(R.id.tv_top);
        }
    }

    public static class SectionHolder {
        public RecyclerView recyclerView;

        public SectionHolder(View view) {
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }
}
