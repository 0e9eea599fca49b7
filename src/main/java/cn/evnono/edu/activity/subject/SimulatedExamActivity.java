/*
 * Lists the simulated exams for the group id passed as "p_id" and lets each row open an exam or
 * its score view. initData reads the stored student flag: no value or "2" shows a contact panel
 * whose phone number opens the dialer, and any other value wires pull-to-refresh and load-more.
 * Every load goes through loadData, which asks SimulatedExamRequest for the list. onDataLoaded and
 * showLoadError then switch the screen between the list and the shared netLin panel.
 */
package cn.evnono.edu.activity.subject;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.request.subject.SimulatedExamRequest;
import cn.evnono.edu.adapter.subject.SimulatedExamAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.topic.SimulatedExamBean;
import app.util.NetworkUtils;
import app.util.SharedPrefs;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimulatedExamActivity extends BaseActivity {
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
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
    @BindView(R.id.foot_simulated_exam)
    ClassicsFooter foot;
    @BindView(R.id.rv_simulated_exam)
    RecyclerView dataQuestionBank;
    @BindView(R.id.sr_simulated_exam)
    SmartRefreshLayout refreshLayout;

    /**
     * While true, the list's touch listener consumes every touch; onDataLoaded sets it back to
     * false when a SimulatedExamBean arrives.
     */
    private boolean touchLocked;
    /**
     * Exam group id from the "p_id" extra, 0 when absent; sent with each load and forwarded to the
     * exam screen as "new_pid".
     */
    private int pId;
    /**
     * Created in initData; loadData dereferences it, so initData must run before onResume or any
     * refresh calls loadData.
     */
    private SimulatedExamRequest simulatedExamRequest;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_simulated_exam;
    }

    @Override
    protected void initView() {
        toolbarTitles.setText("模拟考试");
        // Starts in the empty state, which hides the list and the retry button; initData's student
        // check only changes this panel's image and text.
        showEmptyState();
    }

    @Override
    protected void initData() {
        pId = getIntent().getIntExtra("p_id", 0);
        simulatedExamRequest = new SimulatedExamRequest(this);
        // Empty or "2" gets the contact panel and no refresh listeners; any other value gets the
        // refreshable list.
        String string = SharedPrefs.getInstance(this).getString(Constants.is_stu);
        if (TextUtils.isEmpty(string)) {
            netLin.setVisibility(View.VISIBLE);
            textTwo.setVisibility(View.VISIBLE);
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_wuti));
            textOne.setText("模拟考试仅对学员开放");
            showPurchaseHint();
        } else if (!TextUtils.isEmpty(string)) {
            if (string.equals("2")) {
                Log.e("tag", "initData: ");
                netLin.setVisibility(View.VISIBLE);
                textTwo.setVisibility(View.VISIBLE);
                imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_wuti));
                textOne.setText("模拟考试仅对学员开放");
                showPurchaseHint();
            } else {
                setupRefresh();
            }
        } else {
            setupRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, whether or not setupRefresh was wired.
        loadData();
    }

    public void showPurchaseHint() {
        // The prefix "若需购买，请联系" is 8 characters, so both spans run from index 8 to the end and
        // cover only the appended phone number; changing the prefix means changing 8 too.
        String str = "" + "若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#40B24D")), 8, str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        style.setSpan(new PhoneCallSpan(), 8, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(style);
        textTwo.setHighlightColor(ContextCompat.getColor(this, R.color.white));
    }

    private void setupRefresh() {
        // Load-more fetches no next page: after 2 seconds it calls loadData, which replaces the
        // whole list with a fresh adapter.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed runnable can outlive the view binding; a null list means the
                        // views were unbound, so the reload and finish are skipped.
                        if (dataQuestionBank != null) {
                            loadData();
                            layout.finishLoadMore(true);
                        }
                    }
                }, 2000);
            }

        });
        // Static field: the text applies to every ClassicsFooter in the process, not only this
        // screen's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";

        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                        if (layout != null) {
                            layout.finishRefresh(true);
                        }
                    }
                }, 2000);
            }

        });
        // Load-more starts only on an explicit pull, not when the list reaches its end.
        refreshLayout.setEnableAutoLoadMore(false);

        // 锁定时拦截列表的触摸事件
        dataQuestionBank.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch so the RecyclerView neither scrolls nor passes
                // taps to rows; false lets it handle the event.
                return touchLocked;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        // The only request parameter is the group id; the token comes from returnToken.
        map.put("p_id", pId);
        simulatedExamRequest.loadSimulatedExams(returnToken(this), map);
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                loadData();
                break;
        }
    }

    public void onDataLoaded(Object t) {
        dismissLoading();
        // netLin is null once views are unbound, so a response arriving after the screen is gone
        // is dropped.
        if (null == netLin) {
            return;
        }
        if (t instanceof SimulatedExamBean) {
            // Any SimulatedExamBean, success or not, re-enables touches on the list.
            touchLocked = false;
            Log.i("时间时间时间2", ":" + System.currentTimeMillis());
            SimulatedExamBean simulatedExamBean = (SimulatedExamBean) t;
            // Code 0 means success; any other code shows the load-failure panel through
            // showLoadError.
            if (simulatedExamBean.getCode() == 0) {
                final List<SimulatedExamBean.DataListItem> list = simulatedExamBean.getData();
                if (list != null && list.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);

                    // Each successful load builds a new adapter and layout manager instead of
                    // updating the old ones.
                    SimulatedExamAdapter adapter = new SimulatedExamAdapter(list, SimulatedExamActivity.this);
                    dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
                    dataQuestionBank.setAdapter(adapter);
                    adapter.setOnItemClickListener(new SimulatedExamAdapter.OnSimulatedExamClickListener() {

                        @Override
                        public void onStartClick(View v, int position) {
                            String token = SharedPrefs.getInstance(SimulatedExamActivity.this).getString(Constants.token);
                            SimulatedExamBean.DataListItem dataListItem = list.get(position);
                            int examTime = dataListItem.getExam_time();
                            int id = dataListItem.getId();
                            String stu_id = SharedPrefs.getInstance(SimulatedExamActivity.this).getString(Constants.stu_id);
                            Intent intent = new Intent(SimulatedExamActivity.this, DoSimulatedExamActivity.class);
                            intent.putExtra("token", token);
                            // do_at is exam_time times 60, e.g. 90 becomes 5400.
                            intent.putExtra("do_at", examTime * 60);
                            intent.putExtra("new_pid", pId);
                            intent.putExtra("n_id", id);
                            intent.putExtra("stu_id", stu_id);
                            // Style 99 marks a start; onScoreClick sends the same extras with
                            // style 98.
                            intent.putExtra("style", 99);
                            startActivity(intent);
                        }

                        @Override
                        public void onScoreClick(View v, int position) {
                            String token = SharedPrefs.getInstance(SimulatedExamActivity.this).getString(Constants.token);
                            SimulatedExamBean.DataListItem dataListItem = list.get(position);
                            int examTime = dataListItem.getExam_time();
                            int id = dataListItem.getId();
                            String stu_id = SharedPrefs.getInstance(SimulatedExamActivity.this).getString(Constants.stu_id);
                            Intent intent = new Intent(SimulatedExamActivity.this, DoSimulatedExamActivity.class);
                            intent.putExtra("token", token);
                            intent.putExtra("do_at", examTime * 60);
                            intent.putExtra("new_pid", pId);
                            intent.putExtra("n_id", id);
                            intent.putExtra("stu_id", stu_id);
                            intent.putExtra("style", 98);
                            startActivity(intent);
                        }
                    });
                } else {
                    showEmptyState();
                }
            } else {
                showLoadError("");
            }
        }
    }

    /**
     * 无数据展示
     */
    private void showEmptyState() {
        // Unlike showLoadError, this hides the retry button and the second text line.
        dismissLoading();
        netLin.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_no_simulated_exam);
        textTwo.setVisibility(View.GONE);
        textOne.setText("暂时没有模拟考试");
        retry.setVisibility(View.GONE);
    }

    public void showLoadError(String error) {
        dismissLoading();
        if (null == textOne) {
            return;
        }
        // Picks the message by connectivity at the moment of failure: offline gets the network
        // panel, online the load-failure panel.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Both failure panels show retry, whose click runs loadData again through onViewClicked.
        retry.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }

    private class PhoneCallSpan extends ClickableSpan {

        /**
         * The visible green comes from the ForegroundColorSpan over the same range.
         */
        @Override
        public void updateDrawState(TextPaint paint) { // 不应用默认的链接颜色和下划线
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in and places no call itself.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }
    }
}
