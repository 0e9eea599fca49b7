/*
 * Lists projects, each with its subjects offered as choices in a multi-line chooser, plus a change
 * button. On bind one subject is preselected: the first when selectFirstOnly is 1, otherwise any
 * subject whose id matches the subject type id stored in SharedPrefs. Choosing a subject or
 * pressing change is forwarded to the registered listener, which must be set before the user taps.
 */
package cn.evnono.edu.adapter.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.topic.ProjectBean;
import app.util.SharedPrefs;
import cn.evnono.edu.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

//专业列表适配器
public class SubjectAdapter extends RecyclerView.Adapter {
    Context context;
    List<ProjectBean.DataBean.TprojListBean> projects;
    private OnSubjectClickListener listener;
    private SubjectViewHolder currentHolder;
    /**
     * Last chosen subject index from any row; it is not tied to a project and is overwritten on
     * every choice.
     */
    private int selectedPosition;
    /**
     * Only the value 1 switches binding to preselect the first subject.
     */
    private int selectFirstOnly;
    private int selectedIndex;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout_ attributes are not resolved
        // against the RecyclerView.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject, null);
        return new SubjectViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        currentHolder = (SubjectViewHolder) holder;
        //绑定数据
        ProjectBean.DataBean.TprojListBean projectItem = projects.get(position);
        currentHolder.nameText.setText(projectItem.getName());
        List<ProjectBean.DataBean.TprojListBean.SubjectListBean> subjects = projectItem.getSubject_list();
        //筛选出名称集合
        List<String> subjectNames = new ArrayList<>();
        // Names are collected in the same order as the subjects, so a chooser index maps straight
        // back to subjects.get(index).
        for (int i = 0; i < subjects.size(); i++) {
            subjectNames.add(subjects.get(i).getS_name());
        }
        currentHolder.chooseLayout.setList(subjectNames);
        if (selectFirstOnly == 1) {//设置默认选择第一个
            currentHolder.chooseLayout.selectItem(0);
        } else {//查询并设置已保存的专业
            int subjectTypeId = SharedPrefs.getInstance(context).getInt(Constants.subjectTypeId);
            // Each subject whose id equals the stored id is selected; if none matches, nothing is
            // selected here.
            for (int i = 0; i < subjects.size(); i++) {
                if (subjectTypeId == subjects.get(i).getS_id()) {
                    currentHolder.chooseLayout.selectItem(i);
                }
            }
        }
        //专业点击事件
        currentHolder.chooseLayout.setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener( ) {
            @Override
            public void onItemClick(int index, String text) {
                // index is the chooser position within this row's subjects, not the adapter
                // position.
                selectedPosition = index;
                listener.onSubjectSelected(index, text);
            }
        });
        //专业变换事件
        currentHolder.changeText.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured at bind time.
                listener.onChangeClick(position,v);
            }
        });
    }

    public SubjectAdapter(List<ProjectBean.DataBean.TprojListBean> projects, Context context) {
        this.projects = projects;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // projects must be non-null, and so must each project's subject list, because the bind
        // loops over it.
        return projects.size();
    }

    class SubjectViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView changeText;
        private final MultiLineChooseLayout chooseLayout;

        public SubjectViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            changeText = itemView.findViewById(R.id.change);
            chooseLayout = itemView.findViewById(R.id.floow);
        }
    }
    public interface OnSubjectClickListener {
        void onChangeClick(int currentIndex,View v);

        void onSubjectSelected(int index, String text);
    }
    public void setOnItemClickListener(OnSubjectClickListener listener) {
        this.listener = listener;
    }
}
