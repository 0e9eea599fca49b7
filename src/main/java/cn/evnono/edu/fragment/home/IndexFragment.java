package cn.evnono.edu.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import agreement.AgreementApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.WebViewActivity;
import cn.evnono.edu.activity.change.CourseProjectHaveBuyActivity;
import cn.evnono.edu.activity.course.audition.AuditionCourseActivity;
import cn.evnono.edu.activity.home.HotListActivity;
import cn.evnono.edu.activity.home.TeacherListActivity;
import cn.evnono.edu.activity.home.classs.ClassListActivity;
import cn.evnono.edu.activity.my.InformationActivity;
import cn.evnono.edu.adapter.home.HotListAdapter;
import cn.evnono.edu.adapter.home.TabListAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.ProJectInfoAllData;
import cn.evnono.edu.bean.course.CourseProlistBean;
import cn.evnono.edu.bean.exercises.ProjectCountDownBean;
import cn.evnono.edu.bean.home.IndexBannerBean;
import cn.evnono.edu.bean.home.IndexHotBean;
import cn.evnono.edu.bean.home.IndexNoticeBean;
import cn.evnono.edu.bean.home.IndexTabBean;
import cn.evnono.edu.bean.home.MsgStateBean;
import cn.evnono.edu.bean.home.classs.ClassList;
import cn.evnono.edu.bean.login.HomeLoginBean;
import cn.evnono.edu.bean.login.UserDataBean;
import cn.evnono.edu.view.CountDownSwitcher;
import cn.evnono.edu.view.CustomBanner;
import cn.evnono.edu.view.NoticesSwitcher;

import com.bokecc.vod.R;

import app.presenter2.IndexPresenter;

import app.util.LogUtil;
import app.util.UserSessionHelper;
import app.util.NetworkUtils;
import app.util.DeviceUtils;
import app.util.DrawableSpanHelper;
import app.util.ProjectStore;
import app.util.DensityUtils;
import app.util.SharedPrefs;
import app.util.ImageLoader2;
import util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment {
    @BindView(R.id.tv_index_retry)
    TextView tv_index_retry;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.cds_index)
    CountDownSwitcher cdsIndex;
    @BindView(R.id.ns_index_notice)
    NoticesSwitcher nsIndexNotice;
    @BindView(R.id.rv_home_tab)
    RecyclerView rvHomeTab;
    @BindView(R.id.ll_index_home_main)
    LinearLayout llIndexHomeMain;
    @BindView(R.id.ll_index_home)
    NestedScrollView llIndexHome;
    @BindView(R.id.banner_top)
    CustomBanner bannerTop;
    @BindView(R.id.tv_home_zixun_nodata)
    TextView tvHomeZixunNodata;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.information)
    ImageView information;
    @BindView(R.id.iv_ai_server)
    ImageView ivAiServer;
    @BindView(R.id.data_tab_text)
    TextView dataTabText;
    @BindView(R.id.rv_home_zixun)
    RecyclerView rvHomeZixun;
    @BindView(R.id.iv_project_name)
    ImageView ivProjectName;
    public List<ClassList.DataItemBean> classList = new ArrayList<>();
    public List<IndexHotBean.DataBean> hotList = new ArrayList<>();
    public IndexPresenter presenter;
    public int resumeCount;
    public int projectId;
    public int projectSize;
    public String projectName;
    public int crmId;
    public int clickCount = 0;
    public ActivityResultLauncher buyCourseLauncher;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.index_home_layout;
    }

    @Override
    public void initView(View view) {
        netLin.setVisibility(View.GONE);
        llIndexHome.setVisibility(View.VISIBLE);
        // Posted so the container has been measured first. The countdown switcher takes half the
        // width left after 10dp. For example, a 1080px container at density 3 gives (1080 - 30) /
        // 2 = 525px.
        llIndexHomeMain.post(() -> {
            int linearWidth = llIndexHomeMain.getWidth();
            int width = (linearWidth - DensityUtils.dp2px(getContext(), 10.0F)) / 2;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cdsIndex.getLayoutParams();
            layoutParams.width = width;
            cdsIndex.setLayoutParams(layoutParams);
        });

    }

    @Override
    public void initData() {
        dataTabText.setText("暂无购买课程");
        presenter = new IndexPresenter(this);
        // 注册启动器
        buyCourseLauncher = registerForActivityResult(
                new ActivityResultContract<Integer, String>() {
                    @NonNull
                    @Override
                    public Intent createIntent(@NonNull Context context, Integer requestCode) {
                        // 启动已购课程项目列表
                        Intent intent = new Intent(context, CourseProjectHaveBuyActivity.class);
                        return intent;
                    }

                    @Override
                    public String parseResult(int resultCode, @Nullable Intent intent) {
                        // Only result code 201 switches project, and only to the first item of the
                        // returned "result" list. An empty or missing list leaves the current
                        // project unchanged.
                        if (resultCode == 201) {
                            // 获取数据
                            List<CourseProlistBean.DataBean> list = (List<CourseProlistBean.DataBean>) intent.getSerializableExtra("result");
                            if (list != null && list.size() > 0) {
                                CourseProlistBean.DataBean item = list.get(0);
                                loadProject(item.getId());
                            }
                        }
                        // Returns null on every path, so the callback below always receives null.
                        return null;
                    }
                },
                new ActivityResultCallback<String>() {
                    @Override
                    public void onActivityResult(String result) {
                        // 处理返回结果
                        LogUtil.debug(result);
                    }
                }
        );
        setupProjectLoad();
    }


    /**
     * Loads the stored project by id, sets the header and toggles from it, then requests the home
     * sections and the countdown.
     */
    public final void loadProject(int projectId) {
        ProJectInfoAllData item = ProjectStore.loadProject(getContext(), projectId);
        if (item != null) {
            netLin.setVisibility(View.GONE);
            llIndexHome.setVisibility(View.VISIBLE);
            crmId = item.getCrmId();
            // The AI assistant entry is shown only when crmId is 301.
            if (crmId == 301) {
                ivAiServer.setVisibility(View.VISIBLE);
            } else {
                ivAiServer.setVisibility(View.GONE);
            }
            this.projectId = item.getpId();
            this.projectName = item.getpName();
            // 设置使用统一的数据
            dataTabText.setText(item.getpName());
            this.projectSize = item.getProSize();
            // The switch-project arrow is shown only when there is more than one project to choose
            // from.
            if (this.projectSize > 1) {
                ivProjectName.setVisibility(View.VISIBLE);
            } else {
                ivProjectName.setVisibility(View.GONE);
            }
            loadHomeData();
            // The countdown is requested even when crmId is 0, although loadHomeData sends nothing
            // in that case.
            requestCountDown(crmId);

        } else {
            // A missing stored project shows the error screen instead of the home content.
            showLoadError();
        }
    }

    public void submitAgreement() {
        Map<String, Object> params = new HashMap<>();
        // term_type is 3 on tablets and 4 otherwise.
        if (DeviceUtils.isTablet(getContext())) {
            params.put("term_type", 3);
        } else {
            params.put("term_type", 4);
        }
        params.put("is_agree_sign", 1);
        AgreementApi api = new AgreementApi(this);
        Map<String, Object> token = returnToken();
        api.postAgreement(token, params);
    }

    /**
     * Loads the project saved in preferences and wires the agreement click on textTwo.
     */
    public final void setupProjectLoad() {
        int projectId = SharedPrefs.getInstance(getContext()).getInt(Constants.projectId);
        loadProject(projectId);
        String is_stu = SharedPrefs.getInstance(getContext()).getString(Constants.is_stu);
        textTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_stu.equals("1")) {
                    // clickCount is never reset, so this fragment instance submits the agreement
                    // at most three times. is_stu is read once here, and each call to
                    // setupProjectLoad replaces this listener with one holding a fresh value.
                    if (clickCount < 3) {
                        submitAgreement();
                        clickCount++;
                    }
                }
            }
        });
    }

    /**
     * 加载首页数据
     */
    public final void loadHomeData() {
        // A crmId of 0 sends no requests at all, and resumeCount is not advanced either.
        if (crmId != 0) {
            if (classList != null) {
                // Lists are emptied before the new requests go out, because the hot-list handler
                // appends to hotList rather than replacing it.
                classList.clear();
            }
            if (hotList != null) {
                hotList.clear();
            }
            Map<String, Object> params = new HashMap<>();
            params.put("pid", crmId);
            Map<String, Object> token = returnToken();
            presenter.loadBanners(token, params);
            presenter.loadFuncTabs(token, params);
            presenter.loadNotices(token, params);
            presenter.loadNewList(token, params);
            presenter.loadClassList(token, params);
            // Counted here so that onResume skips one unread-state request. With a non-zero crmId
            // this sets resumeCount to 1, the first onResume raises it to 2 without requesting,
            // and later resumes request. With crmId 0 the first two resumes only count and the
            // third requests.
            resumeCount++;
            presenter.loadUnreadMessageState(token);
        }


    }

    /**
     * 首页加载失败，展示错误界面
     */
    public void showLoadError() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.drawable.empty_data_view));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        tv_index_retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        llIndexHome.setVisibility(View.GONE);
    }

    /**
     * 授课班级列表为空
     */
    public void showEmptyClassList() {
        //暂时没什么操作
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 计数未超过1时只累加，不请求未读消息状态
        if (resumeCount > 1) {
            presenter.loadUnreadMessageState(returnToken());
        } else {
            resumeCount++;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the fragment is started and is stopped again in onStop.
        bannerTop.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerTop.stopAutoPlay();
    }


    @OnClick({R.id.text_two, R.id.information, R.id.data_tab_text, R.id.tv_home_zixun_more, R.id.iv_ai_server})
    public void onViewClicked(View view) {
        // Every click here passes through the shared click-frequency check first.
        if (DrawableSpanHelper.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.iv_ai_server:
                    Intent intenthelp = new Intent(getContext(), WebViewActivity.class);
                    intenthelp.putExtra("title", "AI助教");
                    intenthelp.putExtra("url", "https://ai-tutor.example/" + "?token=" + SharedPrefs.getInstance(getContext()).getString(Constants.token) + "&device=android");
                    intenthelp.putExtra("type", 3);
                    startActivity(intenthelp);
                    break;
                case R.id.retry:
                    setupProjectLoad();
                    break;
                case R.id.tv_index_hot_more:
                    if (hotList != null) {
                        Intent intent = new Intent(getContext(), HotListActivity.class);
                        // The cast holds because hotList is created as an ArrayList and is only
                        // ever cleared and refilled.
                        intent.putParcelableArrayListExtra("hotList", (ArrayList<IndexHotBean.DataBean>) hotList);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(getContext(), "暂无更多资讯");
                    }
                    break;
                case R.id.tv_index_information:
                    goTo(InformationActivity.class);
                    break;
                case R.id.tv_project_name:
                    if (projectSize > 1) {
                        // The 0 argument is ignored, since createIntent does not read it. The
                        // switcher opens only when more than one project exists, matching the
                        // arrow shown in loadProject.
                        buyCourseLauncher.launch(0);//跳转切换项目列表
                    }
                    break;
            }
        }

    }

    public void showNoHotData() {
        rvHomeZixun.setVisibility(View.GONE);
        tvHomeZixunNodata.setVisibility(View.VISIBLE);
        tvHomeZixunNodata.setText("暂无数据");
    }

    public void showNetworkError(String msg) {
        // Returns early when the views are not bound, so a response arriving without a view
        // touches nothing.
        if (textOne == null) return;
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.drawable.empty_data_view));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        tv_index_retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        llIndexHome.setVisibility(View.GONE);
    }

    /**
     * Single entry point for presenter responses, dispatched by bean type. Types that match none
     * of these branches are ignored.
     */
    public void handleResponse(Object data) {
        if (data instanceof HomeLoginBean) {
            HomeLoginBean mResult = (HomeLoginBean) data;
            int up_err = mResult.getErr();
            String up_msg = mResult.getMsg();
            if (up_err == 0) {
                //账号登录成功
                UserDataBean upData = mResult.getData();
                UserSessionHelper.saveUserAndNavigate(getActivity(), upData, false);
                // After a successful login the project is reloaded from the id saved in
                // preferences.
                int projectId = SharedPrefs.getInstance(getContext()).getInt(Constants.projectId);
                loadProject(projectId);
            } else {
                ToastUtil.showToast(getContext(), up_msg);
            }
        } else if (data instanceof ProjectCountDownBean) {
            List<ProjectCountDownBean.DataBean> dataList =
                    ((ProjectCountDownBean) data).getData();
            if (dataList != null && dataList.size() > 0) {
                // Stopped before new data is set, so the previous rotation does not keep running.
                // Entries rotate every 5000 ms.
                cdsIndex.stop();
                cdsIndex.setInAnimationRes(R.anim.in_anim).setOutAnimationRes(R.anim.out_anim).setDataList(dataList).start(5000L);
            } else {
                cdsIndex.stop();
                // With no countdown data, a single zero-valued entry with an empty name replaces
                // whatever the switcher was showing before.
                List<ProjectCountDownBean.DataBean> dataList2 = new ArrayList<>();
                ProjectCountDownBean.DataBean item = new ProjectCountDownBean.DataBean();
                item.setType_id(0);
                item.setRemain_day(0);
                item.setType_name("");
                dataList2.add(item);
                cdsIndex.setInAnimationRes(R.anim.in_anim).setOutAnimationRes(R.anim.out_anim).setDataList(dataList2).start(5000L);
            }
        } else if (data instanceof IndexTabBean) {
            IndexTabBean tabBean = (IndexTabBean) data;
            if (tabBean != null && tabBean.getData() != null && tabBean.getData().size() > 0) {
                //首页功能标签
                TabListAdapter tabListAdapter = new TabListAdapter(tabBean.getData(), getContext());
                tabListAdapter.setItemClickListener(new TabListAdapter.TabListItemClickListener() {
                    @Override
                    public void onItemClick(IndexTabBean.DataBean item, int localPosition) {
                        if (item.getFun() != null) {
                            int type = item.getFun().getTypes();
                            if (type == 1) {
                                //全部班级
                                if (classList != null) {//这个list是班级list
                                    Intent intent = new Intent(getContext(), ClassListActivity.class);
                                    // Passes the full class list, not the three items trimmed for
                                    // the home page.
                                    intent.putParcelableArrayListExtra("classList", (ArrayList<ClassList.DataItemBean>) classList);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(getContext(), "暂无更多课程");
                                }
                            } else if (type == 2) {
                                //热门试听课程
                                Intent intent = new Intent(getContext(), AuditionCourseActivity.class);
                                intent.putExtra("indexPid", crmId);
                                intent.putExtra("turePid", projectId);
                                intent.putExtra("indexPname", projectName);
                                startActivity(intent);
                            } else if (type == 3) {
                                //授课老师
                                Intent intent = new Intent(getContext(), TeacherListActivity.class);
                                intent.putExtra("indexPid", crmId);
                                startActivity(intent);
                            } else if (type == 4) {
                                if (item.getFun().getName().equals("法律法规")) {
                                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                                    intent.putExtra("url", "https://learning.example/iframePage/treeH5/index.html?" + "timestamp=" + System.currentTimeMillis());
                                    intent.putExtra("title", "法律法规");
                                    intent.putExtra("type", 3);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });
                int tabSize = tabBean.getData().size();
                int columnCount;
                // Column count is ceil(n / 2), which lays the tabs out in two rows. Five tabs give
                // 3 columns, and six tabs also give 3.
                if (tabSize % 2 == 0) {
                    columnCount = tabBean.getData().size() / 2;
                } else {
                    columnCount = tabBean.getData().size() / 2 + 1;
                }
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnCount);
                rvHomeTab.setLayoutManager(gridLayoutManager);

                rvHomeTab.setAdapter(tabListAdapter);
                // 使用 post 方法，确保在视图布局完成后执行
                rvHomeTab.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = rvHomeTab.getWidth();
                        tabListAdapter.setSelectedPosition(width);
                    }
                });
            }
        } else if (data instanceof IndexNoticeBean) {
            IndexNoticeBean noticeBean = (IndexNoticeBean) data;
            // A code of 0 with at least one notice starts the rotation. Anything else stops it and
            // leaves the old notices in place.
            if (noticeBean.getCode() == 0 && noticeBean.getData() != null && noticeBean.getData().size() > 0) {
                List<IndexNoticeBean.DataBean> dataList = noticeBean.getData();
                nsIndexNotice.stop();
                nsIndexNotice.setInAnimationRes(R.anim.in_anim).setOutAnimationRes(R.anim.out_anim).setDataList(dataList).start(5000L);
                nsIndexNotice.setClick(new NoticesSwitcher.NoticeClickListener() {
                    @Override
                    public void onNoticeClick(int position) {
                        // Indexes into the dataList of this response, which the listener captured
                        // when it was set.
                        String title = dataList.get(position).getTitle();
                        String url = dataList.get(position).getUrl();
                        if (url != null && url.length() > 0) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("url", url);
                            intent.putExtra("type", 3);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                nsIndexNotice.stop();
            }
        } else if (data instanceof IndexBannerBean) {
            IndexBannerBean bannerBean = (IndexBannerBean) data;
            if (bannerBean.getCode() == 0) {
                showBanners(bannerBean.getData());
            }
        } else if (data instanceof ClassList) {
            ClassList classResult = (ClassList) data;
            if (classResult.getCode() == 0) {
                List<ClassList.DataItemBean> dataList = classResult.getData();
                if (dataList != null && dataList.size() > 0) {
                    // classList keeps the full response for ClassListActivity. dataList is then
                    // cut in place to its first three items, using a separate copy for the same
                    // reason as the hot list.
                    classList.clear();
                    classList.addAll(dataList);
                    List<ClassList.DataItemBean> indexList = new ArrayList<>();
                    if (dataList.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            indexList.add(dataList.get(i));
                        }
                        dataList.clear();
                        dataList.addAll(indexList);
                    }
                } else {
                    showEmptyClassList();
                }
            } else {
                //授课班级后台返回非0，按空处理
                showEmptyClassList();
            }
        } else if (data instanceof IndexHotBean) {
            IndexHotBean hotBean = (IndexHotBean) data;
            if (hotBean.getCode() == 0) {
                List<IndexHotBean.DataBean> dataList = hotBean.getData();

                if (dataList != null && dataList.size() > 0) {
                    // hotList is appended to, not replaced, and relies on loadHomeData clearing it
                    // first. It must be filled before dataList is trimmed below, so that
                    // HotListActivity gets every item while this page shows at most three.
                    hotList.addAll(dataList);
                    // The first three items are copied out before dataList is cleared, because
                    // clearing would otherwise empty the source being copied from. For example, 7
                    // items leave 3 in dataList and all 7 in hotList.
                    List<IndexHotBean.DataBean> indexList = new ArrayList<>();
                    if (dataList.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            indexList.add(dataList.get(i));
                        }
                        dataList.clear();
                        dataList.addAll(indexList);
                    }
                    rvHomeZixun.setVisibility(View.VISIBLE);
                    tvHomeZixunNodata.setVisibility(View.GONE);
                    HotListAdapter hotListAdapter = new HotListAdapter(dataList, getContext());
                    hotListAdapter.setItemClickListener(new HotListAdapter.HotListItemClickListener() {
                        @Override
                        public void onItemClick(IndexHotBean.DataBean item, int localPosition) {
                            String url = item.getDeta_like();
                            String title = item.getTitle();
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("type", 3);
                            intent.putExtra("title", title);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    });
                    // A new adapter is built for each response, and it shows the trimmed dataList.
                    rvHomeZixun.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvHomeZixun.setAdapter(hotListAdapter);
                } else {
                    showNoHotData();
                }
            } else {
                showNoHotData();
            }
        } else if (data instanceof MsgStateBean) {
            MsgStateBean stateBean = (MsgStateBean) data;
            if (stateBean.getCode() == 0) {
                // The data flag picks the icon: true shows the unread-messages image, false shows
                // the no-messages one.
                if (stateBean.isData()) {
                    information.setImageResource(R.mipmap.iv_index_information);
                } else {
                    information.setImageResource(R.mipmap.index_no_information);
                }
            }
        }


    }

    //查询倒计时
    public final void requestCountDown(int crmId) {
        // Sends the same pid key used by the home-section requests.
        Map<String, Object> params = new HashMap<>();
        params.put("pid", crmId);
        Map<String, Object> token = returnToken();
        presenter.loadProjectCountDown(token, params);
    }

    /**
     * 展示轮播图
     */
    public void showBanners(List<IndexBannerBean.DataBean> list) {
        if (list != null && list.size() > 0) {
            List<String> titles = new ArrayList<>();
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Titles are placeholders only, one per image to keep the counts equal. The title
                // view is hidden further down.
                titles.add("banner" + i);
                urls.add(list.get(i).getImage_url());
            }
            bannerTop.setImageLoader(new com.youth.banner.loader.ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    ImageLoader2.loadRoundedImage(context, (String) path, imageView, 40);
                }
            });
            bannerTop.setBannerTitles(titles);
            bannerTop.setImages(urls);
            bannerTop.setBannerStyle(4);
            bannerTop.setIndicatorGravity(6);
            bannerTop.setBindLifecycle(true);
            bannerTop.setAutoPlay(true);//自动轮播
            bannerTop.setDelayTime(3000);//轮播间隔
            bannerTop.setOnBannerListener(new banner.BannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                    // position indexes the list passed to this call, and empty links open nothing.
                    String deta_like = list.get(position).getDeta_like();
                    if (deta_like != null && deta_like.length() > 0) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("title", "");
                        intent.putExtra("url", deta_like);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }
                }
            });
            // Started only after the loader, images, style and listener are all set.
            bannerTop.start();
            bannerTop.setTitleViewVisibility(8);
            bannerTop.post(new Runnable() {
                @Override
                public void run() {
                    // 在视图布局完成后获取宽度
                    int width2 = bannerTop.getWidth();
                    ViewGroup.LayoutParams layoutParams2 = bannerTop.getLayoutParams();
                    // The banner height follows a width-to-height ratio of 2.73. A 1080px width
                    // gives (int)(1080 / 2.73) = 395px. It is posted because the width is only
                    // known after layout.
                    layoutParams2.height = (int) (width2 / 2.73);
                    bannerTop.setLayoutParams(layoutParams2);
                }
            });
        } else {
            // An empty or null list clears the banner images and stops autoplay, so stale slides
            // do not keep rotating.
            bannerTop.setBannerTitles(new ArrayList<String>());
            bannerTop.setImages(new ArrayList<String>());
            bannerTop.refresh();
            bannerTop.stopAutoPlay();
        }
    }
}
