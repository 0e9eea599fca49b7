/*
 * Loads the regulations list for the current project and shows it in an expandable list. When
 * loading fails, it falls back to a placeholder with a retry button. loadLiteratureList reads the
 * project id from SharedPrefs and hands the request to a LiteratureListPresenter.
 * onLiteratureLoaded and showLoadError are the public methods that take the result or the failure.
 * They switch the screen between the list and the placeholder layout. Retry simply runs
 * loadLiteratureList again.
 */
package cn.evnono.edu.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.home.LiteratureBean;
import cn.evnono.edu.view.rec.ExpandableRecyclerView;

import com.bokecc.vod.R;

import app.presenter2.LiteratureListPresenter;

import app.util.NetworkUtils;

import app.util.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

import adapters.ExpandableLiteratureAdapter;

/**
 * class：法律法规列表
 */
public class LiteratureListActivity extends BaseActivity {

    //展开的Recyclerview
    @BindView(R.id.el_literature)
    ExpandableRecyclerView el_literature;
    @BindView(R.id.netLin)
    LinearLayout netLin; //"加载失败"占位布局
    @BindView(R.id.imgNet)
    ImageView imgNet;
    @BindView(R.id.textOne)
    TextView textOne;
    @BindView(R.id.textTwo)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle; //标题
    /**
     * Replaced by a new presenter on every load, including each retry.
     */
    public LiteratureListPresenter presenter;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_literature_list;
    }

    @Override
    public void initData() {
        //加载法律法规列表
        loadLiteratureList();
    }

    /**
     * 加载法律法规列表
     */
    public final void loadLiteratureList() {
        int projectId = SharedPrefs.getInstance(LiteratureListActivity.this).getInt(Constants.projectId);
        // A fresh presenter is created per call. Each retry starts a new request with the same
        // saved project id, sent as p_id, and the token from returnToken.
        presenter = new LiteratureListPresenter(this);
        Map<String, Object> params = new HashMap<>();
        params.put("p_id", projectId);
        presenter.loadLiterature(returnToken(LiteratureListActivity.this), params);
    }

    /**
     * 展示错误页面
     */
    public void showLoadError(String error) {
        // The connection state picks the image and text to show. Connected means the request
        // itself failed; offline means the network is down.
        if (NetworkUtils.isNetworkConnected(LiteratureListActivity.this)) {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_weariness));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
        }
        // Shows the retry button and placeholder and hides the list, so the user's action is to
        // tap retry and call loadLiteratureList again.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        el_literature.setVisibility(View.GONE);
    }

    /**
     * Only a LiteratureBean is handled; any other object leaves the screen unchanged. Code 0 with
     * a non-empty data list shows the list. Code 0 with null or empty data, or any non-zero code,
     * shows the error placeholder.
     */
    public void onLiteratureLoaded(Object object) {
        if (object instanceof LiteratureBean) {
            LiteratureBean result = (LiteratureBean) object;
            if (result.getCode() == 0) {
                if (result.getData() != null && result.getData().size() > 0) {
                    netLin.setVisibility(View.GONE);
                    el_literature.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are set on every successful load, so a
                    // retry replaces the old list rather than adding to it.
                    ExpandableLiteratureAdapter adapter = new ExpandableLiteratureAdapter(this,result.getData());
                    el_literature.setLayoutManager(new LinearLayoutManager(this));
                    el_literature.setExpandableAdapter(adapter,null,null);
                } else {
                    showLoadError("no");
                }
            } else {
                showLoadError("no");
            }
        }
    }

    @Override
    public void initView() {
        toolbarTitle.setText("法律法规");
        // The placeholder starts hidden with loading text; showLoadError later swaps in its own
        // image and texts.
        netLin.setVisibility(View.GONE);
        imgNet.setImageResource(R.mipmap.iv_empty_state);
        textOne.setText("正在加载中");
        textTwo.setText("");
    }

    /**
     * Retry reloads with the same project id; back closes the screen.
     */
    @OnClick({R.id.btnBack, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.retry:
                loadLiteratureList();
                break;
        }
    }
}
