/*
 * Drives an ExpandableListView whose groups are WrongZhangJieMenuBean, WrongShiJuanMenuBean or
 * WrongYueKaoMenuBean data objects; each group reports one child row, and that row hosts a
 * RecyclerView listing the group's DrameNexChildBean entries through WrongTabItemAdapter. Tapping
 * a group header reads the group's child list at tap time. If a list has been attached, for
 * example by setChildData, the header switches between collapsed and expanded styling and the list
 * view expands or collapses the group. If no list is attached and the count is positive, the tap
 * goes to the OnGroupActionListener instead. Buttons in a child entry open
 * DoExercisesWrongActivity with a query-style "content" extra built from the group, the entry,
 * viewType, a subject id and the token read at construction.
 */
package dramenex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.exercises.dos.DoExercisesWrongActivity;
import cn.evnono.edu.adapter.exercises.wrong.WrongTabItemAdapter;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.topic.DrameNexChildBean;
import cn.evnono.edu.bean.topic.WrongShiJuanMenuBean;
import cn.evnono.edu.bean.topic.WrongYueKaoMenuBean;
import cn.evnono.edu.bean.topic.WrongZhangJieMenuBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.DrawableSpanHelper;
import app.util.DensityUtils;
import app.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Group elements of any type other than the three bean classes get no title or count set. Their
 * header tap does nothing, because their child list stays null and their count stays 0.
 */
public class DrameNexExpandableAdapter<T> extends BaseExpandableListAdapter {

    //  Activity
    public Activity activity;

    //  ExpandableListView
    public ExpandableListView listView;

    //  Data<T> { WrongZhangJieMenuBean.Data | WrongShiJuanMenuBean.Data | WrongYueKaoMenuBean.Data }
    public List<T> items;

    //  选择回调接口
    public OnGroupActionListener clickListener;

    /**
     * Sent as the pid parameter in both launch strings built in getChildView.
     */
    public final int viewType;
    public final String accessToken;
    /**
     * Used as the sid parameter only for WrongShiJuanMenuBean groups; WrongZhangJieMenuBean groups
     * send their own subject id instead.
     */
    public int subjectId;



    /** 页面通讯方法 **/
    //  返回 holder { 当前视图 }
    public interface OnGroupActionListener {
        /**
         * groupId carries the header's settingType: the subject id for WrongZhangJieMenuBean, the
         * type id for WrongShiJuanMenuBean, or the id for WrongYueKaoMenuBean. isExpanded is the
         * state the header had when it was last bound.
         */
        void onGroupAction(GroupViewHolder holder, int groupId, int groupPosition, boolean isExpanded);
    }

    public DrameNexExpandableAdapter(List<T> items, Activity activity, ExpandableListView listView, int viewType) {
        // The token and subject id are read once here, so later changes in SharedPrefs are not seen by
        // this adapter. The token is appended to every launch string.
        this.accessToken = SharedPrefs.getInstance(activity).getString(Constants.token);
        this.subjectId   = SharedPrefs.getInstance(activity).getInt(Constants.subjectTiSId);
        this.viewType = viewType;
        this.items    = items;
        this.activity = activity;
        this.listView = listView;

        this.activity.getWindowManager().getDefaultDisplay();
    }

    //  为指定父选项设置子数据
    public void setChildData(int groupPosition, List<DrameNexChildBean.Data> list) {
        // Throws IndexOutOfBoundsException for a position outside items, and leaves elements of
        // other types unchanged. The attached list is what getChildView shows, and it makes a
        // header tap expand the group rather than call the listener.
        T data = items.get(groupPosition);
        if (data instanceof WrongZhangJieMenuBean.Data) {
            ((WrongZhangJieMenuBean.Data) data).setData(list);
        } else if (data instanceof WrongShiJuanMenuBean.Data) {
            ((WrongShiJuanMenuBean.Data) data).setData(list);
        } else if (data instanceof WrongYueKaoMenuBean.Data) {
            ((WrongYueKaoMenuBean.Data) data).setData(list);
        }
    }

    public void setOnGroupActionListener(OnGroupActionListener listener) {
        this.clickListener = listener;
    }



    /** 子 Group **/
    //  返回指定父选项及其指定子选项的Data
    @Override public Object     getChild(int groupPosition, int childPosition)    { return 1; }

    //  返回指定父项某一子项的ID
    @Override public long       getChildId(int groupPosition, int childPosition)  { return childPosition; }



    //  返回指定父选项及其指定子选项的视图元件（View对象），相当于每个子级的 VIEW 实现是由该方法完成的
    @SuppressLint("SetTextI18n")
    @Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Stays 0 for WrongYueKaoMenuBean groups, so their launch strings carry sid=0.
        int settingId = 0;
        ChildViewHolder holder;


        /** 区段设置 **/
        //  优化 { 复用，采用 holder }
        if (convertView == null) {
            // Inflated against parent without attaching, so the row gets layout params from the
            // list, and the ExpandableListView adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag(); }

        T data = items.get(groupPosition);
        // Launch type_id is fixed at 2 for WrongZhangJieMenuBean, comes from the bean's type id
        // for WrongShiJuanMenuBean, and stays 0 for WrongYueKaoMenuBean.
        int type = 0;

        if (data != null){

            // For each of the three known types this is replaced by the bean's own list, so the
            // row shows the entries attached to that bean.
            List<DrameNexChildBean.Data> list = new ArrayList<>();

            if (data instanceof WrongZhangJieMenuBean.Data) {
                list = ((WrongZhangJieMenuBean.Data) data).getData();
                settingId = ((WrongZhangJieMenuBean.Data) data).getSubject_id();
                type = 2;
            } else if (data instanceof WrongShiJuanMenuBean.Data){
                type = ((WrongShiJuanMenuBean.Data) data).getType_id();
                list = ((WrongShiJuanMenuBean.Data) data).getData();
                settingId = subjectId;
            } else if (data instanceof WrongYueKaoMenuBean.Data){
                list = ((WrongYueKaoMenuBean.Data) data).getData();
            }

            /** 适配器设置 **/
            BaseQuickAdapter<DrameNexChildBean.Data, BaseViewHolder> quickAdapter = new WrongTabItemAdapter(R.layout.item_tab, list);

            //  recyclerView { tab_item活动组 }
            if (holder.recyclerView != null) {
                // A new layout manager and adapter are set on every bind, so a recycled row does
                // not keep the previous group's entries.
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                holder.recyclerView.setAdapter(quickAdapter);
            }

            // 供匿名类使用的 final 副本
            final int finalType = type; final int finalSettingId = settingId; final List<DrameNexChildBean.Data> finalList = list;

            //  适配器元组按钮点击事件
            quickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                // position indexes finalList, which is the list captured when this row was bound,
                // not whatever the bean holds at click time.
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    switch (view.getId()){
                          //  跳转计时答题点击事件
                        case R.id.item_continue:

                            // Both buttons do nothing unless DrawableSpanHelper.isClickAllowed()
                            // returns true.
                            if (DrawableSpanHelper.isClickAllowed()){

                                //  获取当前点击的章节内容
                                DrameNexChildBean.Data data = finalList.get(position);

                                //  路径参数
                                Intent intent = new Intent(activity, DoExercisesWrongActivity.class);

                                //  传递参数
                                intent.putExtra("content", "&t_dotype=3&type_id=" + finalType + "&topic_id=" + data.getId() + "&errType=2&is_see=0&do_at=0&pid=" + viewType + "&sid="+ finalSettingId + "&token=" + accessToken);

                                // Example: with finalType 2, entry id 15, viewType 1 and
                                // finalSettingId 7, the extra reads
                                // &t_dotype=3&type_id=2&topic_id=15&errType=2&is_see=0&do_at=0&pid=1&sid=7&token=
                                // followed by the token.
                                activity.startActivity(intent);
                            }

                            break;

                        //  跳转查看解析点击事件
                        case R.id.item_nums:

                            // Unlike the item_continue branch, this one sends t_dotype=4, passes
                            // the entry's exam id instead of its id, sets is_see=1, and adds
                            // show_err=1 and s_type=[-1].
                            if (DrawableSpanHelper.isClickAllowed()){

                                //  获取当前点击的章节内容
                                DrameNexChildBean.Data data = finalList.get(position);

                                //  路径参数
                                Intent intent = new Intent(activity, DoExercisesWrongActivity.class);

                                //  传递参数
                                intent.putExtra("content","&t_dotype=4&type_id=" + finalType + "&exam_id=" + data.getExam_id() + "&errType=2&is_see=1&do_at=0&pid=" + viewType + "&sid=" + finalSettingId + "&show_err=1&s_type=[-1]&token=" + accessToken);

                                //  传递通道
                                activity.startActivity(intent);
                            }

                            break;
                    }
                }
            });


            /** setOn【项】ClickListener 可用于设置单击项的侦听器 **/
            //  适配器点击事件
            quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() { @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) { } });
        }

        // The row is returned even when the group element is null; in that case a recycled
        // RecyclerView keeps any adapter from an earlier bind.
        return convertView;
    }

    //  返回指定组父项下子项的个数
    @Override public int        getChildrenCount(int groupPosition)               { return 1; }

    // 子【项组】 { WrongTabItemAdapter }
    public static class ChildViewHolder {
        public RecyclerView recyclerView;

        //  构造方法
        public ChildViewHolder(View view) {
            // Null when the inflated layout has no view with this id; getChildView checks for that
            // before setting the adapter.
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }



    /** 组 Group **/
    //  返回指定父选项的Data
    @Override public Object     getGroup(int groupPosition)                       { return items.get(groupPosition); }

    //  返回父选项总数
    @Override public int        getGroupCount()                                   { return items.size(); }

    //  返回所选父选项的ID
    @Override public long       getGroupId(int groupPosition)                     { return groupPosition; }



    //  返回父选项下所选选项的视图元件（View对象），相当于每个父级的 VIEW 实现是由该方法完成的
    @SuppressLint("SetTextI18n")
    @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final int finalGroupPosition = groupPosition;

        GroupViewHolder holder;

        /** 组监听区段设置 **/
        //  优化 { 复用，采用 holder }
        if (convertView == null){
            // Inflated with no root, so attachToRoot has no effect and the root's layout params
            // are not generated by the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalog, null, true);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag(); }

        // Captured so the click listener styles the header views produced by this bind.
        final GroupViewHolder finalHolder = holder;

        // count and settingType stay 0 for unrecognised elements, so those headers never reach the
        // listener.
        int count = 0;
        int settingType = 0;

        final T data = items.get(groupPosition);

        if (data instanceof WrongZhangJieMenuBean.Data) {

            count       = ((WrongZhangJieMenuBean.Data) data).getCount();
            settingType = ((WrongZhangJieMenuBean.Data) data).getSubject_id();

            holder.titleText.setText(((WrongZhangJieMenuBean.Data) data).getSubject_name());
            // The count is followed by a fixed suffix, and all three types use the same text
            // format.
            holder.countText.setText(((WrongZhangJieMenuBean.Data) data).getCount() + "\u9053\u9898");
        } else if (data instanceof WrongShiJuanMenuBean.Data){

            count       = ((WrongShiJuanMenuBean.Data) data).getCount();
            settingType = ((WrongShiJuanMenuBean.Data) data).getType_id();

            holder.titleText.setText(((WrongShiJuanMenuBean.Data) data).getType_name());
            holder.countText.setText(((WrongShiJuanMenuBean.Data) data).getCount() + "\u9053\u9898");
        } else if (data instanceof WrongYueKaoMenuBean.Data){

            count       = ((WrongYueKaoMenuBean.Data) data).getCount();
            // For WrongYueKaoMenuBean, the bean's id becomes the listener's groupId, rather than a
            // type id or subject id.
            settingType = ((WrongYueKaoMenuBean.Data) data).getId();

            holder.titleText.setText(((WrongYueKaoMenuBean.Data) data).getName());
            holder.countText.setText(((WrongYueKaoMenuBean.Data) data).getCount() + "\u9053\u9898");
        }

        /** 设置箭头可见 **/
        holder.arrowIcon.setVisibility(View.VISIBLE);

        // Final copies let the anonymous listener read the values from this bind.
        final int finalCount       = count;
        final int finalSettingType = settingType;

        //  View点击事件
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            // The child list is read at click time, so a list attached by setChildData after this
            // bind still enables expanding. isExpanded, by contrast, is the state at this bind.
            @Override public void onClick(View view) {

                List<DrameNexChildBean.Data> dataList = null;

                if (data instanceof WrongZhangJieMenuBean.Data) {
                    dataList =( ((WrongZhangJieMenuBean.Data) data).getData()) ;
                } else if (data instanceof WrongShiJuanMenuBean.Data) {
                    dataList =( ((WrongShiJuanMenuBean.Data) data).getData()) ;
                } else if (data instanceof WrongYueKaoMenuBean.Data) {
                    dataList =( ((WrongYueKaoMenuBean.Data) data).getData());
                }

                /** 若有二级 则展开或收起 **/
                if (dataList != null) {

                    /** 已展开则收起，否则展开 **/
                    if (isExpanded) {

                        // Collapsed style uses the top1 background, a 5dp bottom margin and the
                        // off arrow; the expand branch uses top2, 1dp and the on arrow. The cast
                        // below requires itemLayout's parent to be a LinearLayout, otherwise it
                        // throws ClassCastException.
                        finalHolder.itemLayout.setBackgroundResource(R.drawable.item_catalog_top1);

                        // 获取 LayoutParams 对象
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) finalHolder.itemLayout.getLayoutParams();

                        // 设置 bottomMargin 为 5dp
                        layoutParams.bottomMargin = DensityUtils.dp2px(activity,5f);

                        // 更新布局参数
                        finalHolder.itemLayout.setLayoutParams(layoutParams);

                        finalHolder.arrowIcon.setImageResource(R.drawable.group_arrow_off);

                        listView.collapseGroup(finalGroupPosition);
                    } else {
                        finalHolder.itemLayout.setBackgroundResource(R.drawable.item_catalog_top2);

                        // 获取 LayoutParams 对象
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) finalHolder.itemLayout.getLayoutParams();

                        // 设置 bottomMargin 为 1dp
                        layoutParams.bottomMargin = DensityUtils.dp2px(activity,1f);

                        // 更新布局参数
                        finalHolder.itemLayout.setLayoutParams(layoutParams);
                        finalHolder.arrowIcon.setImageResource(R.drawable.group_arrow_on);

                        // Activity.runOnUiThread runs the action at once when called on the UI
                        // thread, as a click handler is, and posts it otherwise.
                        activity.runOnUiThread(new Runnable() {
                            @Override public void run() {
                                listView.expandGroup(finalGroupPosition);
                                // Requests a deferred data-set refresh for the list after the
                                // group is expanded.
                                listView.deferNotifyDataSetChanged(); }
                        });
                    }
                } else {
                    /** 无子数据时交由回调处理 **/
                    if (finalCount > 0) {
                        // Reached only when the group has no child list and a positive count;
                        // without a listener the tap does nothing.
                        if (clickListener != null) { clickListener.onGroupAction(finalHolder, finalSettingType, finalGroupPosition, isExpanded); }

                    }

                }
            }
        });

        return convertView;
    }

    //  是否有稳定的id
    @Override public boolean hasStableIds()                                     { return false; }

    //  是否可以选择指定的孩子
    @Override public boolean isChildSelectable(int groupPosition, int childPosition) { return false; }

    // 父【项组】
    public static class GroupViewHolder {
        public TextView     titleText, countText;
        public ImageView    arrowIcon;
        public RelativeLayout itemLayout;

        //  构造方法
        public GroupViewHolder(View view) {
            // Each field maps to a view id in item_catalog. If an id is absent, findViewById
            // returns null and getGroupView throws on the first use of that field.
            titleText = view.findViewById(R.id.cardType);
            countText = view.findViewById(R.id.cardTips);
            arrowIcon = view.findViewById(R.id.tv_top);
            itemLayout= view.findViewById(R.id.item_catalog);
        }
    }
}
