/*
 * Lists information entries, each with a title, a name and an unread dot, and reports row taps to
 * an optional InformationClickListener. The list comes in through the constructor and is read by
 * reference. onCreateViewHolder inflates rows with the parent's context rather than the stored
 * one. onBindViewHolder casts holders without checking, since this adapter only ever creates
 * InformationViewHolder.
 */
package cn.evnono.edu.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.my.InformationBean;

import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter {

    public List<InformationBean.DataBean> dataList;
    public Context context;

    public InformationAdapter(List<InformationBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        InformationBean.DataBean data = dataList.get(position);
        // This unchecked cast holds because onCreateViewHolder returns only InformationViewHolder.
        InformationViewHolder holder = (InformationViewHolder) viewHolder;
        holder.titleView.setText(data.getTitle());
        holder.nameView.setText(data.getName());
        //未读红点
        if (data.getUn_read() == 1) {
            // Only un_read equal to 1 shows the dot. Any other value, including 0, makes it
            // INVISIBLE, which keeps its space so the row layout does not shift.
            holder.unreadDotView.setVisibility(View.VISIBLE);
        } else {
            holder.unreadDotView.setVisibility(View.INVISIBLE);
        }
        // The listener field is read when the tap happens, not at bind time. So a listener set
        // after binding still receives taps, and with none set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new InformationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_information_layout, viewGroup, false));
    }

    public final class InformationViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView nameView;
        public ImageView unreadDotView;

        public InformationViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_information_title);
            nameView = itemView.findViewById(R.id.tv_information_name);
            unreadDotView = itemView.findViewById(R.id.iv_unread_dot);
        }
    }

    /**
     * 定义条目点击监听的接口
     */
    public interface InformationClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until setOnItemClickListener assigns it.
     */
    public InformationClickListener onItemClickListener;

    /**
     * 提供set方法
     */
    public void setOnItemClickListener(InformationClickListener listener) {
        this.onItemClickListener = listener;
    }

}
