/*
 * Shows a list of answer-state labels and lets one of them be highlighted. A tap on a row goes to
 * the registered OnStateItemListener with the row's position and label. The adapter does not
 * change the highlight on a tap itself; the caller calls setSelectedPosition, which stores the
 * index and rebinds every row.
 */
package cn.evnono.edu.adapter.exercises;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;

import java.util.List;

/**
 * @description: 答题状态筛选的适配器
 */

public class ExercisesSelectionStateAdapter extends RecyclerView.Adapter<ExercisesSelectionStateAdapter.StateViewHolder> {

    public Context context;
    public List<String> data;
    /**
     * A value of -1 means nothing is highlighted, and while it holds, onBindViewHolder only sets
     * the text and leaves the row's colours as the layout gives them.
     */
    public int selectedPosition = -1;

    public ExercisesSelectionStateAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ExercisesSelectionStateAdapter.StateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
//        item_exercise_selection_item
        View view = LayoutInflater.from(context).inflate(R.layout.item_exercise_selection_item, parent, false);
        StateViewHolder viewHolder = new StateViewHolder(view);
        return viewHolder;
    }

    public class StateViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public StateViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.select_status_textView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener is optional, so with none set, taps are ignored.
                    // getLayoutPosition is both the reported position and the index into data, so
                    // the label matches the row as it is currently laid out.
                    if (listener != null) {
                        listener.onItemClick(view, getLayoutPosition(), data.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull StateViewHolder holder, int position) {
        holder.textView.setText(data.get(position));
        // For example, with selectedPosition 1, row 1 gets white text on the highlight drawable,
        // and rows 0 and 2 get grey text on the plain shape.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.textView.setTextColor(Color.parseColor("#ffffff"));
                holder.textView.setBackgroundResource(R.drawable.datapopfour);
            } else {
                holder.textView.setTextColor(Color.parseColor("#666666"));
                holder.textView.setBackgroundResource(R.drawable.exercise_popup_four_shape);
            }
        }
    }


    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is used because both the old and the new highlighted rows must rebind,
        // and the old index is not kept.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // 声明条目点击接口
    public interface OnStateItemListener {
        void onItemClick(View v, int position, String status);
    }

    public OnStateItemListener listener;

    public void setOnItemListener(OnStateItemListener listener) {
        this.listener = listener;
    }
}
