/*
 * Shows one row per subject group, each row holding a nested vertical list of that group's
 * courses. onBindViewHolder filters the group's course list down to courses with a nonzero course
 * count and hands the filtered list to a fresh PlaybackCourseTwoAdapter. It also wires that
 * adapter's click callback so a course click reaches the single ChildClickListener together with
 * the group's adapter position. The data list is stored as passed, so a caller that changes it
 * must notify this adapter itself.
 */
package cn.evnono.edu.adapter.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.live.PlaybackCourseBean;

import java.util.ArrayList;
import java.util.List;

public class PlaybackCourseAdapter extends RecyclerView.Adapter {

    /**
     * Groups in display order; getItemCount and every bind index it directly, so it must not be
     * null.
     */
    public List<PlaybackCourseBean.DataBean> data;
    public Context context;
    public ChildClickListener childClickListener;

    /**
     * Returns this so it can be chained after the constructor. It must be set before a course in
     * any row is clicked, because the forwarding callback in onBindViewHolder invokes it directly.
     */
    public PlaybackCourseAdapter setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
        return this;
    }

    public PlaybackCourseAdapter(List<PlaybackCourseBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemCount() { return data.size(); }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CourseGroupViewHolder courseGroupViewHolder = ( CourseGroupViewHolder) holder;
        PlaybackCourseBean.DataBean bean = data.get(position);
        // -- Title
        courseGroupViewHolder.title.setText(bean.getSubject_name());
        // This is the same list bean holds; only the filtered copy below reaches the child
        // adapter.
        List<PlaybackCourseBean.DataBean.CitemsBean> list = data.get(position).getList();
        // -- 只保留有课次的课程
        List<PlaybackCourseBean.DataBean.CitemsBean> coursesWithLessons = new ArrayList<>();
        // Keeps list order and drops entries whose course count is zero, without changing the
        // original list. For counts [3, 0, 5] the copy holds two courses, and child position 1 is
        // the course with count 5.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getCourse_count()!=0){
                coursesWithLessons.add(list.get(i));
            }
        }
        // A new child adapter and layout manager are built on every bind. Child positions index
        // coursesWithLessons, not the original list.
        PlaybackCourseTwoAdapter childAdapter = new PlaybackCourseTwoAdapter(coursesWithLessons, context);
        courseGroupViewHolder.list.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        courseGroupViewHolder.list.setAdapter(childAdapter);
        childAdapter.setCourseClickListener(new PlaybackCourseTwoAdapter.OnCourseClickListener() {
            @Override
            public void onCourseClick(PlaybackCourseBean.DataBean.CitemsBean bean, int position_child) {
                // The group position is the final parameter captured at bind time. The second
                // argument is whatever PlaybackCourseTwoAdapter reports, which is the course id
                // rather than a list index.
                childClickListener.onChildClick(bean,position_child,position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_curfor_group, parent, false);
        return new CourseGroupViewHolder(view);
    }

    public void setOnItemClickListener(OnGroupClickListener listener) {
    }

    /**
     * Holder for the item_curfor_group layout; the lovely_more view is hidden once here at
     * creation, so binds never touch it.
     */
    public final class CourseGroupViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView list;
        public CourseGroupViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.list = itemView.findViewById(R.id.list);

            // -- 隐藏更多
            View vh = itemView.findViewById(R.id.lovely_more);
            vh.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the clicked course, the value the child adapter reported for it, and the group's
     * adapter position.
     */
    public interface ChildClickListener{
        void onChildClick(PlaybackCourseBean.DataBean.CitemsBean bean, int child,int position);
    }

    public interface OnGroupClickListener {
    }
}
