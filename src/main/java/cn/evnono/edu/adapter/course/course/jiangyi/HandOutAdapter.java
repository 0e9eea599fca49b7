/*
 * Shows one row per HandOutBean.ListBean with just the item's name, and passes each tap to the
 * listener the host sets through setOnItemClickListener. The list is held by reference. setData
 * swaps in a new list and redraws every row. getItemCount reads the list's size directly, so a
 * list must be present whenever the RecyclerView asks for a count.
 */
package cn.evnono.edu.adapter.course.course.jiangyi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.bean.course.HandOutBean;

import com.bokecc.vod.R;

import java.util.List;

public class HandOutAdapter extends RecyclerView.Adapter {

    public List<HandOutBean.ListBean> list;
    public Context context;
    public OnItemClickListener onItemClickListener;
    /**
     * The context is stored here, but rows are inflated from the parent's context instead.
     */
    public HandOutAdapter(List<HandOutBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.item_jingyi_detail_name_text);
        }
    }
    //设置数据
    public void setData(List<HandOutBean.ListBean> list){
        this.list=list;
        this.notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's root layout attributes resolve
        // against RecyclerView, while leaving it to RecyclerView to attach the view.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jingyi_detail, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The name comes from the item at the adapter position at bind time.
        viewHolder.nameText.setText(list.get(position).getName());
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still receives taps.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v,position);
            }
        });
        }


    @Override
    public int getItemCount() {
        return list.size();
    }

    // 定义Item点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 供Activity或Fragment调用设置点击监听器
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
