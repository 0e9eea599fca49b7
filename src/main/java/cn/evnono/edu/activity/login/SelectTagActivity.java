/*
 * Lets the user pick one interest project from a list, then either hands the choice back to the
 * calling screen or submits it and opens the home screen. initData reads the type extra and asks
 * SelectTagPresenter for the list. Results arrive in onDataLoaded: an InterestBean fills the
 * RecyclerView, and an IsWxRegistBean finishes the flow. showFailure and showLoadError swap the
 * list area for an error panel. Clicking a list item records selectedId and selectedName, which
 * the submit click reads later.
 */
package cn.evnono.edu.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.adapter.SelectTagAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.login.InterestBean;
import cn.evnono.edu.bean.login.IsWxRegistBean;
import cn.evnono.edu.bean.login.UserDataBean;

import com.bokecc.vod.R;
import com.google.gson.Gson;

import app.presenter3.SelectTagPresenter;

import app.util.NetworkUtils;
import app.util.SharedPrefs;
import util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectTagActivity extends BaseActivity {
    /**
     * Set by the item click listener; they stay 0 and null if submit is clicked before any item is
     * chosen.
     */
    public int selectedId;
    public String selectedName;
    /**
     * Launch mode from the type extra, 0 when the extra is absent. A value of 2 returns the choice
     * through setResult; any other value submits it to the server.
     */
    public int type;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.dong)
    ImageView dong;
    @BindView(R.id.recyclerView)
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
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.rl)
    RelativeLayout rl;
    public SelectTagPresenter presenter;
    /**
     * JSON of the one-item selection list. It is built on submit and saved under
     * Constants.like_list only after the server accepts the like request.
     */
    public String likeListJson;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_select_tag;
    }

    @Override
    public void initData() {

        presenter = new SelectTagPresenter(this);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);

        // For type 2, all SharedPrefs preferences are cleared before the project list loads.
        if(type==2){
            SharedPrefs instance = SharedPrefs.getInstance(this);
            instance.clear();
        }
        presenter.loadProjects();
        // The retry text gets its own listener here rather than through @OnClick. A click on
        // netLin itself matches no case in onViewClicked and does nothing.
        retry.setOnClickListener(view -> onRetryClicked(view));
    }

    @Override
    public void initView() {

        toolbarTitle.setText("选择感兴趣项目");
        netLin.setVisibility(View.GONE);
    }


    /**
     * Shows the load-failed panel without checking connectivity; used when the list response
     * reports success but carries no data.
     */
    public void showLoadError() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_data));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    @OnClick({R.id.im_back, R.id.net_lin, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                //返回
                finish();
                break;
            case R.id.submit:
                //提交数据
                if (type == 2) {
                    Intent intent = getIntent();
                    intent.putExtra("pid", selectedId);
                    intent.putExtra("pname", selectedName);
                    setResult(201, intent);
                    finish();
                } else {
                    // Other types: the choice is wrapped in a one-element list, and its JSON is
                    // kept in likeListJson for the success branch of onDataLoaded. The request
                    // itself sends only the id, as the string like_pid.
                    UserDataBean.PListBean bean = new UserDataBean.PListBean();
                    List<UserDataBean.PListBean> list = new ArrayList<>();
                    bean.setId(selectedId);
                    bean.setName(selectedName);
                    list.add(bean);

                    Gson gson = new Gson();
                    likeListJson = gson.toJson(list);

                    Map<String, Object> params = new HashMap<>();
                    params.put("like_pid", String.valueOf(selectedId));

                    presenter.likeProject(returnToken(this), params);
                }

                break;

        }
    }

    /**
     * Dispatches on the response type. For both kinds, code 0 is success and -5 sends the user to
     * login with the code as a string. Any other code only shows msg as a toast, leaving the
     * screen as it was.
     */
    public void onDataLoaded(Object bean) {
        dismissLoading();
        if (bean instanceof InterestBean) {
            InterestBean urlBean = (InterestBean) bean;
            int code = urlBean.getCode();
            String msg = urlBean.getMsg();
            if (code == 0) {
                List<InterestBean.DataBean> data = urlBean.getData();
                // A success response with null data is treated as a load failure and shows the
                // error panel.
                if (data != null) {
                    SelectTagAdapter adapter = new SelectTagAdapter(data, this,0);
                    // A new adapter and layout manager are installed on every successful load, so
                    // a retry replaces the previous list.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(adapter);

                    adapter.setOnItemClickListener((position, name) -> {
                        selectedId = position;
                        selectedName = name;

                        // Submit is enabled only if SharedPrefs holds a non-empty Constants.inte_pid.
                        // Otherwise a click only records the selection.
                        if (!TextUtils.isEmpty(SharedPrefs.getInstance(this).getString(Constants.inte_pid))) {
                            submit.setText("选好了(1/1)");
                            submit.setBackground(getResources().getDrawable(R.drawable.login_btn_submit_shape));
                            submit.setEnabled(true);
                        }
                    });

                } else {
                    showLoadError();
                }
            } else if (code == -5) {
                startLogin(String.valueOf(code));
            } else {
                ToastUtil.show(this, msg);
            }
        } else if (bean instanceof IsWxRegistBean) {

            IsWxRegistBean wxBean = (IsWxRegistBean) bean;
            int code = wxBean.getCode();
            String msg = wxBean.getMsg();
            if (code == 0) {

                //跳转首页
                String pushdata = this.getIntent().getStringExtra("pushdata");
                SharedPrefs.getInstance(this).putString(Constants.like_list, likeListJson);
                Intent homeIntent = new Intent(this, HomeActivity.class);
                if (!TextUtils.isEmpty(pushdata)) {
                    homeIntent.putExtra("pushdata", pushdata);
                }
                startActivity(homeIntent);
                this.finish();

            } else if (code == -5) {
                startLogin(String.valueOf(code));
            } else {
                ToastUtil.show(this, msg);
            }
        }
    }

    public void showFailure(String s) {
        dismissLoading();

        // textOne is null once unbind has cleared the view fields, so a failure reported after
        // that returns without touching views.
        if (textOne == null) return;
        // With no connection the panel shows the no-network image and text; otherwise it shows the
        // same load-failed state as showLoadError.
        if (!NetworkUtils.isNetworkConnected(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");

            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_data));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses the error layout: the error panel and ll are hidden, rl is shown and the loading
     * indicator starts, then the list is requested again.
     */
    private void onRetryClicked(View view) {
        showLoading();
        netLin.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);

        presenter.loadProjects();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter.dispose runs after super.onDestroy, so BaseActivity's teardown happens first.
        presenter.dispose();
    }

}
