/*
 * Shows a list of strings as selectable labels. A tap reports the view, its position and its
 * string to an OnQuestionTypeListener. The highlight is changed only through setSelectedPosition,
 * which redraws every row. Until a position is set, rows keep the layout's default look.
 */
package cn.evnono.edu.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;

import java.util.List;

public class QuestionTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> items;
    /**
     * -1 means no selection, and bind leaves colors untouched in that case.
     */
    private int selectedPosition = -1;
    private OnQuestionTypeListener itemListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTypeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTypeItem((QuestionTypeViewHolder) holder, position);
    }

    public QuestionTypeAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    //暴露接口
    public interface OnQuestionTypeListener {
        public void onItemSelected(View view, int position, String item);
    }

    //设置条目监听
    public void setOnItemListener(OnQuestionTypeListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every row, so both the old and the new selected row are restyled.
        notifyDataSetChanged();
    }

    //创建viewholder
    public QuestionTypeViewHolder createTypeHolder(ViewGroup parent, int viewType) {
        // Uses the constructor's context with no fallback.
        return new QuestionTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_question_type, parent, false));
    }

    class QuestionTypeViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public QuestionTypeViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.text);
            //条目点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // Only reports the tap; the highlight moves only when the caller then
                        // calls setSelectedPosition.
                        itemListener.onItemSelected(v, getLayoutPosition(), items.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    public void bindTypeItem(QuestionTypeViewHolder holder, int position) {
        holder.label.setText(items.get(position));
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.label.setTextColor(Color.parseColor("#ffffff"));
                holder.label.setBackgroundResource(R.drawable.datapopfour);
            } else {
                holder.label.setTextColor(Color.parseColor("#303039"));
                holder.label.setBackgroundResource(R.drawable.gray_da_four);
            }
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null.
        return items.size();
    }
}
