/*
 * Shows a list of hot news items that the caller passes in the intent, and opens a tapped item in
 * WebViewActivity. The list is not fetched here, so the refresh layout has both pull-to-refresh
 * and auto load-more turned off. initView sets the title and keeps the placeholder hidden.
 * initData builds the adapter from the intent data and sets the item click handler.
 */
package cn.evnono.edu.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.WebViewActivity;
import cn.evnono.edu.adapter.home.HotListAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.home.IndexHotBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;

/**
 * class：热门资讯
 */
public class HotListActivity extends BaseActivity {


    @BindView(R.id.netLin)
    LinearLayout netLin;
    @BindView(R.id.imgNet)
    ImageView imgNet;
    @BindView(R.id.textOne)
    TextView textOne;
    @BindView(R.id.textTwo)
    TextView textTwo;
    @BindView(R.id.foot_class)
    ClassicsFooter foot;
    @BindView(R.id.sr_class)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_class)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_hot_list;
    }

    @Override
    public void initData() {
        //获取列表数据
        ArrayList<IndexHotBean.DataBean> dataBeans = getIntent().getParcelableArrayListExtra("hotList");
        //设置Adapter
        HotListAdapter adapter = new HotListAdapter(dataBeans, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        //Item点击监听
        adapter.setItemClickListener(new HotListAdapter.HotListItemClickListener() {
            @Override
            public void onItemClick(IndexHotBean.DataBean beans, int position) {
                Intent intent = new Intent(HotListActivity.this, WebViewActivity.class);
                // Passes type 3, the item's title, and its getDeta_like value as the url extra.
                intent.putExtra("type", 3);
                intent.putExtra("title", beans.getTitle());
                intent.putExtra("url", beans.getDeta_like());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        toolbarTitle.setText("热门资讯");
        //修改资源
        netLin.setVisibility(View.GONE);
        // The placeholder image and loading text are preset, but the placeholder stays hidden.
        imgNet.setImageResource(R.mipmap.iv_empty_state);
        textOne.setText("正在加载中");
        textTwo.setText("");

        // Sets the text the footer shows when no more data is left.
        foot.REFRESH_FOOTER_NOTHING = "没有更多了～";

        // Both auto load-more and pull-to-refresh are off, so the layout only scrolls the fixed
        // list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Only the back button is wired here, and it closes the screen.
     */
    @OnClick({R.id.btnBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
