/*
 * Renders feed posts. Each row has foldable content text limited to three lines, a formatted time,
 * a four-column grid of tag labels split from the entry's type string, and up to three thumbnails
 * loaded with Glide. onBindViewHolder builds a fresh FeedItemAdapter and GridLayoutManager for the
 * nested tag list on every bind. It then shows or hides the image container, loads or clears each
 * image slot, and finally attaches click listeners. These open PhotoViewActivity with the whole
 * URL list and the tapped slot's index. FeedViewHolder looks up the row's views once per inflated
 * row.
 */
package cn.evnono.edu.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.my.PhotoViewActivity;
import cn.evnono.edu.bean.my.FeedListBean;
import cn.evnono.edu.view.ExpandTextView;

import com.bumptech.glide.Glide;

import app.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<FeedListBean.DataBean> dataList;

    public FeedListAdapter(Context context, List<FeedListBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // The list comes from the constructor and must be non-null, since size() is called on it
        // directly.
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FeedViewHolder) {
            ((FeedViewHolder) viewHolder).getContentView().setMaxLines(3);

            ((FeedViewHolder) viewHolder).getContentView().setFoldContent(dataList.get(position).getContent());
            String date = DateUtil.formatDateTime(dataList.get(position).getAt());
            ((FeedViewHolder) viewHolder).getTimeView().setText(date);

            FeedListBean.DataBean dataBean = dataList.get(position);
            // Java's split drops trailing empty strings, so "a,b," gives [a, b], while "a,,b"
            // gives [a, "", b]. A type with no comma gives a single tag. getType must not return
            // null.
            String[] strings = dataBean.getType().split(",");
            List<String> items = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                items.add(strings[i]);
            }

            // A new nested adapter and layout manager are set on each bind, so the tag grid always
            // shows this row's tags even in a recycled holder. With four columns, seven tags fill
            // two rows (4 + 3).
            FeedItemAdapter feedItemAdapter = new FeedItemAdapter(context, items);
            ((FeedViewHolder) viewHolder).getImagesRecyclerView().setLayoutManager(new GridLayoutManager(context, 4));
            ((FeedViewHolder) viewHolder).getImagesRecyclerView().setAdapter(feedItemAdapter);


            List<String> urls = dataBean.getUrls();
            // Every branch first re-enables slots two and three. One URL then disables and clears
            // slots two and three, two URLs disables and clears slot three, and three URLs loads
            // all slots. A list of four or more URLs matches no inner branch, so no image is
            // loaded.
            if (urls != null && urls.size() > 0) {
                ((FeedViewHolder) viewHolder).imageContainer.setVisibility(View.VISIBLE);
                ((FeedViewHolder) viewHolder).getSecondImageView().setEnabled(true);
                ((FeedViewHolder) viewHolder).getThirdImageView().setEnabled(true);
                if (urls.size() == 1) {
                    ((FeedViewHolder) viewHolder).getSecondImageView().setEnabled(false);
                    ((FeedViewHolder) viewHolder).getThirdImageView().setEnabled(false);
                    // Glide's clear cancels pending loads into the view and removes any image left
                    // from an item this holder showed before.
                    Glide.with(context).clear(((FeedViewHolder) viewHolder).getSecondImageView());
                    Glide.with(context).clear(((FeedViewHolder) viewHolder).getThirdImageView());
                    Glide.with(context).load(urls.get(0)).into(((FeedViewHolder) viewHolder).getCoverImageView());
                } else if (urls.size() == 2) {
                    ((FeedViewHolder) viewHolder).getThirdImageView().setEnabled(false);
                    Glide.with(context).clear(((FeedViewHolder) viewHolder).getThirdImageView());
                    Glide.with(context).load(urls.get(0)).into(((FeedViewHolder) viewHolder).getCoverImageView());
                    Glide.with(context).load(urls.get(1)).into(((FeedViewHolder) viewHolder).getSecondImageView());
                } else if (urls.size() == 3) {
                    Glide.with(context).load(urls.get(0)).into(((FeedViewHolder) viewHolder).getCoverImageView());
                    Glide.with(context).load(urls.get(1)).into(((FeedViewHolder) viewHolder).getSecondImageView());
                    Glide.with(context).load(urls.get(2)).into(((FeedViewHolder) viewHolder).getThirdImageView());
                }
            } else {
                ((FeedViewHolder) viewHolder).imageContainer.setVisibility(View.GONE);
            }

            /* 图片浏览
             */
            ((FeedViewHolder) viewHolder).getCoverImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener uses the urls captured at bind time. The cast to ArrayList
                    // requires getUrls to return an ArrayList, and when urls is null the extra is
                    // null.
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    // 添加额外的序列化数据
                    intent.putStringArrayListExtra("list", (ArrayList<String>) urls);
                    // currentPosition is the tapped slot's index in urls: 0 for the cover, 1 for
                    // the second image and 2 for the third. The same type value 1 is sent from all
                    // three slots.
                    intent.putExtra("currentPosition", 0);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                }
            });

            ((FeedViewHolder) viewHolder).getSecondImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    // 添加额外的序列化数据
                    intent.putStringArrayListExtra("list", (ArrayList<String>) urls);
                    intent.putExtra("currentPosition", 1);
                    intent.putExtra("type", 1);

                    context.startActivity(intent);
                }
            });

            ((FeedViewHolder) viewHolder).getThirdImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    // 添加额外的序列化数据
                    intent.putStringArrayListExtra("list", (ArrayList<String>) urls);
                    intent.putExtra("currentPosition", 2);
                    intent.putExtra("type", 1);

                    context.startActivity(intent);
                }
            });

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_feed_list_layout, viewGroup, false);
        FeedViewHolder feedViewHolder = new FeedViewHolder(itemView, viewType);

        return feedViewHolder;
    }

    /**
     * 定义条目点击监听的接口
     */
    public interface FeedClickListener {
    }

    /**
     * imageContainer wraps the three image views and is set to GONE for entries without URLs. The
     * final fields are fixed at construction and read through the getters.
     */
    public class FeedViewHolder extends RecyclerView.ViewHolder {

        public final ExpandTextView contentView;
        public final ImageView coverImageView;
        public final ImageView secondImageView;
        public final ImageView thirdImageView;
        public final TextView timeView;
        public final RecyclerView imagesRecyclerView;
        public LinearLayout imageContainer;

        public FeedViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            contentView = itemView.findViewById(R.id.et_feed_content);
            coverImageView = itemView.findViewById(R.id.iv_feed);
            secondImageView = itemView.findViewById(R.id.iv_feed2);
            thirdImageView = itemView.findViewById(R.id.iv_feed3);
            imagesRecyclerView = itemView.findViewById(R.id.recyclerview_items_view);
            // The time view's id is referenced through butterknife's R class rather than the
            // app's, so the row layout must contain a view with that id.
            timeView = itemView.findViewById(butterknife.R.id.time);
            imageContainer = itemView.findViewById(R.id.llayout_image_container);
        }

        public ExpandTextView getContentView() {
            return contentView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public RecyclerView getImagesRecyclerView() {
            return imagesRecyclerView;
        }

        public ImageView getSecondImageView() {
            return secondImageView;
        }

        public ImageView getThirdImageView() {
            return thirdImageView;
        }

        public ImageView getCoverImageView() {
            return coverImageView;
        }
    }

    public void setOnItemClickListener(FeedClickListener listener) {
    }

}
