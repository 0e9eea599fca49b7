/*
 * Shows replay courses in groups: each outer row splits its group's date into two labels and holds
 * a nested vertical list of that group's entries. The entries are sorted by live_lat in descending
 * order and shown through OpenBackTwoAdapter. setItems swaps the whole list and redraws every row.
 */
package cn.evnono.edu.adapter.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.live.LiveStreamBean;
import cn.evnono.edu.bean.live.LiveStreamListBean;
import cn.evnono.edu.util.ListUtil;
import cn.evnono.edu.util.TimeUtil;

import java.util.List;

//直播回看adapter，显示回看课程列表
public class OpenBackAdapter extends RecyclerView.Adapter {
    private List<LiveStreamListBean> items;
    private OnItemClickListener itemClickListener;
    public Activity activity;
    public OpenBackAdapter(List<LiveStreamListBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }
    /**
     * Replaces the list reference and forces a full rebind of all rows.
     */
    public void setItems(List<LiveStreamListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_line, parent, false);
        return new LineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LineViewHolder lineViewHolder = (LineViewHolder) holder;
        String time = items.get(position).getTime();
        List<LiveStreamBean.DataBean.ListBean> list = this.items.get(position).getList();
        String[] split;
        try {
            // split[1] goes to the day label and split[0] to the time label; on any exception both
            // keep the text of an earlier bind.
            split = TimeUtil.splitDate(time);
            lineViewHolder.dayView.setText(split[1]);
            lineViewHolder.timeView.setText(split[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a null list, innerList is cleared of any adapter an earlier bind of this recycled
        // holder set.
        if (list != null) {
            // Sorted by the live_lat field in descending order, so the latest start comes first.
            List list1 = ListUtil.sortByField(list, "live_lat", "desc");
            // A new inner adapter and layout manager are made on every bind, with the outer
            // position passed along.
            OpenBackTwoAdapter openBackTwoAdapter = new OpenBackTwoAdapter(list1, activity, position);
            lineViewHolder.innerList.setLayoutManager(new LinearLayoutManager(activity,
                    RecyclerView.VERTICAL, false));
            lineViewHolder.innerList.setAdapter(openBackTwoAdapter);
            // The listener overrides no methods.
            openBackTwoAdapter.setDataListener(new OpenBackTwoAdapter.OpenBackDataListener() {
            });
        } else {
            lineViewHolder.innerList.setAdapter(null);
        }
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    public interface OnItemClickListener {
    }
    final class LineViewHolder extends RecyclerView.ViewHolder {
        TextView dayView;
        TextView timeView;
        RecyclerView innerList;

        /**
         * Looks up the two date labels and the nested list once per holder.
         */
        public LineViewHolder(View itemView) {
            super(itemView);
            dayView= itemView.findViewById(R.id.tv_item_new_list_line_day);
            timeView =itemView.findViewById(R.id.tv_item_new_list_line_time);
            innerList = itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }
}
