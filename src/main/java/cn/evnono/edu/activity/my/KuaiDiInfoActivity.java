/*
 * Shows the tracking trace of one parcel. initData reads express_no, mobile and content from the
 * launching intent, fills the header and sends the query through ExpressPresenter. handleResult
 * takes a KuaiDiInfoBean reply and either fills the RecyclerView with the trace or swaps the main
 * panel for the shared net_lin empty view. showError takes a failure message and also shows that
 * empty view. The back, refresh and copy views all reach onViewClicked: refresh repeats the same
 * query, and copy uses the mail number from the last code-0 reply.
 */
package cn.evnono.edu.activity.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.adapter.mine.KuaidiInfoAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.my.KuaiDiInfoBean;

import com.bokecc.vod.R;

import app.presenter4.ExpressPresenter;

import util.ToastUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class KuaiDiInfoActivity extends BaseActivity {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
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

    public ExpressPresenter presenter;
    public String expressNo;
    public String mobile;
    public String content;
    /**
     * Reassigned on every code-0 reply, possibly to null. It stays null before any reply, and the
     * copy action checks for that.
     */
    public KuaiDiInfoBean.DataBeans dataBean;


    /**
     * Puts the text on the system clipboard as a plain-text clip, then confirms with a toast.
     */
    public void copyToClipboard(String content) {
        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("Label", content));
        ToastUtil.showToast(this, "复制成功");
    }

    /**
     * Sends the number and phone exactly as they came in the intent; a missing extra goes into the
     * map as null.
     */
    public void requestKuaiDiInfo() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("express_no", expressNo);
        maps.put("mobile", mobile);
        presenter.queryExpress(returnToken(this), maps);
    }

    /**
     * Hides the trace panel and reuses net_lin as an empty state: fixed text and colour, the
     * no-record image, and both the subtitle and the retry view hidden.
     */
    public final void showEmptyState() {
        llMain.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无快递信息");
        textOne.setTextColor(getResources().getColor(R.color.empty_hint_text));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_no_course_record);
        retry.setVisibility(View.GONE);
    }


    /**
     * A failure looks the same as an empty reply, with the message added as a toast.
     */
    public void showError(String msg) {
        showEmptyState();
        ToastUtil.showToast(this, msg);
    }

    public void handleResult(Object result) {
        // A result of any other type is ignored and leaves the screen unchanged.
        if (result instanceof KuaiDiInfoBean) {
            KuaiDiInfoBean items = (KuaiDiInfoBean) result;
            int code = items.getCode();
            if (code == 0) {
                dataBean = items.getData();
                if (dataBean != null) {
                    // Replaces the bare number that initData showed with company and number joined
                    // by a colon, for example a company "A" and mail number "123" give "A:123".
                    tvNo.setText(dataBean.getLogisticsCompanyName() + ":" + dataBean.getMailNo());
                    List<KuaiDiInfoBean.DataBean> mlist = dataBean.getLogisticsTraceDetailList();
                    if (mlist != null && mlist.size() > 0) {
                        llMain.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        // Reverses the bean's own list in place, so the rows appear in the
                        // opposite order to the one the server returned.
                        Collections.reverse(mlist);
                        // Each successful reply installs a new adapter and layout manager,
                        // replacing whatever an earlier refresh showed.
                        KuaidiInfoAdapter adapter = new KuaidiInfoAdapter(this, mlist);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                }
            } else {
                // A non-zero code leaves the panels as they are and only toasts. It uses the
                // server message, or the fixed no-info text when that message is empty.
                if (!TextUtils.isEmpty(items.getMsg())) {
                    ToastUtil.showToast(this, items.getMsg());
                } else {
                    ToastUtil.showToast(this, "暂无快递信息");
                }
            }

        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_kuaidi_info;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("快递详情");

        netLin.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The presenter must exist before requestKuaiDiInfo runs at the end of this method.
        presenter = new ExpressPresenter(this);
        expressNo = getIntent().getStringExtra("express_no");
        mobile = getIntent().getStringExtra("mobile");
        content = getIntent().getStringExtra("content");
        tvTitle.setText(content);
        tvNo.setText(expressNo);
        requestKuaiDiInfo();
    }

    @OnClick({R.id.iv_back, R.id.refresh, R.id.tv_copy})
    public void onViewClicked(View view) {
        // The three cases match the ids that the binding class attaches listeners to: back, the
        // search row and the copy control.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_kuaidi_info_no_copy:
                if (dataBean != null) {
                    copyToClipboard(dataBean.getMailNo());
                } else {
                    ToastUtil.showToast(this, "数据异常");
                }
                break;
            case R.id.rl_kuaidi_search:
                requestKuaiDiInfo();
                break;
        }
    }
}
