/*
 * Shows chapter names as a multi-select list in which the first row acts as an exclusive choice.
 * selectedFlags holds one Boolean per data item and starts with only index 0 true. The tap handler
 * set in onBindViewHolder edits those flags and repaints only the rows it affects, and
 * getSelectedItems turns the flags back into the chosen chapters. Through that handler, selecting
 * another row clears row 0, and selecting row 0 clears all the others. Clearing the last other row
 * falls back to row 0, so one row stays selected.
 */
package cn.evnono.edu.adapter.exercises;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.bean.topic.ChapterBean;

import com.bokecc.vod.R;

import java.util.ArrayList;
import java.util.List;

public class ExercisesSelectionTypeAdapter extends RecyclerView.Adapter<ExercisesSelectionTypeAdapter.TypeViewHolder> {

    public Context context;
    public List<ChapterBean.DataBean> data;
    /**
     * Flag i tells whether data.get(i) is selected. The two lists must stay the same length,
     * because binding and getSelectedItems index both with the same position.
     */
    public List<Boolean> selectedFlags = new ArrayList<>();

    public ExercisesSelectionTypeAdapter(Context context, List<ChapterBean.DataBean> data) {
        this.context = context;
        this.data = data;
        initSelection();
    }

    /**
     * Appends one flag per item, so it relies on selectedFlags being empty when it runs. With null
     * data, no flags are added.
     */
    public void initSelection() {
        if (data != null) {
            for (int index = 0; index < data.size(); index++) {
                if (index == 0) {
                    selectedFlags.add(true);
                } else {
                    selectedFlags.add(false);
                }
            }
        }
    }

    /**
     * Appends a fresh [true, false, ...] set and redraws all rows. It does not clear the existing
     * flags itself, which is why handleItemClick clears them first.
     */
    public void resetSelection() {
        if (data != null) {
            for (int index = 0; index < data.size(); index++) {
                if (index == 0) {
                    selectedFlags.add(true);
                } else {
                    selectedFlags.add(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<ChapterBean.DataBean> getSelectedItems() {
        List<ChapterBean.DataBean> list = new ArrayList<>();
        // Walks the flags rather than data, so the result follows flag order. For example, flags
        // [false, true, true] return data items 1 and 2.
        if (selectedFlags != null) {
            for (int i = 0; i < selectedFlags.size(); i++) {
                if (selectedFlags.get(i)) {
                    if (data != null) {
                        list.add(data.get(i));
                    }
                }
            }
        }
        return list;
    }

    @NonNull
    @Override
    public ExercisesSelectionTypeAdapter.TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exercise_selection_type_item, parent, false);
        TypeViewHolder viewHolder = new TypeViewHolder(view);
        return viewHolder;
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView nameView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.select_type_item_container);
            nameView = itemView.findViewById(R.id.select_type_textView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {

                    }
                }
            });

        }
    }

    /**
     * Runs before the tapped row's own flag is set. Position 0 rebuilds the flags to [true, false,
     * ...], and any other position only drops row 0.
     */
    public void handleItemClick(int position){
        if (position == 0) {
            selectedFlags.clear();
            resetSelection();
        } else {
            clearFirstSelection();
        }
    }

    /**
     * Needs at least one flag to exist, and notifyItemChanged(0) repaints just the first row.
     */
    public void clearFirstSelection() {
        selectedFlags.set(0, false);
        notifyItemChanged(0);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, final int position) {
        holder.nameView.setText(data.get(position).getName());

        // The handler is reattached on each bind so that it captures this row's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with three rows starting at [true, false, false]: tapping row 2 clears
                // row 0 and sets row 2, giving [false, false, true]. Tapping row 2 again gives
                // [false, false, false]. No item is then selected, so row 0 is set back, giving
                // [true, false, false].
                if (selectedFlags.get(position)) {
                    // A selected first row cannot be turned off by tapping it.
                    if (position == 0) {
                        return;
                    }
                    selectedFlags.set(position, false);
                    notifyItemChanged(position);
                    if (getSelectedItems().size() == 0) {
                        selectedFlags.set(0, true);
                        notifyItemChanged(0);
                    }
                } else {
                    handleItemClick(position);
                    selectedFlags.set(position, true);
                    notifyItemChanged(position);
                }
            }
        });

        // Both branches set the colour and background, so a recycled row never keeps another row's
        // look.
        if (selectedFlags.get(position)) {
            holder.nameView.setTextColor(Color.parseColor("#ffffff"));
            holder.container.setBackgroundResource(R.drawable.datapopfour);
        } else {
            holder.nameView.setTextColor(Color.parseColor("#666666"));
            holder.container.setBackgroundResource(R.drawable.exercise_popup_four_shape);
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnTypeItemListener {
    }

    private OnTypeItemListener listener;

    public void setOnItemListener(OnTypeItemListener listener) {
        this.listener = listener;
    }
}
