/*
 * Shows a single-choice list of shipments. Each row displays a shipment number and content, and
 * the row at selectedPosition has both its icon and root view marked selected. A tap stores the
 * new position, calls the optional listener, and then calls notifyDataSetChanged, so every visible
 * row rebinds and the old selection is unmarked. Selection starts at 0, so the first row appears
 * selected before any tap.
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
import cn.evnono.edu.activity.my.KuaiDiListActivity;
import cn.evnono.edu.bean.my.KuaiDiListBean;

import java.util.List;

public class KuaidiAdapter extends RecyclerView.Adapter{
    public Context context;
    public List<KuaiDiListBean.DataBean> dataList;
    /**
     * Index of the selected row. It is public, so a caller can read it or preset it, but a preset
     * value only appears after the next rebind.
     */
    public int selectedPosition =0;

    /**
     * The constructor accepts only KuaiDiListActivity, yet stores it as a plain Context used only
     * for inflating rows.
     */
    public KuaidiAdapter(KuaiDiListActivity context, List<KuaiDiListBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof KuaidiViewHolder){
            KuaiDiListBean.DataBean dataBean = dataList.get(position);
            ((KuaidiViewHolder) viewHolder).numberView.setText("快递单号:"+dataBean.getExpress_no());
            ((KuaidiViewHolder) viewHolder).contentView.setText(dataBean.getExpress_content());

            ((KuaidiViewHolder)viewHolder).iconView.setSelected(selectedPosition == position);
            ((KuaidiViewHolder)viewHolder).itemView.setSelected(selectedPosition == position);

            ((KuaidiViewHolder)viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is stored before the listener runs, so the listener already
                    // sees the updated selectedPosition. The notify call comes last and redraws
                    // all rows.
                    selectedPosition = position;//选中position
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                    //通知适配器更新数据
                    notifyDataSetChanged();
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_kuaidi_layout, viewGroup, false);
        KuaidiViewHolder kuaidiViewHolder = new KuaidiViewHolder(itemView, viewType);

        return kuaidiViewHolder;
    }

    public class KuaidiViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView contentView;
        public TextView numberView;

        public KuaidiViewHolder(@NonNull View view, int viewType) {
            super(view);

            iconView = view.findViewById(R.id.iv_choose);
            contentView =view.findViewById(R.id.tv_detail);
            numberView = view.findViewById(R.id.tv_ship_number);
        }
    }

    public interface KuaidiClickListener {
        void onItemClick(int position);
    }

    /**
     * Stays null until setOnItemClickListener assigns it, and the click handler checks it for null
     * before calling it.
     */
    public KuaidiClickListener itemClickListener;

    /**
     * set方法
     */
    public void setOnItemClickListener(KuaidiClickListener listener) {
        this.itemClickListener = listener;
    }

}
