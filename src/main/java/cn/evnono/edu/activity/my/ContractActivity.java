/*
 * Shows the user's contract list and opens a tapped contract as a PDF. initData creates the
 * presenter and calls loadContracts, which sends the stored user phone with the token.
 * onDataLoaded handles two reply types: a ContractBean fills the list, and a LookContractBean
 * carries the file URL requested after an item tap. className links the two steps: it is set on
 * the tap and read when the URL reply arrives. The empty state and the error state both reuse the
 * netLin panel, each with its own texts and icon.
 */
package cn.evnono.edu.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.course.jiangyi.ShowPdfActivity;
import cn.evnono.edu.adapter.mine.ContractListAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.exercises.ContractBean;
import cn.evnono.edu.bean.exercises.ContractBean.DataList;
import cn.evnono.edu.bean.my.LookContractBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.presenter4.ContractPresenter;

import app.util.NetworkUtils;
import app.util.SharedPrefs;
import util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractActivity extends BaseActivity {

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
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Passed unchanged into every ContractListAdapter built here; nothing in this class assigns
     * it.
     */
    public String adapterKey;
    public ContractPresenter contractPresenter;
    /**
     * Holds the class name of the most recently tapped contract, because the URL reply handled
     * later in onDataLoaded needs it for the PDF screen's title.
     */
    public String className;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    public void initData() {
        // The presenter must exist before loadContracts runs, since that method calls it; the
        // retry button reuses the same instance.
        contractPresenter = new ContractPresenter(this);
        loadContracts();
    }

    /**
     * Builds a request body with one entry, the phone number read from shared preferences; it runs
     * on start and again on each retry.
     */
    public void loadContracts() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_phone", SharedPrefs.getInstance(this).getString(Constants.userphone));
        contractPresenter.loadSignStateList(returnToken(this), map);
    }

    @Override
    public void initView() {
        toolbarTitle.setText("我的合同");
    }

    /**
     * Picks a branch by the runtime type of obj, so both the list reply and the file URL reply
     * arrive through this one method.
     */
    public void onDataLoaded(Object obj) {
        dismissLoading();
        if (obj instanceof ContractBean) {
            ContractBean contractBean = (ContractBean) obj;
            // Any non-zero code counts as failure: the server message is toasted and whatever the
            // screen already showed stays as it is.
            if (contractBean.getCode() != 0) {
                ToastUtil.showToast(this, contractBean.getMsg());
                return;
            }
            List<DataList> list = contractBean.getData().getList();
            if (list != null && list.size() > 0) {
                List<DataList> filtered = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    //只保留 sign_state 不为 0 的合同
                    if (list.get(i).getSign_state() != 0) {
                        filtered.add(list.get(i));
                    }
                }
                if (filtered.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.GONE);
                    // Each list reply builds a new adapter and layout manager, replacing any
                    // previous ones.
                    ContractListAdapter adapter = new ContractListAdapter(this, filtered, adapterKey);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new ContractListAdapter.ContractClickListener() {
                        @Override
                        public void onActionClick(View view, int position) {
                            Map<String, Object> map = new HashMap<>();
                            // position indexes filtered, the same list the adapter was given, so
                            // the tapped row and the looked-up contract match.
                            String flow_id = filtered.get(position).getFlow_id();
                            String filled_file_id = filtered.get(position).getFilled_file_id();
                            className = filtered.get(position).getClass_name();
                            map.put("sign_flow_id", flow_id);
                            map.put("file_id", filled_file_id);
                            contractPresenter.queryFileUrl(returnToken(ContractActivity.this), map);
                        }
                    });
                } else {
                    showEmptyState();
                }

            } else {
                showEmptyState();
            }
        } else if (obj instanceof LookContractBean) {
            LookContractBean lookContractBean = (LookContractBean) obj;
            int code = lookContractBean.getCode();
            String msg = lookContractBean.getMsg();
            String data = lookContractBean.getData();
            if (code == 0) {
                // With code 0 but a null or empty URL, nothing happens: no new screen opens and no
                // message is shown.
                if (data != null && data.length() > 0) {
                    Intent intent = new Intent(this, ShowPdfActivity.class);
                    intent.putExtra("url", data);
                    intent.putExtra("name", className);
                    startActivity(intent);
                }
            } else {
                // The toast shows a fixed prefix followed directly by the server message.
                Toast.makeText(this, "获取失败" + msg, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Hides the second text line and the retry button, so the panel shows only the no-contract
     * text and icon.
     */
    public void showEmptyState() {
        refreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无合同");
        textOne.setTextColor(getResources().getColor(R.color.text_color_allowed));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.dingdan_icon_meiyou);
        retry.setVisibility(View.GONE);
    }

    /**
     * Any failure, whichever request it came from, replaces the list with the error panel.
     */
    public void onRequestFailed(String message) {
        dismissLoading();
        showNetworkError();
    }

    @OnClick({R.id.retry, R.id.net_lin, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                // The loading indicator started here is dismissed when onDataLoaded or
                // onRequestFailed runs.
                showLoading();
                loadContracts();
                break;
            case R.id.net_lin:
                // Taps on the panel itself do nothing; only the retry button reloads.
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }


    public void showNetworkError() {
        //控件已解绑（如页面已销毁）时不再更新界面
        if (textOne == null) {
            return;
        }
        String msg = "";
        // 先判断有没有网络，是否真的断网
        if (!NetworkUtils.isNetworkConnected(this)) {
            msg = "您的网络好像出现了点问题";
            textOne.setText(msg);
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.kongyegongneng_tu_zhanwei));
            msg = "数据加载失败";
            textOne.setText(msg);
            textTwo.setText("请点击重试");


        }
        // Retry is made visible again here because showEmptyState hides it.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }
}
