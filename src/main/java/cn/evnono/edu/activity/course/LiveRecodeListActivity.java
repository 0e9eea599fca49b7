package cn.evnono.edu.activity.course;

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
    @BindView(2131296870)
    RelativeLayout copySowCatalogueImg;
    @BindView(2131297880)
    TextView copySowCatalogueTitle;
    @BindView(2131297679)
    RecyclerView recyclerView;
    @BindView(2131296875)
    ImageView imgNet;
    @BindView(2131297849)
    TextView textOne;
    @BindView(2131297851)
    TextView textTwo;
    @BindView(2131297564)
    TextView retry;
    @BindView(2131297379)
    LinearLayout netLin;
    @BindView(2131296879)
    ImageView ivNoData;
    @BindView(2131298187)
    TextView tvNoData;
    @BindView(2131297204)
    RelativeLayout llNoData;
    public LiveRecodeListAdapter adapter;
    @Override
    public int getActivityLayoutId() {
        return 2131492937;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound on this activity after super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The extra key "conetnt" must match the key the sender uses, letter for letter; otherwise
        // the extra is absent.
        String stringExtra = getIntent().getStringExtra("conetnt");
        List<ClassAllRecodeBean.Data.DataChild> dataChildList = JsonUtil.fromJsonType(stringExtra,new TypeToken<List<ClassAllRecodeBean.Data.DataChild>>(){}.getType());
        // Only a null result shows the empty state. An empty list still shows the list view, with
        // no rows.
        if (dataChildList != null){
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
        ivNoData.setImageResource(2131558589);
    }

    @OnClick({2131296870})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296870:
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
        // The no-data view replaces both the list and the network-error view.
        llNoData.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }
}
