/*
 * Lists mock exams as cards with a title, a formatted start-end time, the full score, a
 * per-question-type breakdown and a status badge. The item's status code picks the badge: 2 means
 * open, 3 means ended, and any other value means not started. Two kinds of tap go to one
 * registered listener. A score tap comes from the score label, which is shown only when the item
 * has a score; a start tap comes from the whole card, which is wired only for open exams without a
 * score. Each bind clears the card's click listener first, so a recycled card never keeps the
 * start action of an earlier row.
 */
package cn.evnono.edu.adapter.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.topic.SimulatedExamBean;
import cn.evnono.edu.util.TimeUtil;

import java.util.List;

public class SimulatedExamAdapter extends RecyclerView.Adapter {
    Context context;
    private List<SimulatedExamBean.DataListItem> items;
    private OnSimulatedExamClickListener listener;

    public SimulatedExamAdapter(List<SimulatedExamBean.DataListItem> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the item's layout attributes are resolved
        // against the RecyclerView.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simulated_exam, parent, false);
        return new SimulatedExamViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SimulatedExamViewHolder currentHolder = (SimulatedExamViewHolder) holder;
        SimulatedExamBean.DataListItem item = items.get(position);
        //考试标题
        currentHolder.titleText.setText(item.getTitle());
        //考试成绩
        if (item.isHas_score()) {
            // The score label reacts only while visible; when the else branch hides it, it cannot
            // be tapped.
            currentHolder.achievementText.setVisibility(View.VISIBLE);
            currentHolder.achievementText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onScoreClick(v, position);
                }
            });
        } else {
            currentHolder.achievementText.setVisibility(View.GONE);
        }
        //考试时间
        String start = TimeUtil.formatTime(item.getS_at());
        String end = TimeUtil.formatTime(item.getE_at());
        String time = start + "-" + end;
        currentHolder.timeText.setText(time);
        //题目数量以及题型
        SimulatedExamBean.DataListItem.DataListItemInfo topicInfo = item.getTopic_info();
        if (topicInfo != null) {
            currentHolder.dividerText.setText("满分" + topicInfo.getFull_score() + "分");
            // A null or empty topic list shows the placeholder 暂无 instead of a breakdown.
            if (topicInfo.getTopics() != null&&topicInfo.getTopics().size()>0) {
                StringBuffer buffer = new StringBuffer();
                SimulatedExamBean.DataListItem.DataListItemInfoItem topic;
                for (int j = 0; j < topicInfo.getTopics().size(); j++) {
                    // A newline goes before every entry but the first, so two types give two lines
                    // with no trailing break.
                    if (buffer.length() > 0) {
                        buffer.append("\n");
                    }
                    topic = topicInfo.getTopics().get(j);
                    // Each line reads type name, count and per-question score; for example, a type
                    // with 10 questions worth 2 each gives the name followed by 10道,每道题2分.
                    buffer.append(topic.getType_name() + topic.getQuest_count() + "道,每道题" + topic.getScore() + "分");
                }
                currentHolder.numText.setText(buffer);
            } else {
                currentHolder.numText.setText("暂无");
            }

        }
        //处理不同状态
        currentHolder.itemView.setOnClickListener(null);
        // Status 2 is the open exam; whether a paper was already handed in is read from the same
        // has-score flag that shows the score label.
        if (item.getNow_status() == 2) {//开始考试状态
            currentHolder.stateImage.setImageResource(R.mipmap.iv_item_simulated_exam_start);
            // With a score, the badge shows the finished text in the muted style and the card gets
            // no click listener, so only the score label reacts.
            if (item.isHas_score()) {//交过卷了
                currentHolder.startText.setText("考试完成");
                currentHolder.startText.setBackgroundResource(R.drawable.bg_item_simulated_exam_commit_false);
            } else {//没交过卷
                currentHolder.startText.setText("开始考试");
                currentHolder.startText.setBackgroundResource(R.drawable.bg_item_simulated_exam_commit);
                //开始考试点击事件
                currentHolder.itemView.setOnClickListener(new View.OnClickListener( ) {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured at bind time, and the listener must be set
                        // before the user can tap.
                        listener.onStartClick(v, position);
                    }
                });
            }
            // The tip text is hidden in all three status branches.
            currentHolder.tipText.setVisibility(View.GONE);

        } else if (item.getNow_status() == 3) {//考试结束状态
            currentHolder.startText.setText("考试结束");
            currentHolder.startText.setBackgroundResource(R.drawable.bg_item_simulated_exam_commit_false);
            currentHolder.stateImage.setImageResource(R.mipmap.iv_item_simulated_exam_over);
            currentHolder.tipText.setVisibility(View.GONE);
        } else {//未开始考试状态
            // Any status other than 2 or 3, including 0 or unknown codes, lands here and shows the
            // waiting badge.
            currentHolder.tipText.setVisibility(View.GONE);
            currentHolder.stateImage.setImageResource(R.mipmap.iv_item_simulated_exam_nostart);
            currentHolder.startText.setText("等待考试");
            currentHolder.startText.setBackgroundResource(R.drawable.bg_item_simulated_exam_commit_false);
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null.
        return items.size();
    }

    class SimulatedExamViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final TextView achievementText;
        private final TextView timeText;
        private final TextView dividerText;
        private final TextView numText;
        private final ImageView stateImage;
        private final TextView startText;
        private final TextView tipText;

        public SimulatedExamViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_item_simulated_exam_title);
            achievementText = itemView.findViewById(R.id.tv_item_simulated_exam_achievement);
            timeText = itemView.findViewById(R.id.tv_item_simulated_exam_time);
            dividerText = itemView.findViewById(R.id.tv_item_simulated_exam_dividet);
            numText = itemView.findViewById(R.id.tv_item_simulated_exam_num);
            stateImage = itemView.findViewById(R.id.iv_item_simulated_exam_state);
            startText = itemView.findViewById(R.id.tv_item_simulated_exam_start);
            tipText = itemView.findViewById(R.id.tv_item_simulated_exam_tip);
        }
    }
    /**
     * onStartClick fires from the whole card of an open exam with no score; onScoreClick fires
     * from the score label of an exam that has a score.
     */
    public interface OnSimulatedExamClickListener {
        void onStartClick(View view, int position);

        void onScoreClick(View view, int position);
    }

    public void setOnItemClickListener(OnSimulatedExamClickListener listener) {
        this.listener = listener;
    }
}
