/*
 * Builds an exam introduction list: two summary rows, then one row per question type. Every row
 * inflates the same layout, which holds two sections: layoutA for the label/value summary rows and
 * layoutB for question-type rows. onBindViewHolder switches between them by position. The exam
 * minutes and the list are fixed at construction.
 */
package cn.evnono.edu.adapter.exercises;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.bean.my.IntroduceBean;

import com.bokecc.vod.R;

import java.util.List;

public class ExercisesIntroductionAdapter extends RecyclerView.Adapter {

    public int examMinutes;
    public Context context;
    public final List<IntroduceBean.DataBean.TqTypeListBean> list;
    /**
     * A running total that is recomputed from zero each time row 1 is bound.
     */
    public int number = 0;

    public ExercisesIntroductionAdapter(Context ctx, List<IntroduceBean.DataBean.TqTypeListBean> items, int examTimeMinutes) {
        this.context = ctx;
        this.list = items;
        this.examMinutes = examTimeMinutes;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView itemNameText;
        public final TextView questionCountText;
        public final TextView labelText;
        public final TextView valueText;
        public final View divider;
        public final RelativeLayout layoutA;
        public final RelativeLayout layoutB;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            itemNameText = itemView.findViewById(R.id.item_int_name_text);
            questionCountText = itemView.findViewById(R.id.item_int_count_text);
            labelText = itemView.findViewById(R.id.item_int_top_text);
            valueText = itemView.findViewById(R.id.item_int_count_top_text);
            divider = itemView.findViewById(R.id.item_int_view1);
            layoutA = itemView.findViewById(R.id.item_ly1);
            layoutB = itemView.findViewById(R.id.item_ly2);


        }
    }

    // 前两行为考试时长和题目总数，其后每行一种题型
    @Override
    public int getItemCount() {
        // For three question types this gives 5 rows. An empty list still gives the 2 summary
        // rows, which then show zeros.
        if (list.size() > 0) {
            return list.size() + 2;
        } else {
            return 2;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_introduction, parent, false);
        return new ViewHolder(inflate, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The divider is hidden first on each bind and shown only on row 1, so a recycled holder
        // never keeps it on another row.
        viewHolder.divider.setVisibility(View.GONE);
        if (list.size() > 0) {
            if (position == 0) {
                viewHolder.layoutA.setVisibility(View.VISIBLE);
                viewHolder.layoutB.setVisibility(View.GONE);
                viewHolder.labelText.setText("考试时长");
                viewHolder.valueText.setText(examMinutes + "分钟");
            } else if (position == 1) {
                viewHolder.layoutA.setVisibility(View.VISIBLE);
                viewHolder.layoutB.setVisibility(View.GONE);
                // The reset is needed because number is a field that survives between binds.
                // Counts of 10, 5 and 20 give "共35题".
                number = 0;
                for (int i = 0; i < list.size(); i++) {
                    number += list.get(i).getNum();
                    viewHolder.labelText.setText("题目总数量");
                    viewHolder.valueText.setText("共" + number + "题");
                }
                viewHolder.divider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.layoutA.setVisibility(View.GONE);
                viewHolder.layoutB.setVisibility(View.VISIBLE);
                // Type rows are offset by the two summary rows, so position 2 shows list item 0.
                viewHolder.itemNameText.setText(list.get(position - 2).getName());
                viewHolder.questionCountText.setText("共" + list.get(position - 2).getNum() + "题");
            }
        } else {
            if (position == 0) {
                viewHolder.layoutA.setVisibility(View.VISIBLE);
                viewHolder.layoutB.setVisibility(View.GONE);
                viewHolder.labelText.setText("考试时长");
                // With no question types, the duration shows zero regardless of examMinutes.
                viewHolder.valueText.setText("0分钟");
            } else if (position == 1) {
                viewHolder.valueText.setText("共0题");
                viewHolder.labelText.setText("题目总数量");
                viewHolder.layoutA.setVisibility(View.VISIBLE);
                viewHolder.layoutB.setVisibility(View.GONE);
            }
        }
    }
}
