/*
 * Renders the courses under a subject as rows showing title, lesson count, teacher with a
 * class-type tag, and a fixed watch label. The title is prefixed with the course year when the
 * year is nonzero. The teacher text gets a suffix chosen by live_type 1 or 2, and other values
 * show the bare name. A click on a row reports the row view and the bound position to an optional
 * OnChildClickListener.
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
import cn.evnono.edu.bean.live.PlaybackCourseSubjectChildBean;

import java.util.List;

/**
 * 课程：学科子集
 */
public class PlaybackCourseNewChlidAdapter extends RecyclerView.Adapter {
    public List<PlaybackCourseSubjectChildBean.DataBean> data;
    public Context context;
    public OnChildClickListener listener;

    public String category;

    public PlaybackCourseNewChlidAdapter(List<PlaybackCourseSubjectChildBean.DataBean> data,String category, Context context) {
        this.category = category;
        this.data =  data;
        this.context = context;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,final int position) {
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        PlaybackCourseSubjectChildBean.DataBean bean = data.get(position);
        int year = data.get(position).getYear();
        // Year 0 means no prefix. Otherwise int plus String concatenation puts the digits directly
        // before the name with no separator, so year 3 and name Math give 3Math.
        if(year!=0){
            childViewHolder.titleView.setText( year+ bean.getCourse_name());
        }else{
            childViewHolder.titleView.setText(bean.getCourse_name());
        }
        // The lesson count comes from getClass_count, while PlaybackCourseTwoAdapter reads
        // getCourse_count for the same kind of label.
        childViewHolder.countView.setText("共" + bean.getClass_count() + "课次");
        childViewHolder.watchView.setText("立即观看");
        String strName = bean.getTeacher_name();
        // live_type 1 and 2 each append a fixed tag after four spaces; any other value, including
        // 0, shows only the teacher name.
        if(bean.getLive_type()==1){
            childViewHolder.teacherView.setText(strName+"    客观课");
        }else if(bean.getLive_type()==2){
            childViewHolder.teacherView.setText(strName+"    主观课");
        }else{
            childViewHolder.teacherView.setText(strName); // 其他
        }

        // A fresh listener is set on every bind so the captured position matches the bound row;
        // with no listener registered the click is ignored.
        childViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {   // 如果传进来的listener不为空
                    listener.onChildClick(v, position);     // 就调用传进来的listener中的具体方法
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playback_course_child, parent, false);
        return new ChildViewHolder(view);
    }

    /**
     * Replaces any earlier listener; it is read when a row is clicked, not when it is bound.
     */
    public void setOnItemClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public final class ChildViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView countView;
        public TextView teacherView;
        public LinearLayout container;
        public TextView watchView;
        public ChildViewHolder(View itemView) {
            super(itemView);
            this.titleView =  itemView.findViewById(R.id.course_title);
            this.countView = itemView.findViewById(R.id.course_count);
            this.teacherView = itemView.findViewById(R.id.course_teacher_name);
            this.container = itemView.findViewById(R.id.container);
            this.watchView = itemView.findViewById(R.id.course_watch);
        }
    }

    /**
     * Receives the clicked row view and its adapter position, which indexes data.
     */
    public interface OnChildClickListener{
        void onChildClick(View ChildView, int position);
    }

}
