/*
 * Renders a flat list of course items with a title, lesson count and teacher name, and hides the
 * badge and inner container on every bind. A row click goes through notifyCourseClick, which looks
 * up the row's course id and passes the item and that id to the OnCourseClickListener.
 * PlaybackCourseAdapter uses this adapter as its nested list and supplies the listener through
 * setCourseClickListener.
 */
package cn.evnono.edu.adapter.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.live.PlaybackCourseBean;

import java.util.List;

public class PlaybackCourseTwoAdapter extends RecyclerView.Adapter {

    /**
     * Stored as passed; PlaybackCourseAdapter gives it a filtered copy holding only courses with a
     * nonzero count.
     */
    public List<PlaybackCourseBean.DataBean.CitemsBean> data;
    public Context context;
    public OnCourseClickListener listener;

    /**
     * Returns this for chaining. It must be set before any row is clicked, because
     * notifyCourseClick calls it directly.
     */
    public PlaybackCourseTwoAdapter setCourseClickListener(OnCourseClickListener listener) {
        this.listener = listener;
        return this;
    }

    public PlaybackCourseTwoAdapter(List<PlaybackCourseBean.DataBean.CitemsBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemCount() { return data.size(); }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CourseViewHolder courseViewHolder = ( CourseViewHolder) holder;
        final PlaybackCourseBean.DataBean.CitemsBean bean = data.get(position);

        int year = data.get(position).getYear();
        // Same rule as the subject child list: a nonzero year is joined in front of the name with
        // no separator, for example 3 and Math give 3Math.
        if(year!=0){
            courseViewHolder.titleView.setText( year+ bean.getCourse_name());
        }else{
            courseViewHolder.titleView.setText(bean.getCourse_name());
        }
        // Both are reset on every bind rather than once in the holder, so recycled rows always end
        // with the badge invisible, keeping its space, and the container gone, freeing its space.
        courseViewHolder.badgeView.setVisibility(View.INVISIBLE);
        courseViewHolder.countView.setText("共" + bean.getCourse_count() + "课次");
        courseViewHolder.container.setVisibility(View.GONE);
        courseViewHolder.watchView.setText("立即观看");

        String strName = bean.getTeacher();
        courseViewHolder.teacherView.setText(strName);

        // The lambda captures the bind-time position and bean; notifyCourseClick reads data again
        // at that position to get the course id.
        courseViewHolder.itemView.setOnClickListener(v -> notifyCourseClick(position, bean, v));
    }

    /**
     * 课程点击
     */
    private void notifyCourseClick(int position, PlaybackCourseBean.DataBean.CitemsBean bean, View v) {
        // The second argument of onCourseClick is named position but receives the course id, so a
        // row at index 2 whose course id is 57 reports 57.
        int course_id = data.get(position).getCourse_id();
        listener.onCourseClick(bean,course_id);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_curfor_child, parent, false);
        return new CourseViewHolder(view);
    }

    public void setOnItemClickListener(OnCourseItemClickListener listener) {
    }

    public final class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView countView;
        public LinearLayout container;
        public TextView teacherView;
        public TextView watchView;
        public TextView badgeView;

        public CourseViewHolder(View itemView) {
            super(itemView);
            this.titleView =  itemView.findViewById(R.id.child_title);
            this.countView = itemView.findViewById(R.id.child_count);
            this.container = itemView.findViewById(R.id.item_container);
            this.teacherView = itemView.findViewById(R.id.child_teacher_name);
            this.watchView = itemView.findViewById(R.id.child_watch);
            this.badgeView = itemView.findViewById(R.id.badge_view_item);
        }
    }

    /**
     * Receives the clicked course and, despite the parameter name, its course id.
     */
    public interface OnCourseClickListener {
        void onCourseClick(PlaybackCourseBean.DataBean.CitemsBean CourseView, int position);
    }

    public interface OnCourseItemClickListener {
    }

}
