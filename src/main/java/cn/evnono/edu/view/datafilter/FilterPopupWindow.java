/*
 * Builds a side popup that lists filter groups, each as a three-column grid of choice chips, and
 * records which choice IDs are picked in each group. The constructor stores its arguments and
 * calls initView. initView inflates the layout, configures the window and, when data is present,
 * calls addGroups. addGroups turns each group into a row through addGroupView, and
 * setupChildAdapter gives that row's grid its adapter. Picks live in selectedMap, keyed by group
 * list_id; chip taps edit that map, redraw the grid and hand the whole map to
 * FilterCallback.onSelectionChanged. Every dismissal, however it happens, ends in
 * FilterCallback.close.
 */
package cn.evnono.edu.view.datafilter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.adapter.mine.MySimpleNewAdapter;
import cn.evnono.edu.bean.FilterDataBean;

import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterPopupWindow extends PopupWindow{

    public final Activity activity;
    // 数据源
    public final List<FilterDataBean> filterData;

    public ImageView closeButton;

    public TextView titleView;

    public LinearLayout filterContainer;

    public FrameLayout maskView;

    public final String type;

    public final String title;

    // 回调
    public final FilterCallback callback;

    // 所有选中的 ID
    public Map<String,List<String>> selectedMap = new HashMap<>();

    /**
     * Host hooks: close runs from the dismiss listener, and onSelectionChanged runs after every
     * chip tap with the live selection map.
     */
    public interface FilterCallback {

        void close();

        void onSelectionChanged(Map<String,List<String>> map);
    }


    public final Map<String, List<String>> selections = new HashMap<>();

    public View contentView;

    public FilterPopupWindow(
            Activity act,
            String title,
            List<FilterDataBean> datas,
            String type,
            FilterCallback callback)
    {
        this.activity = act;
        this.type = type;
        this.callback = callback;
        this.title = title;

        this.filterData = datas;
        initView();
    }

    /**
     * Static accessors through which the anonymous adapter and click listener below read this
     * window's state.
     */
    public static Map<String, List<String>> getSelectedMap(FilterPopupWindow window) {

        return window.selectedMap;
    }

    public static Activity getActivity(FilterPopupWindow window) {

        return window.activity;
    }

    public static List<FilterDataBean> getFilterData(FilterPopupWindow window) {

        return window.filterData;
    }

    public static FilterCallback getCallback(FilterPopupWindow window) {

        return window.callback;
    }

    public List<FilterDataBean.FilterDataModelList> children;

    // 初始化已选中的ID
    public void setSelectedMap(Map<String,List<String>> map) {

        // The map is replaced by reference, not copied, and later chip taps edit it in place.
        // convertItem reads this field at bind time, so a map set after construction still shows
        // as picked when the grids draw.
        this.selectedMap = map;
    }

    public void initView() {

        // Inflated without a parent, so the root's layout size is ignored; the window size comes
        // from setWidth and setHeight below.
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.popup_filter_window, null);

        closeButton = contentView.findViewById(R.id.close);

        titleView = contentView.findViewById(R.id.tv_title);

        filterContainer = contentView.findViewById(R.id.ll_filter_container);

        maskView = contentView.findViewById(R.id.fl_inner);

        setContentView(contentView);

        // Width is the screen width less the pixel size of 60dp, leaving a strip of the screen
        // uncovered.
        setWidth(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 60));

        // MATCH_PARENT is the default height; showAsDropDown replaces it with the space below the
        // anchor.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Focusable, together with the background drawable set below, lets outside touches and the
        // back key dismiss the window.
        setFocusable(true);

        setTouchable(true);

        setAnimationStyle(R.style.FilterPopupAnimation);

        // Semi-transparent black (alpha 0xb0) drawn behind the content.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        bindDismissListeners();

        this.titleView.setText(title);

        // With null data no rows are built and maskView stays visible, because only addGroups
        // hides it.
        if(filterData != null) {

            addGroups();
        }
    }

    public final void bindDismissListeners() {

        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               dismiss();
            }
        }
        );
        // A tap on bare content dismisses the window, while child views that have their own click
        // handlers take their taps first.
        this.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        // Runs for every dismissal, whether from the close icon, the content root, an outside
        // touch or back, so callback must be non-null.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

                callback.close();
            }
        });
    }

    public void addGroups() {

        // Clearing first lets addGroups rebuild the rows rather than add duplicates.
        filterContainer.removeAllViews();
        for (int i = 0; i < filterData.size(); i++) {

            FilterDataBean group = filterData.get(i);

            // The group's list_id becomes its key in selectedMap, and the index i lets the click
            // handler find the group again in filterData.
            addGroupView(group.getList_id(), i, group);
        }
        maskView.setVisibility(View.GONE);
    }

    public final void addGroupView(final String key,
                              final int position,
                              final FilterDataBean group) {

        // A null group gets no row, but the caller's index still counts it, so groupIndex keeps
        // matching positions in filterData.
        if (group != null) {

            View itemView = LayoutInflater.from(this.activity).
                    inflate(R.layout.layout_filter_group, null);

            filterContainer.addView(itemView);

            TextView titleView = itemView.findViewById(R.id.tv_filterTitle);

            final ImageView showHideIcon = itemView.findViewById(R.id.iv_showHide);

            String title = group.getList_name();

            // Overwritten for every group, so after addGroups it holds the children of the last
            // group processed.
            children = group.getList_children();

            // The toggle icon stays gone, so its click handler below, which rebuilds the grid
            // adapter, can only fire if the icon is shown again.
            showHideIcon.setVisibility(View.GONE);

            titleView.setText(title);

            final RecyclerView recycler = itemView.findViewById(R.id.rv_filterTitleCenter);

            GridLayoutManager manager = new GridLayoutManager(this.activity, 3);

            recycler.setLayoutManager(manager);

            // Every group has its own fresh RecyclerView, so exactly one 5dp spacing decoration is
            // added to each grid.
            recycler.addItemDecoration(new GridSpaceItemDecoration(DensityUtils.dp2px(this.activity, 5), false ));

            setupChildAdapter(key, position, showHideIcon, recycler, group.getList_children());

            showHideIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    setupChildAdapter(key, position, showHideIcon, recycler, group.getList_children());
                }
            });
        }
    }

    /**
     * Binds items to recycler with an adapter whose cells read selectedMap each time they are
     * bound; null items leaves the recycler with no adapter. The click handler looks the tapped
     * child up through filterData[groupIndex] rather than items, so both must point to the same
     * list and position must be in range for it.
     */
    public void setupChildAdapter(final String key, final int groupIndex, final ImageView showHideIcon, final RecyclerView recycler, final List<FilterDataBean.FilterDataModelList> items) {

        if (items != null) {

            final MySimpleNewAdapter<FilterDataBean.FilterDataModelList, FilterItemHolder> mAdapter = new MySimpleNewAdapter<FilterDataBean.FilterDataModelList, FilterItemHolder>(this.activity, R.layout.item_filter_choose, items) {

                @Override
                public BaseViewNewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {

                    return new FilterItemHolder(context, LayoutInflater.from(context).inflate(viewType, parent, false));
                }

                @Override
                public void convertItem(FilterItemHolder holder, FilterDataBean.FilterDataModelList item, int position) {

                    TextView view = (TextView) holder.getView(R.id.text_choose);

                    List<String> selectedIds = selectedMap.get(key);

                    // A null child ID is matched as "all", the same substitution the click handler
                    // uses, so a chip without an ID can still show as picked.
                    if (selectedIds != null && selectedIds.contains(item.getList_id() != null ? item.getList_id() : "all")) {

                        view.setTextColor(getActivity(FilterPopupWindow.this).getResources().getColor(R.color.white));

                        view.setBackgroundResource(R.drawable.filter_choose_selected);
                    } else {

                        view.setTextColor(getActivity(FilterPopupWindow.this).getResources().getColor(R.color.filter_choose_text));

                        view.setBackgroundResource(R.drawable.filter_choose_normal);
                    }

                    view.setText(item.getList_name());
                }
            };

            mAdapter.setOnItemClickListener(new BaseRecyclerNewAdapter.ItemListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

                    String selectId = getFilterData(FilterPopupWindow.this).get(groupIndex).getList_children().get(position).getList_id();

                    // A null ID is stored as the sentinel "all", the value convertItem checks for.
                    if(selectId == null)

                        selectId = "all";

                    // When list_type is 1 the group keeps a growing list. Tapping a picked ID
                    // removes it, picking "all" clears the others, and picking any other ID drops
                    // "all". Example: [all], tap b gives [b]; tap c gives [b, c]; tap b gives [c];
                    // tap all gives [all].
                    if (getFilterData(FilterPopupWindow.this).get(groupIndex).getList_type() == 1) {

                        if (getSelectedMap(FilterPopupWindow.this).containsKey(key)) {

                            if (getSelectedMap(FilterPopupWindow.this).get(key).contains(selectId)) {

                                // Removing the last ID leaves an empty list under the key rather
                                // than removing the key.
                                getSelectedMap(FilterPopupWindow.this).get(key).remove(selectId);
                            } else {

                                if (selectId.equals("all")) {

                                    getSelectedMap(FilterPopupWindow.this).get(key).clear();
                                } else {

                                    getSelectedMap(FilterPopupWindow.this).get(key).remove("all");
                                }

                                getSelectedMap(FilterPopupWindow.this).get(key).add(selectId);
                            }
                        } else {

                            List<String> idss = new ArrayList();

                            idss.add(selectId);

                            getSelectedMap(FilterPopupWindow.this).put(key, idss);
                        }
                    } else {

                        // Any other list_type keeps at most one ID. Tapping the picked ID removes
                        // the whole key, and tapping a different ID replaces the list with a
                        // one-element list.
                        if (getSelectedMap(FilterPopupWindow.this).containsKey(key)) {

                            if (getSelectedMap(FilterPopupWindow.this).get(key).contains(selectId)) {

                                getSelectedMap(FilterPopupWindow.this).remove(key);
                            } else {

                                List<String> idss = new ArrayList();

                                idss.add(selectId);

                                getSelectedMap(FilterPopupWindow.this).put(key, idss);
                            }
                        } else {

                            List<String> idss = new ArrayList();

                            idss.add(selectId);

                            getSelectedMap(FilterPopupWindow.this).put(key, idss);
                        }
                    }

                    // The whole grid is redrawn because one tap can change other chips too, for
                    // example when picking "all" clears the rest.
                    mAdapter.notifyDataSetChanged();

                    // The callback receives the live map, so later taps change what it holds.
                    callback.onSelectionChanged(getSelectedMap(FilterPopupWindow.this));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

                    return false;
                }
            });

            recycler.setAdapter(mAdapter);
        }
    }

    /**
     * Inner holder that keeps the chip's text_choose view; its constructor is called from the
     * adapter's createViewHolder.
     */
    public class FilterItemHolder extends BaseViewNewHolder {

        public TextView tv_selectItem;

        public FilterItemHolder(Context context, View itemView)
        {
            super(context, itemView);

            tv_selectItem = itemView.findViewById(R.id.text_choose);
        }
    }

    /**
     * Sizes the window to fill from the anchor's visible bottom edge to the bottom of the display.
     * Example: a display 1920px high with the anchor's bottom at 300px gives a height of 1620px.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {

        Rect visibleFrame = new Rect();

        anchor.getGlobalVisibleRect(visibleFrame);

        int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;

        setHeight(height);

        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Uses whatever height is set at the time: MATCH_PARENT from initView, unless an earlier
     * showAsDropDown replaced it.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        super.showAtLocation(parent, gravity, x, y);
    }
}
