/*
 * A right-side filter sheet built on PopupWindow. It turns raw subjects, courses, years or classes
 * (chosen by the type string) into FilterDataBean rows, and draws each row as a title over a
 * RecyclerView of tappable tags. Tag taps edit selectionMap, which maps a row id to the child ids
 * picked in it. The apply button snapshots that map into savedSelection, drops every row that
 * holds "all", gathers the matching child beans and passes both to the FilterListener before
 * dismissing. Showing through showAtLocation copies savedSelection back into selectionMap and
 * repaints each row, while the reset button empties both maps.
 */
package cn.evnono.edu.view.datafilter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.adapter.mine.MySimpleNewAdapter;
import cn.evnono.edu.bean.FilterDataBean;
import cn.evnono.edu.bean.FilterDataBean.FilterDataModelList;
import cn.evnono.edu.bean.course.CourseProlistBean;
import cn.evnono.edu.bean.my.CollListBean;

import app.util.DensityUtils;
import util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FilterPopup<T> extends PopupWindow {
    public final Activity activity;
    public View contentView;
    /**
     * Rows built by loadFilterData. Entry i must line up with child view i of container, because
     * clearRowSelection, applySearchSelection and the restore loops read both by the same index.
     */
    public List<FilterDataBean> filterDataList;
    /**
     * Picks the builder in loadFilterData. A value matching no branch leaves filterDataList unset
     * and draws no rows.
     */
    public final String type;
    public Button confirmButton;
    public Button cancelButton;
    public FrameLayout emptyView;
    public LinearLayout container;
    public final FilterListener listener;
    /**
     * Raw input for the generic constructor. loadFilterData casts it unchecked to the element type
     * that the type string implies, so a mismatch only shows up when elements are read.
     */
    public List<T> dataSource;
    /**
     * Input for the overload with the extra int. Only the "courese_recode" branch reads it.
     */
    public List<CourseProlistBean.DataBean.ClassList> classList;
    /**
     * Live picks, not yet applied: row id mapped to the chosen child ids. The field is final, so
     * the adapters and click closures created per row always work on this same map object.
     */
    public final Map<String, List<String>> selectionMap = new HashMap<>();
    /**
     * Last applied picks. showAtLocation copies these into selectionMap, and restoreSelection
     * replaces the whole reference.
     */
    public Map<String, List<String>> savedSelection = new HashMap<>();
    public int spanCount = 2;
    /**
     * Number of tags a collapsed row shows. A row with 14 children shows positions 0 to 9 until it
     * is expanded.
     */
    public int collapseLimit = 10;
    /**
     * Used as both the id and the title of the single row that buildClassFilter creates.
     */
    public String defaultTitle = "选择班型";
    /**
     * Overwritten by every addFilterRow call, so after refreshRows it holds the children of the
     * last row drawn.
     */
    public List<FilterDataBean.FilterDataModelList> currentChildren;


    /**
     * The fields are assigned before initView because initView immediately calls loadFilterData,
     * which reads type and dataSource.
     */
    public FilterPopup(Activity context, String type, List<T> dataList, FilterListener listener) {
        this.listener = listener;
        this.activity = context;
        this.type = type;
        this.dataSource = dataList;
        initView();
    }
    // The int parameter only distinguishes this overload; it is not used.
    public FilterPopup(Activity context, String type, List<CourseProlistBean.DataBean.ClassList> dataList, FilterListener listener, int flag) {
        this.listener = listener;
        this.activity = context;
        this.type = type;
        this.classList = dataList;
        initView();
    }

    /**
     * Inflates the sheet, sizes it, and then wires buttons and builds rows. bindListeners needs
     * the buttons found here, and loadFilterData needs container and emptyView.
     */
    public void initView() {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_filter_popup, null);
        confirmButton = contentView.findViewById(R.id.btn_apply);
        cancelButton = contentView.findViewById(R.id.btn_reset);
        container = contentView.findViewById(R.id.container);
        emptyView = contentView.findViewById(R.id.emptyView);
        setContentView(contentView);
        // Width is the screen width minus DensityUtils' pixel value for 60, leaving a strip of the
        // screen uncovered. Height fills the parent.
        setWidth(DensityUtils.getScreenWidth(activity) - DensityUtils.dip2px(activity, 60.0F));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // The background is black with alpha 0xB0, that is 176 of 255, about 69% opaque.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        bindListeners();
        loadFilterData();
    }

    public final void bindListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelections();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putAll copies references, so savedSelection holds the same List objects as
                // selectionMap. Later tag taps that add to or remove from an existing list also
                // change what was saved.
                savedSelection.clear();
                savedSelection.putAll(selectionMap);
                // The listener gets a separate map from which every row whose picks contain "all"
                // is removed. For example {yearRow:[all], subjRow:[12]} becomes {subjRow:[12]}, so
                // a row left on "all" applies no filter.
                Map<String, List<String>> newSavedSelection = new HashMap<>();
                newSavedSelection.putAll(savedSelection);
                for (Iterator<Map.Entry<String, List<String>>> iterator = newSavedSelection.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry<String, List<String>> entry = iterator.next();
                    if (entry.getValue().contains("all")) iterator.remove();
                }
                // For each row still in that map, each non-empty picked id is matched against the
                // row's children by list id. Every match is appended in pick order, and an id with
                // no matching child adds nothing.
                final List<FilterDataBean.FilterDataModelList> list = new ArrayList<FilterDataBean.FilterDataModelList>();
                for (int i = 0; i < filterDataList.size(); i++) {
                    FilterDataBean filterDataBean = filterDataList.get(i);
                    String id = filterDataBean.getList_id();
                    if (newSavedSelection.containsKey(id)) {
                        List<String> ids = selectionMap.get(id);
                        for (int i1 = 0; i1 < ids.size(); i1++) {
                            String Lists_id = ids.get(i1);
                            if (!TextUtils.isEmpty(Lists_id)) {
                                for (int i2 = 0; i2 < filterDataBean.getList_children().size(); i2++) {
                                    if (Lists_id.equals(filterDataBean.getList_children().get(i2).getList_id())) {
                                        list.add(filterDataBean.getList_children().get(i2));
                                    }
                                }
                            }
                        }
                    }
                }
                // dismiss also fires the dismiss listener below, so after onConfirm the listener
                // receives close as well.
                listener.onConfirm(list, newSavedSelection);
                dismiss();
            }
        });
        // A tap that reaches the root content view closes the sheet without applying anything.
        contentView.setOnClickListener(v -> dismiss());
        // Every dismissal, whether from apply, a tap on the root view or any other path, ends with
        // listener.close.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.close();
            }
        });
    }

    /**
     * Dispatches on the exact type string, spelling included. Each branch builds the row list and
     * then redraws, so rows exist only for a matched type.
     */
    public final void loadFilterData() {
        if (type.equals("courese_subject_type")) {
            filterDataList = buildSubjectTypeFilter((List<CollListBean.DataBean>) dataSource);
            refreshRows();
        } else if (type.equals("courese_subject")) {
            filterDataList = buildCourseFilter((List<CollListBean.SubjectBeans>) dataSource);
            refreshRows();
        } else if (type.equals("year")) {
            filterDataList = buildYearFilter((List<Integer>) dataSource);
            refreshRows();
        } else if (type.equals("courese_recode")) {
            filterDataList = buildClassFilter(classList);
            refreshRows();
        } else if (type.equals("courese_year_recode")) {
            filterDataList = buildYearRecordFilter((List<Integer>) dataSource);
            refreshRows();
        }
    }

    /**
     * Builds one row whose id and title are the same fixed string, in single-pick mode (list type
     * 2). Children are an "all" entry first, then every nonzero year in input order, then one "0"
     * entry if any year was 0. For example [5, 0, 7, 0] gives all, "5", "7", "0". Null input
     * leaves only the "all" entry.
     */
    public final List<FilterDataBean> buildYearFilter(List<Integer> years) {
        String[] titles = {"选择年份"};
        List<FilterDataModelList> MlistMlists = null;
        List<FilterDataBean> filterDataList = new ArrayList<>();
        MlistMlists = new ArrayList<>();
        FilterDataModelList More = new FilterDataModelList();
        More.setList_id("all");
        More.setList_name("所有时间");
        MlistMlists.add(More);
        if (years != null) {
            boolean hasOtherYear = false;
            for (int i = 0; i < years.size(); i++) {
                FilterDataModelList tag = new FilterDataModelList();
                // Comparing the Integer to 0 unboxes it, so every element must be non-null. Zeros
                // are folded into the single trailing entry instead of being listed each time.
                if (years.get(i) == 0) hasOtherYear = true;
                else {
                    tag.setList_id("" + String.valueOf(years.get(i)));
                    tag.setList_name("" + String.valueOf(years.get(i)));
                    MlistMlists.add(tag);
                }
            }
            if (hasOtherYear) {
                FilterDataModelList otherYear = new FilterDataModelList();
                otherYear.setList_id("0");
                otherYear.setList_name("其他");
                MlistMlists.add(otherYear);
            }
        }
        FilterDataBean bean = new FilterDataBean();
        bean.setList_id(titles[0]);
        bean.setList_name(titles[0]);
        bean.setList_children(MlistMlists);
        bean.setList_type(2);
        filterDataList.add(bean);

        return filterDataList;
    }

    /**
     * One single-pick row with id "1". It has one child per subject, keyed by subject id and named
     * by subject name, and no "all" entry. Null input yields the row with no children.
     */
    public final List<FilterDataBean> buildSubjectTypeFilter(List<CollListBean.DataBean> subjectList) {
        List<FilterDataBean> filterDataList = new ArrayList<>();
        List<FilterDataModelList> MlistMlists = null;
        MlistMlists = new ArrayList<>();
        if (subjectList != null)
            for (int i = 0; i < subjectList.size(); i++) {
                FilterDataModelList tag = new FilterDataModelList();
                tag.setList_id("" + subjectList.get(i).getSubject_id());
                tag.setList_name(subjectList.get(i).getSubject_name());
                MlistMlists.add(tag);
            }
        FilterDataBean bean = new FilterDataBean();
        bean.setList_id("1");
        bean.setList_name("所有科目");
        bean.setList_children(MlistMlists);
        bean.setList_type(2);
        filterDataList.add(bean);
        return filterDataList;
    }

    /**
     * Same shape as the subject builder: one single-pick row with id "1" and one child per course
     * id and name. There is no "all" entry.
     */
    public final List<FilterDataBean> buildCourseFilter(List<CollListBean.SubjectBeans> dataList) {
        List<FilterDataBean> filterDataList = new ArrayList<>();
        List<FilterDataModelList> MlistMlists = null;
        MlistMlists = new ArrayList<>();
        if (dataList != null)
            for (int i = 0; i < dataList.size(); i++) {
                FilterDataModelList tag = new FilterDataModelList();
                tag.setList_id("" + dataList.get(i).getCourse_id());
                tag.setList_name(dataList.get(i).getCourse_name());
                MlistMlists.add(tag);
            }
        FilterDataBean bean = new FilterDataBean();
        bean.setList_id("1");
        bean.setList_name("所有课程");
        bean.setList_children(MlistMlists);
        bean.setList_type(2);
        filterDataList.add(bean);
        return filterDataList;
    }
    /**
     * One single-pick row whose id and title are defaultTitle, with a child per class keyed by
     * class id. Null input gives an empty row.
     */
    public final List<FilterDataBean> buildClassFilter(List<CourseProlistBean.DataBean.ClassList> dataList) {
        String[] titles = {defaultTitle};
        List<FilterDataModelList> MlistMlists = null;
        List<FilterDataBean> filterDataList = new ArrayList<>();
        MlistMlists = new ArrayList<>();
        if (dataList != null)
            for (int i = 0; i < dataList.size(); i++) {
                FilterDataModelList tag = new FilterDataModelList();
                tag.setList_id(String.valueOf(dataList.get(i).getClass_id()));
                tag.setList_name(dataList.get(i).getClass_name());
                MlistMlists.add(tag);
            }

        FilterDataBean bean = new FilterDataBean();
        bean.setList_id(titles[0]);
        bean.setList_name(titles[0]);
        bean.setList_children(MlistMlists);
        bean.setList_type(2);
        filterDataList.add(bean);
        return filterDataList;
    }
    /**
     * Unlike buildYearFilter, there is no "all" entry and 0 stays an ordinary child with id "0" in
     * its input position. For example [5, 0, 7] gives "5", "0", "7".
     */
    public final List<FilterDataBean> buildYearRecordFilter(List<Integer> years) {
        String[] titles = {"选择年份"};
        List<FilterDataModelList> MlistMlists = null;
        List<FilterDataBean> filterDataList =new ArrayList<>();
        MlistMlists = new ArrayList<>();
        if (years != null)
            for (int i = 0; i < years.size(); i++) {
                FilterDataModelList tag = new FilterDataModelList();
                tag.setList_id(String.valueOf(years.get(i)));
                tag.setList_name(years.get(i).toString());
                MlistMlists.add(tag);
            }

        FilterDataBean bean = new FilterDataBean();
        bean.setList_id(titles[0]);
        bean.setList_name(titles[0]);
        bean.setList_children(MlistMlists);
        bean.setList_type(2);
        filterDataList.add(bean);
        return filterDataList;
    }
    /**
     * Discards all row views and re-adds them in list order, keeping container child i matched to
     * filterDataList entry i. The empty view is hidden even when the list has no rows.
     */
    public void refreshRows() {
        container.removeAllViews();
        for (int i = 0; i < filterDataList.size(); i++) {
            FilterDataBean rowData = filterDataList.get(i);
            addFilterRow(rowData.getList_id(), i, rowData);
        }
        emptyView.setVisibility(View.GONE);
    }
    /**
     * Inflates one row, appends it to container and wires its title, expand arrow, "more" link and
     * optional extra area. A null rowData adds no view.
     */
    public final void addFilterRow(String key, int position, FilterDataBean rowData) {
        if (rowData != null) {
            View rowView = LayoutInflater.from(activity).inflate(
                    R.layout.view_filter_item, null);
            container.addView(rowView);
            TextView titleTv = rowView.findViewById(R.id.tv_title);
            ImageView iv_arrow = rowView.findViewById(R.id.iv_arrow);
            TextView more = rowView.findViewById(R.id.tv_more);
            RelativeLayout re_other = rowView.findViewById(R.id.re_other);
            TextView tv_other = rowView.findViewById(R.id.tv_other);
            ImageView arrow = rowView.findViewById(R.id.arrow);
            // Rows with list_add 1 show the extra area. Tapping its text shows a toast only while
            // the clear arrow is hidden, and tapping the arrow clears the linked row's pick
            // through clearRowSelection, also removing it from selectionMap.
            if (rowData.getList_add()==1){
                re_other.setVisibility(View.VISIBLE);
                tv_other.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(arrow.getVisibility()==View.GONE){
                            ToastUtil.showToast(activity,"更多");
                        }
                    }
                });
                arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearRowSelection(rowData,true);
                    }
                });
            }
            String title = rowData.getList_name();
            currentChildren = rowData.getList_children();
            // The expand arrow hides at 6 or fewer children, but collapsing cuts at collapseLimit
            // (10). With 8 children the arrow shows yet both states list all 8. With 12 children
            // the collapsed state lists 10.
            if(currentChildren == null || currentChildren.size() <= 6) iv_arrow.setVisibility(View.GONE);
            titleTv.setText(title);
            RecyclerView recyclerView = rowView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // The first draw goes through showChildren with no tag set on the arrow, so the row
            // starts collapsed.
            if (rowData.getList_children() != null) showChildren(key, position, rowView, rowData);
            // Each arrow tap flips the stored expand state and builds a fresh adapter over the new
            // display list.
            iv_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showChildren(key, position, rowView, rowData);
                }
            });
            // Opens a second popup listing this row's picked children that match a child id, each
            // carried over with its own sub-children. Nothing opens when the row has no picks or
            // none of them match.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(rowData.getList_children() != null && rowData.getList_children().size() != 0){
                        if(selectionMap.containsKey(rowData.getList_id())){
                            List<FilterDataBean> maxChild = new ArrayList<>();
                            for(FilterDataBean.FilterDataModelList child : rowData.getList_children()){
                                if(rowData.getList_children() != null && rowData.getList_children().size() != 0){
                                    if(selectionMap.get(rowData.getList_id()).contains(child.getList_id())){
                                        FilterDataBean bean = new FilterDataBean();
                                        bean.setList_id(child.getList_id());
                                        bean.setList_name(child.getList_name());
                                        bean.setList_type(child.getList_type());
                                        bean.setList_children(child.getList_children());
                                        maxChild.add(bean);
                                    }
                                }
                            }
                            if(maxChild.size() > 0){
                                // The callback stores each changed sub-selection on rowData, and
                                // close does nothing. A sub-selection stored earlier is handed
                                // back in before showing, so the second popup reopens with it.
                                FilterPopupWindow popupWindow = new FilterPopupWindow(activity, rowData.getList_name(),maxChild,rowData.getList_name()+"更多筛选项", new FilterPopupWindow.FilterCallback() {
                                    @Override
                                    public void onSelectionChanged(Map<String, List<String>> selectedMap) {
                                        rowData.setSeleDataList(selectedMap);
                                    }

                                    @Override
                                    public void close() {

                                    }
                                });
                                if(rowData.getSeleDataList() != null && rowData.getSeleDataList().size() > 0){
                                    popupWindow.setSelectedMap(rowData.getSeleDataList());
                                }
                                // Shown at the bottom-right of the activity's decor view, not
                                // anchored to this sheet.
                                popupWindow.showAtLocation(
                                        activity.getWindow().getDecorView(),
                                        Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Computes which children to show from the arrow's tag, flipping that state on every call
     * after the first. It then installs a new adapter whose taps rewrite selectionMap under key.
     */
    public void showChildren(String key, int position, View rowView, FilterDataBean rowData) {
        List<FilterDataBean.FilterDataModelList> children = rowData.getList_children();
        RecyclerView recyclerView = rowView.findViewById(R.id.recyclerView);
        ImageView iv_arrow = rowView.findViewById(R.id.iv_arrow);
        TextView more = rowView.findViewById(R.id.tv_more);
        List<FilterDataBean.FilterDataModelList> displayChildren = new ArrayList<>();
            displayChildren.addAll(children);
            // The arrow's tag holds the expanded state: false shows at most collapseLimit items.
            if(iv_arrow.getTag() == null){
                iv_arrow.setImageResource(R.mipmap.ic_filter_arrow_down);
                iv_arrow.setTag(false);
                // Truncation works on the copy made above, so rowData's own child list never
                // shrinks.
                if(displayChildren.size() > collapseLimit) {
                    displayChildren = displayChildren.subList(0, collapseLimit);
                }
            }else{
                // A true tag means the row was expanded, so this call collapses it. A false tag
                // expands it and shows every child.
                if((boolean)iv_arrow.getTag()) {
                    iv_arrow.setImageResource(R.mipmap.ic_filter_arrow_down);
                    iv_arrow.setTag(false);
                    if(displayChildren.size() > collapseLimit) {
                        displayChildren = displayChildren.subList(0, collapseLimit);
                    }
                }else{
                    iv_arrow.setTag(true);
                    iv_arrow.setImageResource(R.mipmap.ic_filter_arrow_up);
                }
            }
        if (displayChildren != null) {
            MySimpleNewAdapter<FilterDataBean.FilterDataModelList, ItemHolder> adapter =
                    new MySimpleNewAdapter<FilterDataBean.FilterDataModelList, ItemHolder>(activity, R.layout.item_filter_word, displayChildren){
                        @Override
                        public BaseViewNewHolder createViewHolder(Context context, ViewGroup parent, int layoutID) {
                            return new ItemHolder(context, LayoutInflater.from(context).inflate(layoutID, parent, false));
                        }
                        @Override
                        public void convertItem(ItemHolder holder, FilterDataModelList item,int i) {
                            TextView tv = holder.titleView;
                            // A tag is highlighted when its id is among the row's picks, with a
                            // null id counted as "all". A highlighted tag makes the row's "more"
                            // link visible if it has sub-children and invisible otherwise, while
                            // unpicked tags leave the link as it is.
                            if (selectionMap.get(key) != null && selectionMap.get(key).contains(item.getList_id() != null ? item.getList_id() : "all")) {
                                tv.setTextColor(activity.getResources().getColor(R.color.year_text_selected));
                                tv.setBackgroundResource(R.drawable.shape_year_date_bg_select);
                                if(item.getList_children() != null && item.getList_children().size() != 0){
                                    more.setVisibility(View.VISIBLE);
                                }else{
                                    more.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                tv.setTextColor(activity.getResources().getColor(R.color.year_text_unselect));
                                tv.setBackgroundResource(R.drawable.shape_year_date_bg_unselect);
                            }
                            tv.setText(item.getList_name());
                        }
                    };
            adapter.setOnItemClickListener(new BaseRecyclerNewAdapter.ItemListener() {
                @Override
                public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int layoutPosition) {
                    return false;
                }
                @Override
                public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int layoutPosition) {
                    // layoutPosition indexes the row's full child list. That works while collapsed
                    // because the collapsed list is a prefix of it.
                    FilterDataBean nowfilterDataList = filterDataList.get(position);
                    FilterDataModelList data = nowfilterDataList.getList_children().get(layoutPosition);
                    String id = data.getList_id() != null ? data.getList_id() : "all";
                    // List type 1 is multi-pick: a tap toggles the id. Picking "all" first clears
                    // the other picks, and picking anything else first removes "all". For example
                    // [a, b] plus a tap on all gives [all]; a tap on c then gives [c]; a second
                    // tap on c leaves an empty list under the key.
                    if (filterDataList.get(position).getList_type() == 1) {
                        if (selectionMap.containsKey(key)) {
                            if (selectionMap.get(key).contains(id))
                                selectionMap.get(key).remove(id);
                            else {
                                if (id.equals("all")) selectionMap.get(key).clear();
                                else selectionMap.get(key).remove("all");
                                selectionMap.get(key).add(id);
                            }
                        } else {
                            List<String> ids = new ArrayList<>();
                            ids.add(id);
                            selectionMap.put(key, ids);
                        }
                    } else {
                        // All other list types pick one item: tapping a new tag replaces the row's
                        // list with just that id, and tapping the picked tag removes the row's key
                        // entirely.
                        if (selectionMap.containsKey(key)) {
                            if (selectionMap.get(key).contains(id)) {
                                // When the deselected tag has sub-children, the entry keyed by
                                // that child's own id is dropped and the row's stored
                                // sub-selection is emptied. This ensures a later "more" popup does
                                // not reopen with old picks.
                                if(data.getList_children() != null && data.getList_children().size() != 0){
                                    String listId_max = data.getList_id();
                                    if(selectionMap.get(key).contains(listId_max)){
                                        selectionMap.remove(listId_max);
                                        nowfilterDataList.getSeleDataList().clear();
                                    }
                                }
                                more.setVisibility(View.GONE);
                                selectionMap.remove(key);
                            }else {
                                List<String> ids = new ArrayList<>();
                                ids.add(id);
                                selectionMap.put(key, ids);
                            }
                        } else {
                            List<String> ids = new ArrayList<>();
                            ids.add(id);
                            selectionMap.put(key, ids);
                        }
                    }
                    // For list_add 1 rows, clearRowSelection with false resets the extra area to
                    // its placeholder but leaves selectionMap alone.
                    RelativeLayout re_other = rowView.findViewById(R.id.re_other);
                    if (nowfilterDataList.getList_add()==1){
                        re_other.setVisibility(View.VISIBLE);
                        clearRowSelection(nowfilterDataList,false);
                    }else{
                        re_other.setVisibility(View.GONE);
                    }
                    // Ignoring a key literally named "all", if any row still has an entry, the
                    // "more" link follows whether the tapped child has sub-children. This check
                    // runs even when the tap just removed a pick.
                    if(selectionMap.containsKey("all") ? selectionMap.size() > 1 : selectionMap.size() > 0){
                        if(nowfilterDataList.getList_children() != null && nowfilterDataList.getList_children().size() != 0){
                            FilterDataBean.FilterDataModelList child = nowfilterDataList.getList_children().get(layoutPosition);
                            if(child.getList_children() != null && child.getList_children().size() != 0){
                                more.setVisibility(View.VISIBLE);
                            }else{
                                more.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // Rebinds every tag so the highlights follow the updated map.
                    adapter.notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Acts on the rows whose id equals rowData's search_type, not necessarily rowData itself. Each
     * one gets its extra area reset to the placeholder text, its clear arrow hidden and its tags
     * rebound, and its picks are dropped from selectionMap only when listener is true. Container
     * child i must exist and have an adapter.
     */
    public void clearRowSelection(FilterDataBean rowData, boolean listener) {
        for (int i = 0; i < filterDataList.size(); i++) {
            FilterDataBean filterRow = filterDataList.get(i);
            if (filterRow.getList_id().equals(rowData.getSearch_type())) {
                List<String> ids = new ArrayList<>();
                ids.add(rowData.getList_id());
                if(listener){
                    selectionMap.remove(filterRow.getList_id());
                }
                RelativeLayout re_other = container.getChildAt(i).findViewById(R.id.re_other);
                re_other.setBackgroundResource(R.drawable.shape_month_bg);
                TextView tv = container.getChildAt(i).findViewById(R.id.tv_other);
                tv.setTextColor(ContextCompat.getColor(activity,R.color.black_262626));
                tv.setText("+ 添加更多选项");
                ImageView arrow = container.getChildAt(i).findViewById(R.id.arrow);
                arrow.setVisibility(View.GONE);
                RecyclerView recyclerView = container.getChildAt(i).findViewById(R.id.recyclerView);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }
    /**
     * The counterpart of clearRowSelection. For rows whose id equals rowData's search_type, it
     * sets the picks to the single id rowData carries, shows rowData's name in the extra area with
     * the clear arrow visible, and rebinds the tags.
     */
    public void applySearchSelection(FilterDataBean rowData) {
        for (int i = 0; i < filterDataList.size(); i++) {
            FilterDataBean filterRow = filterDataList.get(i);
            if (filterRow.getList_id().equals(rowData.getSearch_type())) {
                List<String> ids = new ArrayList<>();
                ids.add(rowData.getList_id());
                selectionMap.put(filterRow.getList_id(), ids);
                RelativeLayout re_other = container.getChildAt(i).findViewById(R.id.re_other);
                re_other.setBackgroundResource(R.drawable.shape_class_type_selected);
                TextView tv = container.getChildAt(i).findViewById(R.id.tv_other);
                tv.setTextColor(ContextCompat.getColor(activity,R.color.year_text_unselect));
                tv.setText(rowData.getList_name());
                ImageView arrow = container.getChildAt(i).findViewById(R.id.arrow);
                arrow.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = container.getChildAt(i).findViewById(R.id.recyclerView);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }
    /**
     * Height becomes the display height minus the anchor's bottom edge on screen, so the sheet
     * fills the space below the anchor. With a 2000px display and an anchor ending at 400, the
     * height is 1600.
     */
    @Override
    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        super.showAsDropDown(anchor, xOffset, yOffset);
    }
    /**
     * After the window shows, selectionMap is reloaded from savedSelection and every existing row
     * view is repainted to match. This discards taps made after the last apply.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (savedSelection != null) {
            selectionMap.clear();
            selectionMap.putAll(savedSelection);
            if (container != null) {
                for (int i = 0; i < container.getChildCount(); i++) {
                    View rowView = container.getChildAt(i);
                    FilterDataBean rowData = filterDataList.get(i);
                    RelativeLayout rv = rowView.findViewById(R.id.re_other);
                    // For list_add 1 rows, picks that match one of the row's children reset the
                    // extra area. When no pick matches, the first pick is written into the extra
                    // area through applySearchSelection, aimed at rows whose id equals this row's
                    // search_type. For example picks ["x"] with no child "x" display "x" there.
                    if (rowData.getList_add()==1){
                        rv.setVisibility(View.VISIBLE);
                        if(selectionMap.containsKey(rowData.getList_id())){
                            if(rowData.getList_children() != null) {
                                boolean flag = false;
                                List<String> ids = selectionMap.get(rowData.getList_id()) ;
                                for(int ii = 0; ii < rowData.getList_children().size(); ii++){
                                    FilterDataBean.FilterDataModelList childData = rowData.getList_children().get(ii);
                                    if(ids.contains(childData.getList_id())){
                                        flag = true;
                                        break;
                                    }
                                }
                                if (!flag){
                                    if(ids.size() > 0){
                                        FilterDataBean bean = new FilterDataBean();
                                        bean.setList_id(rowData.getList_id());
                                        bean.setList_name(ids.get(0));
                                        bean.setSearch_type(rowData.getSearch_type());
                                        applySearchSelection(bean);
                                    }
                                }else{
                                    clearRowSelection(rowData,false);
                                }
                            }
                        }else{
                            clearRowSelection(rowData,false);
                        }
                    }else{
                        // Rows without the extra area hide it and still reset the rows linked to
                        // them through search_type.
                        rv.setVisibility(View.GONE);
                        clearRowSelection(rowData,false);
                    }
                    // The "more" link stops at the first child that has sub-children and also has
                    // its own key in selectionMap, and is made visible there. Every earlier child
                    // sets it invisible, so it ends visible only when such a child is found.
                    List<FilterDataBean.FilterDataModelList> children = rowData.getList_children();
                    if(children != null){
                        for(int j = 0; j < children.size(); j++){
                            FilterDataBean.FilterDataModelList childData = children.get(j);
                            if(childData.getList_children() != null && childData.getList_children().size() != 0){
                                if(selectionMap.containsKey(childData.getList_id())){
                                    rowView.findViewById(R.id.tv_more).setVisibility(View.VISIBLE);
                                    break;
                                }
                                rowView.findViewById(R.id.tv_more).setVisibility(View.INVISIBLE);
                            }else{
                                rowView.findViewById(R.id.tv_more).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    RecyclerView recyclerView = rowView.findViewById(R.id.recyclerView);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
    /**
     * The reset button's action. It empties each row's stored sub-selection and both selection
     * maps, resets extra areas, hides every "more" link and rebinds the tags. The next apply
     * therefore sends an empty map.
     */
    public final void clearSelections() {
        for (int i = 0; i < filterDataList.size(); i++) {
            FilterDataBean filterRow = filterDataList.get(i);
            Map<String, List<String>> data = filterRow.getSeleDataList();
            if(data != null){
                data.clear();
            }
        }
        selectionMap.clear();
        savedSelection.clear();
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View rowView = container.getChildAt(i);
                FilterDataBean rowData = filterDataList.get(i);
                RelativeLayout rv = rowView.findViewById(R.id.re_other);
                if (rowData.getList_add()==1){
                    rv.setVisibility(View.VISIBLE);
                    clearRowSelection(rowData,false);
                }else{
                    rv.setVisibility(View.GONE);
                }
                final TextView titleTv = rowView.findViewById(R.id.tv_more);
                titleTv.setVisibility(View.INVISIBLE);

                RecyclerView recyclerView = rowView.findViewById(R.id.recyclerView);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Keeps the caller's map itself as savedSelection rather than a copy, and resets row visuals.
     * selectionMap is not changed here; it takes these picks on the next showAtLocation.
     */
    public void restoreSelection(Map<String, List<String>> savedSelection) {
        this.savedSelection = savedSelection;
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View rowView = container.getChildAt(i);
                FilterDataBean rowData = filterDataList.get(i);
                RelativeLayout rv = rowView.findViewById(R.id.re_other);
                if (rowData.getList_add()==1){
                    rv.setVisibility(View.VISIBLE);
                    clearRowSelection(rowData,false);
                }else{
                    rv.setVisibility(View.GONE);
                }
                final TextView titleTv = rowView.findViewById(R.id.tv_more);
                titleTv.setVisibility(View.INVISIBLE);
                RecyclerView recyclerView = rowView.findViewById(R.id.recyclerView);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }
    /**
     * Holder for one tag, caching the TextView that convertItem colours and labels.
     */
    public class ItemHolder extends BaseViewNewHolder {
        public TextView titleView;

        public ItemHolder(Context context, View itemView) {
            super(context, itemView);
            titleView = itemView.findViewById(R.id.tv_word);
        }
    }
    /**
     * onConfirm receives the picked child beans and the applied map without rows left on "all".
     * close follows on every dismissal.
     */
    public interface FilterListener {
        void onConfirm(List<FilterDataBean.FilterDataModelList> maxChild, Map<String, List<String>> selectedMap);
        void close();
    }
}
