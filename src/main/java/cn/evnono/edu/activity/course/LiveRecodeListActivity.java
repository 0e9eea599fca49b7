/*
 * Lists the lessons handed over by the launching screen. The intent extra "conetnt" carries a JSON
 * array, which is parsed into lesson entries and shown in a RecyclerView through
 * LiveRecodeListAdapter. When parsing gives null, the no-data layout is shown instead. initView
 * sets the title and the empty-state text and image, and the back control finishes the activity.
 */
package cn.evnono.edu.activity.course;

import cn.evnono.edu.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evnono.edu.adapter.course.LiveRecodeListAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.course.ClassAllRecodeBean;

import com.google.gson.reflect.TypeToken;

import app.util.JsonUtil;

import java.util.List;

public class LiveRecodeListActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout copySowCatalogueImg;
    @BindView(R.id.toolbar_titles)
    TextView copySowCatalogueTitle;
    @BindView(R.id.rv_live_recode_list)
    RecyclerView recyclerView;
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
    @BindView(R.id.img_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;
    public LiveRecodeListAdapter adapter;
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_live_recode_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The key must match the launcher's key exactly as spelled; getStringExtra returns null
        // when the extra is absent.
        String stringExtra = getIntent().getStringExtra("conetnt");
        List<ClassAllRecodeBean.Data.DataChild> dataChildList = JsonUtil.fromJsonType(stringExtra,new TypeToken<List<ClassAllRecodeBean.Data.DataChild>>(){}.getType());
        // Only null falls through to the empty state; a non-null empty list still shows the
        // RecyclerView with no rows.
        if (dataChildList != null){
            // Both the no-data and network-error layouts are hidden before the list is shown.
            llNoData.setVisibility(View.GONE);
            netLin.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new LiveRecodeListAdapter(dataChildList, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }else {
            showEmptyState();
        }
    }

    @Override
    public void initView() {
        copySowCatalogueTitle.setText("课程详细列表");
        tvNoData.setText("暂无课次哦");
        ivNoData.setImageResource(R.mipmap.iv_no_course_info);
    }

    @OnClick({R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 传入空数据的时候 还是使用当前页面做处理
     */
    public final void showEmptyState(){
        // The network-error layout is hidden too, so only the no-data layout remains visible.
        llNoData.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }
}
