/*
 * Shows the latest-news list. Each row binds a title, a description, a formatted creation time and
 * a cover image loaded from a URL. A tap on the row forwards the item and its position to the
 * listener set through setItemClickListener. Holders are built from one layout and cast directly
 * when bound, and setItemClickListener returns the adapter so the call can be chained after
 * construction.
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
import cn.evnono.edu.bean.home.IndexHotBean;

import app.util.DateUtil;
import app.util.ImageLoader2;

import java.util.List;

/*  最新资讯列表 */
public class HotListAdapter extends RecyclerView.Adapter {
    public List<IndexHotBean.DataBean> items;
    public HotListItemClickListener itemClickListener;
    public Context context;

    public HotListAdapter(List<IndexHotBean.DataBean> items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size(); // 项目个数由数组长度确定
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // This cast relies on onCreateViewHolder only ever building HotListViewHolder.
        HotListViewHolder viewHolder = (HotListViewHolder) holder;
        final IndexHotBean.DataBean item = items.get(position);

        viewHolder.title.setText(item.getTitle());
        viewHolder.desc.setText(item.getDesc());

        // create_at is a numeric string that is parsed to an int before formatting; an empty value
        // leaves the time view unchanged.
        if (!TextUtils.isEmpty(item.getCreate_at())) {
            viewHolder.time.setText(DateUtil.formatDateMinute(Integer.parseInt(item.getCreate_at())));
        }

        // With no image URL, the cover is cleared so a recycled holder shows no earlier image.
        if (!TextUtils.isEmpty(item.getImg_url())) {
            ImageLoader2.loadImage(context, item.getImg_url(), viewHolder.cover);
        } else {
            viewHolder.cover.setImageDrawable(null);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs setItemClickListener to have been called before rows are tapped; the
                // position is the one captured at bind time.
                itemClickListener.onItemClick(item, position);
            }
        });
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row its RecyclerView layout params without
        // attaching it; RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hotlist, parent, false);
        return new HotListAdapter.HotListViewHolder(view);
    }

    /**
     * 添加item点击事件
     */
    public HotListAdapter setItemClickListener(HotListItemClickListener itemClickListener) {
        // Returns this so that construction and listener setup can be chained in one expression.
        this.itemClickListener = itemClickListener;
        return this;
    }

    public void setOnItemClickListener(HotListAdapter.HotListEmptyCallback itemClickListener) {
        // 不做任何处理
    }

    /**
     * 回调
     */
    public interface HotListItemClickListener {
        void onItemClick(IndexHotBean.DataBean item, int position);
    }

    public interface HotListEmptyCallback {

    }


    /**
     * ViewHolder
     */
    public final class HotListViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;  //封面
        public TextView title;  // 标题
        public TextView desc;  // 描述
        public TextView time;  // 时间

        public HotListViewHolder(View view) {
            super(view);

            cover = view.findViewById(R.id.hot_cover);
            title = view.findViewById(R.id.hot_title);
            desc = view.findViewById(R.id.hot_desc);
            time = view.findViewById(R.id.hot_time);
        }
    }
}
