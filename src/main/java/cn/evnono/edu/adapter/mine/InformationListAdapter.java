/*
 * Lists notices, each with a time formatted by DateUtil.formatChineseDateTime, a title and a red
 * unread dot, and forwards row taps to an optional InformationListClickListener. The list is
 * passed into the constructor and read by reference. Each bind looks up the bean, casts the holder
 * directly (this adapter only creates InformationListViewHolder), fills the views and attaches a
 * fresh click handler.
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
import cn.evnono.edu.bean.my.InformationListBean;

import app.util.DateUtil;

import java.util.List;

public class InformationListAdapter extends RecyclerView.Adapter{

    public List<InformationListBean.DataBean> dataList;
    public Context context;

    public InformationListAdapter(List<InformationListBean.DataBean> dataList, Context context) {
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
        InformationListBean.DataBean data = dataList.get(position);
        InformationListViewHolder holder = (InformationListViewHolder) viewHolder;
        String time = DateUtil.formatChineseDateTime(data.getAt());
        holder.timeView.setText(time);
        holder.titleView.setText(data.getTitle());
        //未读红点
        if(data.getIs_read() == 1){
            // This flag works the opposite way from InformationAdapter's. is_read equal to 1 hides
            // the dot, and any other value, such as 0, shows it. Hiding uses INVISIBLE, so the dot
            // keeps its space.
            holder.unreadDotView.setVisibility(View.INVISIBLE);
        }else{
            holder.unreadDotView.setVisibility(View.VISIBLE);
        }
        // Each bind captures its own position, and the null check runs at tap time, so taps before
        // a listener is set do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new InformationListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_information_list_layout, viewGroup, false));
    }

    public final class InformationListViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView titleView;
        public ImageView unreadDotView;

        public InformationListViewHolder(View itemView) {
            super(itemView);

            timeView = itemView.findViewById(R.id.tv_time);
            titleView = itemView.findViewById(R.id.tv_information_list_title);
            unreadDotView = itemView.findViewById(R.id.iv_information_list_red);
        }
    }

    /**
     * 定义条目点击监听的接口
     */
    public interface InformationListClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until setOnItemClickListener assigns it.
     */
    public InformationListClickListener onItemClickListener;

    /**
     * 提供set方法
     */
    public void setOnItemClickListener(InformationListClickListener listener) {
        this.onItemClickListener = listener;
    }

}
