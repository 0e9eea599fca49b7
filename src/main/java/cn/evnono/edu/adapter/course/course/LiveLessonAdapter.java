/*
 * Lists live lessons followed by a footer reading "没有更多了~", so the item count is always one more
 * than the list size and the last position gets view type 1. Each lesson row shows its title,
 * instructor, duration and a watched percentage computed from watching_at over play_duration. The
 * state icon is chosen from that percentage, but when live_status is 2 a replay icon replaces it
 * and the duration text is replaced too. Row clicks go to an optional ItemClickListener along with
 * the bound position.
 */
package cn.evnono.edu.adapter.course.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.course.CourseTabBean;
import cn.evnono.edu.util.TimeUtil;

import java.util.List;

public class LiveLessonAdapter extends RecyclerView.Adapter {

    private List<CourseTabBean.DataBean.ListBean> items;
    public Context context;

    public LiveLessonAdapter(List<CourseTabBean.DataBean.ListBean> datas, Context context) {
        this.items = datas;
        this.context = context;
    }

    public interface ItemClickListener {
        void OnItemClick(View view, int postion);
    }


    /**
     * Optional: row clicks are dropped while it is null.
     */
    private ItemClickListener itemClickListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns type 1 only for the last position.
        if (viewType == 1) {
            View v = View.inflate(context, R.layout.foot_item_layout, null);
            return new FootViewHolder(v);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;

            String laoshi = items.get(i).getPlay_instructor();
            // A null or empty instructor hides the head image and the name, and the non-empty
            // branch makes both visible again, which a recycled row needs.
            if (TextUtils.isEmpty(laoshi)) {
                viewHolder.headImage.setVisibility(View.GONE);
                viewHolder.teacherView.setVisibility(View.GONE);
            } else if (laoshi.length() > 0) {
                String yishen = laoshi.substring(laoshi.length() - 1);
                viewHolder.headImage.setVisibility(View.VISIBLE);
                viewHolder.teacherView.setVisibility(View.VISIBLE);

                viewHolder.teacherView.setText(items.get(i).getPlay_instructor());
            }
            String duration = items.get(i).getPlay_duration();
            String time_year = items.get(i).getWatching_at();
            // Both strings are parsed as numbers, so a null or non-numeric value throws here. For
            // example, watching_at 30 over play_duration 2400 gives 0.0125, so time1 is 1.25.
            Double time_du = Double.valueOf(time_year) / Double.valueOf(items.get(i).getPlay_duration());
            Double time1 = time_du * 100;

            // A fraction under 1% is shown as 1% rather than hidden. This branch shows the start
            // icon.
            if (time1 > 0 && time1 < 1) {
                viewHolder.stateImage1.setImageResource(R.mipmap.iv_course_list_item_start);
                viewHolder.planView.setVisibility(View.VISIBLE);
                viewHolder.planView.setText("已看1%");
            } else {
                // intValue truncates: 1.25 gives 1 and "已看1%", 87.5 gives 87, which is over 85 and
                // gets the finished icon, and 85.9 gives 85 and keeps the start icon.
                Integer time2 = time1.intValue();
                if (time2 > 85) {
                    viewHolder.stateImage1.setImageResource(R.mipmap.iv_course_list_item_over);
                } else {
                    viewHolder.stateImage1.setImageResource(R.mipmap.iv_course_list_item_start);
                }
                // A truncated value of 0, such as for an unwatched lesson, hides the progress
                // text.
                if (time2 == 0) {
                    viewHolder.planView.setVisibility(View.GONE);
                } else {
                    viewHolder.planView.setVisibility(View.VISIBLE);
                    viewHolder.planView.setText("已看" + time2 + "%");
                }
            }

            int time = TimeUtil.toMinutes(items.get(i).getPlay_duration());
            viewHolder.timeView.setText("时长：" + time + "分钟");
            String titel = items.get(i).getPlay_name();
            // This check runs after the progress icon is set, so a lesson with status 2 always
            // ends up with the replay icon, and its duration text becomes "回放生成中".
            if (items.get(i).getLive_status() == 2) {
                viewHolder.titleView.setText(titel);
                viewHolder.stateImage1.setImageResource(R.mipmap.copy_sow_huifang);
                viewHolder.timeView.setText("回放生成中");
            } else {
                viewHolder.titleView.setText(titel);
                viewHolder.timeView.setVisibility(View.VISIBLE);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time, not one looked up when the click
                    // happens.
                    if (itemClickListener != null) {
                        itemClickListener.OnItemClick(v, i);
                    }
                }
            });
        }
    }


    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // One extra slot holds the footer, so an empty list still shows the footer on its own.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int size = items.size();
        // This is the same as position == size, so with 5 lessons position 5 is the footer.
        if (position + 1 == size + 1) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView stateImage;
        ImageView stateImage1;
        TextView titleView;
        TextView timeView;
        TextView planView;
        ImageView headImage;
        TextView teacherView;

        public ItemViewHolder(View view) {
            super(view);
            stateImage = (ImageView) view.findViewById(R.id.iv_course_list_item_state);
            stateImage1 = (ImageView) view.findViewById(R.id.iv_course_list_item_state1);
            titleView = (TextView) view.findViewById(R.id.tv_course_list_item_title);
            planView = (TextView) view.findViewById(R.id.tv_course_list_item_plan);
            timeView = (TextView) view.findViewById(R.id.tv_course_list_item_time);
            headImage = (ImageView) view.findViewById(R.id.iv_course_list_item_head);
            teacherView = (TextView) view.findViewById(R.id.tv_course_list_item_teacher);
        }
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;
        private TextView loadText;
        private TextView loadComplete;
        private RelativeLayout footLayout;

        /**
         * Shows only the fixed end-of-list text; the progress bar and loading text are hidden at
         * creation, and it is never bound with data.
         */
        public FootViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.mtv_foot);
            loadText = (TextView) itemView.findViewById(R.id.load_text);
            loadComplete = (TextView) itemView.findViewById(R.id.load_complete);
            progressBar.setVisibility(View.GONE);
            loadText.setVisibility(View.GONE);
            footLayout = (RelativeLayout) itemView.findViewById(R.id.foot_lin);
            loadComplete.setVisibility(View.VISIBLE);
            loadComplete.setText("没有更多了~");
        }

    }
}
