/*
 * Shows a list of strings as drop-down rows in a RecyclerView, each row inflated from one layout
 * whose title view holds the string. When a row is bound, a click handler is attached to its
 * container only if a listener is already set. The handler reports the position the row was bound
 * at. So setOnItemClickListener must be called before rows are bound, or those rows stay
 * unclickable until they are rebound.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.evnono.edu.R;

/**
 * 公司项目自定义适配器
 */
public class PopCompanyDropAdapter extends RecyclerView.Adapter<PopCompanyDropAdapter.ItemViewHolder> {
    public String tag = "UserDataZiAdapter";
    public List<String> items;
    public Context context;
    public PopCompanyDropAdapter.OnItemClickListener onItemClickListener;

    public PopCompanyDropAdapter(Context context, List<String> items) {
        this.context=context;
        // Keeps a reference to the caller's list, not a copy, so later changes to that list show
        // up here once the adapter is notified.
        this.items = items;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RelativeLayout container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused each time the holder is rebound.
            title = itemView.findViewById(R.id.dropDownItemTitle);
            container = itemView.findViewById(R.id.item_container);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //初始化适配器构造内部部件为了节约资源
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.drop_down_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        //根据ItemViewHolder自带holder.title关联了控件直接赋值即可
        String item = items.get(position);
        holder.title.setText(item);
        //item点击事件
        if (onItemClickListener != null) {
            // A new anonymous listener replaces any earlier one each time the holder is rebound.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time, not looked up when the click
                    // happens.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    //返回数据数量
    @Override
    public int getItemCount() {
        // The list must not be null; an empty list gives zero rows.
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(PopCompanyDropAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
