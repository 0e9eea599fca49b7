/*
 * Shows downloaded videos grouped in two levels: each outer row is a subject type with a title and
 * a nested RecyclerView that lists its subjects through AlreadyDownloadTwoAdapter, and one footer
 * row follows the last type. Clicks start in the nested adapter, which reports the subject and its
 * position inside the type. The outer adapter adds the type's own position and passes all three to
 * the OnSubjectClickListener set through setItemClickListener. Every bind of a type row builds a
 * fresh nested adapter and layout manager.
 */
package cn.evnono.edu.adapter.course.course.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.bean.course.DownloadToDownloadList;

import com.bokecc.vod.R;

import java.util.List;

public class AlreadyDownloadAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference; getItemCount adds one footer row to its size.
     */
    public List<DownloadToDownloadList.SubjectTypeWithSubjects> subjectTypes;//数据源
    public Context context;//上下文
    public OnSubjectClickListener clickListener;//监听事件

    public interface OnSubjectClickListener {
        void onCourseClick(DownloadToDownloadList.SubjectWithCourses subjectWithCourses, int parentPosition, int position);
    }

    public interface OnItemSelectListener{
    }

    public void setOnItemClickListener(OnItemSelectListener listener){
    }

    public AlreadyDownloadAdapter(List<DownloadToDownloadList.SubjectTypeWithSubjects> subjectTypes, Context context) {
        this.subjectTypes = subjectTypes;
        this.context = context;
    }

    public AlreadyDownloadAdapter setItemClickListener(OnSubjectClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        //加一 因为要显示脚布局
        return subjectTypes.size() + 1;
    }

    //根据position的值，来确定itemView的类型
    @Override
    public int getItemViewType(int position) {
        // position + 1 == size + 1 reduces to position == size, the slot after the last type; with
        // 3 types the count is 4, so position 3 gets view type 1 (footer) and positions 0 to 2 get
        // the default type 0.
        if (position + 1 == subjectTypes.size() + 1) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Footer holders are skipped because their content is fixed when FooterViewHolder is
        // built.
        if (holder instanceof SubjectViewHolder) {
            SubjectViewHolder subjectViewHolder = (SubjectViewHolder) holder;
            DownloadToDownloadList.SubjectTypeWithSubjects subjectTypeWithSubjects = subjectTypes.get(position);
            DownloadToDownloadList.SubjectType type = subjectTypeWithSubjects.getType();
            subjectViewHolder.titleText.setText(type.getTypeName());
            List<DownloadToDownloadList.SubjectWithCourses> courses = subjectTypeWithSubjects.getSubjects();
            // When getSubjects() returns null, the nested list is not given a new adapter here.
            if (courses != null) {
                AlreadyDownloadTwoAdapter adapter = new AlreadyDownloadTwoAdapter(courses, this.context);
                subjectViewHolder.courseList.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
                subjectViewHolder.courseList.setAdapter(adapter);
                adapter.setItemClickListener(new AlreadyDownloadTwoAdapter.OnSubjectClickListener(){
                    @Override
                    public void onSubjectClick(DownloadToDownloadList.SubjectWithCourses subjects, int childPosition) {
                        // Forwards with the outer position captured at bind time; the listener is
                        // read only when the click happens, so setItemClickListener must have been
                        // called by then or this dereferences null.
                        AlreadyDownloadAdapter.getClickListener(AlreadyDownloadAdapter.this).onCourseClick(subjects, position, childPosition);
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            // Inflated with no parent, so the root layout attributes of footer_load_more are not
            // applied from a parent.
            @SuppressLint("RestrictedApi") View itemView = View.inflate(context, R.layout.footer_load_more, null);
            holder = new AlreadyDownloadAdapter.FooterViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_already_download, viewGroup, false);
            holder = new AlreadyDownloadAdapter.SubjectViewHolder(itemView);
        }
        return holder;
    }

    public final class SubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RecyclerView courseList;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.subject_title_title);
            courseList = itemView.findViewById(R.id.course_list);
        }
    }

    /**
     * Static because it needs nothing from the adapter; it hides the progress bar and loading text
     * and shows only the fixed end-of-list message.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadingText, emptyText;
        public RelativeLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);

            //progressbar
            progressBar = itemView.findViewById(R.id.loadmorelyt_progressbar);
            loadingText = itemView.findViewById(R.id.loadmorelyt_loadingtext);
            emptyText = itemView.findViewById(R.id.loadmorelyt_emptytext);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);

            footerLayout = itemView.findViewById(R.id.loadmorelyt_footerlayout);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("没有更多了~");
        }
    }

    //监听事件方法
    public static OnSubjectClickListener getClickListener(AlreadyDownloadAdapter adapter) {
        // Returns whatever listener is set at call time, which is null until setItemClickListener
        // runs.
        return adapter.clickListener;
    }
}
