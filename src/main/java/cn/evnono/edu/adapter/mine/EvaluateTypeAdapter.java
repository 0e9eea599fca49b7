/*
 * Shows a list of strings as tappable labels. A tap reports the view, its current layout position
 * and that position's string to an OnEvaluateTypeListener. Binding gives the selected row a
 * white-on-highlight style and the others a dark-on-gray style.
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

public class EvaluateTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> items;
    /**
     * Defaults to 0, not -1, and this class has no setter for it, so bind always styles row 0 as
     * selected.
     */
    private int selectedPosition;
    private OnEvaluateTypeListener itemListener;

    /**
     * Leaves items and context null; getItemCount then returns 0 and inflation falls back to the
     * parent's context.
     */
    public EvaluateTypeAdapter() {
    }

    public EvaluateTypeAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTypeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTypeItem((EvaluateTypeViewHolder) holder, position);
    }

    //暴露接口
    public interface OnEvaluateTypeListener {
        public void onItemSelected(View view, int position, String item);
    }

    //设置条目监听
    public void setOnItemListener(OnEvaluateTypeListener itemListener) {
        this.itemListener = itemListener;
    }

    //创建viewholder
    public EvaluateTypeViewHolder createTypeHolder(ViewGroup parent, int viewType) {
        // When no context was given, the parent's context is used for inflation.
        return new EvaluateTypeViewHolder(LayoutInflater.from(context != null ? context : parent.getContext()).inflate(R.layout.item_evalutae_type, parent, false));
    }

    class EvaluateTypeViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public EvaluateTypeViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.text);
            //条目点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // The position is read when the tap happens, not at bind time, so it stays
                        // correct after rows move.
                        itemListener.onItemSelected(v, getLayoutPosition(), items.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    public void bindTypeItem(EvaluateTypeViewHolder holder, int position) {
        holder.label.setText(items.get(position));
        // A value of -1 would skip the styling entirely.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.label.setTextColor(Color.parseColor("#FFFFFF"));
                holder.label.setBackgroundResource(R.drawable.datapopfour);
            } else {
                holder.label.setTextColor(Color.parseColor("#303039"));
                holder.label.setBackgroundResource(R.drawable.gray_da_four);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
