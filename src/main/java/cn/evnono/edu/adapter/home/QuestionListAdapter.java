/*
 * Shows a list of question-and-answer entries followed by one footer row that marks the end of the
 * list. getItemCount reports one more than the data size, and getItemViewType marks that last
 * position as the footer type. onCreateViewHolder then picks the footer or the question layout
 * from that type. onBindViewHolder fills only question rows: it masks the asker's name, formats
 * the time and sends a row click to the listener set through setOnItemClickListener. The footer
 * needs no binding, because its holder sets its views once when it is created.
 */
package cn.evnono.edu.adapter.home;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.home.QuestionListBean;
import cn.evnono.edu.util.TimeUtil;

import java.util.List;

public class QuestionListAdapter extends RecyclerView.Adapter {


    /**
     * Kept as the given reference, not a copy. The last adapter position is always the footer, so
     * valid data indices run from 0 to datas.size() - 1.
     */
    private List<QuestionListBean.DatasBean> datas;
    public Activity activity;



    public QuestionListAdapter(List<QuestionListBean.DatasBean> datas, Activity activity) {
        this.datas = datas;
        this.activity = activity;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The footer is inflated with no parent. Question rows are inflated against the parent
        // with attachToRoot false, so their layout params come from the RecyclerView.
        if (viewType == TYPE_FOOT_VIEW) {
            Log.e("tag", "onCreateViewHolder:FOOT_VIEW ");
            view = View.inflate(activity, R.layout.foot_item_layout, null);
            return new FootViewHolder(view);
        } else {
            Log.e("tag", "onCreateViewHolder: ");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
            return new QuestionViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof QuestionViewHolder) {
            QuestionViewHolder itemHolder = ((QuestionViewHolder) holder);
            QuestionListBean.DatasBean bean = datas.get(position);
            // Only the first character of the name is kept, so a name "Alice" shows as "A****". An
            // empty name shows "****" alone.
            if(bean.getUser_name().length()> 0){
                String substring = bean.getUser_name().substring(0, 1);
                String s = substring +"****";
                itemHolder.nameText.setText(s);
            }else{
                itemHolder.nameText.setText("****");
            }

            String time = TimeUtil.formatDateTime(bean.getAt());
            itemHolder.timeText.setText(time);
            itemHolder.questText.setText(bean.getQuest());
            itemHolder.answerText.setText(bean.getAnswer());

            // The listener field is read when the row is clicked, not when it is bound, so a
            // listener set after binding still gets the click. The position passed is the one
            // captured at bind time.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            });
        }
    }


    private OnItemClickListener listener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View item, int position);
    }


    @Override
    public int getItemCount() {
        // One extra slot holds the footer. With 3 questions the count is 4 and position 3 is the
        // footer. An empty list still yields the footer alone.
        return datas.size() + 1;
    }


    final class QuestionViewHolder extends RecyclerView.ViewHolder {

        ImageView headImage;

        TextView nameText;
        TextView timeText;
        TextView questText;
        TextView answerText;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_question_list_head);
            nameText = itemView.findViewById(R.id.tv_question_list_name);
            timeText = itemView.findViewById(R.id.tv_question_list_time);
            questText = itemView.findViewById(R.id.tv_question_list_content);
            answerText = itemView.findViewById(R.id.tv_question_list_content1);

        }
    }


    //上拉加载更多
    private static final int TYPE_FOOT_VIEW = 1; // 底部加载更多的Item view

    @Override
    public int getItemViewType(int position) {

        // Only the last position is the footer. Every other position falls back to the default
        // type 0, which onCreateViewHolder treats as a question row.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOT_VIEW;
        }

        return super.getItemViewType(position);
    }


    static class FootViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private TextView loadText, loadComplete;
        private RelativeLayout footLayout;


        public FootViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.mtv_foot);
            loadText = itemView.findViewById(R.id.load_text);
            loadComplete = itemView.findViewById(R.id.load_complete);
            // The footer is fixed in its end-of-list state: the progress bar and loading text are
            // hidden and only the completion text is shown.
            progressBar.setVisibility(View.GONE);
            loadText.setVisibility(View.GONE);
            footLayout = itemView.findViewById(R.id.foot_lin);

            loadComplete.setVisibility(View.VISIBLE);
            loadComplete.setText("没有更多了~");
        }
    }


}
