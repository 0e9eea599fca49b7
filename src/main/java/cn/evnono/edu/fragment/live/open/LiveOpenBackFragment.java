/*
 * Shows a paged list of past live-stream replays grouped by start date, and swaps in an empty
 * panel or an error panel when there is nothing to show. initData starts the first request and
 * wires pull-to-refresh, load-more and retry; each of these adjusts pageNo and then calls
 * loadData. loadData builds the request from project ids stored in SharedPrefs and passes it to
 * the presenter, whose replies arrive in handleResult or onLoadFailed. handleResult appends each
 * page to dataList and rebuilds the whole date grouping for the adapter, so dataList and pageNo
 * carry state across requests. Views must be bound before initData runs, because every path
 * touches them.
 */
package cn.evnono.edu.fragment.live.open;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.evnono.edu.adapter.live.LiveOpenBackAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseProlistBean;
import cn.evnono.edu.bean.live.LiveOpenBean;
import cn.evnono.edu.bean.live.LiveOpenListSortBean;
import cn.evnono.edu.bean.login.UserDataBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter.live.LiveOpenPresenter;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import common.StringUtil;

import app.util.DateUtil;
import app.util.JsonUtil;
import app.util.NetworkUtils;
import app.util.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveOpenBackFragment extends BaseFragment {

  public String firstArg;
  public String secondArg;
  public LiveOpenPresenter presenter;
  public LiveOpenBackAdapter adapter;
  /**
   * One-based page index sent as "page". It is reset to 1 on refresh and when the fragment is
   * shown again, and incremented on load-more.
   */
  public int pageNo = 1;
  /**
   * Every replay received since the last page-one load, in arrival order. handleResult recomputes
   * the date grouping from this list on each reply.
   */
  public List<LiveOpenBean.ListBean> dataList;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.footer)
  ClassicsFooter footer;
  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.img_no_data)
  ImageView imgNoData;
  @BindView(R.id.tv_no_data)
  TextView tvNoData;
  @BindView(R.id.rl_no_data)
  RelativeLayout rlNoData;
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

  public void loadData() {
    // The presenter field is replaced on every call, and the CourseProlistBean branch of
    // handleResult reuses whichever presenter was made last.
    presenter = new LiveOpenPresenter(this);
    Map<String, Object> map = new HashMap<>();
    // The base request asks for ten items per page with rule 2. When stored project ids are found,
    // rule is overwritten with 0 and the ids are added under "project_ids".
    map.put("page", pageNo);
    map.put("count", "10");
    map.put("rule", 2);
    // When the stored is_stu value is "2", the ids come from the saved like_list entries;
    // otherwise they come from the saved pro_list. Both are JSON lists, and each element's id is
    // copied into a list of integers.
    if (SharedPrefs.getInstance(getContext()).getString(Constants.is_stu).equals("2")) {
      String userDataStr = SharedPrefs.getInstance(getContext()).getString(Constants.like_list);
      if (!TextUtils.isEmpty(userDataStr)) {
        List<Integer> dataBeanList = new ArrayList<>();
        List<UserDataBean.PListBean> pListBeanList = new JsonUtil().fromJsonList(userDataStr, UserDataBean.PListBean.class);
        for (int i = 0; i < pListBeanList.size(); i++) {
          dataBeanList.add(pListBeanList.get(i).getId());
        }
        map.put("project_ids", dataBeanList);
        map.put("rule", 0);
        presenter.loadPublicLive(returnToken(), map);
      } else {
        // With no stored ids no request is sent. The loading indicator and the refresh animation
        // are stopped here and the empty panel is shown directly.
        dismissLoading();
        smartRefreshLayout.finishRefresh();
        showNoData();
      }
    } else {
      String pListStr = SharedPrefs.getInstance(getContext()).getString(Constants.pro_list);
      if (!TextUtils.isEmpty(pListStr)) {
        List<CourseProlistBean.DataBean> dataBeanList = JsonUtil.fromJsonList(pListStr, CourseProlistBean.DataBean.class);
        List<Integer> dataBeanList2 = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
          dataBeanList2.add(dataBeanList.get(i).getId());
        }
        map.put("project_ids", dataBeanList2);
        map.put("rule", 0);
        presenter.loadPublicLive(returnToken(), map);
      } else {
        dismissLoading();
        smartRefreshLayout.finishRefresh();
        showNoData();
      }
    }
  }


  @Override
  public int getFragmentLayoutId() {
    return R.layout.fragment_live_open_back;
  }


  public void showNetError() {
    dismissLoading();
    // Only the network panel stays visible. Its texts are blanked, so only the load-fail image and
    // the retry button show.
    smartRefreshLayout.setVisibility(View.GONE);
    netLin.setVisibility(View.VISIBLE);
    rlNoData.setVisibility(View.GONE);
    imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
    textOne.setText("");
    textTwo.setText("");
    retry.setVisibility(View.VISIBLE);
  }

  public void showNoData() {
    smartRefreshLayout.setVisibility(View.GONE);
    netLin.setVisibility(View.GONE);
    rlNoData.setVisibility(View.VISIBLE);
    // The message is replaced only when no replays are held. Otherwise tvNoData keeps the text it
    // already has, such as the one set in initView.
    if (dataList != null) {
      if (dataList.size() == 0) {
        tvNoData.setText("暂时还没有往期回顾哦～");
      }
    } else {
      tvNoData.setText("暂时还没有往期回顾哦～");
    }
  }

  @Override
  public void initData() {
    // dataList must exist before loadData runs, because the reply's handling clears it and adds to
    // it.
    dataList = new ArrayList<>();
    loadData();

    // This is a static field of ClassicsFooter, so the text applies to every footer of that class,
    // not only this fragment's.
    ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
    smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page; handleResult appends it to dataList instead of replacing the
        // list.
        pageNo++;
        loadData();
      }
    });
    smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        // Clearing the list and notifying the adapter removes the stale rows at once, before page
        // one comes back.
        if (dataList != null) {
          dataList.clear();
          if (adapter != null) {
            adapter.notifyDataSetChanged();
          }
        }
        loadData();
      }
    });
    retry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Retries the current pageNo, so after a failed load-more the same page is requested
        // again.
        showLoading();
        loadData();
      }
    });
  }


  @Override
  public void initView(View view) {
    tvNoData.setText("还没有直播回放哦～");
    imgNoData.setImageResource(R.mipmap.iv_no_course_info);
  }


  public void onLoadFailed(String result) {
    dismissLoading();
    // textOne is null once the views are unbound. A failure that arrives after the view is gone is
    // then ignored, apart from dismissing the loading indicator.
    if (null == textOne) {
      return;
    } else {
      smartRefreshLayout.setVisibility(View.GONE);
      netLin.setVisibility(View.VISIBLE);
      rlNoData.setVisibility(View.GONE);
      // The two images tell apart missing connectivity, which also gets explanatory texts, from
      // any other failure, which gets blank texts.
      if (!NetworkUtils.isNetworkAvailable(getContext())) {
        textOne.setText("您的网络好像出现了点问题");
        textTwo.setText("点击按钮再试一下吧!");
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
      } else {
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
        textOne.setText("");
        textTwo.setText("");
      }
      retry.setVisibility(View.VISIBLE);
    }
  }

  public void handleResult(Object result) {
    dismissLoading();
    if (result instanceof LiveOpenBean) {
      smartRefreshLayout.finishRefresh();
      smartRefreshLayout.finishLoadMore();
      LiveOpenBean liveOpenBean = (LiveOpenBean) result;
      // Code 0 is treated as success. Any other code shows the error panel through showNetError.
      if (liveOpenBean.getCode() == 0) {
        List<LiveOpenListSortBean> sortBeans = new ArrayList<>();
        List<LiveOpenBean.ListBean> list = liveOpenBean.getData();
        if (list != null) {
          if (smartRefreshLayout == null) {
            return;
          }
          // A page shorter than the requested 10 is taken as the last one, so load-more is turned
          // off. On page one the old list is also cleared here, so an empty first page reaches
          // showNoData below.
          if (list.size() < Integer.parseInt("10")) {
            if (dataList != null) {
              if (pageNo == 1) {
                dataList.clear();
              }
            }
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
          }
          if (list.size() > 0) {
            if (pageNo == 1) {
              dataList.clear();
            }
            smartRefreshLayout.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            dataList.addAll(list);
            // One sort bean is made per held replay, keyed by its formatted start date; the loop
            // below removes duplicate keys.
            for (int i = 0; i < dataList.size(); i++) {
              LiveOpenListSortBean sortBean = new LiveOpenListSortBean();
              sortBean.setTime(DateUtil.formatChineseDate(dataList.get(i).getStart_at()));
              sortBeans.add(sortBean);
            }
            // Keep one group per distinct start date
            Set set = new HashSet();
            List<LiveOpenListSortBean> sortBeans1 = new ArrayList<>();
            for (LiveOpenListSortBean element : sortBeans) {
              // HashSet.add returns false for a date already seen. Only the first bean per date
              // survives, and groups keep the order in which their dates first appear. For
              // example, dates A, A, B give groups A, B.
              if (set.add(element.getTime())) {
                sortBeans1.add(element);
              }
            }
            // Attach the replays of each date to its group
            for (int i = 0; i < sortBeans1.size(); i++) {
              String time = sortBeans1.get(i).getTime();
              LiveOpenListSortBean sortBean = sortBeans1.get(i);
              List<LiveOpenBean.ListBean> dataList1 = new ArrayList<>();
              // Each group collects every held replay with the same formatted date, in list order.
              // In the example, group A gets the first two replays and group B the third. Each
              // start date is reformatted the same way the group keys were made, so the equality
              // check lines up.
              for (int j = 0; j < dataList.size(); j++) {
                String time1 = DateUtil.formatChineseDate(dataList.get(j).getStart_at());
                LiveOpenBean.ListBean listBean = dataList.get(j);
                if (time.equals(time1)) {
                  dataList1.add(listBean);
                  sortBean.setList(dataList1);
                }
              }
            }
            // The adapter and layout manager are created on the first non-empty result. Later
            // results hand the rebuilt group list to the existing adapter.
            if (adapter == null) {
              adapter = new LiveOpenBackAdapter(sortBeans1, getActivity());
              recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
              recyclerView.setAdapter(adapter);
            } else {
              adapter.setData(sortBeans1);
            }
          } else if (dataList.size() == 0) {
            showNoData();
          }
        } else {
          showNoData();
        }
      } else {
        showNetError();
      }
    } else if (result instanceof CourseProlistBean) {
      // For a course project reply, the ids are joined with commas into "pid" and the replay list
      // is requested again for the current page, with count 10 and rule 2. A non-zero err or null
      // data sends nothing.
      CourseProlistBean courseProlistBean = (CourseProlistBean) result;

      if (courseProlistBean.getErr() == 0) {
        List<CourseProlistBean.DataBean> data = courseProlistBean.getData();
        if (data != null) {
          List<Integer> integers = new ArrayList<>();
          for (int i = 0; i < data.size(); i++) {
            integers.add(data.get(i).getId());
          }
          String pid = StringUtil.join(integers, ",");
          HashMap<String, Object> map = new HashMap<>();
          map.put("pid", pid);
          map.put("page", pageNo);
          map.put("count", 10);
          map.put("rule", 2);
          presenter.loadPublicLive(returnToken(), map);
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      firstArg = getArguments().getString("param1");
      secondArg = getArguments().getString("param2");
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // When the fragment becomes visible again, the list restarts from page one and the
    // no-more-data state is cleared so load-more works again. dataList itself is cleared when the
    // page-one reply is handled.
    if (!hidden) {
      pageNo = 1;
      loadData();
      if (smartRefreshLayout != null) {
        smartRefreshLayout.setNoMoreData(false);
      }
    }
  }

}
