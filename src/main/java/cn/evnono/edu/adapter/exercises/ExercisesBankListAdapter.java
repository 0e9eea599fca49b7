/*
 * Shows question-bank entries with a name, a question count and, for subject types "1", "2" and
 * "3", a five-star row filled according to getSkill. subjectType is fixed at construction, so
 * every row gets the same choice of visible sections and count text, and type "7" adds the
 * remaining wrong-question count. Taps are passed to the listener set through
 * setOnItemClickListener together with the bound position. setData replaces the list and redraws
 * all rows.
 */
package cn.evnono.edu.adapter.exercises;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.bean.topic.SubjectListNewBean;

import com.bokecc.vod.R;

import java.util.List;

public class ExercisesBankListAdapter extends RecyclerView.Adapter {

    public List<SubjectListNewBean.DataItemBean> list;
    public Context context;
    public String subjectType;
    /**
     * Overwritten on every bind with the holder being bound, so afterwards it refers only to the
     * most recently bound row.
     */
    public ViewHolder holder;
    public OnItemClickListener onItemClickListener;

    public ExercisesBankListAdapter(List<SubjectListNewBean.DataItemBean> list, Context context, String subjectType) {
        this.subjectType = subjectType;
        this.context = context;
        this.list = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView iconImg;
        public final TextView countText;
        public final LinearLayout layout1;
        public final LinearLayout layout2;
        public final ImageView star1;
        public final ImageView star2;
        public final ImageView star3;
        public final ImageView star4;
        public final ImageView star5;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_exercise_list_text);
            iconImg = itemView.findViewById(R.id.item_exercise_list_img);
            countText = itemView.findViewById(R.id.item_exercise_list_number_text);
            layout1 = itemView.findViewById(R.id.layout_data1);
            layout2 = itemView.findViewById(R.id.layout_data2);
            star1 = itemView.findViewById(R.id.img_star1);
            star2 = itemView.findViewById(R.id.img_star2);
            star3 = itemView.findViewById(R.id.img_star3);
            star4 = itemView.findViewById(R.id.img_star4);
            star5 = itemView.findViewById(R.id.img_star5);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent passed to inflate, the layout attributes of the row's root element are
        // not applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercises_list, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.holder = (ViewHolder) holder;
        // Types "1" to "3" and any type not listed leave layout1 untouched, while "6", "7" and "8"
        // hide it. Because subjectType never changes, a recycled holder is always given the same
        // visibility it already had.
        if (subjectType.equals("1") || subjectType.equals("2") || subjectType.equals("3")) {

        } else if (subjectType.equals("6")) {
            this.holder.layout1.setVisibility(View.GONE);
        } else if (subjectType.equals("7")) {
            this.holder.layout1.setVisibility(View.GONE);
        } else if (subjectType.equals("8")) {
            this.holder.layout1.setVisibility(View.GONE);
        }
        SubjectListNewBean.DataItemBean daySubject = list.get(position);
        this.holder.nameText.setText(daySubject.getName());
        if (subjectType.equals("7")) {
            // For total 20 and remain 5, this yields "共20道    剩余错题5道". Every other type shows only
            // the total.
            this.holder.countText.setText("共" + daySubject.getTotal() + "道    剩余错题" + daySubject.getRemain() + "道");
        } else {
            this.holder.countText.setText("共" + daySubject.getTotal() + "道");
        }
        // 按熟练度点亮前几颗星
        if (subjectType.equals("1") || subjectType.equals("2") || subjectType.equals("3")) {
            int number = daySubject.getSkill();
            // Each of the five stars is set on every bind, so a recycled row keeps no old stars.
            // With skill 3, stars one to three are full and four and five are empty; a skill of 0
            // or less leaves all five empty, and 5 or more fills them all.
            for (int i = 0; i < 5; i++) {
                if (i < number) {
                    if (i == 0) {
                        this.holder.star1.setImageResource(R.mipmap.exercise_img_star_full);
                    } else if (i == 1) {
                        this.holder.star2.setImageResource(R.mipmap.exercise_img_star_full);
                    } else if (i == 2) {
                        this.holder.star3.setImageResource(R.mipmap.exercise_img_star_full);
                    } else if (i == 3) {
                        this.holder.star4.setImageResource(R.mipmap.exercise_img_star_full);
                    } else if (i == 4) {
                        this.holder.star5.setImageResource(R.mipmap.exercise_img_star_full);
                    }
                } else {
                    if (i == 0) {
                        this.holder.star1.setImageResource(R.mipmap.exercise_img_star_empty);
                    } else if (i == 1) {
                        this.holder.star2.setImageResource(R.mipmap.exercise_img_star_empty);
                    } else if (i == 2) {
                        this.holder.star3.setImageResource(R.mipmap.exercise_img_star_empty);
                    } else if (i == 3) {
                        this.holder.star4.setImageResource(R.mipmap.exercise_img_star_empty);
                    } else if (i == 4) {
                        this.holder.star5.setImageResource(R.mipmap.exercise_img_star_empty);
                    }
                }
            }
        }
        // The listener field is read only when the tap happens, so it must be set before the user
        // taps.
        this.holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将position 回调出去
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    // 定义Item点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 供Activity或Fragment调用设置点击监听器
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<SubjectListNewBean.DataItemBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }
}
