/*
 * Shows a row of subject tabs where exactly one position is highlighted by text colour and
 * background. A tap, when a listener is set, stores the tapped position as selected, which rebinds
 * every tab, and then tells the listener. The three constructors differ only in the host the
 * activity comes from, and the data list is stored as given. selectedPosition starts at 0, so the
 * first tab is highlighted until it is changed.
 */
package cn.evnono.edu.adapter.course.course;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.exercises.ExercisesRecodeActivity;
import cn.evnono.edu.bean.course.CourseProlistBean;
import cn.evnono.edu.fragment.course.CourseFragment;
import cn.evnono.edu.fragment.exercises.ExercisesFragment;

import java.util.List;

/**
 * 课程tabs
 */
public class CourseTabListAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<CourseProlistBean.DataBean.SubjectListBean> data;
    public OnTabClickListener listener;
    /**
     * Defaults to 0 and is not range-checked; a value outside the list leaves no tab highlighted.
     */
    public int selectedPosition;

    public CourseTabListAdapter(List<CourseProlistBean.DataBean.SubjectListBean> data, CourseFragment fragment) {
        this.data = data;
        // The fragment must already be attached when the adapter is built, or activity stays null.
        this.activity = fragment.getActivity();
    }

    public CourseTabListAdapter(List<CourseProlistBean.DataBean.SubjectListBean> data, ExercisesFragment fragment) {
        this.data = data;
        this.activity = fragment.getActivity();
    }

    public CourseTabListAdapter(List<CourseProlistBean.DataBean.SubjectListBean> subject_list, ExercisesRecodeActivity exercisesRecodeActivity) {
        this.data=subject_list;
        this.activity=exercisesRecodeActivity;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds all rows, so the old tab loses its highlight and the new one gets it in a single
     * refresh.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public interface OnTabClickListener {
        void onTabClick(CourseProlistBean.DataBean.SubjectListBean subjectListBean, int position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Every tab uses the one default view type, so all holders are TabViewHolder.
        return super.getItemViewType(i);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TabViewHolder) {
            TabViewHolder tabViewHolder = (TabViewHolder) holder;
            final CourseProlistBean.DataBean.SubjectListBean tabBean = data.get(position);
            tabViewHolder.tabText.setText(tabBean.getS_name());
            // Both branches set colour and background, so a recycled holder never keeps another
            // tab's highlight.
            if (selectedPosition == position) {
                tabViewHolder.tabText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.mainColorTxt));
                tabViewHolder.tabText.setBackgroundResource(R.drawable.shape_rect20b2_surica50);
            } else {
                tabViewHolder.tabText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.textColorTxt));
                tabViewHolder.tabText.setBackgroundResource(R.drawable.textview_foucus_rect);
            }

            tabViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap does nothing, not even a change of selection.
                    // Because the selection is updated first, the callback already sees
                    // getSelectedPosition() equal to position.
                    if (listener != null) {
                        setSelectedPosition(position);
                        listener.onTabClick(tabBean, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_tab, parent, false);
        TabViewHolder viewHolder = new TabViewHolder(inflate);

        return viewHolder;
    }

    public final class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView tabText;

        public TabViewHolder(View itemView) {
            super(itemView);
            tabText = itemView.findViewById(R.id.course_tab_text);
        }
    }


    public void setOnItemClickListener(OnTabClickListener l) {
        listener = l;
    }

    /**
     * Static accessor that returns the listener field as it is, which may be null.
     */
    public static OnTabClickListener getListener(CourseTabListAdapter adapter) {
        return adapter.listener;
    }
}
