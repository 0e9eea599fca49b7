/*
 * Shows the user's invoices in a pull-to-refresh list, loaded through InvoiceListPresenter at
 * start and on every pull-down. handleInvoiceList builds a fresh adapter when the response has err
 * 0 and at least one entry. A null or empty list falls back to a shared empty-state panel.
 * showNetError ends the refresh and shows that same panel. Load-more is switched off and marked as
 * having no more data, so only a refresh sends requests.
 */
package cn.evnono.edu.activity.my.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.adapter.mine.InvoiceAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.my.InvoiceListBean;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import presenter.InvoiceListPresenter;

import util.ToastUtil;

import java.util.List;

/**
 * 发票状态界面
 */
public class InvoiceListActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rcy_invoice)
    RecyclerView mRecyclerView;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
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
    @BindView(R.id.rl_select_all)
    RelativeLayout rl_select_all;
    /**
     * Replaced by a new adapter on each successful load, not updated in place.
     */
    public InvoiceAdapter invoiceAdapter;
    public List<InvoiceListBean.DataBean> invoiceList;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_invoice_list;
    }

    @Override
    public void initData() {
        requestInvoiceList();
    }

    @Override
    public void initView() {
        toolbarTitle.setText("发票状态");
        // Assigns a static field of ClassicsFooter, so the text is shared by every footer of that
        // class.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        rl_select_all.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);
        refreshLayout.setEnableAutoLoadMore(false);
        // Marks paging as finished from the start, so the footer shows its no-more state. The
        // whole list comes from a single request.
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                requestInvoiceList();
            }
        });
    }

    /**
     * A new presenter is created for each request and given the token from returnToken.
     */
    public void requestInvoiceList() {
        InvoiceListPresenter listPresenter = new InvoiceListPresenter(this);
        listPresenter.getInvoiceList(returnToken(this));
    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * The message is not shown. A network failure produces the same panel as an empty list.
     */
    public void showNetError(String message) {
       refreshLayout.finishRefresh();
       showEmptyState();
    }

    public void handleInvoiceList(Object result) {
        if (result instanceof InvoiceListBean) {
            // Ends the refresh animation for any InvoiceListBean before checking err. A result of
            // another type leaves the animation running.
            refreshLayout.finishRefresh();
            InvoiceListBean bean = (InvoiceListBean) result;
            int code = bean.getErr();
            String msg = bean.getMsg();
            // err 0 with null or empty data shows the empty state. A non-zero err only shows msg
            // and leaves whatever list was on screen.
            if (code == 0) {
                invoiceList = bean.getData();
                if (invoiceList != null) {
                    if (invoiceList.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        invoiceAdapter = new InvoiceAdapter(this, invoiceList);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        mRecyclerView.setAdapter(invoiceAdapter);
                    } else {
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                }
            } else {
                ToastUtil.showToast(this, msg);
            }
        }
    }
    /**
     * Reuses the network-error panel as an empty message: it hides the list, the second text line
     * and the retry button.
     */
    public final void showEmptyState() {
        mRecyclerView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无开票信息");
        textOne.setTextColor(getResources().getColor(R.color.color_9098a7));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.pic_blank);
        retry.setVisibility(View.GONE);
    }
}
