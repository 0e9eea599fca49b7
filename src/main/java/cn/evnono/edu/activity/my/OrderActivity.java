/*
 * Shows the user's orders with pull-to-refresh, plus one placeholder panel that serves both load
 * failures and an empty list. onResume, a pull-down and the retry button all call loadOrders,
 * which asks PayPresenter for the list using the user's token. handleResponse and onLoadFailed are
 * the entry points for those results. handleResponse either fills the RecyclerView or shows the
 * empty panel. The adapter's callbacks either request a contract preview, whose bean opens a PDF
 * screen, or start PayActivity for one order. The toolbar's right-hand text opens the
 * pending-invoice screen.
 */
package cn.evnono.edu.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter4.PayPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.course.jiangyi.ShowPdfActivity;
import cn.evnono.edu.activity.my.invoice.PendingInvoiceActivity;
import cn.evnono.edu.adapter.mine.OrderListAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.my.ContractLookPreviewBean;
import cn.evnono.edu.bean.my.OrderListBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.NetworkUtils;
import util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 我的订单界面
 */
public class OrderActivity extends BaseActivity {
    /**
     * Created in initData and reused for every list and contract request. loadOrders depends on it
     * already existing.
     */
    public PayPresenter payPresenter;

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbarTitles)
    TextView toolbarTitles;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarRightTest)
    TextView toolbarRightTest;

    @BindView(R.id.rv_order)
    RecyclerView recyclerView;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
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


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initData() {
        payPresenter = new PayPresenter(this);

        // A pull-down reloads the whole list. handleResponse or onLoadFailed must call
        // finishRefresh, or the refresh header keeps spinning.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadOrders();
            }
        });
        // Auto load-more is turned off, and no load-more handler is set: the whole list comes from
        // a single request.
        refreshLayout.setEnableAutoLoadMore(false);
    }

    @Override
    public void initView() {
        toolbarTitle.setText("我的订单");

        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("开发票");

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list after the user returns from PayActivity or
        // the invoice screen.
        loadOrders();
    }

    /**
     * msg is not shown to the user. The placeholder text depends only on the current connectivity.
     */
    public void onLoadFailed(String msg) {
        dismissLoading();
        // The null check covers a result that arrives after the views have been unbound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        showNetworkError();
    }
    /**
     * 显示网络异常提示
     */
    public void showNetworkError() {
        // Returns early once the views are unbound, since unbind sets textOne to null, for example
        // when a failure arrives after the screen has closed.
        if(textOne==null){
            return;
        }
        // If the device is connected, the load itself failed and the user is asked to retry. If
        // not, the no-network image and text are shown.
        if (NetworkUtils.isNetworkConnected(this)) {
                imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
                textOne.setText("数据加载失败");
                textTwo.setText("请点击重试");
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
        }

        // retry is made visible again because showEmptyView hides it, and both cases share this
        // same panel.
        retry.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
    }
    /**
     * 刷新订单
     */
    public final void loadOrders() {
        // Does not show the loading overlay itself. Only the retry button does; a pull uses the
        // refresh header, and onResume shows nothing.
        payPresenter.loadOrderList(returnToken(OrderActivity.this));
    }

    /**
     * 显示暂无订单
     */
    public void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("当前暂无订单~");
        textOne.setTextColor(getResources().getColor(R.color.empty_hint_text));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_no_order);
        retry.setVisibility(View.GONE);
    }

    /**
     * Dispatches on the response type, either order list or contract preview. Other types only
     * close the loading indicator, and refreshLayout.finishRefresh() runs only for order lists.
     */
    public void handleResponse(Object response) {
        dismissLoading();

        if (response instanceof OrderListBean) {
            // If the layout is already gone, the response is dropped entirely, because the views
            // it would fill are unbound.
            if (refreshLayout == null) {
                return;
            }
            refreshLayout.finishRefresh();

            OrderListBean orderListBean = (OrderListBean) response;
            int code = orderListBean.getCode();
            String msg = orderListBean.getMsg();
            // Code 0 means success. Any other code toasts the server's msg and leaves the list and
            // panel as they were.
            if (code == 0) {
                final List<OrderListBean.DataBean> orders = orderListBean.getData();
                // A null list and an empty list both lead to the empty panel.
                if (orders != null) {
                    if (orders.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        // A new adapter and a new layout manager are built on every successful
                        // load, rather than updating the existing ones.
                        OrderListAdapter adapter = new OrderListAdapter(this, orders);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.setAdapter(adapter);
                        // The listener captures orders, so the positions reported by the adapter
                        // index into this same list.
                        adapter.setOnItemClickListener(new OrderListAdapter.OnOrderActionListener() {
                            @Override
                            public void onSubItemClick(View view, int order_position, int sub_position, int class_id) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("class_id", class_id);
                                // class_id is the only parameter sent. A ContractLookPreviewBean
                                // result is handled by the second branch below.
                                payPresenter.loadContractPreview(returnToken(OrderActivity.this), hashMap);
                            }

                            @Override
                            public void onPayClick(View view, int position, double total_fee) {
                                // Passes the extras PayActivity reads: orderid, price (the
                                // total_fee reported by the adapter) and bill_no. PayActivity
                                // closes itself when orderid is 0.
                                int order_id = orders.get(position).getOrder_id();
                                Intent intent = new Intent(OrderActivity.this, PayActivity.class);
                                intent.putExtra("orderid", order_id);
                                intent.putExtra("price", total_fee);
                                intent.putExtra("bill_no", orders.get(position).getOrder_num());
                                startActivity(intent);
                            }
                        });
                    }else {
                        showEmptyView();
                    }
                } else {
                    showEmptyView();
                }
            } else {
                ToastUtil.showToast(this, msg);
            }
        } else if (response instanceof ContractLookPreviewBean) {
            // For a contract preview, data is used as the PDF's URL and opened in ShowPdfActivity
            // with the title 预览合同. This branch does not touch the refresh header.
            ContractLookPreviewBean previewBean = (ContractLookPreviewBean) response;
            int code = previewBean.getCode();
            String msg = previewBean.getMsg();
            if (code == 0) {
                String contractUrl = previewBean.getData();
                Intent intent = new Intent(this, ShowPdfActivity.class);
                intent.putExtra("url", contractUrl);
                intent.putExtra("name", "预览合同");
                startActivity(intent);
            } else {
                ToastUtil.showToast(this, msg);
            }
        }
    }



    @OnClick({R.id.im_back, R.id.toolbarRightTest, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbarRightTest:// 开发票
                startActivity(new Intent(this, PendingInvoiceActivity.class));
                break;
            case R.id.retry:
                // Only retry shows the loading overlay; handleResponse and onLoadFailed both
                // dismiss it.
                showLoading();
                loadOrders();
                break;
        }
    }


}
