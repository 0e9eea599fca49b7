/*
 * Lists the question sets of one category, chosen by the string extra "type", and opens the set
 * the user taps. initView sets the header image and empty-state text for the type. initData checks
 * the stored student flag and either shows a locked message with a tap-to-dial phone hint or calls
 * setupList, which builds the list, adapter and refresh callbacks and requests page 1 from
 * SubjectListPresenter. Responses come back through onDataLoaded, which hands them to appendItems
 * or showEmptyState; page, items and dataLoaded are shared across these calls. Type "7" differs
 * throughout: it loads everything in one request and turns off both refresh gestures.
 */
package cn.evnono.edu.activity.subject;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.presenter.subject.SubjectListPresenter;
import cn.evnono.edu.adapter.subject.PreviousPastAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.topic.SubjectListNewBean;
import cn.evnono.edu.bean.topic.SubjectListWrongBean;
import app.util.DrawableSpanHelper;
import app.util.SharedPrefs;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreviousPastActivity extends BaseActivity  {

  @BindView(R.id.im_back)
  ImageView imBack;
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
  @BindView(R.id.iv_zhen)
  ImageView iv_zhen;
  @BindView(R.id.ll_height_wrong_statistics)
  LinearLayout ll_height_wrong_statistics;//高频错题的统计view
  @BindView(R.id.cpb_height_wrong_statistics)
  TextView progressViewCircle;
  @BindView(R.id.tv_height_wrong_statistics)
  TextView tvStatistics;//高频错题的统计文字
  /**
   * Category code from the intent. It is compared as a string and parsed with Integer.valueOf for
   * requests, so it must be numeric text.
   */
  private String type;

  @BindView(R.id.rv_previous_past)
  RecyclerView dataQuestionBank;
  @BindView(R.id.foot_previous_past)
  ClassicsFooter foot;//列表底部footView
  @BindView(R.id.sr_previous_past)
  SmartRefreshLayout refreshLayout;//刷新布局view，设置刷新回调
  /**
   * Next page to request. It starts at 1, and appendItems increments it after each non-empty
   * response, so load-more asks for the following page.
   */
  private int page = 1;//页
  /**
   * Null until setupList runs. onResume and the retry button treat null as the sign that the list
   * was never set up, which is the locked state.
   */
  private List<SubjectListNewBean.DataItemBean> items;//列表数据
  private PreviousPastAdapter adapter;
  private SubjectListPresenter presenter;
  private int subjectId;
  private int projectId;
  /**
   * Set by the first onDataLoaded call and never reset, so the delayed loading dialog in onResume
   * can only appear before the first response.
   */
  private boolean dataLoaded;//是否已收到数据

  @Override
  public int getActivityLayoutId() {
    setSingleScreen(true);
    return R.layout.activity_previous_past;
  }

  @Override
  protected void initView() {
    type = getIntent().getStringExtra("type");
    imgNet.setBackgroundResource(R.mipmap.iv_no_wuti);
    textTwo.setVisibility(View.GONE);
    // Codes outside 1, 2, 3, 6, 7 and 8 keep the layout's default image and empty text. Only type
    // 7 reveals the wrong-answer statistics row.
    if (type.equals("1")) {//历年真题
      iv_zhen.setImageResource(R.mipmap.iv_pp_zhen);
      textOne.setText("暂时没有历年真题");
    } else if (type.equals("2")) {
      iv_zhen.setImageResource(R.mipmap.iv_pp_topic);
      textOne.setText("暂无章节练习了");
    } else if (type.equals("3")) {
      iv_zhen.setImageResource(R.mipmap.iv_pp_moni);

      textOne.setText("暂时没有模拟试题");
    } else if (type.equals("6")) {
      textOne.setText("暂时没有月考试题");
      iv_zhen.setImageResource(R.mipmap.iv_pp_yue);
    } else if (type.equals("7")) {
      textOne.setText("暂时没有高频错题试题");
      iv_zhen.setImageResource(R.mipmap.iv_pp_height_w);
      ll_height_wrong_statistics.setVisibility(View.VISIBLE);
    } else if (type.equals("8")) {
      iv_zhen.setImageResource(R.mipmap.iv_pp_height_e);

      textOne.setText("暂时没有高频考点试题");
    }
  }

  @Override
  protected void initData() {
    subjectId = SharedPrefs.getInstance(this).getInt(Constants.subjectTypeId);
    projectId = SharedPrefs.getInstance(this).getInt(Constants.projectId);

    presenter = new SubjectListPresenter(this);
    String is_stu = SharedPrefs.getInstance(this).getString(Constants.is_stu);

    // An empty or missing flag and the value "2" both lock the question bank and show the contact
    // hint. Any other non-empty value loads the list.
    if (TextUtils.isEmpty(is_stu)) {
      netLin.setVisibility(View.VISIBLE);
      textTwo.setVisibility(View.VISIBLE);
      imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_wuti));
      textOne.setText("题库仅对学员开放");
      showContactHint();
    } else if(!TextUtils.isEmpty(is_stu)){
      if(is_stu.equals("2")){
        Log.e("tag", "initData: " );
        netLin.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_wuti));
        textOne.setText("题库仅对学员开放");
        showContactHint();
      }else{
        setupList();
      }
    } else {
      setupList();
    }


  }

  /**
   * The first page request is sent before the adapter is created. The adapter wraps the same items
   * list that later responses append to.
   */
  private void setupList() {
    items = new ArrayList<>();
    page = 1;
    loadPage(page);
    adapter = new PreviousPastAdapter(items, PreviousPastActivity.this, type);

    dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
    dataQuestionBank.setAdapter(adapter);
    adapter.setOnItemClickListener(new PreviousPastAdapter.OnPastItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // Chapter practice (type 2) opens ChapterPracticeActivity with tq_id parsed to an int,
        // which throws NumberFormatException unless the value is numeric text. Every other type
        // opens PaperIntroduceActivity with the item id and its n_type.
        if (type.equals("2")) {
          SubjectListNewBean.DataItemBean dataItemBean = items.get(position);
          int n_id = Integer.parseInt(dataItemBean.getTq_id());
          String n_name = dataItemBean.getName();
          Intent intent = new Intent(PreviousPastActivity.this, ChapterPracticeActivity.class);
          intent.putExtra("n_id", n_id);
          intent.putExtra("n_name", n_name);
          startActivity(intent);
        } else {
          // A paper opens only when DrawableSpanHelper.isClickAllowed() returns true; otherwise
          // the tap is dropped.
          if (DrawableSpanHelper.isClickAllowed()) {
            int id = items.get(position).getId();
            int n_type = items.get(position).getN_type();
            String name = items.get(position).getName();
            Intent intent = new Intent(PreviousPastActivity.this, PaperIntroduceActivity.class);
            intent.putExtra("n_id", id);
            intent.putExtra("type", n_type);
            // Label passed to the paper screen; for example, type "3" gives 模拟试题. Type 2 never
            // reaches this line, and any unlisted code gives an empty string.
            intent.putExtra("typename", type.equals("1") ? "历年真题" : type.equals("3") ? "模拟试题" : type.equals("6") ? "月考" : type.equals("7") ? "高频错题" : type.equals("8") ? "高频考点" : "");
            intent.putExtra("name", name);
            startActivity(intent);
          }
        }
      }
    });

    if (!type.equals("7")) {
      refreshLayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
          page = 1;
          items.clear();
          adapter.notifyDataSetChanged();
          // Clears the no-more-data state that finishLoadMoreWithNoMoreData may have set on an
          // earlier pass, so load-more works again after a refresh.
          refreshLayout.setNoMoreData(false);
          loadPage(page);
        }
      });
      refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
          // Uses the page value that appendItems has already advanced, rather than incrementing it
          // here.
          loadPage(page);
        }
      });
      // This is a static field, so the footer text is shared by every ClassicsFooter in the
      // process, not just this one.
      ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
      refreshLayout.setEnableLoadMore(true);
    } else {
      // Type 7 fetches its whole list in one request, so both gestures are switched off.
      refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
      refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
      refreshLayout.finishLoadMore(false);
    }
  }

  @OnClick({R.id.im_back, R.id.retry})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.im_back:
        finish();
        break;
      case R.id.retry:
        // In the locked state setupList never ran, so retry does nothing there.
        if (items == null) {
          break;
        }
        page = 1;
        loadPage(page);
        break;
    }
  }

  public void loadPage(int page) {//用于页面请求
    // Type 7 ignores the page argument and asks getHighWrongList for page 1 with a limit of 10000.
    // Other types ask getSubjectList for 10 rows per page. Type 1 filters by project id (pid), and
    // the rest filter by subject id (sid).
    if (type.equals("7")) {
      Map<String, Object> map = new HashMap<>();
      map.put("sid", SharedPrefs.getInstance(this).getInt(Constants.subjectTypeId));
      map.put("page", 1);
      map.put("limit", 10000);
      map.put("type_id", Integer.valueOf(type));
      presenter.getHighWrongList(returnToken(this), map);
    } else {
      Map<String, Object> map = new HashMap<>();
      if (type.equals("1")) {//历年真题
        map.put("pid", projectId);
      } else {
        map.put("sid", subjectId);
      }
      map.put("page", page);
      map.put("limit", 10);
      map.put("type_id", Integer.valueOf(type));
      presenter.getSubjectList(returnToken(this), map);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // After 500 ms, shows the loading dialog only if no response has arrived yet and the list was
    // set up. A response that arrives within 500 ms means the dialog is never shown.
    new Handler().postDelayed(new Runnable() {
      public void run() {
        if (!dataLoaded && items != null) {
          showLoading1(getWindow().getDecorView());
        }
      }
    }, 500);
  }

  /**
   * Single callback for both response types. dismissLoading1 runs first so any dialog posted from
   * onResume is closed. Data of any other type only sets dataLoaded.
   */
  public void onDataLoaded(Object data) {
    dataLoaded = true;
    dismissLoading1();
    if (data instanceof SubjectListWrongBean) {
      SubjectListWrongBean wrongBean = (SubjectListWrongBean) data;
      Log.i("时间时间时间1", ":" + System.currentTimeMillis());
      SubjectListWrongBean.DataBean dataBean = wrongBean.getData();
      if (wrongBean.getCode() == 0 && dataBean != null && dataBean.getList() != null && dataBean.getList().size() > 0) {
        // With total 20 and dead 5, the two labels read 累计消灭：5 and 剩余错题：15.
        tvStatistics.setText("累计消灭：" + dataBean.getDead()); //已消灭总数
        progressViewCircle.setText("剩余错题：" + (dataBean.getTotal() - dataBean.getDead()));
        // The count 15 is passed as total_count, but appendItems does not read it for type 7.
        appendItems(15, dataBean.getList());
      } else {
        showEmptyState();
      }
    } else if (data instanceof SubjectListNewBean) {
      // Both indicators are stopped before the payload is checked, so they also stop on an empty
      // or failed response.
      refreshLayout.finishLoadMore(true);
      refreshLayout.finishRefresh();
      Log.i("时间时间时间2", ":" + System.currentTimeMillis());
      SubjectListNewBean newBean = (SubjectListNewBean) data;
      if (newBean.getCode() == 0 && newBean.getData() != null && newBean.getData().getList() != null && newBean.getData().getList().size() > 0) {
        // Limit_count is the overall total that appendItems compares against the loaded rows to
        // decide whether more pages remain.
        appendItems(newBean.getData().getLimit_count(), newBean.getData().getList());
      } else {
        showEmptyState();
      }
    }


  }

  /**
   * Example with total_count 25 and 10 rows per page. After page 1, items holds 10, and since 25 >
   * 10 auto load-more stays on and page becomes 2. After page 3, items holds 25, so loading is
   * marked finished with no more data. A null or empty list goes to showEmptyState.
   */
  private void appendItems(int total_count, List<SubjectListNewBean.DataItemBean> list) {
    if (list != null && list.size() > 0) {
      netLin.setVisibility(View.GONE);
      page++;
      items.addAll(list);
      adapter.setItems(items);
      adapter.notifyDataSetChanged();
      if (!type.equals("7")) {
        if (total_count > items.size()) {
          refreshLayout.setEnableAutoLoadMore(true);
        } else {
          refreshLayout.setEnableAutoLoadMore(false);
          refreshLayout.finishLoadMoreWithNoMoreData();
        }
      }
    } else {
      showEmptyState();
    }
  }

  /**
   * Shows the empty panel only when nothing has been loaded yet, and hides the second text line
   * and the retry button inside it. Once rows exist, an empty or failed later page just hides the
   * panel and keeps the rows.
   */
  private void showEmptyState() {
    if (items.size() == 0) {
      dismissLoading();
      imgNet.setBackgroundResource(R.mipmap.iv_no_wuti);
      textTwo.setVisibility(View.GONE);
      retry.setVisibility(View.GONE);
      netLin.setVisibility(View.VISIBLE);
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    } else {
      netLin.setVisibility(View.GONE);
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes any loading dialog still open when the screen is destroyed.
    dismissLoading();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

  public void showContactHint() {
    // The prefix 若需购买，请联系 is 8 characters long, so spans from index 8 to the end cover exactly the
    // phone number. Both the colour span and the clickable span use that range.
    String s = "若需购买，请联系" + Constants.PHONE;
    SpannableStringBuilder ssb = new SpannableStringBuilder(s);

    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#40B24D"));
    ssb.setSpan(span, 8, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // Without LinkMovementMethod the ClickableSpan would not receive taps.
    textTwo.setMovementMethod(LinkMovementMethod.getInstance());
    ClickableSpan clickableSpan = new PhoneCallSpan();
    ssb.setSpan(clickableSpan, 8, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    textTwo.setText(ssb);
    textTwo.setHighlightColor(ContextCompat.getColor(this, R.color.white));
  }

  private class PhoneCallSpan extends ClickableSpan {

    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call itself.
     */
    @Override
    public void onClick(View widget) {
      //联系电话
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_DIAL);
      intent.setData(Uri.parse("tel:" + Constants.PHONE));
      startActivity(intent);


    }

    /**
     * Left empty, so the default link styling (link colour and underline) is not applied and the
     * colour from the ForegroundColorSpan remains.
     */
    @Override
    public void updateDrawState(TextPaint ds) {


    }
  }

}
