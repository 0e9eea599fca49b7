/*
 * Shows a two-level expandable menu for the project set through configure. Type 0 requests chapter
 * menus and type 1 requests paper menus from DrameNexPresenter each time the fragment resumes.
 * showData takes the response objects: a top-level menu bean with data replaces the adapter, while
 * an empty or failed one switches to the no-data panel. When the adapter reports a group action,
 * the listener records that group's holder, index and expanded flag in fields and requests its
 * children. When the child bean arrives, showData reads those fields to fill, restyle and expand
 * or collapse the same group. showError swaps the list for a network or load-failure panel whose
 * retry button reloads the top-level menu.
 */
package cn.evnono.edu.fragment.exercises;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import dramenex.DrameNexExpandableAdapter;

import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.bean.topic.DrameNexChildBean;
import cn.evnono.edu.bean.topic.WrongShiJuanMenuBean;
import cn.evnono.edu.bean.topic.WrongYueKaoMenuBean;
import cn.evnono.edu.bean.topic.WrongZhangJieMenuBean;

import com.bokecc.vod.R;

import presenter.exercises.DrameNexPresenter;

import app.util.DensityUtils;
import app.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class ExercisesWrongTabFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    /**
     * The binding class fills these views and sets them back to null when it unbinds. The null
     * checks on textOne below rely on that.
     */
    @BindView(R.id.expand_wrong)
    ExpandableListView expand;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    public DrameNexPresenter presenter;
    /**
     * Read by loadDrameNex and requestChildList. 0 selects the chapter requests and 1 the paper
     * requests; any other value sends no request, although the loading indicator is still shown.
     */
    public int type;
    /**
     * Sent as project_id with every request and passed to each new adapter. It stays 0 if
     * configure was never called.
     */
    public int projectId;
    public DrameNexExpandableAdapter adapter;

    /**
     * groupIndex, groupHolder and expanded are set by the group-action listener just before
     * requestChildList and read when the DrameNexChildBean reply arrives. The reply is applied to
     * whichever group was recorded last.
     */
    public int groupIndex;
    public DrameNexExpandableAdapter.GroupViewHolder groupHolder;
    public DrameNexExpandableAdapter.OnGroupActionListener mListener;
    public boolean expanded;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_exercises_wrong_tab;
    }

    @Override
    public void initData() {

        presenter = new DrameNexPresenter(this);

        // One listener instance is given to every adapter built in showData, so group state always
        // lands in this fragment's fields.
        mListener = new DrameNexExpandableAdapter.OnGroupActionListener() {
            @Override
            public void onGroupAction(DrameNexExpandableAdapter.GroupViewHolder holder, int groupId, int groupIndex, boolean expanded) {
                ExercisesWrongTabFragment.this.groupHolder = holder;
                ExercisesWrongTabFragment.this.groupIndex = groupIndex;
                ExercisesWrongTabFragment.this.expanded = expanded;
                // Children are requested on every group action, whether the group is opening or
                // closing. The expand or collapse itself happens only after the reply, in
                // showData.
                requestChildList(groupId);
            }
        };

        retry.setOnClickListener(v -> onRetryClicked(v));
        // The default indicator is removed because showData sets the group's arrowIcon itself.
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);
    }

    private void onRetryClicked(View v) {
        showLoading();
        loadDrameNex();
    }

    @Override
    public void initView(View view) {
        tvNoData.setText("还没有相关记录哦");
        imgNoData.setImageResource(R.mipmap.iv_no_course_info);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去做题");
        tvNoDataAlready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to this screen builds a fresh adapter from the new
        // reply.
        loadDrameNex();
    }

    public void loadDrameNex() {
        showLoadings();
        // Only the top-level request differs by type; both carry project_id alone.
        if (type == 0) {
            Map<String, Object> params = new HashMap();
            params.put("project_id", projectId);
            presenter.loadChapterMenu(returnToken(), params);
        } else if (type == 1) {
            Map<String, Object> params = new HashMap();
            params.put("project_id", projectId);
            presenter.loadPaperMenu(returnToken(), params);
        }

    }

    /**
     * Hides the list and the network panel, then restores the no-data texts and images. It expects
     * the views to still be bound; showData calls it only after its textOne check.
     */
    public void showEmptyState() {
        dismissLoading();
        llNoData.setVisibility(View.VISIBLE);
        expand.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_course_record));
        tvNoData.setText("还没有相关记录哦");
        imgNoData.setImageResource(R.mipmap.iv_no_course_info);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去做题");
    }

    /**
     * Returns this fragment so that creation and setup can be chained in one expression. It must
     * be called before the fragment resumes, because loadDrameNex reads type and projectId at that
     * point. Example: configure(1, 42) makes onResume call loadPaperMenu with project_id 42.
     */
    public Fragment configure(int type, int projectId) {

        this.type = type;
        this.projectId = projectId;

        return this;
    }

    public void showError(String msg) {
        // When textOne is null the views have been unbound, so a failure reported after the view
        // is gone only dismisses the loading indicator.
        dismissLoadings();
        if (textOne == null) {
            return;
        }
        netLin.setVisibility(View.VISIBLE);
        // The message and image are chosen from the current connectivity: no network gives the
        // network text, otherwise the load-failure text.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        expand.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }

    /**
     * Top-level menu beans rebuild the adapter and replace the list contents. DrameNexChildBean
     * fills one group of the current adapter.
     */
    public void showData(Object data) {
        dismissLoadings();
        if (textOne == null) {
            return;
        }
        // The three top-level beans are handled alike. A code of 0 with a non-empty list shows the
        // list and attaches a new adapter; any other reply, including a null list, shows the
        // no-data panel.
        if (data instanceof WrongZhangJieMenuBean) {
            WrongZhangJieMenuBean bean = (WrongZhangJieMenuBean) data;
            if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                expand.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                adapter = new DrameNexExpandableAdapter(bean.getData(), getActivity(), expand, projectId);
                // Each new adapter gets the shared group listener before it is attached, so group
                // actions keep reaching requestChildList.
                adapter.setOnGroupActionListener(mListener);
                expand.setAdapter(adapter);
            } else {
                showEmptyState();
            }
        } else if (data instanceof WrongShiJuanMenuBean) {
            WrongShiJuanMenuBean bean = (WrongShiJuanMenuBean) data;
            if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                expand.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                adapter = new DrameNexExpandableAdapter(bean.getData(), getActivity(), expand, projectId);
                adapter.setOnGroupActionListener(mListener);
                expand.setAdapter(adapter);
            } else {
                showEmptyState();
            }
        } else if (data instanceof WrongYueKaoMenuBean) {
            WrongYueKaoMenuBean bean = (WrongYueKaoMenuBean) data;
            if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                expand.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                adapter = new DrameNexExpandableAdapter(bean.getData(), getActivity(), expand, projectId);
                adapter.setOnGroupActionListener(mListener);
                expand.setAdapter(adapter);
            } else {
                showEmptyState();
            }
        } else if (data instanceof DrameNexChildBean) {
            // A child reply with a nonzero code or an empty list leaves the group unchanged; only
            // the loading indicator is dismissed.
            DrameNexChildBean bean = (DrameNexChildBean) data;
            if (bean.getCode() == 0) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    // Children are stored under groupIndex before the group changes state, so an
                    // expansion shows the new rows.
                    adapter.setChildData(groupIndex, bean.getData());
                    // When expanded is true, the group is collapsed with the closed arrow and a 5
                    // dp bottom margin. When it is false, the group opens with the other arrow,
                    // the top background and a 1 dp margin. Example: an action on group 2 with
                    // expanded false stores index 2, and this reply then calls expandGroup(2).
                    if (expanded) {
                        groupHolder.arrowIcon.setImageResource(R.mipmap.iv_arrow_wrong_he);
                        groupHolder.itemLayout.setBackgroundResource(R.drawable.iv_wrong_item);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) groupHolder.itemLayout.getLayoutParams();
                        params.bottomMargin = DensityUtils.dp2px(getActivity(), 5.0F);
                        groupHolder.itemLayout.setLayoutParams(params);
                        expand.collapseGroup(groupIndex);
                    } else {
                        groupHolder.arrowIcon.setImageResource(R.mipmap.iv_arrow_wrong_kai);
                        groupHolder.itemLayout.setBackgroundResource(R.drawable.iv_wrong_item_top);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) groupHolder.itemLayout.getLayoutParams();
                        params.bottomMargin = DensityUtils.dp2px(getActivity(), 1.0F);
                        groupHolder.itemLayout.setLayoutParams(params);
                        // runOnUiThread runs the expansion at once when already on the UI thread
                        // and posts it otherwise.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ExercisesWrongTabFragment.this.expand.expandGroup(ExercisesWrongTabFragment.this.groupIndex);
                                expand.deferNotifyDataSetChanged();
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * Loads the children of one group. Type 0 sends the group id as subject_id and type 1 sends it
     * as type_id, each with project_id; other types send nothing.
     */
    public final void requestChildList(int parentMenuId) {
        showLoadings();
        if (type == 0) {
            Map<String, Object> params = new HashMap();
            params.put("subject_id", parentMenuId);
            params.put("project_id", projectId);
            presenter.loadChapterSubMenu(returnToken(), params);
        } else if (type == 1) {
            Map<String, Object> params = new HashMap();
            params.put("type_id", parentMenuId);
            params.put("project_id", projectId);
            presenter.loadPaperSubMenu(returnToken(), params);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true consumes child clicks, so the list does no default handling for them.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets ExpandableListView go on with its own group-click handling.
        return false;
    }

    @OnClick(R.id.tv_no_data_already)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_no_data_already) {
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.putExtra("tab", 3);
            startActivity(intent);
        }
    }
}
