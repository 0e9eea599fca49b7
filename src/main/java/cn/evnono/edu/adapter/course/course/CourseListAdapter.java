/*
 * Shows course rows followed by one footer row that always reads "没有更多了~". getItemCount adds one
 * to the data size, getItemViewType gives the last position type 1, and onCreateViewHolder builds
 * a FooterViewHolder for that type, so the footer is fully set up when it is created and
 * onBindViewHolder fills only course rows. Each course row shows watched progress, teacher, title,
 * and either a formatted duration or a replay-in-progress state. Taps on a course whose status is
 * 2 show a toast, and other taps go to the listener if one is set.
 */
package cn.evnono.edu.adapter.course.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.course.CourseTabBean;

import app.util.DateUtil;
import util.ToastUtil;

import java.util.List;

/**
 * 课程列表
 */
public class CourseListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CourseTabBean.DataBean.ListBean> data;
    /**
     * May stay null; the row click handler checks it before calling.
     */
    public CourseItemClickListener listener;

    public CourseListAdapter(List<CourseTabBean.DataBean.ListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public interface CourseItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // The extra count is the footer: 3 courses give 4 items, positions 0–2 are courses and
        // position 3 is the footer.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This is true only when position equals data.size(); with 3 courses, position 3 returns 1
        // and positions 0–2 fall through to the default type 0.
        if (position + 1 == data.size() + 1) {
            return 1;
        }
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CourseViewHolder) {
            CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
            final CourseTabBean.DataBean.ListBean listBean = data.get(position);
            String teacher = listBean.getTeacher();
            int watched_percent = listBean.getWatched_percent();

            // Progress text shows only for a nonzero percentage. Above 85 the
            // full icon is used, so 86 shows the full icon and 85 does not.
            if (watched_percent != 0) {
                courseViewHolder.progressText.setVisibility(View.VISIBLE);
                courseViewHolder.progressText.setText("已看" + watched_percent + "%");
                if (watched_percent > 85) {
                    courseViewHolder.statusIcon.setImageResource(R.mipmap.bg_course_status_full);
                } else {
                    courseViewHolder.statusIcon.setImageResource(R.mipmap.bg_course_status);
                }
            } else {
                courseViewHolder.progressText.setVisibility(View.GONE);
                // The text is reset even though it is hidden, so a recycled row never keeps an
                // older percentage.
                courseViewHolder.progressText.setText("已看：0%");
                courseViewHolder.statusIcon.setImageResource(R.mipmap.bg_course_status);
            }

            courseViewHolder.teacherName.setText(teacher);
            // This check runs after the progress branch, so for status 2 the replay icon replaces
            // whichever progress icon was just set, whatever the percentage.
            int live_status = listBean.getStatus();
            final String title = listBean.getTitle();
            if (live_status == 2) {//回放生成中
                courseViewHolder.title.setText(title);
                courseViewHolder.durationText.setText("回放生成中");
                courseViewHolder.statusIcon.setImageResource(R.mipmap.bg_live_replay);
            } else {
                // Duration is formatted from the bean's value by DateUtil, and the result is shown
                // after the "时长：" prefix.
                String duration = DateUtil.formatSecondsCn(listBean.getDuration());
                courseViewHolder.durationText.setText("时长：" + duration);
                courseViewHolder.title.setText(title);

            }
            //item click
            courseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status is read again from the bean when the tap happens, so the toast
                    // follows the bean's current state rather than its state at bind time.
                    if (listBean.getStatus() == 2) {
                        ToastUtil.showToast(context, "回放生成中,请耐心等待");
                    } else {
                        if (listener != null) {
                            // The position passed on is the one captured when this row was bound.
                            listener.onItemClick(v, position);
                        }
                    }

                }
            });
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //底部
        if (viewType == 1) {
            // Inflated with no parent, so the footer's root does not take layout params from the
            // RecyclerView.
            View inflate = View.inflate(context, R.layout.view_footer, null);
            return new FooterViewHolder(inflate);
        } else {//普通课程列表
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list, parent, false);
            CourseViewHolder viewHolder = new CourseViewHolder(inflate);
            return viewHolder;
        }
    }

    public final class CourseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only statusIcon is changed by binding; coverImage and playIcon are looked up here and
         * keep their layout defaults.
         */
        public ImageView coverImage, statusIcon, playIcon;//statusIcon图片
        public TextView title, progressText, durationText, teacherName;

        public CourseViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.course_list_item_iv_cover);
            statusIcon = itemView.findViewById(R.id.course_list_item_iv_status_icon);
            title = itemView.findViewById(R.id.course_list_item_tv_title);
            progressText = itemView.findViewById(R.id.course_list_item_tv_progress);
            durationText = itemView.findViewById(R.id.course_list_item_tv_time);
            playIcon = itemView.findViewById(R.id.course_list_item_iv_play_icon);
            teacherName = itemView.findViewById(R.id.course_list_item_tv_teacher);

        }
    }

    /**
     * 页面底部
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadingText;
        public TextView endText;
        public RelativeLayout footerLayout;

        /**
         * Hides the progress bar and the loading text and shows the fixed end text once, at
         * creation; nothing in this adapter changes them later.
         */
        public FooterViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.footer_progress_bar);
            loadingText = view.findViewById(R.id.load_more);
            endText = view.findViewById(R.id.no_more_data);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            footerLayout = view.findViewById(R.id.rl_footer);
            endText.setVisibility(View.VISIBLE);
            endText.setText("没有更多了~");

        }
    }

    /**
     * Replaces any earlier listener; passing null turns course taps off but keeps the status-2
     * toast.
     */
    public void setOnItemClickListener(CourseItemClickListener l) {
        listener = l;
    }

    /**
     * Static accessor that returns the listener field as it is, which may be null.
     */
    public static CourseItemClickListener getListener(CourseListAdapter adapter) {
        return adapter.listener;
    }
}
