/*
 * Lists classes, each row showing a cover image, title, description, the price divided by 100, and
 * up to three labels taken from a comma-separated string. Row clicks go to the
 * OnClassItemClickListener set through setClassItemClickListener, which returns the adapter so the
 * call can be chained. That listener must be set before a row is tapped. The list is held by
 * reference, so changes need a notify call to appear.
 */
package cn.evnono.edu.adapter.course.classs;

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
import cn.evnono.edu.bean.home.classs.ClassList;

import app.util.ImageLoader2;

import java.util.List;


public class ClassListAdapter extends RecyclerView.Adapter {

    public List<ClassList.DataItemBean> items;
    public Context context;

    public ClassListAdapter(List<ClassList.DataItemBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public OnClassItemClickListener listener;

    public ClassListAdapter setClassItemClickListener(OnClassItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClassViewHolder holder1 = (ClassViewHolder) holder;
        ClassList.DataItemBean item = items.get(position);
        holder1.titleView.setText(item.getName());
        holder1.descView.setText(item.getDescs());
        // Integer division truncates: an a_price of 19990 shows as ￥199, and any value below 100
        // shows as ￥0.
        int priceInt = ((item.getA_price()) / 100);
        holder1.priceView.setText("￥" + priceInt);
        String labels = item.getClass_label();
        if (!TextUtils.isEmpty(labels)) {
            // String.split drops trailing empty parts, so "a,b," yields two labels, and a string
            // of only commas yields none, which hides all three views.
            String[] split = labels.split(",");
            // Each label view is shown or hidden on every bind, so a recycled row never keeps
            // labels from the item it showed before. Parts beyond the third are ignored.
            if (split.length > 0) {
                holder1.labelView1.setText(split[0]);
                holder1.labelView1.setVisibility(View.VISIBLE);
            } else {
                holder1.labelView1.setVisibility(View.GONE);
            }
            if (split.length > 1) {
                holder1.labelView2.setText(split[1]);
                holder1.labelView2.setVisibility(View.VISIBLE);
            } else {
                holder1.labelView2.setVisibility(View.GONE);
            }
            if (split.length > 2) {
                holder1.labelView3.setText(split[2]);
                holder1.labelView3.setVisibility(View.VISIBLE);
            } else {
                holder1.labelView3.setVisibility(View.GONE);
            }
        } else {
            holder1.labelView1.setVisibility(View.GONE);
            holder1.labelView2.setVisibility(View.GONE);
            holder1.labelView3.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getTitle_img())) {
            ImageLoader2.loadImage(context, item.getTitle_img(), holder1.imageView);
        } else {
            // Clearing the drawable stops a recycled row from showing the previous item's cover.
            holder1.imageView.setImageDrawable(null);
        }
        // The listener captures this row's item and its bind-time position.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(item, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_list, parent, false);
        ClassViewHolder holder = new ClassViewHolder(view);
        return holder;
    }

    /**
     * Holds the row's seven views, looked up once when the layout is inflated.
     */
    public final class ClassViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public TextView descView;
        public TextView priceView;
        public TextView labelView1, labelView2, labelView3;

        public ClassViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.item_class_image);
            titleView = view.findViewById(R.id.item_class_title);
            descView = view.findViewById(R.id.item_class_desc);
            priceView = view.findViewById(R.id.item_class_price);
            labelView1 = view.findViewById(R.id.item_class_tab1);
            labelView2 = view.findViewById(R.id.item_class_tab2);
            labelView3 = view.findViewById(R.id.item_class_tab3);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    public interface OnItemClickListener {
    }

    public interface OnClassItemClickListener {
        void onItemClick(ClassList.DataItemBean item, int position);//用户点击某项课程
    }
}
