/*
 * Feeds an expandable list whose groups come from groups; each group with a non-empty list gets
 * exactly one child row, holding a nested RecyclerView that shows that list through
 * DoCollItemAdapter. A tap on a "re" view in the nested list opens DoExActivity with the shared
 * extras from exerciseIntent: at once with the node id, or for type_id 2 only after
 * requestQuestionId gets a question id from the server. The subject id is read from SharedPrefs
 * once when the adapter is built and then sent with every opening.
 */
package cn.evnono.edu.adapter.subject.coll;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.JsonResponseUtils;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.subject.DoCollActivity;
import cn.evnono.edu.activity.subject.DoExActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.exercises.CollSubjectInfoBean;
import cn.evnono.edu.bean.topic.CollSubjectBean;
import cn.evnono.edu.model.RxJavaDataImp;
import cn.evnono.edu.view.library.expand.XExpandableListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import app.util.SharedPrefs;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Collected questions: one group per question type; its single child row lists the collected
 * sets, and "re" on a set opens it in the exercise page. Type 2 entries first ask the server for
 * the question id behind the collected node.
 */
public class CollSubjectAdapter extends BaseExpandableListAdapter {

    public List<CollSubjectBean.DataBean> groups;
    public DoCollActivity activity;
    public XExpandableListView listView;
    /** Passed to the exercise page as h_type. */
    public int listType;
    public Map<String, Object> tokenMap;
    public final int subjectId;
    public RxJavaDataImp dataModel = new RxJavaDataImp();

    public CollSubjectAdapter(List<CollSubjectBean.DataBean> groups, DoCollActivity activity, XExpandableListView listView, int listType, Map<String, Object> tokenMap) {
        // A null list becomes empty, so the group methods need no null check.
        this.groups = groups != null ? groups : new ArrayList<CollSubjectBean.DataBean>();
        this.activity = activity;
        this.listView = listView;
        this.listType = listType;
        this.tokenMap = tokenMap;
        // Read once; a later change to the stored subject is not picked up by this adapter.
        this.subjectId = SharedPrefs.getInstance(activity).getInt(Constants.subjectTypeId);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CollSubjectBean.DataBean.SqListBean> list = groups.get(groupPosition).getList();
        // Zero or one: all sets of a group share one child row, and a group with a null or empty
        // list has none, so it expands to nothing.
        return list != null && !list.isEmpty() ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole list, matching the single child row.
        return groups.get(groupPosition).getList();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports false accordingly.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalog, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        CollSubjectBean.DataBean group = groups.get(groupPosition);
        // The count adds the totals of all sets in the group: sets with 5 and 3 give "共8题"; a null
        // list gives 0.
        int total = 0;
        if (group.getList() != null) {
            for (CollSubjectBean.DataBean.SqListBean item : group.getList()) {
                total += item.getTotal();
            }
        }
        holder.nameText.setText(group.getName());
        holder.countText.setText("共" + total + "题");
        // The arrow follows the expanded state passed in by the list.
        holder.arrowImage.setImageResource(isExpanded ? R.drawable.group_arrow_on : R.drawable.group_arrow_off);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SectionHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section, parent, false);
            holder = new SectionHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SectionHolder) convertView.getTag();
        }
        final CollSubjectBean.DataBean group = groups.get(groupPosition);
        // A null list is bound as empty, so the nested adapter gets a list in every case.
        final List<CollSubjectBean.DataBean.SqListBean> list = group.getList() != null ? group.getList() : new ArrayList<CollSubjectBean.DataBean.SqListBean>();
        // A new nested adapter and layout manager are created on every bind, including for a
        // recycled row, so the click listener always refers to this group and list.
        DoCollItemAdapter itemAdapter = new DoCollItemAdapter(R.layout.item_wrong_info, list);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        holder.recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the view with id re act; other child views in the item are ignored.
                if (view.getId() != R.id.re) return;
                int nid = list.get(position).getNid();
                // Type 2 needs the question id from the server first; every other type opens at
                // once with tag 4 and the node id.
                if (group.getType_id() == 2) {
                    requestQuestionId(group.getType_id(), nid);
                } else {
                    Intent intent = exerciseIntent(group.getType_id());
                    intent.putExtra("tag", 4);
                    intent.putExtra("n_id", nid);
                    activity.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    public final Intent exerciseIntent(int type) {
        Intent intent = new Intent(activity, DoExActivity.class);
        intent.putExtra("t_dotype", 2);
        intent.putExtra("s_id", subjectId);
        intent.putExtra("type", type);
        intent.putExtra("style", 2);
        intent.putExtra("h_type", listType);
        intent.putExtra("s_type", "[-1]");
        return intent;
    }

    /**
     * Asks which question the collected node points to and opens it (same call as the
     * exercises-side collection screen).
     */
    public final void requestQuestionId(final int type, int nid) {
        // The node id is sent as nid together with tokenMap through getDataAll; the reply is
        // handled by the observer below.
        Map<String, Object> params = new HashMap<>();
        params.put("nid", nid);
        dataModel.getDataAll("https://api.example/stu-center/question/coll_info", tokenMap, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // A ResponseBody can be read only once, so the text is kept in json and used
                    // for both checks below.
                    String json = value.string();
                    // The login-expired check comes before parsing, so an expired session goes to
                    // login with the server message, or "-5" when there is none.
                    if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                        String message = JsonResponseUtils.parseMessage(json);
                        activity.startLogin(message != null ? message : "-5");
                        return;
                    }
                    CollSubjectInfoBean bean = new Gson().fromJson(json, CollSubjectInfoBean.class);
                    // A question opens only for code 0 with data and a positive tq_id; code 0
                    // without a usable id does nothing, and any other code shows the server
                    // message.
                    if (bean != null && bean.getCode() == 0 && bean.getData() != null && bean.getData().getTq_id() > 0) {
                        Intent intent = exerciseIntent(type);
                        intent.putExtra("tag", 3);
                        intent.putExtra("tq_id", bean.getData().getTq_id());
                        activity.startActivity(intent);
                    } else if (bean != null && bean.getCode() != 0) {
                        activity.netError(String.valueOf(bean.getMsg()));
                    }
                } catch (Exception e) {
                    // Read and parse errors are only logged; the user sees nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures show the error message, or "null" when there is none.
                activity.netError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; taps are handled inside the nested list.
        return false;
    }

    /**
     * Caches the group row's views; it is stored as the row's tag so recycled rows skip
     * findViewById.
     */
    public static class GroupHolder {
        public TextView nameText;
        public TextView countText;
        public ImageView arrowImage;

        public GroupHolder(View view) {
            nameText = view.findViewById(R.id.cardType);
            countText = view.findViewById(R.id.cardTips);
            arrowImage = view.findViewById(R.id.tv_top);
        }
    }

    public static class SectionHolder {
        public RecyclerView recyclerView;

        public SectionHolder(View view) {
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }
}
