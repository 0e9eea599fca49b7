/*
 * Lists the user's parcels and opens a chosen one in KuaiDiInfoActivity. initData creates the
 * ExpressPresenter and requests the list. handleResult takes a KuaiDiListBean, shows its items
 * with the first one preselected, and taps on the adapter's items move that selection. The search
 * control passes the selected item's content, number and phone as intent extras under the same
 * keys that KuaiDiInfoActivity reads. Pull-to-refresh sends the request again and closes the
 * refresh indicator on a fixed two-second timer.
 */
package cn.evnono.edu.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.adapter.mine.KuaidiAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.my.KuaiDiListBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.presenter4.ExpressPresenter;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import util.ToastUtil;

public class KuaiDiListActivity extends BaseActivity {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rv_kuaidi)
    RecyclerView mRecyclerView;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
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
    /**
     * Set to the first entry of each non-empty reply so search works without a tap. An empty reply
     * or an error keeps whatever was selected before.
     */
    public KuaiDiListBean.DataBean selectedItem;

    public void requestKuaiDiList() {
        presenter.loadExpressInfo(returnToken(this));
    }

    /**
     * Like the detail screen's empty state, but it hides the list and the search control instead
     * of a panel.
     */
    public final void showEmptyState() {
        mRecyclerView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.GONE);
        textOne.setText("暂无快递信息");
        textOne.setTextColor(getResources().getColor(R.color.empty_hint_text));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_no_course_record);
        retry.setVisibility(View.GONE);
    }


    /**
     * On failure this screen shows the empty layout with no toast; the message is not used.
     */
    public void showError(String msg) {
        showEmptyState();
    }

    public void handleResult(Object result) {
        if (result instanceof KuaiDiListBean) {
            KuaiDiListBean bean = (KuaiDiListBean) result;
            int code = bean.getCode();
            String msg = bean.getMsg();
            if (code == 0) {
                final KuaiDiListBean.DataBeans data = bean.getData();
                if (data != null) {
                    // A null list and a size of zero both lead to the empty state in the else
                    // branch.
                    if (data.getList() != null && data.getList().size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        tvSearch.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        selectedItem = data.getList().get(0);
                        KuaidiAdapter adapter = new KuaidiAdapter(this, data.getList());
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        mRecyclerView.setAdapter(adapter);
                        // The listener captures data, so a tapped position indexes the list this
                        // adapter shows; tapping the third row sets selectedItem to entry 2.
                        adapter.setOnItemClickListener(new KuaidiAdapter.KuaidiClickListener() {
                            @Override
                            public void onItemClick(int posi) {
                                selectedItem = data.getList().get(posi);
                            }
                        });

                    } else
                        showEmptyState();
                } else
                    showEmptyState();
            } else
                ToastUtil.showToast(this, msg);
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_kuaidi_list;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("我的快递");
        // This writes a static field of ClassicsFooter, so the text applies to every footer
        // created in the process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";

        netLin.setVisibility(View.GONE);
        // Automatic load-more is turned off and marked finished at once, so the footer only shows
        // its no-more state and no further pages are requested.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                requestKuaiDiList();
                if (mRecyclerView == null) {
                    return;
                }
                // Refresh is closed 2000 ms after the request is sent, whether or not the reply
                // has arrived. mRecyclerView is null after unbind, so that check skips posting
                // once the views are gone.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void initData() {
        presenter = new ExpressPresenter(this);
        requestKuaiDiList();
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Search needs a selection, which is only null when no non-empty list has loaded yet;
            // otherwise it toasts.
            case R.id.tv_kuaidi_search:
                if (selectedItem != null) {
                    // The extra keys here must match the keys that KuaiDiInfoActivity.initData
                    // reads.
                    Intent intent = new Intent(this, KuaiDiInfoActivity.class);
                    intent.putExtra("content", selectedItem.getExpress_content());
                    intent.putExtra("express_no", selectedItem.getExpress_no());
                    intent.putExtra("mobile", selectedItem.getMobile());
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, "请选择教材信息");
                }
                break;
        }
    }
}
