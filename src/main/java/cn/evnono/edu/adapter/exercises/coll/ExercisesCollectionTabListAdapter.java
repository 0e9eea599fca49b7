/*
 * Renders the collection screen's tab strip, where each tab is one CollSubjectBean.DataBean and
 * its type_id picks a Chinese label. The adapter keeps one selectedPosition. When a listener is
 * set, a tap moves the selection and rebinds every tab, so only the selected tab gets the primary
 * colour and background. It then passes the item and its position to
 * ExercisesCollectionItemClickListener. Callers can also move the highlight from code through
 * setSelectedPosition.
 */
package cn.evnono.edu.adapter.exercises.coll;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.exercises.ExercisesCollectionActivity;
import cn.evnono.edu.bean.topic.CollSubjectBean;

import java.util.List;

public class ExercisesCollectionTabListAdapter extends RecyclerView.Adapter {
    public List<CollSubjectBean.DataBean> items;
    public Activity activity;
    /**
     * Starts at 0, so the first tab is highlighted until a tap or setSelectedPosition changes it.
     */
    public int selectedPosition; //当前选中的 position
    public ExercisesCollectionItemClickListener itemClickListener;

    public ExercisesCollectionTabListAdapter(List<CollSubjectBean.DataBean> items, ExercisesCollectionActivity activity) {
        super();
        this.items = items;
        this.activity = activity;
    }

    /**
     * Rebinds the whole list because both the previously selected tab and the new one must
     * restyle.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size(); // 项目个数由数组长度确定
    }

    /**
     * Returns the default type for every row, so onCreateViewHolder always builds the same holder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Holds for every holder this adapter creates, since onCreateViewHolder only returns
        // ExercisesCollectionTabViewHolder.
        if (holder instanceof ExercisesCollectionTabViewHolder) {
            ExercisesCollectionTabViewHolder viewHolder = (ExercisesCollectionTabViewHolder) holder;
            CollSubjectBean.DataBean item = items.get(position);
            // Maps the server's type code to a tab label; for example, 2 gives "章节练习" and 6 gives
            // "月考".
            int type_id = item.getType_id();
            if (type_id == 1) {
                viewHolder.title.setText("历年真题");
            } else if (type_id == 2) {
                viewHolder.title.setText("章节练习");
            } else if (type_id == 3) {
                viewHolder.title.setText("模拟试卷");
            } else if (type_id == 4) {
                viewHolder.title.setText("未知");
            } else if (type_id == 5) {
                viewHolder.title.setText("未知");
            } else if (type_id == 6) {
                viewHolder.title.setText("月考");
            } else if (type_id == 7) {
                viewHolder.title.setText("高频错题");
            } else if (type_id == 8) {
                viewHolder.title.setText("高频考点");
            }

            // Colour and background are set in both branches, so a recycled holder drops the
            // highlight it had at its previous position.
            if (selectedPosition == position) {
                viewHolder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorF6));
                viewHolder.title.setBackgroundResource(R.drawable.shape_button_corner_primary);
            } else {
                viewHolder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color87));
                viewHolder.title.setBackgroundResource(R.drawable.shape_button_corner_separat);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap neither changes the selection nor reports
                    // anything.
                    if (itemClickListener != null) {
                        // The selection is updated before the callback runs, so the rebind is
                        // already requested when the listener sees the item.
                        setSelectedPosition(position);
                        // The position passed is the one captured when this row was last bound.
                        itemClickListener.onItemClick(item, position);
                    }
                }
            });
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercises_collection_tab, parent, false);
        return new ExercisesCollectionTabListAdapter.ExercisesCollectionTabViewHolder(view);
    }

    /**
     * 添加item点击事件
     */
    public void setOnItemClickListener(ExercisesCollectionItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 回调
     */
    public interface ExercisesCollectionItemClickListener {
        void onItemClick(CollSubjectBean.DataBean item, int position);
    }

    /**
     * ViewHolder
     */
    public final class ExercisesCollectionTabViewHolder extends RecyclerView.ViewHolder {
        /**
         * A single label that carries both the tab text and its selected or unselected styling.
         */
        public TextView title;

        public ExercisesCollectionTabViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_item_course_tab);
        }
    }
}
