/*
 * Shows a two-level expandable list of wrong-answer records that loads one level of data at a
 * time. initData creates the presenter, which delivers results to onDataLoaded or onLoadFailed. A
 * menu response builds a fresh WrongExpandAdapter, and a child response fills one group and then
 * toggles it open or closed. The mode field, set through setMode before the data loads, picks
 * which pair of presenter requests is sent. Three mutually exclusive states are switched by
 * visibility: the list, an empty-state panel and a network-error panel with a retry button.
 */
package cn.evnono.edu.fragment.subject;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.presenter.wrong.WrongPresenter;
import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.adapter.subject.wrong.WrongExpandAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.bean.topic.DrameNexChildBean;
import cn.evnono.edu.bean.topic.WrongShiJuanMenuBean;
import cn.evnono.edu.bean.topic.WrongYueKaoMenuBean;
import cn.evnono.edu.bean.topic.WrongZhangJieMenuBean;
import app.util.DensityUtils;
import app.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class WrongTabFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    /**
     * The list that every successful menu response fills; it is hidden whenever the empty or error
     * panel is shown.
     */
    @BindView(R.id.expand_wrong)
    ExpandableListView expand;
    // 0 loads by subject_id, 1 loads by type_id
    private int mode;
    /**
     * Created in initData; loadData and loadChildData both call it, so neither may run before
     * initData.
     */
    private WrongPresenter presenter;
    private WrongExpandAdapter wrongAdapter;
    /**
     * Built once in initData and attached to every adapter that onDataLoaded creates, so replacing
     * the adapter keeps group selection working.
     */
    private WrongExpandAdapter.OnChildSelectListener childSelectListener;

    /**
     * These three fields remember the most recent group selection until its child response
     * arrives; they hold a single slot, so a second selection before the first response overwrites
     * them, and the response is applied to the later group.
     */
    private int groupPosition;
    private boolean childExpanded;
    private WrongExpandAdapter.ChildHolder selectedHolder;
    /**
     * Empty-state panel, shown by showEmptyState when a menu response has a non-zero code or null
     * data.
     */
    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;

    /**
     * Error panel views, filled by onLoadFailed with one of two message and image pairs depending
     * on connectivity.
     */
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

    @Override
    protected void initView(View v) {
        tvNoData.setText("还没有相关记录哦");
        imgNoData.setImageResource(R.mipmap.iv_no_course_info);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去做题");
        tvNoDataAlready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new WrongPresenter(this);
        childSelectListener = new WrongExpandAdapter.OnChildSelectListener() {
            @Override
            public void onChildSelect(WrongExpandAdapter.ChildHolder holder, int groupId, int groupPosition, boolean childExpanded) {
                selectedHolder = holder;
                WrongTabFragment.this.groupPosition = groupPosition;
                WrongTabFragment.this.childExpanded = childExpanded;
                loadChildData(groupId);
            }
        };
        loadData();
        // The retry button is visible only after onLoadFailed shows it; a tap reloads the top
        // level from scratch.
        retry.setOnClickListener(this::onRetryClick);
        // With the default group indicator removed, the open or closed arrow is drawn through the
        // holder's indicatorImage, which onDataLoaded swaps itself.
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);


    }

    private void onRetryClick(View view) {
        showLoading();
        loadData();
    }

    /**
     * Sends the child request for one group, keyed by subject_id in mode 0 or by type_id in mode
     * 1; for any other mode no request is sent.
     */
    private void loadChildData(int groupId) {
        showLoadings();
        if (mode == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("subject_id", groupId);
            presenter.getSubjectWrongChildren(returnToken(), map);
        } else if (mode == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("type_id", groupId);
            presenter.getTypeWrongChildren(returnToken(), map);
        }

    }

    /**
     * Loads the top-level menu for the current mode; the result comes back through onDataLoaded as
     * one of the three menu bean types, or through onLoadFailed.
     */
    public void loadData() {
        showLoadings();
        if (mode == 0) {
            presenter.getSubjectDrameNex(returnToken());
        } else if (mode == 1) {
            presenter.getTypeDrameNex(returnToken());

        }
    }

    /**
     * Dispatches on the bean's runtime type. The three menu types each replace the whole adapter.
     * A non-zero code or null data shows the empty state. DrameNexChildBean fills the children of
     * groupPosition on the existing adapter.
     */
    public void onDataLoaded(Object bean) {
        dismissLoadings();
        if (bean instanceof WrongZhangJieMenuBean) {
            WrongZhangJieMenuBean wrong = (WrongZhangJieMenuBean) bean;
            // A failed code or missing data is treated as no records rather than as a load
            // failure, so the empty panel appears instead of the retry panel.
            if (wrong.getCode() != 0 || wrong.getData() == null) {
                showEmptyState();
                return;
            }
            expand.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.GONE);
            // A new adapter replaces the previous one outright, so any child data loaded earlier
            // into the old adapter is discarded.
            wrongAdapter = new WrongExpandAdapter<>(wrong.getData(), getActivity(), expand);
            wrongAdapter.setOnChildSelectListener(childSelectListener);
            expand.setAdapter(wrongAdapter);

        } else if (bean instanceof WrongShiJuanMenuBean) {
            WrongShiJuanMenuBean wrong = (WrongShiJuanMenuBean) bean;
            if (wrong.getCode() != 0 || wrong.getData() == null) {
                showEmptyState();
                return;
            }
            expand.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.GONE);
            wrongAdapter = new WrongExpandAdapter<>(wrong.getData(), getActivity(), expand);
            wrongAdapter.setOnChildSelectListener(childSelectListener);
            expand.setAdapter(wrongAdapter);
        } else if (bean instanceof WrongYueKaoMenuBean) {
            WrongYueKaoMenuBean wrong = (WrongYueKaoMenuBean) bean;
            if (wrong.getCode() != 0 || wrong.getData() == null) {
                showEmptyState();
                return;
            }
            expand.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.GONE);
            wrongAdapter = new WrongExpandAdapter<>(wrong.getData(), getActivity(), expand);
            wrongAdapter.setOnChildSelectListener(childSelectListener);
            expand.setAdapter(wrongAdapter);
        } else if (bean instanceof DrameNexChildBean) {
            DrameNexChildBean child = (DrameNexChildBean) bean;
            // A failed child response changes nothing, so the group keeps its current look and
            // open or closed state.
            if (child.getCode() == 0 && child.getData() != null) {
                // Child data goes into the group recorded by the last onChildSelect, not one
                // derived from the response; for example, selecting group 2 stores groupPosition
                // 2, and the reply fills group 2.
                wrongAdapter.setChildData(groupPosition, child.getData());
                // childExpanded reports the state at selection time, so true means the group was
                // open and is now closed: the arrow switches to the closed image, the full
                // background returns and the bottom margin grows to 5dp.
                if (childExpanded) {
                    selectedHolder.indicatorImage.setImageResource(R.mipmap.iv_wrong_he);
                    selectedHolder.groupLayout.setBackgroundResource(R.drawable.iv_wrong_item);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectedHolder.groupLayout.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtils.dp2px(getActivity(), 5.0F);
                    selectedHolder.groupLayout.setLayoutParams(layoutParams);
                    expand.collapseGroup(groupPosition);
                } else {
                    // Opening uses the top-only background and a 1dp bottom margin, so the group
                    // row sits against the child rows that follow it.
                    selectedHolder.indicatorImage.setImageResource(R.mipmap.iv_wrong_kai);
                    selectedHolder.groupLayout.setBackgroundResource(R.drawable.iv_wrong_item_top);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectedHolder.groupLayout.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtils.dp2px(getActivity(), 1.0F);
                    selectedHolder.groupLayout.setLayoutParams(layoutParams);
                    // Expansion is posted through runOnUiThread; when already on the UI thread it
                    // runs at once, otherwise it waits for the main thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            expand.expandGroup(groupPosition);
                            expand.deferNotifyDataSetChanged();//刷新列表
                        }
                    });
                }
            }
        }

    }

    /**
     * Shows the error panel and hides the list and the empty panel; the retry button it reveals
     * calls loadData again.
     */
    public void onLoadFailed(String data) {
        dismissLoadings();
        Log.e("tag", "onFaile: " + data);
        // After unbind the bound fields are null, so a failure that arrives once the fragment's
        // views are gone returns here instead of touching them.
        if (textOne == null) return;
        netLin.setVisibility(View.VISIBLE);
        // Connectivity decides the message: with no network the no-network image and text are
        // shown, otherwise the generic load-failure pair.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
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
     * Shows only the empty panel and resets its text and image to the same values that initView
     * sets.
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

    @OnClick
    public void onViewClicked(View view) {
        // Only tv_no_data_already is handled; it opens HomeActivity with a tab extra of 3.
        switch (view.getId()) {
            case R.id.tv_no_data_already:
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.putExtra("tab", 3);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns this so the call can be chained where the fragment is created; it must happen before
     * initData, because loadData reads mode at that point.
     */
    public Fragment setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_wrong_tab;
    }

    /**
     * Returning true marks every child click as handled, so child rows do nothing further here.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        return false;
    }


}
