/*
 * Shows the user's questions in a pull-to-refresh, load-more list and switches between the list,
 * an empty panel and an error panel. initData creates the adapter and a loading listener: refresh
 * resets page to 1 and calls reload, and load-more increments page and calls loadPage. loadPage
 * sends a 20-item page request with the token through a new QuestionPresenter, and onDataLoaded
 * turns a QuestListBean result into list rows, the empty panel or the no-more footer. showError
 * fills the error panel, and its retry button resends the current page. onResume calls reload
 * whenever the list is still null or empty.
 */
package cn.evnono.edu.fragment.my.question;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.evnono.edu.adapter.mine.CommentAdapters;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.bean.QuestListBean;

import com.bokecc.vod.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.presenter4.QuestionPresenter;

import app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuesListFragment extends BaseFragment {
    public CommentAdapters adapter;
    public String firstArg;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    /**
     * Set true by reload and set false only when onDataLoaded receives a QuestListBean; while it
     * is true the touch listener returns true, so every touch on the list is consumed.
     */
    public boolean loading;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    /**
     * 1-based page number sent as "page". It starts at 1, refresh resets it to 1 and load-more
     * increments it before the request, so after page 1 the next load-more asks for page 2.
     */
    public int page;
    /**
     * Begins as the list handed to the adapter in initData; onDataLoaded then points it at each
     * response's list.
     */
    public List<QuestListBean.DataBean.QuesBean> quesList;
    public QuestionPresenter request;
    public HashMap<String, Object> requestParams;
    @BindView(R.id.rv_ques_list)
    XRecyclerView recyclerView;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout rlNoData;
    public String secondArg;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    public boolean viewCreated;

    public QuesListFragment() {
        this.page = 1;
        this.viewCreated = false;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_ques_list;
    }

    @Override
    public void initView(View view) {
        this.tvNoData.setText("同学你还没有提问哦～");
        this.imgNoData.setImageResource(R.mipmap.iv_no_feed_list);
    }

    /**
     * Each step is skipped while adapter or list is still null, so this can run before initData.
     * The list and the adapter's rows are emptied, then the list is given back to the adapter.
     */
    public void clearData() {
        CommentAdapters commentAdapters = this.adapter;
        if (commentAdapters != null) {
            commentAdapters.setupItemClickListener();
        }
        List<QuestListBean.DataBean.QuesBean> list = this.quesList;
        if (list != null) {
            list.clear();
        }
        CommentAdapters commentAdapters2 = this.adapter;
        if (commentAdapters2 != null) {
            commentAdapters2.clearQuestions();
            commentAdapters2.setData(this.quesList);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        // The adapter is built on this list instance.
        this.quesList = new ArrayList();
        this.adapter = new CommentAdapters(this, (ArrayList) this.quesList);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setRefreshProgressStyle(17);
        this.recyclerView.setLoadingMoreProgressStyle(17);
        this.recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        this.recyclerView.setFootViewText("加载中", "没有更多了");
        this.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting page here means that the next load-more after a refresh asks for page
                // 2.
                QuesListFragment.this.page = 1;
                QuesListFragment.this.reload();
            }

            @Override
            public void onLoadMore() {
                QuesListFragment.this.page++;
                QuesListFragment quesListFragment = QuesListFragment.this;
                quesListFragment.loadPage(quesListFragment.page);
            }
        });
        // Swallow touches while a refresh is in progress
        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return QuesListFragment.this.loading;
            }
        });
        this.retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onRetryClicked(view);
            }
        });
    }

    /**
     * Does nothing until the view is bound. It always fetches page 1 without changing page:
     * onRefresh resets page first, but onResume does not.
     */
    public void reload() {
        if (this.recyclerView != null) {
            this.loading = true;
            clearData();
            loadPage(1);
        }
    }

    /**
     * Each call builds a new parameter map and a new presenter; request keeps only the latest one,
     * which onDestroy clears. For example, loadPage(3) sends limit=20 and page=3.
     */
    public void loadPage(int i) {
        HashMap<String, Object> hashMap = new HashMap<>();
        this.requestParams = hashMap;
        hashMap.put("limit", 20);
        this.requestParams.put("page", Integer.valueOf(i));
        QuestionPresenter questionPresenter = new QuestionPresenter(this);
        this.request = questionPresenter;
        questionPresenter.getMyQuestions(returnToken(), this.requestParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, firstArg and secondArg stay null.
        if (getArguments() != null) {
            this.firstArg = getArguments().getString("param1");
            this.secondArg = getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QuestionPresenter questionPresenter = this.request;
        if (questionPresenter != null) {
            questionPresenter.clearDisposables();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCreated = false;
    }

    /**
     * Resends the current page rather than page 1 and shows the list again before the result
     * arrives; onDataLoaded or showError then decides which panel stays visible.
     */
    private void onRetryClicked(View view) {
        showLoading();
        loadPage(this.page);
        this.netLin.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    public void showError(String cause) {
        StringBuilder sb = new StringBuilder()
                .append("onFaile: ").append(cause);
        StringBuilder sb1 = new StringBuilder()
                .append("onFaile: ").append(cause);
        dismissLoading();
        // textOne is null when the views are not bound, so a failure that arrives then only
        // dismisses the loading indicator.
        if (this.textOne == null) {
            return;
        }
        // The artwork and text are chosen from connectivity at the moment of failure: one set when
        // no network is available, another for a failed load.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            this.textOne.setText("您的网络好像出现了点问题");
            this.textTwo.setText("点击按钮再试一下吧!");
            this.imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            this.imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            this.textOne.setText("同学你还没有提问哦～");
            this.textTwo.setText("请点击重试");
        }
        // The error panel replaces both the empty panel and the list, and the retry button inside
        // it calls onRetryClicked.
        this.retry.setVisibility(View.VISIBLE);
        this.netLin.setVisibility(View.VISIBLE);
        this.rlNoData.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Hides both the list and the error panel; initView set the text and image this empty panel
     * shows.
     */
    public void showNoData() {
        dismissLoading();
        this.rlNoData.setVisibility(View.VISIBLE);
        this.netLin.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        List<QuestListBean.DataBean.QuesBean> list = this.quesList;
        // A non-empty list is kept across resumes, while an empty last response causes a new
        // reload on each resume.
        if (list == null || list.size() == 0) {
            reload();
        }
    }

    public void onDataLoaded(Object bean) {
        // The loading indicator and both XRecyclerView spinners stop for any result. A result that
        // is not a QuestListBean is then ignored and leaves loading true.
        dismissLoading();
        XRecyclerView xRecyclerView = this.recyclerView;
        if (xRecyclerView != null) {
            xRecyclerView.refreshComplete();
            this.recyclerView.loadMoreComplete();
        }
        if (!(bean instanceof QuestListBean)) {
            return;
        }
        this.loading = false;
        if (this.recyclerView == null) {
            return;
        }
        QuestListBean questListBean = (QuestListBean) bean;
        // Only code 0 goes on to read data; any other code falls through to the empty panel.
        if (questListBean.getCode() == 0) {
            QuestListBean.DataBean data = questListBean.getData();
            if (data == null) {
                showNoData();
                return;
            }
            // quesList now refers to this response's list, which is what the adapter receives
            // through setData.
            this.quesList = data.getList();
            if (this.quesList != null && this.quesList.size() > 0) {
                this.rlNoData.setVisibility(View.GONE);
                this.netLin.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
                this.adapter.setData(this.quesList);
                // notifyDataSetChanged is called here only for pages after the first.
                if (this.page != 1) {
                    this.adapter.notifyDataSetChanged();
                }
                this.recyclerView.setNoMore(false);
                return;
            }
            // An empty first page shows the empty panel. An empty later page keeps the existing
            // rows and calls setNoMore(true), so the footer shows its no-more text.
            if (this.page == 1) {
                showNoData();
                this.recyclerView.setNoMore(false);
                return;
            }
            this.recyclerView.setNoMore(true);
            return;
        }
        showNoData();
    }
}
