/*
 * Drives a two-level expandable list where each top row is one of three menu bean types and its
 * only child row hosts a nested RecyclerView. Both views branch on the runtime type of the item
 * with instanceof, so items may mix the three types, and any other type shows as an empty,
 * untappable header. Loading is split: getGroupView forwards a header tap to the registered
 * listener, the caller fetches the entries and passes them to setChildData, and getChildrenCount
 * then reports one child so the list view can show it. The login token, project id and subject id
 * are read from SharedPrefs once, in the constructor, and go into every launch string built by the
 * child buttons.
 */
package cn.evnono.edu.adapter.subject.wrong;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.subject.DoWrongExActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.topic.DrameNexChildBean;
import cn.evnono.edu.bean.topic.WrongShiJuanMenuBean;
import cn.evnono.edu.bean.topic.WrongYueKaoMenuBean;
import cn.evnono.edu.bean.topic.WrongZhangJieMenuBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrong-question menu: one group per chapter (WrongZhangJieMenuBean.Data), paper type
 * (WrongShiJuanMenuBean.Data) or monthly exam (WrongYueKaoMenuBean.Data). A header tap goes to the
 * OnChildSelectListener, which loads the entries; setChildData stores them and the group's single
 * child row lists them with redo and review buttons.
 */
public class WrongExpandAdapter<T> extends BaseExpandableListAdapter {

    /**
     * Group beans in display order; every position argument indexes this list, so an out-of-range
     * position throws IndexOutOfBoundsException.
     */
    public List<T> items;
    public Activity activity;
    public ExpandableListView listView;
    /**
     * Null until setOnChildSelectListener is called; header taps are ignored while it is null.
     */
    public OnChildSelectListener childSelectListener;
    /**
     * Read once at construction, like projectId and subjectId below; a token saved later is not
     * seen by this adapter.
     */
    public final String token;
    public final int projectId;
    public final int subjectId;

    /**
     * Implemented by the screen that loads entries; the adapter itself never expands or collapses
     * a group, so that choice lies with the implementer.
     */
    public interface OnChildSelectListener {
        /**
         * groupId is the subject id, type id or exam id of the tapped group; childExpanded tells
         * whether it was open.
         */
        void onChildSelect(ChildHolder holder, int groupId, int groupPosition, boolean childExpanded);
    }

    public WrongExpandAdapter(List<T> items, Activity activity, ExpandableListView listView) {
        // A null list becomes a fresh empty list, so getGroupCount returns 0 instead of throwing.
        this.items = items != null ? items : new ArrayList<T>();
        this.activity = activity;
        this.listView = listView;
        this.token = SharedPrefs.getInstance(activity).getString(Constants.token);
        this.projectId = SharedPrefs.getInstance(activity).getInt(Constants.projectId);
        this.subjectId = SharedPrefs.getInstance(activity).getInt(Constants.subjectTypeId);
    }

    public void setOnChildSelectListener(OnChildSelectListener listener) {
        this.childSelectListener = listener;
    }

    /**
     * Stores the entries of one group; other item types are left unchanged.
     */
    public void setChildData(int groupPosition, List<DrameNexChildBean.Data> list) {
        // No notifyDataSetChanged follows, so the new rows appear only when the caller refreshes
        // the list, for example by expanding the group.
        T data = items.get(groupPosition);
        if (data instanceof WrongZhangJieMenuBean.Data) {
            ((WrongZhangJieMenuBean.Data) data).setData(list);
        } else if (data instanceof WrongShiJuanMenuBean.Data) {
            ((WrongShiJuanMenuBean.Data) data).setData(list);
        } else if (data instanceof WrongYueKaoMenuBean.Data) {
            ((WrongYueKaoMenuBean.Data) data).setData(list);
        }
    }

    /**
     * Returns the loaded entries, or null both for a group not yet loaded and for an item of any
     * other type.
     */
    public final List<DrameNexChildBean.Data> childList(T data) {
        List<DrameNexChildBean.Data> list = null;
        if (data instanceof WrongZhangJieMenuBean.Data) {
            list = ((WrongZhangJieMenuBean.Data) data).getData();
        } else if (data instanceof WrongShiJuanMenuBean.Data) {
            list = ((WrongShiJuanMenuBean.Data) data).getData();
        } else if (data instanceof WrongYueKaoMenuBean.Data) {
            list = ((WrongYueKaoMenuBean.Data) data).getData();
        }
        return list;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    /**
     * One child row per group once its entries are loaded; it holds the whole list.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A loaded but empty list still counts as one child, which then shows an empty
        // RecyclerView; only null means not loaded.
        return childList(items.get(groupPosition)) != null ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The one child is the whole entry list, whatever childPosition is.
        return childList(items.get(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; with hasStableIds false they carry no meaning across data
        // changes.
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
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        // Recycles the header view through its tag, so findViewById runs once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong_group, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        T data = items.get(groupPosition);
        // These defaults stay for an unknown item type: blank name, count 0 and group id 0, which
        // also makes the header ignore taps.
        String name = "";
        int count = 0;
        int groupId = 0;
        if (data instanceof WrongZhangJieMenuBean.Data) {
            WrongZhangJieMenuBean.Data item = (WrongZhangJieMenuBean.Data) data;
            name = item.getSubject_name();
            count = item.getCount();
            groupId = item.getSubject_id();
        } else if (data instanceof WrongShiJuanMenuBean.Data) {
            WrongShiJuanMenuBean.Data item = (WrongShiJuanMenuBean.Data) data;
            name = item.getType_name();
            count = item.getCount();
            groupId = item.getType_id();
        } else if (data instanceof WrongYueKaoMenuBean.Data) {
            WrongYueKaoMenuBean.Data item = (WrongYueKaoMenuBean.Data) data;
            name = item.getName();
            count = item.getCount();
            groupId = item.getId();
        }
        holder.nameText.setText(name);
        // For example, a count of 12 shows "12道题".
        holder.countText.setText(count + "道题");
        // The icon and the background both follow the isExpanded value the list view passes for
        // this bind.
        holder.indicatorImage.setImageResource(isExpanded ? R.mipmap.iv_wrong_kai : R.mipmap.iv_wrong_he);
        holder.groupLayout.setBackgroundResource(isExpanded ? R.drawable.iv_wrong_item_top : R.drawable.iv_wrong_item);

        // Copied into finals for the anonymous listener; the listener is replaced on every bind,
        // so a recycled view always reports its current group.
        final int finalGroupId = groupId;
        final int finalCount = count;
        holder.groupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty group has nothing to load or show.
                if (finalCount > 0 && childSelectListener != null) {
                    // childExpanded is the isExpanded value from this bind.
                    childSelectListener.onChildSelect(holder, finalGroupId, groupPosition, isExpanded);
                }
            }
        });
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
        T data = items.get(groupPosition);
        // childList is called twice; a null result gives an empty list, so the nested list renders
        // no rows instead of failing.
        final List<DrameNexChildBean.Data> list = childList(data) != null ? childList(data) : new ArrayList<DrameNexChildBean.Data>();
        // Chapters send type 2 with their subject id, papers their type id with the chosen
        // subject; monthly exams send neither.
        int type = 0;
        int settingId = 0;
        if (data instanceof WrongZhangJieMenuBean.Data) {
            type = 2;
            settingId = ((WrongZhangJieMenuBean.Data) data).getSubject_id();
        } else if (data instanceof WrongShiJuanMenuBean.Data) {
            type = ((WrongShiJuanMenuBean.Data) data).getType_id();
            settingId = subjectId;
        }
        final int finalType = type;
        final int finalSettingId = settingId;

        // A new item adapter and layout manager are set on every bind of the child row, replacing
        // any left on a recycled view.
        Wrong1ItemAdapter itemAdapter = new Wrong1ItemAdapter(R.layout.item_wrong_child, list);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        holder.recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list object handed to the item adapter, so the two
                // stay in step.
                DrameNexChildBean.Data entry = list.get(position);
                Intent intent = new Intent(activity, DoWrongExActivity.class);
                // For example, a chapter with subject id 7, entry id 42 and project 3 sends
                // "&t_dotype=3&type_id=2&topic_id=42&errType=2&is_see=0&do_at=0&pid=3&sid=7&token=…"
                // for redo; a monthly exam sends type_id=0 and sid=0.
                if (view.getId() == R.id.ll_wrong_child_destroy) {
                    // Redo the wrong questions of this entry.
                    intent.putExtra("content", "&t_dotype=3&type_id=" + finalType + "&topic_id=" + entry.getId() + "&errType=2&is_see=0&do_at=0&pid=" + projectId + "&sid=" + finalSettingId + "&token=" + token);
                } else if (view.getId() == R.id.ll_wrong_child_look) {
                    // Review them with their analysis.
                    intent.putExtra("content", "&t_dotype=4&type_id=" + finalType + "&exam_id=" + entry.getExam_id() + "&errType=2&is_see=1&do_at=0&pid=" + projectId + "&sid=" + finalSettingId + "&show_err=1&s_type=[-1]&token=" + token);
                } else {
                    // Clicks on any other child view start nothing.
                    return;
                }
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself takes no clicks; only the buttons inside the nested list react.
        return false;
    }

    /**
     * Header row of a group (the name comes from the callers, which use it for the group header).
     */
    public static class ChildHolder {
        public LinearLayout groupLayout;
        public ImageView indicatorImage;
        public TextView nameText;
        public TextView countText;

        public ChildHolder(View view) {
            groupLayout = view.findViewById(R.id.ll_wrong_group);
            indicatorImage = view.findViewById(R.id.iv_wrong_group_indicator);
            nameText = view.findViewById(R.id.tv_wrong_group_name);
            countText = view.findViewById(R.id.tv_wrong_group_count);
        }
    }

    /**
     * Holds the nested RecyclerView of a child row, found once per inflated view and kept in its
     * tag.
     */
    public static class SectionHolder {
        public RecyclerView recyclerView;

        public SectionHolder(View view) {
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }
}
