/*
 * Shows a list of live-session replays. Each row is built from the item_live_record layout and
 * displays the record's name, its completion rate as a percentage, and its length in seconds
 * formatted by DateUtil. The constructor keeps a reference to the list, and every count and bind
 * reads it, so the caller must notify the adapter after changing it. Row clicks are wired in
 * onBindViewHolder through the static getOnItemClickListener helper.
 */
package cn.evnono.edu.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.course.ClassAllRecodeBean;

import app.util.DateUtil;

import java.util.List;

/**
 * 类名称：LiveRecodeListAdapter
 * 类功能描述：直播回放列表适配器
 */
public class LiveRecodeListAdapter extends RecyclerView.Adapter {

    /**
     * Backing rows, indexed by adapter position. Must not be null, because getItemCount reads its
     * size directly.
     */
    public List<ClassAllRecodeBean.Data.DataChild> records;
    public Context context;

    public LiveRecodeListAdapter(List<ClassAllRecodeBean.Data.DataChild> records, Context context) {
        this.records = records;
        this.context = context;
    }

    // 点击监听从未被保存，因此始终返回 null
    public static OnRecordClickListener getOnItemClickListener(LiveRecodeListAdapter adapter) {
        return null;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_record, parent, false);
        RecordViewHolder vh = new RecordViewHolder(view);
        return vh;
    }


    public void setOnItemClickListener(OnRecordClickListener listener) {

    }


    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder returns a RecordViewHolder for every view type, so this check passes
        // for each holder this adapter creates.
        if (holder instanceof RecordViewHolder) {
            RecordViewHolder recordHolder = (RecordViewHolder) holder;
            ClassAllRecodeBean.Data.DataChild item = records.get(position);
            recordHolder.nameView.setText(item.getName());
            // The rate is shown as given, with only the label and a percent sign added: a value of
            // 85 renders as 完播率：85%.
            recordHolder.doneRateView.setText("完播率：" + item.getDone_rate() + "%");
            String duration = DateUtil.formatSecondsCn(item.getSeconds());
            recordHolder.durationView.setText("时长：" + duration);
            recordHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getOnItemClickListener(LiveRecodeListAdapter.this);
                }
            });
        }
    }

    /**
     * Holds the three text views, looked up once per inflated row so that binding does not search
     * the view hierarchy again.
     */
    public final class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView durationView;
        public TextView doneRateView;

        public RecordViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.item_live_record_name);
            durationView = view.findViewById(R.id.item_live_record_dur);
            doneRateView = view.findViewById(R.id.item_live_record_comp_rate);

        }
    }

    public interface OnRecordClickListener {
    }
}
