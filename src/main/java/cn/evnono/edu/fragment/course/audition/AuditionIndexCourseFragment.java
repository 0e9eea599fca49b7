/*
 * Loads the trial-lesson list for one section and plays a tapped lesson with the whole list as its
 * playlist. setParams must supply parentId and sectionId before initData runs, because initData
 * creates the AuditionPresenter and immediately requests pid and sid from those fields. The
 * presenter answers through onRequestSucceeded or onRequestFailed. Those callbacks, like
 * showLoadFailure, switch between the list, the empty view and the netLin failure panel.
 * Pull-to-refresh, load-more, retry and the empty view's button all lead back to loadIndexData.
 */
package cn.evnono.edu.fragment.course.audition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.AuditionPresenter;

import cn.evnono.edu.adapter.course.course.CourseIndexAuditionAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.bean.course.IndexAuditionListBean;

import com.bokecc.vod.R;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.NetworkUtils;
import app.util.SpeedPlayLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuditionIndexCourseFragment extends BaseFragment {

  @BindView(R.id.rv_course_audition_index)
  RecyclerView recyclerView;
  @BindView(R.id.foot)
  ClassicsFooter foot;
  @BindView(R.id.refreshLayout_course_audition_index)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.ll_no_data)
  RelativeLayout llNoData;
  @BindView(R.id.img_noData)
  ImageView imgNoData;
  @BindView(R.id.tv_noData)
  TextView tvNoData;
  @BindView(R.id.tv_no_data_already)
  TextView tvNoDataAlready;

  @BindView(R.id.img_net)
  ImageView imgNet;
  @BindView(R.id.textOne)
  TextView textOne;
  @BindView(R.id.textTwo)
  TextView textTwo;
  @BindView(R.id.retry)
  TextView retry;
  @BindView(R.id.netLin)
  LinearLayout netLin;

  public int parentId;
  public int courseType;
  public String category;
  public int sectionId;
  public String subtitle;

  public int pageIndex = 1;

  public AuditionPresenter mPresenter;

  public AuditionIndexCourseFragment() {
    // Required empty public constructor
  }

  @Override
  public int getFragmentLayoutId() {
    return R.layout.fragment_audition_index_course;
  }

  /**
   * Both the refresh and the load-more indicators are finished for every response, before its type
   * is checked.
   */
  public void onRequestSucceeded(Object result) {
    dismissLoading();
    if (smartRefreshLayout == null) {
      return;
    }
    smartRefreshLayout.finishRefresh();
    smartRefreshLayout.finishLoadMore();

    if (result instanceof IndexAuditionListBean) {
      IndexAuditionListBean vo = (IndexAuditionListBean) result;
      if (vo.getCode() == 0) {
        final List<IndexAuditionListBean.DataBean> data = vo.getData();
        if (data != null && data.size() > 0) {
          netLin.setVisibility(View.GONE);
          smartRefreshLayout.setVisibility(View.VISIBLE);
          llNoData.setVisibility(View.GONE);
          // The whole list arrives in one response, so after each successful load the footer is
          // set to no more data.
          smartRefreshLayout.finishLoadMoreWithNoMoreData();
          // A new adapter is created per load; the click listener captures this response's data,
          // so openCourse builds the playlist from the same list the user sees.
          CourseIndexAuditionAdapter adapter = new CourseIndexAuditionAdapter(data, getContext());
          recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
          recyclerView.setAdapter(adapter);
          //跳转二级界面
          adapter.setListener((item, position) -> openCourse(data, item, position));

        } else {
          llNoData.setVisibility(View.VISIBLE);
          netLin.setVisibility(View.GONE);
          smartRefreshLayout.setVisibility(View.GONE);
        }

      } else {
        //加载失败
        showLoadFailure();
      }

    }
  }

  public void showLoadFailure() {
    dismissLoading();
    llNoData.setVisibility(View.GONE);
    smartRefreshLayout.setVisibility(View.GONE);
    netLin.setVisibility(View.VISIBLE);
    imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
    textOne.setText("数据加载失败");
    textTwo.setText("请点击重试");
    retry.setVisibility(View.VISIBLE);
  }

  /**
   * Offline gives the no-network message, otherwise the generic failure; either way the list and
   * the empty view are hidden and retry is shown.
   */
  public void onRequestFailed(String result) {
    dismissLoading();

    if (textOne == null) {
      return;
    }

    netLin.setVisibility(View.VISIBLE);

    boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getContext());
    if (!isNetworkAvailable) {
      textOne.setText("您的网络好像出现了点问题");
      textTwo.setText("点击按钮再试一下吧!");
      imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
    } else {

      imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
      textOne.setText("数据加载失败");
      textTwo.setText("请点击重试");
    }
    retry.setVisibility(View.VISIBLE);

    smartRefreshLayout.setVisibility(View.GONE);
    llNoData.setVisibility(View.GONE);
  }

  @Override
  public void initData() {

    // The presenter must exist before loadIndexData runs, since the refresh, load-more and retry
    // paths all go through it.
    mPresenter = new AuditionPresenter(AuditionIndexCourseFragment.this);
    loadIndexData();

    retry.setOnClickListener(this::onRetryClicked);
  }

  @Override
  public void initView(View view) {
    tvNoData.setText("还没有开始听课哦");
    imgNoData.setImageResource(R.mipmap.iv_no_course_info);
    tvNoDataAlready.setVisibility(View.VISIBLE);
    tvNoDataAlready.setText("去听课");

    smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    smartRefreshLayout.setOnRefreshListener(this::onRefresh);
  }

  /**
   * Stores the section context used by the request and by the player, and returns this so the call
   * can be chained where the fragment is created; values not set here stay 0 or null.
   */
  public Fragment setParams(int parentId, int courseType, String category, int sectionId, String subtitle) {
    this.parentId = parentId;
    this.courseType = courseType;
    this.category = category;
    this.sectionId = sectionId;
    this.subtitle = subtitle;
    return this;
  }

  /**
   * Builds one HuodeVideoInfo per list item, each with length "0" (from 0 + "") and an empty
   * cover, then starts online playback of the tapped item, using sectionId as its course id and
   * attaching the playlist.
   */
  private void openCourse(List<IndexAuditionListBean.DataBean> data, IndexAuditionListBean.DataBean item, int position) {
    ArrayList<HuodeVideoInfo> videoInfos = new ArrayList<>();//playlist

    for (int i = 0; i < data.size(); i++) {
      String title = data.get(i).getName();
      String teacher = data.get(i).getTeacher();
      String videoId = data.get(i).getVideo_id();
      long hdLength = 0;
      String cover = "";
      videoInfos.add(new HuodeVideoInfo(title, videoId, hdLength + "", cover, teacher));
    }


    int courseWareId = item.getId();
    String videoId = item.getVideo_id();
    int courseId = sectionId;
    String subjectName = item.getName();
    SpeedPlayLauncher.startOnlinePlay(getContext(), videoId, courseWareId, subjectName, courseId, subtitle
        , sectionId, "试听课", courseType, category, 2, "1",
        0, "", 0,
        0, false, videoInfos, item.getTeacher());
  }

  /**
   * Refresh and load-more send the same pid/sid request; only refresh resets pageIndex, which
   * loadIndexData does not send.
   */
  private void onRefresh(RefreshLayout refreshLayout) {
    pageIndex = 1;
    loadIndexData();
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    loadIndexData();
  }

  public void loadIndexData() {

    Map<String, Object> param = new HashMap<>();
    param.put("pid", parentId);
    param.put("sid", sectionId);
    mPresenter.loadTrialList(returnToken(), param);
  }

  /**
   * The button under the empty view simply repeats the list request.
   */
  @OnClick(R.id.tv_no_data_already)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_no_data_already:
        loadIndexData();
        break;
    }
  }

  /**
   * Unlike the live list's retry, this leaves the failure panel visible until a callback changes
   * it.
   */
  private void onRetryClicked(View v) {
    showLoading();
    loadIndexData();
  }
}
