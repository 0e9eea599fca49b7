/*
 * Shows an introduction for one paper, chosen by the n_id extra, with a button that starts
 * answering it. initData reads the note id, type and subject from the intent and the project and
 * subject names from SharedPrefs, picks a logo by type, and calls loadData, which sends the note
 * id to ExercisesIntroductionPresenter. A successful IntroduceBean in onDataLoaded fills the
 * question-type list and stores do_at. The answer button later passes do_at, multiplied by 60, to
 * DoExercisesActivity and then closes this screen. showLoadError hides the content and shows the
 * netLin panel with retry.
 */
package cn.evnono.edu.activity.exercises;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.exercises.dos.DoExercisesActivity;
import cn.evnono.edu.adapter.exercises.ExercisesIntroductionAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.my.IntroduceBean;

import com.bokecc.vod.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import presenter.ExercisesIntroductionPresenter;

import app.util.DrawableSpanHelper;
import app.util.NetworkUtils;
import app.util.SharedPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 试卷介绍
 */
public class ExercisesIntroductionActivity extends BaseActivity {
  
  @BindView(R.id.im_back)
  RelativeLayout imBack;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.iv_logo)
  ImageView ivLogo;
  @BindView(R.id.tv_project)
  TextView tvProject;
  @BindView(R.id.tv_course)
  TextView tvCourse;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.data_question_bank)
  XRecyclerView dataQuestionBank;
  @BindView(R.id.data_text_paper_btn)
  TextView dataTextPaperBtn;
  @BindView(R.id.scroll)
  ScrollView scroll;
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
   * type chooses the logo and the "type" extra. noteId and subjectId are passed on unchanged. All
   * three default to 0 when an extra is missing.
   */
  public int type, noteId, subjectId;
  /**
   * Rebuilt on each load, holding only "n_id".
   */
  public Map<String, Object> paramsMap;
  /**
   * Stays 0 until onDataLoaded stores the value from a successful response.
   */
  public int doAt;
  
  @Override
  public int getActivityLayoutId() {
    return R.layout.activity_exercises_introduction;
  }
  
  
  public void loadData() {
    paramsMap = new HashMap<>();
    paramsMap.put("n_id", noteId);
    ExercisesIntroductionPresenter presenter = new ExercisesIntroductionPresenter(this);
    presenter.loadIntroduction(returnToken(this), paramsMap);
  }
  
  @Override
  public void initData() {
    Intent intent = getIntent();
    noteId = intent.getIntExtra("n_id", 0);//笔记ID
    type = intent.getIntExtra("type", 0);//资料类型
    subjectId = intent.getIntExtra("sid", 0);//学科ID
    // Types 1, 7 and 8 share one logo, and 3 and 6 each have their own. Any other type keeps the
    // image set in the layout.
    switch (type) {
      case 1:
      case 7:
      case 8:
        ivLogo.setImageResource(R.mipmap.iv_paper_introduce0);
        break;
      case 3:
        ivLogo.setImageResource(R.mipmap.iv_paper_introduce1);
        break;
      case 6:
        ivLogo.setImageResource(R.mipmap.iv_paper_introduce2);
        break;
    }
    String typeName = intent.getStringExtra("typename");
    String name = intent.getStringExtra("name");
    // The project and subject names come from SharedPrefs, not the intent, so they are whatever
    // values were last saved there.
    String projectName = SharedPrefs.getInstance(this).getString(Constants.projectName);//项目名
    String projectTiSName = SharedPrefs.getInstance(this).getString(Constants.subjectTiSName);//当前选中的学科名
    tvProject.setText("【" + projectName + "】");
    tvCourse.setText(projectTiSName + "-" + typeName);
    tvName.setText("《" + name + "》");
    // Pull-to-refresh is off because the only way to reload is the retry button.
    dataQuestionBank.setPullRefreshEnabled(false);
    loadData();
  }
  
  @Override
  public void initView() {
    toolbarTitle.setText("试卷介绍");
    // The error panel starts hidden and appears only when showLoadError runs.
    netLin.setVisibility(View.GONE);
  }
  
  public void showLoadError(String errorMsg) {
    dismissLoading();
    // Returns early once the bindings are cleared, so a failure after teardown touches no views.
    if (textOne == null)
      return;
    boolean networkConnected = NetworkUtils.isNetworkConnected(this);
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
    // Unlike the collection screen, this screen also hides the content and the answer button, so
    // the error panel is all that shows.
    scroll.setVisibility(View.GONE);
    dataTextPaperBtn.setVisibility(View.GONE);
  }
  
  @OnClick({R.id.im_back, R.id.data_text_paper_btn, R.id.retry})
  public void onViewClicked(View view) {
    // The check covers all three buttons, so retry taps are also dropped while it returns false.
    if (!DrawableSpanHelper.isClickAllowed()) {
      return;
    }
    switch (view.getId()) {
      case R.id.im_back:
        finish();
        break;
      case R.id.data_text_paper_btn://答题
        Intent intent = new Intent(ExercisesIntroductionActivity.this, DoExercisesActivity.class);
        intent.putExtra("n_id", noteId);//笔记ID
        intent.putExtra("s_type", "[-1]");
        intent.putExtra("t_dotype", 1);
        intent.putExtra("is_do", 0);
        intent.putExtra("s_id", subjectId);
        // Types above 5 are passed as they are, and lower types become 1. For example, type 7
        // stays 7 and type 3 becomes 1.
        if (type > 5) {
          intent.putExtra("type", type);
        } else {
          intent.putExtra("type", 1);
        }
        intent.putExtra("tag", 2);
        // For example, a do_at of 90 is sent as 5400.
        intent.putExtra("do_at", doAt * 60);
        intent.putExtra("style", 1);
        intent.putExtra("h_type", 4);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so leaving the answer screen does not
        // return here.
        finish();
        break;
      case R.id.retry://请求失败刷新页面
        showLoading();
        loadData();
        break;
    }
  }
  
  public void onDataLoaded(Object result) {
    dismissLoading();
    // Only an IntroduceBean with code 0 and non-null data changes the screen. Other results leave
    // it as it was and show no error panel.
    if (result instanceof IntroduceBean) {
      if (netLin == null)
        return;
      IntroduceBean response = (IntroduceBean) result;
      if (response.getCode() == 0) {
        IntroduceBean.DataBean data = response.getData();
        if (data != null) {
          netLin.setVisibility(View.GONE);
          scroll.setVisibility(View.VISIBLE);
          dataTextPaperBtn.setVisibility(View.VISIBLE);
          // doAt is stored before the adapter is built, both for the answer button and for the
          // adapter, which receives the same value.
          doAt = data.getDo_at();
          List<IntroduceBean.DataBean.TqTypeListBean> tqTypeList = data.getTq_Type_list();
          ExercisesIntroductionAdapter adapter = new ExercisesIntroductionAdapter(this,
              tqTypeList, doAt);
          dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
          dataQuestionBank.setAdapter(adapter);
        }
      }
    }
    
  }
  
}
