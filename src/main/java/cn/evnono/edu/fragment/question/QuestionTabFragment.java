/*
 * Shows one subject's questions in a refreshable, paginated list. The project and subject ids
 * arrive as arguments from newInstance. onActivityCreated or setUserVisibleHint triggers the first
 * requestPage, which QuestionListPresenter answers through onListLoaded or onRequestFailed. Pages
 * of 20 are appended to dataList, and pageNo advances only after a full page. Pull-to-refresh
 * restarts at page 1, load-more asks for pageNo, and each outcome shows the list, the empty panel
 * or the error panel with retry.
 */
package cn.evnono.edu.fragment.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.evnono.edu.R;
import cn.evnono.edu.mvp.presenter.QuestionListPresenter;
import cn.evnono.edu.activity.question.QuestionInfoActivity;
import cn.evnono.edu.adapter.home.QuestionListAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.bean.home.QuestionListBean;
import app.util.NetworkUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class QuestionTabFragment extends BaseFragment {

    /**
     * Views bound by QuestionTabFragment_ViewBinding; its unbind nulls them, which the llNoData
     * checks detect.
     */
    @BindView(R.id.rv_tab_question)
    RecyclerView mRecyclerView;
    @BindView(R.id.foot_tab_question)
    ClassicsFooter foot;
    @BindView(R.id.srl_tab_question)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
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

    /**
     * Next page to request, starting at 1. It rises only after a page returns exactly 20 items,
     * and a refresh resets it to 1.
     */
    private int pageNo = 1;
    /**
     * False before onActivityCreated and cleared once a first request goes out through either
     * lifecycle path, so later visible hints do not request again.
     */
    private boolean needLoad;
    private int projectId;
    /**
     * 0 for the 全部 tab; only positive values are sent as s_id.
     */
    private int subjectId ;

    private QuestionListPresenter presenter;
    private QuestionListAdapter adapter;
    /**
     * The list handed to the adapter in setupList; later pages are appended to it and the adapter
     * is notified.
     */
    private List<QuestionListBean.DatasBean> dataList;


    /**
     * Builds a separate fragment that carries the project id as param1 and the subject id as
     * param2; the receiving instance is left unchanged.
     */
    public QuestionTabFragment newInstance(int param1, int param2) {
        QuestionTabFragment fragment = new QuestionTabFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        args.putInt("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the ids, creates the presenter and, if the fragment counts as visible, either
     * reattaches rows kept from an earlier view or requests pageNo. getUserVisibleHint is true
     * unless a host has set it false.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("QuestionTabFragment", "onCreate: "+this);
        if (dataList!= null) {
            Log.e("QuestionTabFragment", "dataList: "+dataList.size());
        }
        if (getArguments() != null) {
            projectId = getArguments().getInt("param1");
            subjectId = getArguments().getInt("param2");
            needLoad = true;
            presenter = new QuestionListPresenter(this);
            if (getUserVisibleHint() && needLoad) {
                // dataList survives when the fragment instance outlives its view, so existing rows
                // are shown again without a request.
                if (dataList != null && dataList.size() > 0) {
                    setupList(dataList);
                }else {
                    requestPage(pageNo);
                    Log.e("tag", "getData: "+projectId);
                    needLoad = false;
                }
            }
        }
    }

    /**
     * Sends the first request when the fragment becomes visible after onActivityCreated ran while
     * it was hidden. In other cases needLoad is false and the call only logs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("QuestionTabFragment", "isVisibleToUser: "+isVisibleToUser+"    setUserVisibleHint: "+this);
        if (dataList != null) {
            Log.e("QuestionTabFragment", "dataList: "+dataList.size());
        }
        if (isVisibleToUser && needLoad) {
            if (getArguments() != null) {
                projectId = getArguments().getInt("param1");
                subjectId= getArguments().getInt("param2");
            }
            requestPage(pageNo);
            Log.e("tag", "getData:sss " + projectId);
            needLoad = false;
        }
    }


    @Override
    protected void initView(View view) {
        tvNoData.setText("暂时还没有问答～");
        imgNoData.setImageResource(R.mipmap.iv_no_course_record);
    }

    @Override
    protected void initData() {

        // Refresh empties the shown list and starts again from page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新回调
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing dataList makes onListLoaded see an empty list and rebuild the adapter
                // through setupList.
                pageNo = 1;
                if (dataList != null) {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                }
                requestPage(pageNo);
            }
        });

        // Asks for pageNo, which was already advanced after the last full page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载回调
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestPage(pageNo);
            }
        });

        // The footer starts marked as having no more data while load-more stays enabled.
        refreshLayout.finishLoadMoreWithNoMoreData();
        // REFRESH_FOOTER_NOTHING is a static field, so this text belongs to ClassicsFooter as a
        // class, not only to foot.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Retry path from the error panel. It shows loading, requests the current pageNo and, if the
     * views are still bound, swaps the error panel back for the list.
     */
    public void reload() {
        showLoading();
        requestPage(pageNo);
        if (netLin != null) {
            netLin.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求页数据
     * @param pageNo
     */
    public void requestPage(int pageNo) {
        // The fixed limit of 20 is what onListLoaded compares against to decide whether more pages
        // exist. This needs presenter, which onActivityCreated assigns when arguments are present.
        HashMap<String,Object> map = new HashMap<>();
        map.put("p_id",projectId);
        // The 全部 tab, with subject 0, sends no s_id, so only the project filter applies.
        if (subjectId > 0) {
            map.put("s_id",subjectId);
        }
        map.put("page",pageNo);
        map.put("limit",20);
        Log.e("TAG", "getData: ++++mParam1++++"+projectId);
        presenter.getQuestionList(returnToken(),map);
    }

    /**
     * Callback for a list request; a result that is not a QuestionListBean only dismisses loading.
     */
    public void onListLoaded(Object o) {
        dismissLoading();
        if (null == llNoData) {
            return;
        }
        if (o instanceof QuestionListBean) {
            int code = ((QuestionListBean) o).getCode();
            // Both spinners stop before the code is checked, so an error reply also ends a pending
            // refresh or load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (code == 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                netLin.setVisibility(View.GONE);
                QuestionListBean.DataBean data = ((QuestionListBean) o).getData();
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    List<QuestionListBean.DatasBean> dataList = data.getList();
                    // A list already on screen is extended. Otherwise, for example after a refresh
                    // cleared it, a new adapter is built around this page.
                    if (this.dataList != null && this.dataList.size() > 0) {
                        this.dataList.addAll(dataList);
                        adapter.notifyDataSetChanged();
                    }else {
                        setupList(dataList);
                    }
                    // Example: page 1 returns 20 rows, so pageNo becomes 2. Page 2 returns 7 rows,
                    // appended for 27 in total, and since 7 is not 20 the footer shows no more
                    // data and pageNo stays 2.
                    if (dataList.size() == 20) {
                        pageNo += 1;
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else if (this.dataList != null && this.dataList.size() > 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // An empty result with nothing loaded shows the empty panel.
                    showEmpty();
                }
            } else {
                // A non-zero code shows the error panel.
                showError();
            }
        }
    }


    /**
     * 配置好列表
     * @param dataList
     */
    private void setupList(List<QuestionListBean.DatasBean> dataList) {
        // Switches to the list view and makes this page's list the one later pages are appended
        // to.
        netLin.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        this.dataList = dataList;
        // A new adapter and layout manager are created on every run, for example after each
        // refresh.
        adapter = new QuestionListAdapter(dataList,getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new QuestionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), QuestionInfoActivity.class);
                // Reads through the field, so a click resolves against the current list, including
                // rows appended later. The cast requires DatasBean to implement Parcelable.
                QuestionListBean.DatasBean bean = QuestionTabFragment.this.dataList.get(position);
                intent.putExtra("bean",(Parcelable) bean);
                startActivity(intent);
            }
        });
    }

    /**
     * With the views gone, only the loading indicator is dismissed; otherwise showError runs, and
     * it dismisses loading too.
     */
    public void onRequestFailed(String error_msg) {
        Log.e("tag", "onFaile: dddd" + error_msg);
        if (null == llNoData) {
            dismissLoading();
            return;
        }
        showError();
    }

    /**
     * 没有数据
     */
    public void showEmpty() {
        Log.e("tag", "noData: ");
        // Leaves only the empty panel visible, with the texts set in initView.
        netLin.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * 接口出错
     */
    public void showError() {
        dismissLoading();
        // Connectivity at the moment of the error picks the texts and image.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            //网路没有连接设置
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            //已经连接
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        // Retry goes through reload, which keeps the current pageNo rather than restarting at 1.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        // The error panel replaces both the list and the empty panel.
        netLin.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_tab_question;
    }

}
