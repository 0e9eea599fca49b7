/*
 * Backs a picked-image grid: items are the paths in images followed, while fewer than maxImages
 * are held, by one add cell. Both kinds use the same row layout, and onBindViewHolder tells them
 * apart with getItemViewType. Deleting removes the path from the shared list, refreshes the whole
 * grid and passes the list to onImagesChanged; adding is left to the caller through onAddPicClick.
 */
package cn.evnono.edu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of picked images (local file paths), each with a delete mark, followed by an "add" cell
 * while fewer than maxImages are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ImageHolder> {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_ADD = 2;

    public Context context;
    public ArrayList<String> images = new ArrayList<>();
    public int maxImages = 3;
    public OnAddPicClickListener addPicClickListener;
    public OnItemClickListener itemClickListener;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        /** An image was tapped. */
        void onItemClick(int position, View v);

        /** An image was deleted; the list is the adapter's own, after the removal. */
        void onImagesChanged(ArrayList<String> images);
    }

    public GridImageAdapter(Context context, OnAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    /**
     * Keeps the caller's list (no copy), so the caller sees deletions; null means empty.
     */
    public void setImages(ArrayList<String> images) {
        // Neither this nor setMaxImages refreshes the grid; the caller must notify the adapter
        // afterwards.
        this.images = images != null ? images : new ArrayList<String>();
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public final boolean showAddCell() {
        // With the default max of 3, two images give three items, the third being the add cell;
        // three or more give no add cell.
        return images.size() < maxImages;
    }

    @Override
    public int getItemCount() {
        return images.size() + (showAddCell() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last image is the add cell.
        return position < images.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.deleteView.setVisibility(View.GONE);
            // The delete mark is hidden and click listeners are replaced on every bind, since a
            // recycled holder may last have shown an image.
            holder.imageView.setImageResource(R.mipmap.ic_add_image);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPicClickListener != null) {
                        addPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        String path = images.get(position);
        // A path naming an existing file is loaded as a File; any other string is handed to Glide
        // as is.
        Glide.with(context).load(new File(path).exists() ? new File(path) : path).into(holder.imageView);
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, because deletions
                // shift later items.
                int index = holder.getBindingAdapterPosition();
                if (itemClickListener != null && index != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(index, v);
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getBindingAdapterPosition();
                // Also rejects a stale holder and the add cell, whose position equals the list
                // size.
                if (index == RecyclerView.NO_POSITION || index >= images.size()) return;
                images.remove(index);
                // A full refresh, since every later item shifts and the add cell may return:
                // deleting one of three images with max 3 brings it back.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onImagesChanged(images);
                }
            }
        });
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView deleteView;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_grid_image);
            deleteView = itemView.findViewById(R.id.iv_grid_delete);
        }
    }
}
