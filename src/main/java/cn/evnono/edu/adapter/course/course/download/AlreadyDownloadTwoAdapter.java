/*
 * Lists the subjects inside one subject type, one row per subject, with the subject name and the
 * count of its downloaded videos. A click on a row passes that row's SubjectWithCourses and
 * position to the OnSubjectClickListener set by setItemClickListener. AlreadyDownloadAdapter uses
 * this adapter as the nested list of each type row and adds the type's position. There is no
 * footer, so the row count equals the list size.
 */
package cn.evnono.edu.adapter.course.course.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.bean.course.DownloadToDownloadList;

import com.bokecc.vod.R;

import java.util.List;

public class AlreadyDownloadTwoAdapter extends RecyclerView.Adapter {
    public List<DownloadToDownloadList.SubjectWithCourses> courses;//数据源
    public Context context;//上下文
    public OnSubjectClickListener clickListener;//监听事件

    public interface OnSubjectClickListener {
        void onSubjectClick(DownloadToDownloadList.SubjectWithCourses subjects, int position);
    }

    public interface OnItemSelectListener{
    }

    public void setOnItemClickListener(OnItemSelectListener listener){
    }

    public AlreadyDownloadTwoAdapter(List<DownloadToDownloadList.SubjectWithCourses> courses, Context context) {
        this.courses = courses;
        this.context = context;
    }

    public AlreadyDownloadTwoAdapter setItemClickListener(AlreadyDownloadTwoAdapter.OnSubjectClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        AlreadyDownloadTwoAdapter.SubjectViewHolder subjectViewHolder = (AlreadyDownloadTwoAdapter.SubjectViewHolder) holder;
        final DownloadToDownloadList.SubjectWithCourses subjects = courses.get(position);
        DownloadToDownloadList.Subject subject = subjects.getSubject();


        // The count is the size of the subject's course list, e.g. 4 courses shows "4个视频";
        // getCourses() must not return null here.
        int mDownloadCount = subjects.getCourses().size();


        subjectViewHolder.titleText.setText(subject.getName());
        subjectViewHolder.countText.setText(mDownloadCount+"个视频");
        subjectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up through the static accessor at click time, so a click
                // before setItemClickListener has run dereferences null; position is the one
                // captured when the row was bound.
                AlreadyDownloadTwoAdapter.getClickListener(AlreadyDownloadTwoAdapter.this).onSubjectClick(subjects, position);

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_already_download_two, viewGroup, false);
        return new SubjectViewHolder(itemView);
    }

    public final class SubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView countText;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_course_title);
            countText = itemView.findViewById(R.id.tv_download_count);
        }
    }

    //监听事件方法
    public static AlreadyDownloadTwoAdapter.OnSubjectClickListener getClickListener(AlreadyDownloadTwoAdapter adapter) {
        return adapter.clickListener;
    }
}
