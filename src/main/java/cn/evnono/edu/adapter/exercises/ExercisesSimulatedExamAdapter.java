/*
 * Binds each simulated exam item to one row showing its title, date range, full score, question
 * breakdown by type and a status badge. now_status picks the badge: 2 is in progress, 3 is ended,
 * and any other value is waiting. Taps go out through OnExamItemListener. The score link is
 * tappable when the item has a score. The whole row is tappable only when the exam is in progress
 * and not yet scored. Each bind first removes the row's click handler, so a recycled row cannot
 * keep a handler from an earlier item that allowed starting.
 */
package cn.evnono.edu.adapter.exercises;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.bean.topic.SimulatedExamBean;

import com.bokecc.vod.R;

import app.util.DateUtil;

import java.util.List;

public class ExercisesSimulatedExamAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Read by position in getItemCount and onBindViewHolder.
     */
    public List<SimulatedExamBean.DataListItem> items;

    public ExercisesSimulatedExamAdapter(List<SimulatedExamBean.DataListItem> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ExamViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView; // 模拟考试标题
        public final TextView actionView; // 操作：查看成绩
        public final TextView timeView; // 考试时间范围
        public final TextView scoreView; // 分数 XXXX
        public final TextView topicsView; // 题型考题 XXXX
        public final ImageView statusIcon; // 状态圆点 等待\开始\结束
        public final TextView statusText; // 状态按钮 等待\开始\结束
        public final TextView resultView; // 结果：考试成绩

        public ExamViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            actionView = itemView.findViewById(R.id.tv_action);
            timeView = itemView.findViewById(R.id.tv_time);
            scoreView = itemView.findViewById(R.id.tv_score);
            topicsView = itemView.findViewById(R.id.tv_topics);
            statusIcon = itemView.findViewById(R.id.iv_status_icon);
            statusText = itemView.findViewById(R.id.tv_status);
            resultView = itemView.findViewById(R.id.tv_result);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ExamViewHolder instances.
        ExamViewHolder examHolder = (ExamViewHolder) holder;
        SimulatedExamBean.DataListItem item = items.get(position);
        examHolder.titleView.setText(item.getTitle());

        // The score link shows only for scored items. Its handler calls listener without a check,
        // so a listener must be set before such a row can be tapped.
        if (item.isHas_score()) {
            // 查看成绩
            examHolder.actionView.setVisibility(View.VISIBLE);
            examHolder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onScoreClick(view, position);
                }
            });
        } else {
            // 禁用查看成绩
            examHolder.actionView.setVisibility(View.GONE);
        }

        // 时间范围
        String timeRange = DateUtil.formatDotDate(item.getS_at()) + "-" + DateUtil.formatDotDate(item.getE_at());
        // The start and end dates are each formatted by DateUtil.formatDotDate and joined with a
        // hyphen.
        examHolder.timeView.setText(timeRange);

        // 显示考试题型信息
        SimulatedExamBean.DataListItem.DataListItemInfo topic_info = item.getTopic_info();
        // With no topic info, the score and topic texts are not touched on this bind.
        if (topic_info != null) {
            // For example, a full score of 100 shows as 满分100分.
            examHolder.scoreView.setText("满分" + topic_info.getFull_score() + "分");
            if (topic_info.getTopics() != null && topic_info.getTopics().size() > 0) {
                // Builds one line per question type, putting a newline before every entry except
                // the first. For example, a type named 单选 with 10 questions worth 2 points each
                // yields 单选10道,每道题2分.
                StringBuffer typeInfo = new StringBuffer();
                for (int i = 0; i < topic_info.getTopics().size(); i++) {
                    if (typeInfo.length() > 0) {
                        typeInfo.append("\n");
                    }
                    SimulatedExamBean.DataListItem.DataListItemInfoItem info = topic_info.getTopics().get(i);
                    typeInfo.append(info.getType_name() + info.getQuest_count() + "道,每道题" + info.getScore() + "分");
                }
                examHolder.topicsView.setText(typeInfo);
            } else {
                // An empty or null topic list shows 暂无 instead.
                examHolder.topicsView.setText("暂无");
            }
        }

        // 考试状态 now_status：2 进行中，3 已结束，其余为等待
        examHolder.itemView.setOnClickListener(null);
        // For example, status 2 with has_score true shows 考试完成 and leaves the row untappable.
        // Status 2 without a score shows 开始考试, and a row tap reports its position to onItemClick.
        if (item.getNow_status() == 2) {
            // 进行中
            examHolder.statusIcon.setImageResource(R.mipmap.exercise_point_start);
            if (item.isHas_score()) {
                // 考试结束
                examHolder.statusText.setText("考试完成");
                examHolder.statusText.setBackgroundResource(R.drawable.shape_simulated_exam_end_bg);
            } else {
                // 开始考试
                examHolder.statusText.setText("开始考试");
                examHolder.statusText.setBackgroundResource(R.drawable.shape_simulated_exam_start_bg);
                // 选择开始考试
                examHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Also assumes a listener has been set.
                        listener.onItemClick(view, position);
                    }
                });
            }
            // 结果显示
            examHolder.resultView.setVisibility(View.GONE);
        } else if (item.getNow_status() == 3) {
            // 结束
            examHolder.statusText.setText("考试结束");
            examHolder.statusText.setBackgroundResource(R.drawable.shape_simulated_exam_end_bg);
            examHolder.statusIcon.setImageResource(R.mipmap.exercise_point_end);
            // 结果显示
            examHolder.resultView.setVisibility(View.GONE);
        } else {
            // 等待
            // 结果显示
            examHolder.resultView.setVisibility(View.GONE);
            // Any status other than 2 or 3 lands here.
            examHolder.statusIcon.setImageResource(R.mipmap.exercise_point_wait);
            examHolder.statusText.setText("等待考试");
            examHolder.statusText.setBackgroundResource(R.drawable.shape_simulated_exam_end_bg);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // item_exercises_simulated_exam
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_exercises_simulated_exam, parent, false);
        // Inflated against the parent without attaching to it, so the parent's layout params apply
        // to the row.
        return new ExamViewHolder(itemView);
    }


    // 声明条目点击接口
    public interface OnExamItemListener {
        void onItemClick(View v, int position);

        void onScoreClick(View v, int position);
    }

    /**
     * Holds both callbacks. Set it with setOnItemClickListener before rows become tappable.
     */
    public OnExamItemListener listener;

    public void setOnItemClickListener(OnExamItemListener listener) {
        this.listener = listener;
    }
}
