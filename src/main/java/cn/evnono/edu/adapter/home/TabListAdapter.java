/*
 * Binds the home screen's function tabs. Each row shows the icon and name from the item's fun
 * entry and reports taps to the listener set through setItemClickListener. selectedPosition is not
 * used for highlighting here. When it is non-zero, onBindViewHolder treats it as a size and makes
 * every item a square of half that value. setSelectedPosition stores the value and rebinds all
 * rows so the new size applies.
 */
package cn.evnono.edu.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.home.IndexTabBean;

import app.util.ImageLoader2;

import java.util.List;

/**
 * TabListAdapter
 */
public class TabListAdapter extends RecyclerView.Adapter {
    public List<IndexTabBean.DataBean> items;
    public TabListItemClickListener itemClickListener;
    public Context context;
    /**
     * Read in onBindViewHolder as a size, not as a row index; 0 keeps the layout's own dimensions.
     */
    public int selectedPosition;

    public TabListAdapter(List<IndexTabBean.DataBean> items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size(); // 项目个数由数组长度确定
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TabListViewHolder viewHolder = (TabListViewHolder) holder;
        // 非 0 时以其一半作为条目的宽高
        if (selectedPosition != 0) {
            // For example, a value of 720 gives each item a width and height of 360 pixels.
            int width = selectedPosition / 2;
            ViewGroup.LayoutParams para = viewHolder.itemView.getLayoutParams();
            para.width = width;
            para.height = width;

            viewHolder.itemView.setLayoutParams(para);
        }

        final IndexTabBean.DataBean item = items.get(position);
        // The icon and name are set together, and only when fun is present and has a non-empty
        // icon URL.
        if (item.getFun() != null && !TextUtils.isEmpty(item.getFun().getIcon())) {
            ImageLoader2.loadImage(context, item.getFun().getIcon(), viewHolder.icon);
            viewHolder.title.setText(item.getFun().getName());
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs setItemClickListener to have been called before a tap; the position is the
                // one captured at bind time.
                itemClickListener.onItemClick(item, position);
            }
        });
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_tablist, parent, false);
        return new TabListViewHolder(view);
    }

    /**
     * 添加item点击事件
     */
    public TabListAdapter setItemClickListener(TabListItemClickListener itemClickListener) {
        // Returns this so that listener setup can be chained after construction.
        this.itemClickListener = itemClickListener;
        return this;
    }

    public void setOnItemClickListener(TabListAdapter.TabListEmptyCallback itemClickListener) {
        // 不做任何处理
    }

    /**
     * 回调
     */
    public interface TabListItemClickListener {
        void onItemClick(IndexTabBean.DataBean item, int position);
    }

    public interface TabListEmptyCallback {

    }


    /**
     * ViewHolder
     */
    public final class TabListViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public TabListViewHolder(View view) {
            super(view);

            icon = view.findViewById(R.id.item_home_tabicon);
            title = view.findViewById(R.id.item_home_tabtitle);
        }
    }
}
