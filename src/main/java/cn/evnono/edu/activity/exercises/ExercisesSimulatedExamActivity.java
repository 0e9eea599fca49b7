/*
 * Lists the online assessments for one project and opens the chosen one in
 * DoExercisesSimulatedExamActivity. initData reads the project id and builds
 * SimulatedExamPresenter2. If the stored student flag is neither empty nor "2", it wires up
 * pull-to-refresh; otherwise it shows a purchase hint with a tappable phone number. loadData asks
 * the presenter for the list and is called from onResume, the retry button and both refresh
 * listeners. The presenter answers through onExamResult or showError, which switch between the
 * placeholder panel netLin and the list inside refreshLayout.
 */
package cn.evnono.edu.activity.exercises;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.exercises.dos.DoExercisesSimulatedExamActivity;
import cn.evnono.edu.adapter.exercises.ExercisesSimulatedExamAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.topic.SimulatedExamBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.util.NetworkUtils;
import app.util.SharedPrefs;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import presenter.exercises.SimulatedExamPresenter2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExercisesSimulatedExamActivity extends BaseActivity {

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
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Project id from the launching intent's "p_id" extra, or 0 when it is absent; it is sent as
     * the "p_id" request parameter and passed on as "new_pid" to the exam screen.
     */
    public int pid;
    /**
     * While true, the list's touch listener swallows every touch; onExamResult clears it on each
     * SimulatedExamBean result.
     */
    public boolean loading;
    public SimulatedExamPresenter2 presenter;


    /**
     * A fresh parameter map is built on each call, so every refresh, load-more, retry or resume
     * requests the whole list for the current pid, not a next page.
     */
    public void loadData(){
        Map<String,Object> params=new HashMap<>();
        params.put("p_id",pid);
        presenter.loadSimulatedExamList(returnToken(this),params);
    }

    /**
     * Load-more and pull-to-refresh both run the same full loadData request, and onExamResult or
     * showError ends whichever gesture is running.
     */
    public final void initRefresh() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        (ClassicsFooter.REFRESH_FOOTER_NOTHING) = "没有更多数据了～";
        // Load-more stays enabled, but auto load-more is turned off below, so it only fires when
        // the user drags the footer. The footer text assigned just above is a static field, so it
        // changes the no-more-data text of every ClassicsFooter in the app.
        refreshLayout.setEnableLoadMore(true);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        refreshLayout.setEnableAutoLoadMore(false);
        // Returning true consumes the event, so the list cannot scroll or take taps while loading
        // is true; returning false lets RecyclerView handle the touch normally.
        dataQuestionBank.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isLoading(ExercisesSimulatedExamActivity.this)) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Static accessor that lets the anonymous touch listener read the loading flag.
     */
    public static boolean isLoading(ExercisesSimulatedExamActivity exercisesSimulatedExamActivity) {
        return exercisesSimulatedExamActivity.loading;
    }

    /**
     * Hides the list and shows the placeholder with the empty-content image and message. The
     * second line and the retry button are hidden because there is nothing to retry.
     */
    public final void showEmpty() {
        dismissLoading();
        netLin.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.null_content);
        textTwo.setVisibility(View.GONE);
        textOne.setText("暂时没有在线测评");
        retry.setVisibility(View.GONE);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_exercises_exam;
    }


    /**
     * Both refresh and load-more are finished as failed so the gesture indicator stops.
     * NetworkUtils.isNetworkConnected decides between the no-connection text and the load-failed
     * text, and both cases show retry and the second line. The early return when textOne is null
     * covers a result arriving after the views were unbound.
     */
    public void showError(String message) {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        if (!NetworkUtils.isNetworkConnected(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);

    }

    /**
     * Apart from dismissing the loading dialog, results that are not a SimulatedExamBean are
     * ignored. Code 0 with a non-empty list shows the list, code 0 with null or empty data goes to
     * showEmpty, and any other code goes to showError with an empty message.
     */
    public void onExamResult(Object object) {
        dismissLoading();
        if (object instanceof SimulatedExamBean) {
            SimulatedExamBean examBean = (SimulatedExamBean) object;
            loading = false;
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
            if (examBean.getCode() == 0) {
                List<SimulatedExamBean.DataListItem> list = examBean.getData();
                if (list != null && list.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Every successful result sets a new adapter and layout manager, replacing the
                    // old ones. The listener below closes over this list, so click positions index
                    // into the data that is currently shown.
                    ExercisesSimulatedExamAdapter adapter = new ExercisesSimulatedExamAdapter(list, this);
                    dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
                    dataQuestionBank.setAdapter(adapter);
                    // Both callbacks launch the same exam screen with the same extras except
                    // "style": 99 for a tap on the item and 98 for a tap on its score.
                    adapter.setOnItemClickListener(new ExercisesSimulatedExamAdapter.OnExamItemListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Token and student id are read from shared preferences at click time,
                            // not cached, so a value changed after the list loaded is still picked
                            // up.
                            String token = SharedPrefs.getInstance(ExercisesSimulatedExamActivity.this).getString(Constants.token);
                            SimulatedExamBean.DataListItem dataListItem = list.get(position);
                            int endMinute = dataListItem.getExam_time();
                            int examID = dataListItem.getId();
                            String stu_id = SharedPrefs.getInstance(ExercisesSimulatedExamActivity.this).getString(Constants.stu_id);
                            Intent intent = new Intent(ExercisesSimulatedExamActivity.this, DoExercisesSimulatedExamActivity.class);
                            intent.putExtra("token", token);
                            // exam_time is multiplied by 60, so an exam_time of 90 is passed as
                            // 5400.
                            intent.putExtra("do_at", 60 * endMinute);
                            intent.putExtra("new_pid", getPid(ExercisesSimulatedExamActivity.this));
                            intent.putExtra("n_id", examID);
                            intent.putExtra("stu_id", stu_id);
                            intent.putExtra("style", 99);
                            startActivity(intent);
                        }

                        @Override
                        public void onScoreClick(View view, int position) {
                            String token = SharedPrefs.getInstance(ExercisesSimulatedExamActivity.this).getString(Constants.token);
                            SimulatedExamBean.DataListItem dataListItem = list.get(position);
                            int endMinute = dataListItem.getExam_time();
                            int examID = dataListItem.getId();
                            String stu_id = SharedPrefs.getInstance(ExercisesSimulatedExamActivity.this).getString(Constants.stu_id);
                            Intent intent = new Intent(ExercisesSimulatedExamActivity.this, DoExercisesSimulatedExamActivity.class);
                            intent.putExtra("token", token);
                            intent.putExtra("do_at", 60 * endMinute);
                            intent.putExtra("new_pid", getPid(ExercisesSimulatedExamActivity.this));
                            intent.putExtra("n_id", examID);
                            intent.putExtra("stu_id", stu_id);
                            intent.putExtra("style", 98);
                            startActivity(intent);
                        }
                    });

                } else {
                    showEmpty();
                }
            } else {
                showError("");
            }
        }
    }

    /**
     * Static accessor that lets the item-click listeners read pid.
     */
    public static int getPid(ExercisesSimulatedExamActivity exercisesSimulatedExamActivity) {
        return exercisesSimulatedExamActivity.pid;
    }

    @Override
    public void initData() {
        pid = getIntent().getIntExtra("p_id", 0);
        // The presenter has to exist before loadData runs, because loadData calls it directly.
        presenter=new SimulatedExamPresenter2(this);
        // The stored is_stu value gates access. Empty or "2" shows the students-only message with
        // the purchase hint and never installs the refresh listeners; any other value calls
        // initRefresh.
        String e_Type= SharedPrefs.getInstance(this).getString(Constants.is_stu);
        if (TextUtils.isEmpty(e_Type)) {
            netLin.setVisibility(View.VISIBLE);
            textTwo.setVisibility(View.VISIBLE);
            imgNet.setBackground(getResources().getDrawable(R.mipmap.null_content));
            textOne.setText("在线测评仅对学员开放");
            showPurchaseHint();
        }else if(!TextUtils.isEmpty(e_Type)) {
            if (e_Type.equals("2")) {
                netLin.setVisibility(View.VISIBLE);
                textTwo.setVisibility(View.VISIBLE);
                imgNet.setBackground(getResources().getDrawable(R.mipmap.null_content));
                textOne.setText("在线测评仅对学员开放");
                showPurchaseHint();
            }else {
                initRefresh();
            }
        }else {
            initRefresh();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        // The screen starts on the empty placeholder, and the list appears only once onExamResult
        // receives a non-empty list.
        toolbarTitles.setText("在线测评");
        showEmpty();
    }
    @SuppressLint("ResourceAsColor")
    public void showPurchaseHint() {
        // The text before the phone number is eight characters long, so both spans, from index 8
        // to the end, cover exactly Constants.PHONE and make it coloured and tappable.
        String phone="若需购买，请联系"+ Constants.PHONE;
        SpannableStringBuilder ssb = new SpannableStringBuilder(phone);
        //设置字体颜色
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#40B24D")), 8, phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the TextView to its ClickableSpan; without it
        // PhoneDialSpan.onClick would never run.
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        ssb.setSpan(new PhoneDialSpan(), 8, phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textTwo.setText(ssb);
        int color = ContextCompat.getColor(ExercisesSimulatedExamActivity.this, R.color.transparent);
        //设置点击后的颜色为透明，否则会一直出现高亮
        textTwo.setHighlightColor(color);
    }
    /**
     * Opens the dialer prefilled with Constants.PHONE through ACTION_DIAL, which does not place
     * the call itself. updateDrawState is overridden with an empty body, so the base ClickableSpan
     * styling with underline and link colour is not applied.
     */
    public class PhoneDialSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent dialIntent = new Intent();
            dialIntent.setAction(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + Constants.PHONE));//跳转到拨号界面，同时传递电话号码
            startActivity(dialIntent);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // 去除下划线
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still showing when the activity is destroyed.
        dismissLoading();
    }

    /**
     * Retry reloads the list and the back control closes the screen; both clicks arrive through
     * the binding class's debounced listeners.
     */
    @OnClick({R.id.retry, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                loadData();
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so returning from an exam screen refreshes the
        // entries and their scores.
        loadData();
    }
}
