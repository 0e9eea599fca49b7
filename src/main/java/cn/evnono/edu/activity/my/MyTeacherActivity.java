/*
 * Requests a TeacherBean through TeacherPresenter using returnToken and shows the result as a
 * one-row list. When there is no teacher, or the load fails, a placeholder panel is shown instead.
 * Replies come back into onDataLoaded and failures into onLoadFailed, and both dismiss the loading
 * indicator first. The no-teacher wording depends on the is_stu preference, and the retry button
 * reloads with the loading indicator shown.
 */
package cn.evnono.edu.activity.my;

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

import app.presenter4.TeacherPresenter;
import app.util.NetworkUtils;
import app.util.SharedPrefs;

import cn.evnono.edu.adapter.mine.TeacherAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.TeacherBean;
import cn.evnono.edu.bean.login.GlobalBean;

import com.bokecc.vod.R;

import java.util.ArrayList;
import java.util.List;

public class MyTeacherActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    @BindView(R.id.tv_no_data_title)
    TextView tvNoDataTitle;
    @BindView(R.id.tv_no_data_tip)
    TextView tvNoDataTip;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public TeacherPresenter teacherPresenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_teacher;
    }

    @Override
    public void initData() {
        toolbarTitle.setText("我的学管师");
        loadTeacher();
    }

    /**
     * Each call builds a new presenter. The reply arrives later through onDataLoaded or
     * onLoadFailed.
     */
    public void loadTeacher() {
        teacherPresenter = new TeacherPresenter(this);
        teacherPresenter.loadTeacher(returnToken(this));
    }

    @Override
    public void initView() {

    }

    public void showNetworkError() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            tvNoDataTitle.setText("您的网络好像出现了点问题");
            tvNoDataTip.setText("点击按钮再试一下吧!");
            ivNodata.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            ivNodata.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            tvNoDataTitle.setText("数据加载失败");
            tvNoDataTip.setText("请点击重试");
        }
        tvRetry.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * is_stu is read before the null check. The check stops the panel update once the bindings
     * have been cleared.
     */
    public final void showNoTeacherState() {
        String isStu = SharedPrefs.getInstance(this).getString(Constants.is_stu);
        if (ivNodata == null) {
            return;
        }
        recyclerView.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        ivNodata.setBackground(getResources().getDrawable(R.mipmap.iv_no_teacher));
        // An is_stu value of "1" hides the tip with INVISIBLE, which keeps its space. Any other
        // value changes only the title and leaves the tip's visibility as it was.
        if (isStu.equals("1")) {
            tvNoDataTitle.setText("学管师正在快马加鞭的赶来!");
            tvNoDataTip.setVisibility(View.INVISIBLE);
        } else {
            tvNoDataTitle.setText("报名后就会有专属的学管师为您服务了哦");
        }
    }

    public void onLoadFailed(String msg) {
        dismissLoading();
        showNetworkError();
    }

    public void onDataLoaded(Object data) {
        dismissLoading();
        if (data instanceof TeacherBean) {
            TeacherBean teacherBean = (TeacherBean) data;
            if (teacherBean.getCode() == 0) {
                // data holds a single teacher, wrapped in a one-element list because
                // TeacherAdapter takes a list. A null teacher or a non-zero code shows the
                // no-teacher panel, not the error panel.
                TeacherBean.ListBean bean = teacherBean.getData();
                if (bean != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                    List<TeacherBean.ListBean> listBeans = new ArrayList<>();
                    listBeans.add(bean);
                    TeacherAdapter adapter = new TeacherAdapter(this, listBeans);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(adapter);
                } else {
                    showNoTeacherState();
                }
            } else {
                showNoTeacherState();
            }
        } else if (data instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) data;
            String msg = globalBean.getMsg();
            // A code of 0 produces no message, while any other code shows the server's message.
            // The screen is left unchanged either way.
            if (globalBean.getCode() != 0) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick({R.id.im_back, R.id.tv_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_retry:
                // Retry shows the loading indicator before the request, and onDataLoaded or
                // onLoadFailed dismisses it.
                showLoading();
                loadTeacher();
                break;
        }
    }
}
