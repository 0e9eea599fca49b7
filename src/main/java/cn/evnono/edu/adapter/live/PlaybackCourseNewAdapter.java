/*
 * Lists subjects as clickable rows, one per entry of the data list, each showing the subject name
 * between a top and a bottom divider. The first row hides its top divider and the last row hides
 * its bottom divider. Clicks are forwarded with the bound position to an optional
 * OnSubjectClickListener registered through setOnItemClickListener.
 */
package cn.evnono.edu.adapter.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.live.PlaybackCourseSubjectBean;

import java.util.List;

/**
 * 类型：学科
 */
public class PlaybackCourseNewAdapter extends RecyclerView.Adapter {
    public List<PlaybackCourseSubjectBean.DataBean> data;
    public Context context;
    /**
     * Optional; while it is null, clicks do nothing because onClick checks it first.
     */
    public OnSubjectClickListener listener;

    public PlaybackCourseNewAdapter(List<PlaybackCourseSubjectBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SubjectViewHolder subjectViewHolder = (SubjectViewHolder) holder;
        PlaybackCourseSubjectBean.DataBean bean=data.get(position);

        // The two checks are exclusive, so with a single row only the top divider is hidden; with
        // three rows, position 0 hides the top and position 2 hides the bottom.
        if(position==0){
            // -- 头部无分割线
            subjectViewHolder.topDivider.setVisibility(View.INVISIBLE);
        }else if(position==data.size()-1){
            // -- 尾部无分割线
            subjectViewHolder.bottomDivider.setVisibility(View.INVISIBLE);
        }

        subjectViewHolder.title.setText(bean.getSubject_name());

        // A new listener is attached on each bind, and it reports the position captured at this
        // bind, which indexes data.
        subjectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    listener.onSubjectClick(v, position);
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playback_course_subject, parent, false);
        return new SubjectViewHolder(view);
    }

    /**
     * Replaces any earlier listener. The field is read at click time, so it can be set before or
     * after the list is shown.
     */
    public void setOnItemClickListener(OnSubjectClickListener listener) {
        this.listener = listener;
    }

    public final class SubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public View topDivider,bottomDivider;
        public SubjectViewHolder(View itemView) {
            super(itemView);
            this.title =  itemView.findViewById(R.id.subject_name);
            this.topDivider =  itemView.findViewById(R.id.top_divider);
            this.bottomDivider =  itemView.findViewById(R.id.bottom_divider);
        }
    }


    /**
     * Receives the clicked row view and its adapter position.
     */
    public interface OnSubjectClickListener{
        void onSubjectClick(View SubjectView, int position);
    }

}
