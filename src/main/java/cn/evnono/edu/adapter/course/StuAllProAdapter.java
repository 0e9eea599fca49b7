/*
 * Lists majors and reports subject picks and tag-view taps to an OnProItemClickListener. Each row
 * shows the major's name and a MultiLineChooseLayout of its subjects. On bind, the selected
 * subject is either forced to the first position (selectMode 1) or found from an id chosen by
 * sourceType: the id stored under Constants.subjectTiSId (type 1), the one under
 * Constants.subjectCourseId (type 0), or the constructor's defaultSubjectId (type 2). updateData
 * swaps the list and mode and redraws every row. Call setOnItemClickListener before any click,
 * since both callbacks call the listener directly.
 */
package cn.evnono.edu.adapter.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseProlistBean;
import cn.evnono.edu.view.MultiLineChooseLayout;

import app.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业列表适配器，每个专业下可选择科目
 */


public class StuAllProAdapter extends RecyclerView.Adapter {

    public List<CourseProlistBean.DataBean> items;
    public Context context;
    public int sourceType;//科目类型 0课程 1提彩 2默认科目
    public int defaultSubjectId;//sourceType为2时默认选中的科目id
    /**
     * Compared against 1 in onBindViewHolder: only when it exceeds 1 does the first row show its
     * tag view.
     */
    public int level;

    public OnProItemClickListener listener;
    /**
     * Position of the last subject picked in any row's chooser. It is not tied to a particular
     * major.
     */
    public int selectedIndex;
    /**
     * Set on every bind, so it refers to whichever row was bound most recently, not to a selected
     * or visible row.
     */
    public ProViewHolder currentHolder;
    /**
     * 1 forces each row to select its first subject; any other value looks up the selection by
     * stored id.
     */
    public int selectMode = 0;

    /**
     * Replaces the list reference and the mode, then rebinds every row so the new mode's selection
     * rule takes effect.
     */
    public void updateData(List<CourseProlistBean.DataBean> items, int selectMode) {
        this.items = items;
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }


    public StuAllProAdapter(List<CourseProlistBean.DataBean> items, Context context, int level, int sourceType, int defaultSubjectId) {
        this.items = items;
        this.context = context;
        this.level = level;
        this.sourceType = sourceType;
        this.defaultSubjectId = defaultSubjectId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProViewHolder holder1 = (ProViewHolder) holder;
        currentHolder = holder1;
        CourseProlistBean.DataBean item = items.get(position);
        if (item == null) {
            return;
        }
        String name = item.getName();
        if (!TextUtils.isEmpty(name)) {
            holder1.nameView.setText(name);
        }
        List<CourseProlistBean.DataBean.SubjectListBean> proList = item.getSubject_list();
        // This local list of subject names shadows the items field. It keeps the same order as
        // proList, so chooser indexes map to subjects.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < proList.size(); i++) {
            items.add(proList.get(i).getS_name());
        }
        // With level 2, only position 0 shows the tag; with level 1, no row does.
        if ((0 == position) && level > 1) {
            holder1.tagView.setVisibility(View.VISIBLE);
        } else {
            holder1.tagView.setVisibility(View.GONE);
        }
        holder1.chooseLayout.setList(items);
        //强制设置索引为0
        if (selectMode == 1) {
            holder1.chooseLayout.setSelectedPosition(0);
        } else {
            // Stays 0 for a sourceType other than 0, 1 or 2, so in that case only a subject whose
            // id is 0 gets selected.
            int searchSubId = 0;
            if (sourceType == 1) {
                searchSubId = SharedPrefs.getInstance(context).getInt(Constants.subjectTiSId);
            } else if (sourceType == 0) {
                searchSubId = SharedPrefs.getInstance(context).getInt(Constants.subjectCourseId);
            } else if (sourceType == 2) {
                searchSubId = defaultSubjectId;
            }
            // Each matching subject is selected in turn, so with duplicate ids the last match
            // wins. With no match, setSelectedPosition is not called here.
            for (int i = 0; i < proList.size(); i++) {
                if (searchSubId == proList.get(i).getS_id()) {
                    holder1.chooseLayout.setSelectedPosition(i);
                }
            }
        }


        // The position this callback receives is the subject's index inside the chooser; it
        // shadows the adapter position.
        holder1.chooseLayout.setOnItemClickListener(new MultiLineChooseLayout.OnChooseItemClickListener() {
            @Override
            public void onItemSelected(int position, String text) {
                selectedIndex = position;
                listener.onItemSelected(position, text);
            }
        });
        holder1.tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the adapter position captured at bind time, not a subject index.
                listener.onItemChildClick(position, view);
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_course_view, parent, false);
        ProViewHolder holder = new ProViewHolder(view);
        return holder;
    }


    public class ProViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView tagView;
        public final MultiLineChooseLayout chooseLayout;

        public ProViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.item_project_name);
            tagView = view.findViewById(R.id.item_course_view);
            chooseLayout = view.findViewById(R.id.item_multichoose_view);
        }
    }

    public void setOnItemClickListener(OnProItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnProItemClickListener {
        void onItemSelected(int position, String text);//选中了科目

        void onItemChildClick(int position, View view);//查看课程
    }

}
