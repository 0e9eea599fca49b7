/*
 * Shows the user's orders that can still be invoiced, lets them pick orders, and passes the picked
 * orders to ApplyInvoiceActivity. loadPendingInvoices resets the selection and asks
 * InvoicePresenter for the list. handlePendingList takes the returned bean, builds the adapter and
 * wires the item-click callback, which recounts the selection and updates the summary text, the
 * select-all icon and the next button. loadPendingInvoices runs on every onResume and on every
 * pull-to-refresh, so the selection is cleared whenever the screen returns to the foreground.
 * Empty lists and errors passed to showNetError both end in the same empty-state panel.
 */
package cn.evnono.edu.activity.my.invoice;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.my.PendingInvoiceAdapter;
import cn.evnono.edu.bean.my.PendingInvoiceListBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import util.ToastUtil;

import presenter.InvoicePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PendingInvoiceActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.tv_invoice_slelct_num)
    TextView tv_invoice_slelct_num;
    @BindView(R.id.tv_invoice_slelct_check_next)
    TextView tv_invoice_slelct_check_next;
    @BindView(R.id.ll_select_invoice_slelct_all)
    LinearLayout ll_select_invoice_slelct_all;
    @BindView(R.id.iv_invoice_slelct_cb)
    ImageView iv_invoice_slelct_cb;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_rightTest)
    TextView toolbarRightTest;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last successful list from the server; null until the first successful response and read by
     * the select-all click.
     */
    public List<PendingInvoiceListBean.DataBean> dataList;
    /**
     * Rebuilt on each successful non-empty response, so selection state does not survive a reload.
     */
    public PendingInvoiceAdapter adapter;
    /**
     * Selected orders by key; after the first item click this is the adapter's own map, not a
     * copy.
     */
    public Map<Integer, PendingInvoiceListBean.DataBean> selectedMap;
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
        return R.layout.activity_pending_invoice;
    }

    @Override
    public void initData() {

    }

    /**
     * Puts the selection UI back to zero before requesting data, so nothing selected earlier can
     * be submitted while the request is in flight.
     */
    public void loadPendingInvoices() {
        selectedMap = new HashMap<>();
        String s = "共选中" + selectedMap.size() + "个订单发票，系统将为您发送每笔订单的发票！";
        SpannableString spannableString = new SpannableString(s);
        // Colours only the count: in "共选中0个…" the span runs from just after the last "中" up to the
        // last "个", covering "0"; a two-digit count such as 12 gets both digits coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5195FB")), s.lastIndexOf("中") + 1, s.lastIndexOf("个"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_invoice_slelct_num.setText(spannableString);
        iv_invoice_slelct_cb.setImageResource(R.mipmap.collect_course_list_unchecked_img);
        tv_invoice_slelct_check_next.setBackgroundResource(R.drawable.no_origin_submit);
        // The button stays disabled until an item click finds at least one selected order.
        tv_invoice_slelct_check_next.setEnabled(false);
        InvoicePresenter presenter = new InvoicePresenter(this);
        Map<String, Object> token = returnToken(this);
        presenter.getPendingInvoiceList(token);
    }

    @Override
    public void initView() {
        toolbarTitle.setText("订单发票");
        toolbarRightTest.setText("发票状态");
        netLin.setVisibility(View.GONE);
        toolbarRightTest.setVisibility(View.VISIBLE);
        // This footer text is a static field, so the change applies to every ClassicsFooter in the
        // process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        refreshLayout.setEnableAutoLoadMore(false);
        // Load-more is never used: the footer is put straight into its no-more-data state, and
        // only pull-to-refresh reloads.
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPendingInvoices();
            }
        });

    }

    /**
     * Only a PendingInvoiceListBean is acted on; any other object is ignored and the refresh
     * indicator is left running.
     */
    public void handlePendingList(Object res) {

        if (res instanceof PendingInvoiceListBean) {
            refreshLayout.finishRefresh();
            PendingInvoiceListBean invoiceListBean = (PendingInvoiceListBean) res;
            int err = invoiceListBean.getErr();
            String msg = invoiceListBean.getMsg();
            // An err of 0 means success; any other value shows the server's msg as a toast and
            // leaves the current list and views unchanged.
            if (err == 0) {
                dataList = invoiceListBean.getData();
                if (dataList != null) {
                    if (dataList.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        adapter = new PendingInvoiceAdapter(this, dataList);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        mRecyclerView.setAdapter(adapter);
                        // The callback rebuilds all summary UI from the adapter's selection map,
                        // so it stays correct however many rows change between clicks.
                        adapter.setOnItemClickListener(new PendingInvoiceAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick() {
                                selectedMap = adapter.getSelectMap();
                                String s = "共选中" + selectedMap.size() + "个订单发票，系统将为您发送每笔订单的发票！";
                                SpannableString spannableString = new SpannableString(s);
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5195FB")), s.lastIndexOf("中") + 1, s.lastIndexOf("个"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_invoice_slelct_num.setText(spannableString);
                                // The select-all icon is shown checked only when every loaded
                                // order is selected, such as 5 of 5.
                                if (selectedMap.size() == dataList.size()) {
                                    iv_invoice_slelct_cb.setImageResource(R.mipmap.collect_course_list_checked_img);
                                } else {
                                    iv_invoice_slelct_cb.setImageResource(R.mipmap.collect_course_list_unchecked_img);
                                }
                                if (selectedMap.size() > 0) {
                                    tv_invoice_slelct_check_next.setBackgroundResource(R.drawable.submit_enabled);
                                    tv_invoice_slelct_check_next.setEnabled(true);
                                    // The listener is replaced on every item click; it reads
                                    // selectedMap when the button is tapped, so it sees the latest
                                    // selection.
                                    tv_invoice_slelct_check_next.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Copies the selected beans into an ArrayList in the
                                            // map's iteration order; the
                                            // putParcelableArrayListExtra call below needs an
                                            // ArrayList.
                                            Iterator<Map.Entry<Integer, PendingInvoiceListBean.DataBean>> iterator = selectedMap.entrySet().iterator();
                                            ArrayList<PendingInvoiceListBean.DataBean> list = new ArrayList<>();
                                            while (iterator.hasNext()) {
                                                PendingInvoiceListBean.DataBean value = iterator.next().getValue();
                                                list.add(value);
                                            }

                                            Intent intent = new Intent(PendingInvoiceActivity.this, ApplyInvoiceActivity.class);
                                            intent.putParcelableArrayListExtra("list", list);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    tv_invoice_slelct_check_next.setBackgroundResource(R.drawable.no_origin_submit);
                                    tv_invoice_slelct_check_next.setEnabled(false);
                                }

                            }
                        });
                    } else {
                        // A successful response with an empty or null list shows the empty state
                        // instead of the list.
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
     * Reuses the network-error panel as an empty state, hiding the retry button and the second
     * line so that only the no-orders message and image remain.
     */
    public final void showEmptyState() {
        mRecyclerView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无可开票订单");
        textOne.setTextColor(getResources().getColor(R.color.empty_hint_text));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_no_order);
        retry.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also clears any selection made before opening ApplyInvoiceActivity or the
        // invoice status screen.
        loadPendingInvoices();
    }

    /**
     * The message is not shown; the refresh is stopped and the empty state is displayed.
     */
    public void showNetError(String msg) {
        refreshLayout.finishRefresh();
        showEmptyState();
    }

    @OnClick({R.id.im_back, R.id.ll_select_invoice_slelct_all, R.id.toolbar_rightTest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_rightTest:
                startActivity(new Intent(PendingInvoiceActivity.this, InvoiceListActivity.class));
                break;
            // Toggles the selection: if every loaded order is already selected it clears them all,
            // otherwise it selects them all. Before any list has loaded, it only resets the icon.
            case R.id.ll_select_invoice_slelct_all:
                if (dataList != null && adapter != null) {
                    if (adapter.getSelectMap().size() == dataList.size()) {
                        iv_invoice_slelct_cb.setImageResource(R.mipmap.collect_course_list_unchecked_img);
                        adapter.clearAll();
                    } else {
                        iv_invoice_slelct_cb.setImageResource(R.mipmap.collect_course_list_checked_img);
                        adapter.selectAll();
                    }
                } else {
                    iv_invoice_slelct_cb.setImageResource(R.mipmap.collect_course_list_unchecked_img);
                    if (adapter != null) {
                        adapter.clearAll();
                    }
                }
                break;
        }
    }
}
