/*
 * Binds each project row from projects and marks it checked when its id equals selectedId. A tap
 * stores the tapped id, rebinds every row so the old check clears, and then tells the listener.
 */
package cn.evnono.edu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.login.InterestBean;

import java.util.List;

/**
 * Single-choice list of the exam projects a new user can pick; the listener gets the picked
 * project's id and name.
 */
public class SelectTagAdapter extends RecyclerView.Adapter<SelectTagAdapter.TagHolder> {

    public List<InterestBean.DataBean> projects;
    public Context context;
    /** Id of the checked project; 0 checks none. */
    public int selectedId;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int projectId, String name);
    }

    /**
     * The id passed in marks the initial choice before any tap.
     */
    public SelectTagAdapter(List<InterestBean.DataBean> projects, Context context, int selectedId) {
        this.projects = projects;
        this.context = context;
        this.selectedId = selectedId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_tag, parent, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        final InterestBean.DataBean project = projects.get(position);
        holder.nameView.setText(project.getName());
        // Matched by id, not position, so the check follows the project if the list is reordered;
        // rows sharing an id are checked together.
        boolean checked = project.getId() == selectedId;
        holder.checkView.setImageResource(checked ? R.mipmap.collect_course_list_checked_img : R.mipmap.collect_course_list_unchecked_img);
        holder.itemView.setSelected(checked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = project.getId();
                // A full rebind is needed because only the id is kept, not which row was checked
                // before.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(project.getId(), project.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return projects == null ? 0 : projects.size();
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView checkView;

        public TagHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_tag_name);
            checkView = itemView.findViewById(R.id.iv_tag_check);
        }
    }
}
