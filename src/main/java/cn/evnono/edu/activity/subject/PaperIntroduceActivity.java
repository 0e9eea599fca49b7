/*
 * Shows the introduction of one test paper, identified by the "n_id" extra, and starts the exam
 * from it. initData builds a heading from the stored project and subject names plus the intent's
 * typename and name, then loadIntroduce sends the request through DataRequester. onIntroduceLoaded
 * fills the question-type list and the duration, and onLoadFailed shows the error panel with a
 * retry. The duration it stores in doAt is read later by the start button, which opens
 * DoExActivity and closes this screen.
 */
package cn.evnono.edu.activity.subject;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.presenter.paper.DataRequester;
import cn.evnono.edu.adapter.subject.IntrduceAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.my.IntroduceBean;
import app.util.DrawableSpanHelper;
import app.util.NetworkUtils;
import app.util.SharedPrefs;
import cn.evnono.edu.util.TimeUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperIntroduceActivity extends BaseActivity {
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
    @BindView(R.id.data_test_paper_img)
    ImageView dataTestPaperImg;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.xrv_paper_introduce)
    XRecyclerView dataQuestionBank;
    @BindView(R.id.data_text_paper_text)
    TextView dataTextPaperText;
    @BindView(R.id.data_text_paper_btn)
    TextView dataTextPaperBtn;
    @BindView(R.id.data_test_paper_item_title)
    TextView dataTestPaperItemTitle;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private int nId;
    private int type;
    private Map<String, Object> params;
    /**
     * Exam length in minutes from the last successful load, 0 before one.
     */
    private int doAt;

    @Override
    protected void initView() {
        toolbarTitle.setText("试卷介绍");
        // The error panel stays hidden until onLoadFailed shows it.
        netLin.setVisibility(View.GONE);


    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        nId = intent.getIntExtra("n_id", 0);
        type = intent.getIntExtra("type", 0);
        String typename = intent.getStringExtra("typename");
        String name = intent.getStringExtra("name");
        String projectname = SharedPrefs.getInstance(this).getString(Constants.projectName);
        String subjectname = SharedPrefs.getInstance(this).getString(Constants.subjectTypeName);
        // Missing values appear as "null" in the heading.
        dataTextPaperText.setText(projectname + "-" + subjectname + "-" + typename + "-" + name);
        dataQuestionBank.setPullRefreshEnabled(false);
        loadIntroduce();
    }

    /**
     * Builds a fresh map each call, so a retry sends only n_id with the current token.
     */
    public void loadIntroduce() {
        params = new HashMap<>();
        Log.e("tag", "initData: " + nId + "===" + type);
        params.put("n_id", nId);
        DataRequester requester = new DataRequester(this);
        requester.requestIntroduce(returnToken(this), params);
    }

    @OnClick({R.id.im_back, R.id.retry, R.id.data_text_paper_btn})
    public void onViewClicked(View view) {
        // When isClickAllowed returns false the click is dropped entirely.
        if (!DrawableSpanHelper.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // The loading indicator shown here is dismissed by either result method.
                showLoading();
                loadIntroduce();
                break;
            case R.id.data_text_paper_btn:
                Intent intent = new Intent(PaperIntroduceActivity.this, DoExActivity.class);
                intent.putExtra("n_id", nId);
                intent.putExtra("s_type", "[-1]");
                intent.putExtra("t_dotype", 1);
                intent.putExtra("is_do", 0);
                // Types above 5 pass through unchanged; anything else becomes 1. Example: type 3
                // sends 1, type 7 sends 7.
                if (type > 5) {
                    intent.putExtra("type", type);
                } else {
                    intent.putExtra("type", 1);
                }
                intent.putExtra("tag", 2);
                // Converted to seconds: 45 minutes sends 2700.
                intent.putExtra("do_at", doAt * 60);
                intent.putExtra("style", 1);
                intent.putExtra("h_type", 4);
                startActivity(intent);
                // Closing this screen means back from the exam does not return here.
                finish();

                break;
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_paper_introduce;

    }

    public void onIntroduceLoaded(Object data) {
        dismissLoading();
        // Any other result object only dismisses the loader.
        if (data instanceof IntroduceBean) {
            if (netLin == null) return;
            IntroduceBean bean = (IntroduceBean) data;
            // Only err 0 with non-null data changes the screen; other cases leave it as it was.
            if (bean.getErr() == 0) {
                IntroduceBean.DataBean beanData = bean.getData();
                if (beanData != null) {
                    netLin.setVisibility(View.GONE);
                    scroll.setVisibility(View.VISIBLE);
                    dataTextPaperBtn.setVisibility(View.VISIBLE);
                    doAt = beanData.getDo_at();
                    TimeUtil.formatMinutes(doAt);
                    dataTestPaperItemTitle.setText("考试时长" + doAt + "分钟");
                    List<IntroduceBean.DataBean.TqTypeListBean> list = beanData.getTq_Type_list();
                    IntrduceAdapter adapter = new IntrduceAdapter(this, list);
                    dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
                    dataQuestionBank.setAdapter(adapter);

                }

            }
        }

    }

    /**
     * errorInfo is not shown; the message depends only on the current network state.
     */
    public void onLoadFailed(String errorInfo) {
        dismissLoading();
        if (textOne == null) return;
        boolean netStatus = NetworkUtils.isNetworkConnected(this);
        if (!netStatus) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }

        // Hiding the content and start button means an exam cannot start without loaded duration
        // data.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.GONE);
        dataTextPaperBtn.setVisibility(View.GONE);

    }
}
