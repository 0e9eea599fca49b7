/*
 * Shows a paged list of upcoming live classes grouped under day headings, or shows an empty, error
 * or purchase-hint panel in its place. onResume reads the project id and, for a user whose is_stu
 * pref is "1", asks LiveStreamPresenter for page 1 through loadData. The presenter answers through
 * onLoadSuccess or onLoadFailed. Pull-to-refresh resets pageIndex to 1 and load-more advances it,
 * and pageIndex and itemList carry the paging state between requests. Each successful response is
 * merged into itemList, which is then regrouped by formatted start day and handed to
 * LiveListAdapter.
 */
package cn.evnono.edu.fragment.live.streaming;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.evnono.edu.adapter.live.LiveListAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.LiveItemBean;
import cn.evnono.edu.bean.live.LiveListBean;
import cn.evnono.edu.bean.live.LiveListSortBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.presenter.live.LiveStreamPresenter;

import app.presenter.IndexPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.DateUtil;
import app.util.NetworkUtils;
import app.util.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

//头部带有时间的直播课fragment
public class LiveFragment extends BaseFragment {
    @BindView(R.id.rv_live)
    RecyclerView recyclerView;
    @BindView(R.id.foot_live)
    ClassicsFooter footer;
    @BindView(R.id.sr_live)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout rlNoData;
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
    /**
     * Page 1 means the first page. loadData sends it as page, and it decides whether onLoadSuccess
     * replaces itemList (page 1) or appends to it (later pages).
     */
    public int pageIndex = 1;//第一页
    public List<LiveItemBean> itemList;
    public LiveListAdapter adapter;
    public LiveStreamPresenter presenter;
    public int projectId;

    public LiveFragment() {
        // Required empty public constructor
    }

    /**
     * Static, so every instance shares it; onActivityResult sets it when a returned result asks
     * for a refresh.
     */
    public static boolean needRefresh = false; //列表是否需要刷新


    /**
     * 加载数据显示
     */
    public void loadData() {
        // The request carries the project id that onResume reads from SharedPrefs and the page.
        // The token comes from returnToken().
        Map<String,Object> map = new HashMap<>();
        map.put("project_id",projectId);
        map.put("page",pageIndex);
        presenter.loadLiveList(returnToken(), map);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_recyclerview_live;
    }

    /**
     * 请求失败
     */
    public void showLoadError() {
        dismissLoading();
        // Swaps the list for the error panel with the generic load-failure image and text; the
        // retry button then reloads with the current pageIndex.
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        imgNet.setBackground(getResources().getDrawable(R.mipmap.bg_nodata));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
    }


    /**
     * Hides the list and shows the empty panel. For a student (is_stu "1") the text depends on
     * whether the shoWdirect pref is "1"; anyone else gets the tappable purchase hint from
     * showBuyHint.
     */
    public void showNoLiveClass() {
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        String showDirect = SharedPrefs.getInstance(getContext()).getString(Constants.shoWdirect);
        if (SharedPrefs.getInstance(getContext()).getString(Constants.is_stu).equals("1")) {
            if (showDirect.equals("1")) {
                recyclerView.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                tvNoData.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                recyclerView.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                tvNoData.setText("暂无直播预告哦～");

            }
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            showBuyHint();
        }

    }

    @Override
    public void initData() {
        // The indicator stays until onLoadSuccess, onLoadFailed or onResume dismisses it; the list
        // and presenter are created here before any listener can call loadData.
        showLoading();
        pageIndex = 1;
        itemList = new ArrayList<>();

        presenter = new LiveStreamPresenter(this);
        // This is a static field of ClassicsFooter, so the text applies to every ClassicsFooter,
        // not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advancing the page asks for the next page, and makes onLoadSuccess append the
                // response instead of replacing the list.
                pageIndex += 1;
                loadData();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Clears and redraws the old rows before the request, so stale items are not shown
                // while page 1 loads.
                pageIndex = 1;
                if (itemList != null && itemList.size() > 0) {
                    itemList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                loadData();
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current pageIndex, so a failed load-more asks for the same page
                // again.
                showLoading();
                loadData();
            }
        });

    }

    @Override
    public void initView(View inflate) {

        tvNoData.setText("还没有直播课哦～");
        imgNoData.setImageResource(R.mipmap.ic_nodata);
        if (smartRefreshLayout != null) {
            // Resets the footer so load-more is enabled again on a newly created view.
            smartRefreshLayout.setNoMoreData(false);
        }


    }

    /**
     * Holds one entry per item's formatted day. It is rebuilt on every successful response and
     * then reduced to one entry per day for the adapter.
     */
    public List<LiveListSortBean> sortList;

    /**
     * 加载数据失败
     */
    public void onLoadFailed(String tag) {
        dismissLoading();
        // The bound views are null after unbind, so a late presenter callback returns here without
        // touching the layout.
        if (textOne == null) return;
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);

        // Chooses the message by current connectivity: no network gets the no-network image and
        // text, and otherwise the generic failure text is shown.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.bg_nodata));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
    }

    /**
     * 加载数据成功
     */
    public void onLoadSuccess(Object o) {
        dismissLoading();
        // Returns when views are unbound; otherwise it ends both the refresh and the load-more
        // animations whatever the response holds.
        if (recyclerView == null) return;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();//结束刷新
            smartRefreshLayout.finishLoadMore();//结束加载
        }


        if (o instanceof LiveListBean) {
            LiveListBean bean = (LiveListBean) o;
            //请求成功
            if (bean.getCode() == 0) {
                sortList = new ArrayList<>();
                LiveListBean.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    List<LiveItemBean> list = dataBean.getList();
                    if (list != null) {


                        // A page with fewer than 20 items is taken as the last one. For example,
                        // 15 items end paging and the footer shows the no-more text. Page 1 is
                        // also cleared here, so an empty first page does not keep old rows.
                        if (list.size() < 20) {
                            if (itemList != null) {
                                if (pageIndex == 1) {
                                    itemList.clear();
                                }
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();//没更多数据
                        }


                        // On page 1 the response replaces itemList; on later pages it is appended,
                        // so itemList holds every page loaded so far.
                        if (list.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            if (itemList != null) {
                                if (pageIndex == 1) {
                                    itemList.clear();
                                }
                            }

                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.GONE);

                            itemList.addAll(list);

                            // Makes one sort entry per item, keyed by its start time formatted
                            // through DateUtil.formatChineseDate.
                            for (int i = 0; i < itemList.size(); i++) {
                                LiveListSortBean sortBean = new LiveListSortBean();
                                sortBean.setTime(DateUtil.formatChineseDate(itemList.get(i).getLive_at_start()));
                                sortList.add(sortBean);
                            }
//step1  日期去重
                            Set set = new HashSet();
                            List<LiveListSortBean> coupleList = new ArrayList();
                            for (LiveListSortBean mField : sortList) {
                                if (set.add(mField.getTime())) {
                                    coupleList.add(mField);
                                }
                            }

//step2  copuleList--日期列表
//日期去重后的列表根据日期去查找对应数据

                            for (int i = 0; i < coupleList.size(); i++) {
                                String date = coupleList.get(i).getTime();
                                LiveListSortBean sortBean = coupleList.get(i);
                                List<LiveItemBean> itemBeans = new ArrayList<>();
                                for (int j = 0; j < itemList.size(); j++) {
                                    String s = DateUtil.formatChineseDate(itemList.get(j).getLive_at_start());
                                    LiveItemBean bean1 = itemList.get(j);
                                    if (date.equals(s)) {
                                        itemBeans.add(bean1);
                                        sortBean.setList(itemBeans);

                                    }

                                }

                            }
//step3 生成 liveadapter
                            if (adapter != null && pageIndex != 1) {
                                if (adapter != null) {
                                    adapter.setData(coupleList);
                                }
                            } else {
                                adapter = new LiveListAdapter(coupleList, getContext(), getActivity());
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                recyclerView.setAdapter(adapter);
                            }


                        } else if (itemList.size() > 0) {

                        } else {
                            showNoLiveClass();
                        }


                    } else {
                        showNoLiveClass();
                    }

                } else {
                    showNoLiveClass();
                }

            } else {
                // A non-zero code is treated as a load error. A response that is not a
                // LiveListBean changes nothing beyond the dismiss and finish steps above.
                showLoadError();
            }


        }

    }

    @SuppressLint("ResourceAsColor")
    public void showBuyHint() {
        // Builds the hint ending in Constants.PHONE. Both spans start at the length of the fixed
        // prefix, so they cover exactly the phone number.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("您还未购买课程，先看看公开课吧！\n");
        stringBuilder.append("若需购买，请联系");
        stringBuilder.append(Constants.PHONE);
        String content = stringBuilder.toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        builder.setSpan(greenSpan, "您还未购买课程，先看看公开课吧！\n若需购买，请联系".length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the TextView to pass taps to the ClickableSpan.
        tvNoData.setMovementMethod(LinkMovementMethod.getInstance());
        PhoneClickableSpan phoneClickableSpan = new PhoneClickableSpan();
        builder.setSpan(phoneClickableSpan, "您还未购买课程，先看看公开课吧！\n若需购买，请联系".length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoData.setText(builder);
        // Sets the colour shown behind the link while it is pressed.
        tvNoData.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Restarts from page 1 without clearing itemList; onLoadSuccess replaces the list when the
     * page arrives. LiveHomeFragment.refreshLiveTab calls this.
     */
    public void reload() {
        pageIndex = 1;
        loadData();
    }

    /**
     * Makes the phone number tappable in tvNoData.
     */
    public class PhoneClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View v) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + Constants.PHONE);
            intent.setData(data);
            startActivity(intent);
        }

        /**
         * Left empty so ClickableSpan's default link colour and underline are not applied, and the
         * number keeps the ForegroundColorSpan colour.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //可以设置颜色
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request/result pair 3002/3001 with a results extra of 1 sets needRefresh; any
        // other result is ignored.
        if (requestCode == 3002 & resultCode == 3001) {
            int results = data.getIntExtra("results", 0);
            if (results == 1) {
                needRefresh = true;
            }
        }

    }


    /**
     * Argument keys read in onCreate into param1 and param2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public String param1;
    public String param2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so a changed project id is used by the next loadData.
        projectId = SharedPrefs.getInstance(getContext()).getInt(Constants.projectId);

        // Only a student (is_stu "1") records through IndexPresenter.addRecord and requests page
        // 1. Others get the empty panel without a request, and dismissLoading ends the indicator
        // shown by initData.
        if (SharedPrefs.getInstance(getContext()).getString(Constants.is_stu).equals("1")) {
            new IndexPresenter(this).addRecord(returnToken());
            pageIndex = 1;
            loadData();
        } else {
            dismissLoading();
            showNoLiveClass();
        }

    }
}
