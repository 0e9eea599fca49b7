/*
 * Shows collected courses as a numbered list ending in a fixed "no more" footer, and lets the user
 * tick courses for deletion while in edit mode. selectedStates keeps one flag per course, matched
 * to courses by index. In edit mode a tap flips a flag and calls updateSelectedCount to refresh
 * the activity's delete and select-all buttons; outside edit mode a tap goes to the item listener.
 * Deleting gathers the ids of flagged courses and passes them to the activity, and flags are sized
 * only in the constructor, so a resized courses list needs matching flags.
 */
package cn.evnono.edu.adapter.course.course;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.activity.course.CourseCollectActiity;
import cn.evnono.edu.bean.my.CollListBean;

import com.bokecc.vod.R;

import java.util.ArrayList;
import java.util.List;

public class CourseCollectListAdapter extends RecyclerView.Adapter {
    public List<CollListBean.CourseBean> courses;
    /**
     * Filled with one false per course in the constructor when courses is non-null; every index
     * read here assumes it is as long as courses.
     */
    public List<Boolean> selectedStates=new ArrayList<>();
    public OnItemClickListener itemClickListener;
    /**
     * Edit, select-all and delete buttons belong to the activity; the adapter reads the edit
     * button's text and rewrites the other two.
     */
    public TextView editButton;
    public TextView selectAllButton;
    public TextView deleteButton;
    public RelativeLayout bottomBar;
    /**
     * Only decides checkbox visibility at bind time; the click handler checks the edit button's
     * text instead.
     */
    public boolean editMode;
    public CourseCollectActiity activity;
    public CourseCollectListAdapter(CourseCollectActiity activity,List<CollListBean.CourseBean> courses,TextView edit,TextView select,TextView delete,RelativeLayout bottomBar) {
        this.courses = courses;
        this.editButton=edit;
        this.selectAllButton=select;
        this.deleteButton=delete;
        this.bottomBar=bottomBar;
        this.activity=activity;
        if (courses!=null){
            for (int i=0;i<courses.size();i++){
                selectedStates.add(false);
            }
        }

    }


    /**
     * One extra slot for the footer: 3 courses give 4 items, positions 0 to 2 are courses and 3 is
     * the footer.
     */
    @Override
    public int getItemCount() {
        return courses.size()+1;
    }

    // The last position holds the footer.
    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the footer, which onCreateViewHolder matches; every other position gets the
        // default type and a course row.
        if (position + 1 ==getItemCount()) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Rebuilt from scratch on every collectSelectedIds call.
     */
    public ArrayList<Integer> selectedIds;
    public final void  collectSelectedIds(){
        // The array is indexed like courses, so unflagged slots stay null and drop out in the
        // second pass; flags [true, false, true] over ids 7, 8, 9 yield [7, 9].
        Object[] selectedIds1 = new Object[courses.size()];
        for (int i=0;i<courses.size();i++){
            if (selectedStates.get(i)==null){
                continue;
            }
            if(selectedStates.get(i)){
                selectedIds1[i]=courses.get(i).getId();
            }
        }
        selectedIds=new ArrayList<>();
        for (int i=0;i<selectedIds1.length;i++){
            if (selectedIds1[i]!=null){
                selectedIds.add((Integer) selectedIds1[i]);
            }
        }
        // Only the ids go to the activity; this method leaves courses and selectedStates
        // unchanged.
        activity.deleteCourses(selectedIds);
    }

    public void deleteSelected(){
        collectSelectedIds();
    }

    /**
     * Counts true flags and returns that count at once, while the button updates are posted
     * through runOnUiThread.
     */
    public int updateSelectedCount() {
        int selectedCount = 0;
        if (selectedStates != null) {
            for (int i = 0; i < selectedStates.size(); i++) {
                if (selectedStates.get(i)) {
                    selectedCount++;
                }
            }
        }

        final int count=selectedCount;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With 2 of 5 selected the delete button reads "删除(2)" and is enabled and
                // select-all reads "全选"; with 5 of 5 select-all reads "取消全选"; with none, delete is
                // disabled. An empty list with nothing selected also matches the size check.
                if (count > 0) {
                    deleteButton.setText("删除("+count+")");
                    deleteButton.setEnabled(true);
                    deleteButton.setTextColor(activity.getResources().getColor(R.color.datadeepprogressbar));
                } else {
                    deleteButton.setText("删除");
                    deleteButton.setEnabled(false);
                    deleteButton.setTextColor(activity.getResources().getColor(R.color.datathinprogressbar));
                }
                if (courses.size()==count){
                    selectAllButton.setText("取消全选");
                }else{
                    selectAllButton.setText("全选");
                }
            }
        });
        return selectedCount;
    }

    /**
     * Overwrites each flag and refreshes the buttons but does not redraw rows; selectAll and
     * clearSelection add notifyDataSetChanged for that.
     */
    public void setAllSelected(boolean selected) {
        for (int i = 0; i < courses.size(); i++) {
            selectedStates.set(i, selected);
        }
        updateSelectedCount();
    }


    public void setEditMode(boolean mode) {
        editMode = mode;
        // A full rebind is what shows or hides every row's checkbox.
        notifyDataSetChanged();
    }

    public void clearSelection() {
        setAllSelected(false);
        notifyDataSetChanged();
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Hides the divider under the last course row, position size - 1.
            if (position >= courses.size() - 1) {
                itemViewHolder.divider.setVisibility(View.GONE);
            } else {
                itemViewHolder.divider.setVisibility(View.VISIBLE);
            }
            final CollListBean.CourseBean course = courses.get(position);
            // Pads to two digits: position 0 shows "01", 8 shows "09", 9 shows "10".
            if(position>=9){
                itemViewHolder.indexText.setText(""+(position+1));
            }else{
                itemViewHolder.indexText.setText("0"+(position+1));
            }
            itemViewHolder.nameText.setText(course.getName());

            // The listener captures this bind's position, so it stays right only while rows are
            // rebound after the list changes.
            itemViewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The edit button reads "取消" while the list is in edit mode.
                    if (editButton.getText().equals("取消")){
                        // The checkbox tag mirrors the flag from the last bind or tap: a null tag
                        // sets the flag to false, otherwise the flag becomes the opposite of the
                        // tag.
                        if (itemViewHolder.checkBox.getTag()==null){
                            selectedStates.set(position,false);
                        }else{
                            selectedStates.set(position,!(boolean)itemViewHolder.checkBox.getTag());
                        }
                        Boolean isSelected = selectedStates.get(position);
                        if (isSelected==null){
                            return;
                        }
                        updateSelectedCount();
                        if (isSelected) {
                            itemViewHolder.checkBox.setImageResource(R.drawable.ic_select_selected);
                        } else {
                            itemViewHolder.checkBox.setImageResource(R.drawable.ic_select_unselect);
                        }
                        // Storing the new state in the tag lets the next tap toggle from it.
                        itemViewHolder.checkBox.setTag(selectedStates.get(position));
                    }else{
                        // Outside edit mode the tap is handed to the listener, if one is set, with
                        // the row position.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, position);
                        }
                    }
                }
            });
            // Rows are recycled, so the image and tag are reset from the flag on every bind.
            if (selectedStates.get(position)){
                itemViewHolder.checkBox.setImageResource(R.drawable.ic_select_selected);
            } else {
                itemViewHolder.checkBox.setImageResource(R.drawable.ic_select_unselect);
            }
            itemViewHolder.checkBox.setTag(selectedStates.get(position));
            if(editMode){
                itemViewHolder.checkBox.setVisibility(View.VISIBLE);
            }else{
                itemViewHolder.checkBox.setVisibility(View.GONE);
            }

        }

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = View.inflate(activity, R.layout.foot_layout, null);
            return new FooterViewHolder(view);
        }
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.classdetails_item, parent, false);
        return new ItemViewHolder(view);
    }

    public void selectAll() {
        setAllSelected(true);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Shows the fixed end-of-list text and hides the progress bar and loading text.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadingText;
        public TextView footerText;
        public RelativeLayout footerLayout;
        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.mprogressbar);
            loadingText = itemView.findViewById(R.id.foot_textview);
            footerText = itemView.findViewById(R.id.foot_text);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            footerLayout = itemView.findViewById(R.id.foot_relativelayout);
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("没有更多了～");
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView nameText;
        public LinearLayout clickArea;
        public ImageView checkBox;
        public View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.classdetailsnum);
            nameText = itemView.findViewById(R.id.classdetailsname);
            checkBox = itemView.findViewById(R.id.checkbox);
            clickArea = itemView.findViewById(R.id.listviewclick);
            divider = itemView.findViewById(R.id.dividingline);

        }
    }
}
