/*
 * Lists downloaded courses with a footer row and an edit mode for deleting several at once.
 * checkedStates runs parallel to courses with one flag per course, and deleteSelected removes a
 * course and its flag together. In normal mode a row click starts local playback; when the edit
 * button shows the cancel label, a click toggles that row's flag instead. After the flags change,
 * updateSelectionCount recounts them and refreshes the delete and select-all buttons handed in by
 * the caller. deleteSelectedAndCount also hides the edit controls once no course is left.
 */
package cn.evnono.edu.adapter.course.course.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.bean.course.DownloadToDownloadList;

import com.bokecc.vod.R;
import com.bokecc.vod.data.DownloadInfo;

import app.util.DateUtil;
import app.util.SpeedPlayLauncher;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadUtils;

public class DownloadCourseListAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference; checkedStates is sized from it once, in the constructor.
     */
    public List<DownloadToDownloadList.Course> courses;//数据源
    public Context context;//上下文
    /**
     * Views owned by the hosting screen; the adapter only changes their text, enabled state, color
     * and visibility.
     */
    public final TextView deleteButton, editButton, selectAllButton;
    public final RelativeLayout bottomBar;
    /**
     * Flag for the course at the same index; stays empty when the constructor receives a null
     * list.
     */
    public List<Boolean> checkedStates = new ArrayList<>();


    public interface OnItemClickListener{
    }

    public void setOnItemClickListener(OnItemClickListener listener){
    }

    public DownloadCourseListAdapter(List<DownloadToDownloadList.Course> courses, Context context, TextView editButton, TextView selectAllButton, TextView deleteButton, RelativeLayout bottomBar) {
        this.courses = courses;
        this.context = context;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.selectAllButton = selectAllButton;
        this.bottomBar = bottomBar;

        // Every course starts unchecked.
        if (this.courses != null) {
            for (int i=0;i<courses.size();i++) {
                checkedStates.add(false);  // 默认为未选中
            }
        }

    }

    @Override
    public int getItemCount() {
        //加一 因为要显示脚布局
        return courses.size() + 1;
    }

    //根据position的值，来确定itemView的类型
    @Override
    public int getItemViewType(int position) {
        // Same as position == courses.size(): the footer is the slot after the last course, e.g. 5
        // courses give a count of 6, so position 5 is the footer (type 1).
        if (position + 1 == courses.size() + 1) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows need no binding; their text is fixed when the holder is built.
        if (holder instanceof CourseViewHolder) {
            DownloadCourseListAdapter.CourseViewHolder courseViewHolder = (DownloadCourseListAdapter.CourseViewHolder) holder;
            final DownloadToDownloadList.Course course = courses.get(position);

            String title = course.getName();//课程名称

            DownloadInfo downloadInfo = course.getDownloadInfo();

            courseViewHolder.titleText.setText(title);
            courseViewHolder.teacherText.setText(downloadInfo.getTeacherName());


            //看的进度
            String progress = "";
            String schedule = downloadInfo.getSchedule();//看的进度
            // A schedule of "45" yields the suffix "已看:45%"; null, empty or "0" adds nothing.
            if (!TextUtils.isEmpty(schedule) && !schedule.equals("0")) {
                progress = "已看:"+schedule+"%";
            }

            //视频时长
            String videoTime = downloadInfo.getVideoTime();
            if (videoTime != null) {
                // videoTime is a string of seconds, and a non-numeric value makes Integer.valueOf
                // throw; when it is null the duration text keeps whatever it held before.
                String mStringTime = DateUtil.formatSecondsCn(Integer.valueOf(videoTime));//视频时长
                if (TextUtils.isEmpty(progress)) {
                    courseViewHolder.durationText.setText("时长:"+mStringTime);//视频时长
                }else{
                    // The progress suffix is appended with no separator, so the text reads "时长:"
                    // plus the formatted time plus e.g. "已看:45%".
                    courseViewHolder.durationText.setText("时长:"+mStringTime+progress);//视频时长
                }
            }


            //视频大小
            long mSize = downloadInfo.getEnd();//视频大小
            // getEnd() is passed to formatFileSize as a byte count; zero or less clears the text
            // so a recycled row shows no stale size.
            if (mSize > 0){
                courseViewHolder.sizeText.setText(Formatter.formatFileSize(context, mSize));
            }else{
                courseViewHolder.sizeText.setText("");
            }


            courseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit mode is detected by the edit button reading "取消", not by the editMode
                    // field, so that label has to change together with setEditMode.
                    boolean isMember = getEditButton(DownloadCourseListAdapter.this).getText().equals("取消");
                    if (isMember){
                        // The new state is the inverse of the row's stored checked state. The
                        // background and checked flag are then set to match, and the button labels
                        // are refreshed.
                        getCheckedStates(DownloadCourseListAdapter.this).set(position, !(Boolean) getCheckedStates(DownloadCourseListAdapter.this).get(position)); // 切换选中状态
                        if ((Boolean) getCheckedStates(DownloadCourseListAdapter.this).get(position)) {//某一个position——是否选中该条
                            courseViewHolder.checkBox.setBackgroundResource(R.mipmap.collect_course_list_checked_img);
                        } else {
                            courseViewHolder.checkBox.setBackgroundResource(R.mipmap.collect_course_list_unchecked_img);
                        }
                        courseViewHolder.checkBox.setChecked((Boolean) getCheckedStates(DownloadCourseListAdapter.this).get(position));//某一个position——是否选中该条
                        // Recounts all flags so the delete count and select-all label follow this
                        // toggle.
                        updateSelectionCount();
                    }else{
                        // Outside edit mode the row's DownloadInfo and adapter position go to
                        // SpeedPlayLauncher for local playback.
                        SpeedPlayLauncher.startLocalPlay(context,downloadInfo,position);
                    }
                }
            });

            // 根据编辑状态显示或隐藏复选框
            if (editMode) {
                courseViewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                courseViewHolder.checkBox.setVisibility(View.GONE);
            }
            // The checkbox image is set from the flag on every bind, because a recycled holder
            // would otherwise show another row's image.
            if (checkedStates.get(position)) {//某一个position——是否选中该条
                courseViewHolder.checkBox.setBackgroundResource(R.mipmap.collect_course_list_checked_img);
            } else {
                courseViewHolder.checkBox.setBackgroundResource(R.mipmap.collect_course_list_unchecked_img);
            }

        }
    }

    /**
     * setEditMode sets this and rebinds every row, so the checkboxes appear or disappear.
     */
    public boolean editMode;

    // 切换编辑模式
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
    // 全选
    public void selectAll() {
        setAllChecked(true);
        notifyDataSetChanged();
    }
    // 取消全选
    public void deselectAll() {
        setAllChecked(false);
        notifyDataSetChanged();
    }

    /**
     * Iterates courses.size(), so checkedStates must have at least that many entries; the button
     * labels are refreshed afterwards.
     */
    public void setAllChecked(boolean checked) {
        for (int i = 0; i <  courses.size(); i++) {
            checkedStates.set(i, checked);
        }
        updateSelectionCount();
    }

    // 删除选中的数据
    public final void deleteSelected() {
        int mCount = 0;
        // After index i is removed, the next course shifts into i, so i-- makes the loop test that
        // slot again; e.g. flags [true, true, false] remove index 0 twice and leave one unchecked
        // course.
        for (int i = 0; i <  courses.size(); i++) {
            if (checkedStates.get(i) != null && checkedStates.get(i)){
                mCount++;
                DownloadInfo downloadInfo = courses.get(i).getDownloadInfo();
                // Each selected record goes to DownloadUtils.deleteDownloadRecord before its row
                // and flag are removed together, which keeps both lists aligned.
                DownloadUtils.deleteDownloadRecord(downloadInfo, true);
                this.courses.remove(i);
                checkedStates.remove(i);
                i--;
            }
        }
        notifyDataSetChanged();
        // The list is refreshed in either case; the toast appears only when nothing was selected.
        if (mCount == 0) {
            Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
        }
    }

    // 删除选中的数据并返回剩余数量
    public int deleteSelectedAndCount() {
        // Deletion runs first so the recount and the empty check see the shortened list; the
        // return value is the number of courses left.
        deleteSelected();
        updateSelectionCount();//刷新全选
        updateEditVisibility();
        return  courses.size();
    }
    // 没有数据时隐藏编辑按钮和底部栏
    public void updateEditVisibility() {
        // Acts only on an empty list: it hides the bottom bar and the edit button and resets the
        // label to "编辑", so row clicks stop counting as selection. A non-empty list leaves the
        // controls unchanged.
        if (this.courses != null && courses.size() == 0){
            bottomBar.setVisibility(View.GONE);
            editButton.setText("编辑");
            editButton.setVisibility(View.GONE);
        }
    }
    // 刷新选中数量，返回选中的条数
    public int updateSelectionCount() {
        int selectedCount = 0;
        if (checkedStates != null) {
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    selectedCount++;
                }
            }
        }
        // With 2 selected the button reads "删除(2)" and is enabled; with none it is disabled and
        // uses the thin color.
        if (selectedCount > 0) {
            deleteButton.setText("删除" + "(" + selectedCount + ")");
            deleteButton.setEnabled(true);
            deleteButton.setTextColor(context.getResources().getColor(R.color.datadeepprogressbar));
        } else {
            deleteButton.setText("删除");
            deleteButton.setEnabled(false);
            deleteButton.setTextColor(context.getResources().getColor(R.color.datathinprogressbar));
        }
        // When every course is selected the button offers to deselect all; an empty list also
        // meets 0 == 0 and shows that label.
        if (this.courses.size() == selectedCount) {
            selectAllButton.setText("取消全选");
        } else {
            selectAllButton.setText("全选");
        }
        return  selectedCount;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            // Inflated with no parent, so the footer's root layout attributes are not applied from
            // a parent.
            @SuppressLint("RestrictedApi") View itemView = View.inflate(context, R.layout.footer_load_more, null);
            holder = new DownloadCourseListAdapter.FooterViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_download_course, viewGroup, false);
            holder = new DownloadCourseListAdapter.CourseViewHolder(itemView);
        }
        return holder;
    }

    public final class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView teacherText;
        public TextView durationText;
        public TextView sizeText;
        public CheckBox checkBox;

        public CourseViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            teacherText = itemView.findViewById(R.id.tv_teacher);
            durationText = itemView.findViewById(R.id.tv_duration);
            sizeText = itemView.findViewById(R.id.tv_download_size);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

    /**
     * Static accessors that the row click listener uses to reach the adapter's fields.
     */
    public static TextView getEditButton(DownloadCourseListAdapter adapter) {
        return adapter.editButton;
    }

    /**
     * Returns the raw List, which is why callers cast each element to Boolean.
     */
    public static List getCheckedStates(DownloadCourseListAdapter adapter) {
        return adapter.checkedStates;
    }

    /**
     * Hides the progress bar and loading text and shows only the fixed end-of-list message.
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
}
