/*
 * Lists the classes passed in through the "classList" intent extra and opens ClassInfoActivity for
 * a tapped class, handing the bean over as the "data" extra that screen reads. Pull-to-refresh and
 * automatic load-more are turned off, so the list shows only what the intent carried.
 */
package cn.evnono.edu.activity.home.classs;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.adapter.course.classs.ClassListAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.home.classs.ClassList;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;

public class ClassListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.footer)
    ClassicsFooter foot;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_class_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The list comes only from the intent; nothing is loaded here.
        ArrayList<ClassList.DataItemBean> beans = intent.getParcelableArrayListExtra("classList");
        ClassListAdapter adapter = new ClassListAdapter(beans, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setClassItemClickListener(new ClassListAdapter.OnClassItemClickListener() {
            @Override
            public void onItemClick(ClassList.DataItemBean bean, int pos) {
                Intent intent = new Intent(ClassListActivity.this, ClassInfoActivity.class);
                intent.putExtra("data", bean);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        toolbarTitle.setText("精选课程");
        // The network status panel starts hidden, and its image and texts are set in advance.
        netLin.setVisibility(View.GONE);
        imgNet.setImageResource(R.mipmap.failure);
        textOne.setText("正在加载中");
        textTwo.setText("");
        // This is a static field, so the new no-more-data text applies to every ClassicsFooter in
        // the app process, not just this screen's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

}
