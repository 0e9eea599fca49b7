/*
 * Lists record entries, each showing a formatted time, a name and the same title string. A tap on
 * a row's inner layout sends the view and the bind-time position to an OnRecodeClickListener.
 * setRecords swaps in a new list and refreshes every row.
 */
package cn.evnono.edu.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.topic.RecodeBean;
import cn.evnono.edu.util.TimeUtil;

import java.util.List;

public class RecodeAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnRecodeClickListener itemListener;
    private List<RecodeBean.DataBean.TTnlogListBean> records;
    /**
     * Given once in the constructor and shown on every row.
     */
    private String title;

    public RecodeAdapter(Context context, List<RecodeBean.DataBean.TTnlogListBean> records,String title) {
        this.context = context;
        this.records = records;
        this.title=title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_recode, parent, false);
        return new RecodeViewHolder(inflate, viewType);
    }

    public void setRecords(List<RecodeBean.DataBean.TTnlogListBean> records) {
        this.records = records;
        // Redraws all rows because the whole list is replaced.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecodeViewHolder) {
            RecodeViewHolder viewHolder = (RecodeViewHolder) holder;
            // Formats the record's at value through TimeUtil.formatTime.
            String time = TimeUtil.formatTime(records.get(position).getAt());
            viewHolder.timeText.setText(time);
            viewHolder.nameText.setText(records.get(position).getSname());
            viewHolder.projectText.setText(title);
            records.get(position).getType_id();

            // The listener is attached to the inner lin_recode layout, not the whole item view. It
            // uses the position from bind time, and itemListener must be set before any tap.
            viewHolder.recodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v, position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // records must be non-null, including after setRecords.
        return records.size();
    }

    class RecodeViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeText, projectText, nameText;
        private final LinearLayout recodeLayout;

        public RecodeViewHolder(View itemView, int viewType) {
            super(itemView);
            timeText = itemView.findViewById(R.id.time);
            projectText = itemView.findViewById(R.id.project);
            nameText = itemView.findViewById(R.id.name);
            recodeLayout = itemView.findViewById(R.id.lin_recode);
        }
    }

    public interface OnRecodeClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecodeClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
