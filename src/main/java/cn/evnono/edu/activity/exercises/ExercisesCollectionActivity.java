/*
 * Shows the questions a user has collected for one subject, grouped under a horizontal tab strip,
 * and opens DoExercisesActivity for a chosen question. loadData reads the subject from the
 * launching intent and asks ExercisesPresenter for the collected list. onDataLoaded handles two
 * result types: a CollSubjectBean builds the tabs and shows the first tab's questions through
 * showSubjectQuestions, and a CollSubjectInfoBean launches practice for one question. For a tab
 * whose type_id is 2, a question tap first sends a lookup, so currentType carries that type from
 * the tap to the later launch. showLoadError and the empty case reuse the netLin panel, with or
 * without the retry button.
 */
package cn.evnono.edu.activity.exercises;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.exercises.dos.DoExercisesActivity;
import cn.evnono.edu.adapter.exercises.coll.ExercisesCollectionAdapter;
import cn.evnono.edu.adapter.exercises.coll.ExercisesCollectionTabListAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.topic.CollSubjectBean;
import cn.evnono.edu.bean.exercises.CollSubjectInfoBean;

import com.bokecc.vod.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import presenter.ExercisesPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.DrawableSpanHelper;
import app.util.NetworkUtils;
import util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏试题
 */
public class ExercisesCollectionActivity extends BaseActivity implements
    ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

  @BindView(R.id.iv_exercises_collection_back)
  ImageView imBack;
  @BindView(R.id.rv_do_coll)
  RecyclerView rvDoColl;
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
  @BindView(R.id.iv_pp_top)
  ImageView iv_pp_top;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rv_tab)
  RecyclerView rvTab;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  /**
   * Replaced by a new presenter on every loadData call, and later used by the question tap in
   * showSubjectQuestions.
   */
  public ExercisesPresenter presenter;
  /**
   * Read from the "sid" extra, defaulting to 0, then sent as "sid" in the list request and as
   * "s_id" to DoExercisesActivity.
   */
  public int subjectId;//当前学科id
  /**
   * Set to 2 by a type_id 2 question tap and read when the CollSubjectInfoBean reply starts
   * practice. Pull-to-refresh resets it to 0, but onResume and retry do not.
   */
  public int currentType;//试题类型
  
  /**
   * Called from onResume, pull-to-refresh and retry, so the tabs and list are rebuilt each time
   * the screen comes back, and the selection returns to the first tab.
   */
  public final void loadData() {
    Intent intent = getIntent();
    subjectId = intent.getIntExtra("sid", 0);
    String sname = intent.getStringExtra("sname");
    tvTitle.setText("收藏试题•"+sname);
    presenter = new ExercisesPresenter(this);
    Map<String, Object> params = new HashMap<>();
    params.put("sid", subjectId);
    // The request carries only the subject id, plus the token from returnToken.
    presenter.loadCollectedSubjects(returnToken(this), params);
  }
  
  @Override
  public int getActivityLayoutId() {
    setSingleScreen(true);
    return R.layout.activity_exercises_collection;
  }
  
  /**
   * Nothing is loaded here. The first request comes from onResume, which also runs right after the
   * activity is created.
   */
  @Override
  public void initData() {
    
  }
  
  @Override
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public void initView() {
    // Presets the shared netLin panel to its "no collection" look, with the second line hidden.
    // showLoadError and onDataLoaded overwrite these views later.
    imgNet.setBackgroundResource(R.mipmap.iv_no_coll);
    textOne.setText("还没有收藏试题哦～");
    textTwo.setVisibility(View.GONE);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Clears the type left over from an earlier question tap before reloading.
        currentType = 0;
        loadData();
      }
    });
    // Load-more is turned off because the request has no paging parameters, so the whole list
    // arrives in one response.
    refreshLayout.setEnableLoadMore(false);
  }
  
  
  @Override
  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id
  ) {
    // Returning true marks the child click as handled, and nothing else happens.
    return true;
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Hides any loading indicator still showing, for example after a retry whose reply never
    // arrived.
    dismissLoading();
  }
  
  @Override
  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
    // Returning false leaves the default group expand/collapse behaviour in place.
    return false;
  }
  
  @Override
  public void onResume() {
    super.onResume();
    loadData();
  }
  
  /**
   * Picks the no-network or the load-failed look from NetworkUtils.isNetworkConnected. In both
   * cases it shows the retry button, which the empty-data branch of onDataLoaded hides.
   */
  public void showLoadError(String errorMsg) {
    dismissLoading();
    boolean networkConnected = NetworkUtils.isNetworkConnected(this);
    // textOne becomes null after the binding is unbound, so a failure that arrives after teardown
    // stops here and touches no views.
    if (textOne == null)
      return;
    // Stops the pull-to-refresh spinner so a failed refresh does not stay in its loading state.
    refreshLayout.finishRefresh();
    if (!networkConnected) {
      textOne.setText("您的网络好像出现了点问题");
      textTwo.setText("点击按钮再试一下吧!");
      imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
    } else {
      imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
      textOne.setText("数据加载失败");
      textTwo.setText("请点击重试");
    }
    retry.setVisibility(View.VISIBLE);
    netLin.setVisibility(View.VISIBLE);
    textTwo.setVisibility(View.VISIBLE);
  }
  
  @OnClick({R.id.iv_exercises_collection_back, R.id.retry})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_exercises_collection_back:
        finish();
        break;
      case R.id.retry:
        // Shows the loading indicator, which dismissLoading in onDataLoaded or showLoadError takes
        // down again.
        showLoading();
        loadData();
        break;
    }
  }
  
  public void onDataLoaded(Object result) {
    dismissLoading();
    // netLin is null once the bindings are cleared, so a reply that arrives after teardown is
    // dropped.
    if (netLin == null)
        return;
    if (result instanceof CollSubjectBean) {
      refreshLayout.finishRefresh();
      CollSubjectBean response = (CollSubjectBean) result;
      // The tabs are built only for code 0 with at least one group. Any other code, including
      // error codes, falls to the "no collection" panel below.
      if (response.getCode() == 0 && response.getData() != null && response.getData().size() > 0) {
        List<CollSubjectBean.DataBean> list = response.getData();
        ExercisesCollectionTabListAdapter tabAdapter = new ExercisesCollectionTabListAdapter(list,
            this);
        // The first tab is marked selected and, at the next call, its questions are shown, so the
        // highlighted tab and the visible list start out matching.
        tabAdapter.setSelectedPosition(0);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 设置布局管理器
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(manager);
        rvTab.setAdapter(tabAdapter);
        showSubjectQuestions(list.get(0));
        //rvTab item click
        tabAdapter.setOnItemClickListener(new ExercisesCollectionTabListAdapter.ExercisesCollectionItemClickListener() {
          @Override
          public void onItemClick(CollSubjectBean.DataBean item, int position) {
            // The scroll is posted to the tab view's message queue, so it runs after the current
            // click handling ends.
            rvTab.post(() -> {
              scrollTab(position);
            });
            showSubjectQuestions(list.get(position));
          }
          private void scrollTab(int position) {
            scrollToPosition(rvTab,position);
          }
        });
        netLin.setVisibility(View.GONE);
        rvDoColl.setVisibility(View.VISIBLE);
      } else {
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_coll));
        textOne.setText("还没有收藏试题哦～");
        textTwo.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        rvDoColl.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
      }
    } else if (result instanceof CollSubjectInfoBean) {
      CollSubjectInfoBean response = (CollSubjectInfoBean) result;
      // Code 0 starts practice, code -5 sends the user to login, and any other code shows the
      // server message as a toast.
      if (response.getCode() == 0) {
        if (response.getData() != null) {
          CollSubjectInfoBean.DataBean dataBean = response.getData();
          // A tq_id of 0 or less does nothing, so the user gets no feedback.
          if(dataBean.getTq_id()>0){
            Intent intent = new Intent(this, DoExercisesActivity.class);
            // This path passes the question as "tq_id" with tag 3. The direct path in
            // showSubjectQuestions passes "n_id" with tag 4 instead.
            intent.putExtra("t_dotype", 2);
            // Gives the type stored at tap time, which is 2 unless a pull-to-refresh has reset it
            // to 0 in the meantime.
            intent.putExtra("type", currentType);
            intent.putExtra("s_id", subjectId);
            intent.putExtra("tq_id", dataBean.getTq_id());
            intent.putExtra("tag", 3);
            intent.putExtra("style", 2);
            intent.putExtra("h_type", 1);
            intent.putExtra("s_type", "[-1]");
            startActivity(intent);
          }
          
        }
      } else if (response.getCode() == -5) {
        startLogin(String.valueOf(response.getCode()));
      } else {
        ToastUtil.showToast(this, response.getMsg());
      }
    }
  }
  
  /**
   * The cast requires the view's layout manager to be a LinearLayoutManager, which onDataLoaded
   * sets on rvTab before any tab can be clicked.
   */
  public final void scrollToPosition(RecyclerView recyclerView,int position) {
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()){
      protected int getVerticalSnapPreference() {
        // -1 is LinearSmoothScroller.SNAP_TO_START, the snap used when the scroll runs along the
        // vertical axis.
        return  -1;/**将要显示的item置顶上*/
      }
    };
    smoothScroller.setTargetPosition(position);//具体的postion
    layoutManager.startSmoothScroll(smoothScroller);
  }
  
  /**
   * A null group does nothing. Otherwise each call creates a fresh adapter and layout manager, so
   * the click listeners below always index this group's list.
   */
  public final void showSubjectQuestions(final CollSubjectBean.DataBean data) {
    if (data != null) {
      final List<CollSubjectBean.DataBean.SqListBean> list = data.getList();
      ExercisesCollectionAdapter adapter = new ExercisesCollectionAdapter(1, list);
      if (rvDoColl != null) {
        rvDoColl
            .setLayoutManager(new LinearLayoutManager(this));
        rvDoColl.setAdapter(adapter);
      }
      // Only taps on the item_exercises_jx child view do anything. Any other child falls to the
      // default case.
      adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
          switch (view.getId()) {
            case R.id.item_exercises_jx:
              // When isClickAllowed returns false, the tap is dropped before any request is sent
              // or any screen is launched.
              if (!DrawableSpanHelper.isClickAllowed()) {
                return;
              }
              CollSubjectBean.DataBean.SqListBean item = list.get(position);
              int nid = item.getNid();
              // type_id 2 needs a second request, and its reply starts practice in onDataLoaded.
              // The type is stored now because that reply does not carry it.
              if (data.getType_id() == 2) {
                currentType = data.getType_id();
                Map<String, Object> params = new HashMap<>();
                params.put("nid", nid);
                // The lookup sends only the item's nid along with the token.
                presenter.loadCollectedQuestion(returnToken(ExercisesCollectionActivity.this),params);
              } else {
                //跳转做题界面
                Intent intent = new Intent(ExercisesCollectionActivity.this,
                    DoExercisesActivity.class);
                // Other types launch directly. For example, a tab with type_id 3 and an item with
                // nid 57 sends type 3, n_id 57 and tag 4.
                intent.putExtra("t_dotype", 2);
                intent.putExtra("s_id", subjectId);
                intent.putExtra("type", data.getType_id());
                intent.putExtra("tag", 4);
                intent.putExtra("n_id", nid);
                intent.putExtra("style", 2);
                intent.putExtra("h_type", 1);
                intent.putExtra("s_type", "[-1]");
                startActivity(intent);
              }
              break;
            default:
              break;
          }
        }
      });
      
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
          CollSubjectBean.DataBean.SqListBean item = list.get(position);
          String title = item.getName();
        }
      });
    }
  }
}
