/*
 * Shows the practice-record screen for one subject. initData adds the question-type tabs, restores
 * the saved project's subject list from SharedPrefs and passes it to setupSubjects, which picks
 * the subject, builds the list and sends the first requests. requestStatistics and
 * requestRecodeList pass parameters to RecodePresenter, whose results come back through
 * onDataLoaded; it splits them by bean type into the statistics panel and the paged record list.
 * The shared state typeId, subjectId, pageNum and recodeList ties these steps together: tab
 * changes and retry reset the page and clear the list before requesting again, and load-more
 * increments pageNum. Errors switch to the empty view through showLoadError or showNetworkError.
 */
package cn.evnono.edu.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import presenter.exercises.RecodePresenter;
import cn.evnono.edu.activity.subject.DoExActivity;
import cn.evnono.edu.adapter.mine.RecodeAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.topic.ProjectBean;
import cn.evnono.edu.bean.topic.RecodeBean;
import cn.evnono.edu.bean.topic.StatisticsBean;
import app.util.DrawableSpanHelper;
import app.util.JsonUtil;
import app.util.NetworkUtils;
import app.util.SharedPrefs;
import cn.evnono.edu.view.CircleProgressBar;
import cn.evnono.edu.view.SmartRefresh1Layout;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicRecodeActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.progress_view_circle)
    CircleProgressBar progressViewCircle;
    @BindView(R.id.text_err)
    TextView textErr;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.text_do)
    TextView textDo;
    @BindView(R.id.tv_doRecode_no)
    TextView tvDoRecodeNo;
    @BindView(R.id.iv_doRecode_retry)
    ImageView ivDoRecodeRetry;
    @BindView(R.id.smartRefresh1Layout)
    SmartRefresh1Layout smartRefresh1Layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tab_topic_recode)
    TabLayout tab_topic_recode;
    @BindView(R.id.data_card_errors)
    LinearLayout dataCardErrors;
    @BindView(R.id.data_card_philosophy)
    LinearLayout dataCardPhilosophy;
    @BindView(R.id.data_card_line)
    LinearLayout dataCardLine;
    @BindView(R.id.data_card_rental)
    LinearLayout dataCardRental;
    @BindView(R.id.textView12)
    TextView toolbarTitle;
    @BindView(R.id.btn_solution)
    TextView tvDoRecode;
    @BindView(R.id.linear_doRecode)
    LinearLayout linKong;
    /**
     * Accumulates records across pages; the adapter is built on this same list, and tab changes or
     * retries clear it.
     */
    List<RecodeBean.DataBean.TTnlogListBean> recodeList;

    @BindView(R.id.footer)com.scwang.smartrefresh.layout.footer.ClassicsFooter footer;
    private List<ProjectBean.DataBean.TprojListBean> projectList;
    private String subjectId;
    private String subjectName;
    private RecodePresenter presenter;
    /**
     * 1-based page number. It is reset to 1 whenever the filter or subject changes and incremented
     * by load-more.
     */
    private int pageNum = 1;
    private RecodeAdapter adapter;
    /**
     * Question-type filter sent to the server; "0" means all types, and the value is set from the
     * selected tab.
     */
    private String typeId = "0";
    /**
     * Last page received, used only to decide whether more pages exist.
     */
    private List<RecodeBean.DataBean.TTnlogListBean> currentPageList;
    /**
     * Order matters: onTabSelected maps each position to a typeId, so inserting a title would
     * shift the mapping.
     */
    String[] tabTitles = new String[]{"全部","章节练习","历年真题","模拟试题","月考","高频错题","高频考点"};

    @Override
    protected void initView() {
        toolbarTitle.setText("刷题记录");
        ivDoRecodeRetry.setBackground(ContextCompat.getDrawable(this,R.mipmap.iv_no_course_record));
        tvDoRecodeNo.setText("还没有做题记录哦～");
    }

    @Override
    protected void initData() {
        presenter = new RecodePresenter(this);
        for (int i = 0;i<tabTitles.length;i++) {
            tab_topic_recode.addTab(tab_topic_recode.newTab().setText(tabTitles[i]));

        }
        // Registered after the tabs are added, so TabLayout's automatic selection of the first tab
        // does not fire it; the first load comes from setupSubjects.
        tab_topic_recode.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public  void onTabSelected(TabLayout.Tab tab) {
                // Positions do not map to ids in order: position 1 sends "2", position 2 sends
                // "1", and positions 3 to 6 send 3, 6, 7 and 8.
                if(tab.getPosition()==0){
                    typeId ="0";
                }else if (tab.getPosition()==1){
                    typeId ="2";
                }else if (tab.getPosition()==2){
                    typeId ="1";
                }else if (tab.getPosition()==3){
                    typeId ="3";
                }else if (tab.getPosition()==4){
                    typeId ="6";
                }else if (tab.getPosition()==5){
                    typeId ="7";
                }else if (tab.getPosition()==6){
                    typeId ="8";
                }
                pageNum = 1;
                clearRecodeList();
                smartRefresh1Layout.setNoMoreData(false);
                // Skips requests until setupSubjects has chosen a subject, since requestStatistics
                // parses subjectId as an integer.
                if (TextUtils.isEmpty(subjectId)) return;
                requestStatistics(typeId);
                requestRecodeList(pageNum, typeId);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        recodeList = new ArrayList<>();
        //专业数据
        String projectJson = SharedPrefs.getInstance(this).getString(Constants.TOPICPROJECTJSON);
        //默认项目id
        int projectId = SharedPrefs.getInstance(this).getInt(Constants.projectId);
        // When there is no saved project JSON, or no project matches the saved projectId, no
        // subject is set up and nothing is requested.
        if (!TextUtils.isEmpty(projectJson)) {
            projectList = JsonUtil.fromJson(projectJson, ProjectBean.DataBean.class).getTproj_list();
            for (int i = 0; i < projectList.size(); i++) {
                int pjId = projectList.get(i).getId();
                if (projectId == pjId) {
                    List<ProjectBean.DataBean.TprojListBean.SubjectListBean> sList = projectList.get(i).getSubject_list();
                    //加载科目列表
                    setupSubjects(sList);
                    break;
                }
            }
        }
        smartRefresh1Layout.setEnableAutoLoadMore(true);
        smartRefresh1Layout.setEnableRefresh(false);
        // This is a static field, so the text applies to every ClassicsFooter in the process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多记录了～";
        smartRefresh1Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is appended to recodeList in onDataLoaded.
                pageNum++;
                requestRecodeList(pageNum, typeId);
            }
        });
    }

    /*************************刷题记录内容加载*************************/
    //查询专业项目科目
    private void setupSubjects(List<ProjectBean.DataBean.TprojListBean.SubjectListBean> subjectList) {
        // 0 means no subject preference is saved.
        int stuSubjectId = SharedPrefs.getInstance(this).getInt(Constants.subjectTypeId);
        if (subjectList != null && subjectList.size() > 0) {
            int i = 0;
            // i counts matches of the saved id and stays 0 when the saved subject is not in this
            // list.
            if (stuSubjectId != 0) {
                for (int j = 0; j < subjectList.size(); j++) {
                    ProjectBean.DataBean.TprojListBean.SubjectListBean item = subjectList.get(j);
                    if (stuSubjectId == item.getS_id()) {
                        i++;
                        subjectId = item.getS_id() + "";
                        subjectName = item.getS_name();
                        //默认科目
                        tvDoRecode.setText(subjectName);
                    }
                }
            }
            //默认科目为空/不在专业科目列表中
            if (i == 0 || stuSubjectId == 0) {
                subjectId = subjectList.get(0).getS_id() + "";
                subjectName = subjectList.get(0).getS_name();
                tvDoRecode.setText(subjectName);
            }
            recodeList.clear();
            //禁止列表自身滚动
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(linearLayoutManager);
            // A new adapter is created for each subject list; it receives the subject name and the
            // shared recodeList.
            adapter = new RecodeAdapter(this, recodeList,subjectName);
            recyclerView.setAdapter(adapter);
            //请求刷题统计
            pageNum = 1;
            // Resetting the page and the no-more-data flag lets load-more work again after an
            // earlier subject reached its last page.
            smartRefresh1Layout.setNoMoreData(false);
            requestStatistics(typeId);
            //请求刷题记录第一页
            requestRecodeList(pageNum, typeId);
        }
    }

    /*************************内容加载****************************************/
    //刷题统计
    public void requestStatistics(String typeId) {
        //请求刷题统计
        Map<String, Object> params = new HashMap<>();
        // Integer.valueOf throws NumberFormatException when subjectId is null or not numeric, so
        // callers run this only after a subject is set.
        params.put("sid", Integer.valueOf(subjectId));
        // "0" expands to all six concrete type ids, the same ids the tabs send; any other value is
        // sent alone, so "7" gives [7].
        if (typeId.equals("0")) {
            params.put("type_ids", new int[]{1, 2, 3, 6, 7, 8});
        } else {
            params.put("type_ids", new int[]{Integer.parseInt(typeId)});
        }
        presenter.getStatistics(returnToken(this), params);
    }

    //查询刷题记录
    public void requestRecodeList(int page, String typeId) {
        HashMap<String, Object> paramRecode = new HashMap<>();
        // Page size 15 matches the size check in onDataLoaded that detects the last page. Unlike
        // in requestStatistics, sid and type_id are sent as strings here.
        paramRecode.put("pnum", "15");
        paramRecode.put("page", page);
        paramRecode.put("sid", subjectId);
        paramRecode.put("type_id", typeId);
        presenter.getRecodeList(returnToken(this), paramRecode);
    }

    @OnClick({R.id.im_back, R.id.tv_topic_recode, R.id.iv_topic_recode_retry_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                //返回键
                finish();
                break;
            case R.id.tv_topic_recode:
                findCurrentProject();
                break;
            // Retry reloads only the record list from page 1, not the statistics.
            case R.id.iv_topic_recode_retry_no:
                //空数据时重新查询
                pageNum = 1;
                clearRecodeList();
                requestRecodeList(1,typeId);
                break;
        }
    }

    //查找当前项目
    private void findCurrentProject() {
        // Collects the project whose id equals the saved projectId; when the saved id is 0,
        // nothing is collected.
        List<ProjectBean.DataBean.TprojListBean> pList = new ArrayList<>();
        //默认项目id
        int projectId = SharedPrefs.getInstance(this).getInt(Constants.projectId);
        if (projectList != null) {
            for (int i = 0; i < projectList.size(); i++) {
                int pId = projectList.get(i).getId();
                if (projectId != 0) {
                    if (projectId == pId) {
                        pList.add(projectList.get(i));
                        break;
                    }
                }
            }

        }
    }


    //清空原有记录
    public void clearRecodeList() {
        // Does nothing before initData has created the list.
        if (recodeList != null) {
            recodeList.clear();
        }
    }

    /**
     * A single callback serves both presenter requests and tells them apart by the bean type of
     * result; any other type only dismisses the loading indicator.
     */
    public void onDataLoaded(Object result) {
        dismissLoading();
        if (result instanceof RecodeBean) {
            // Ends the load-more animation first, whatever the outcome below.
            smartRefresh1Layout.finishLoadMore();
            RecodeBean recodeBean = (RecodeBean) result;
            int err = recodeBean.getErr();
            if (err == 0) {
                RecodeBean.DataBean data = recodeBean.getData();
                if (data != null) {
                    //总数量
                   int total = data.getTotal();
                    // Stops here, before any view is touched, when the bound views have already
                    // been cleared to null.
                    if(linKong == null) return;
                    // total counts every record on the server, so a later page that has items
                    // still comes here; a total of 0 switches to the empty view.
                    if (total > 0) {
                        //显示内容
                        smartRefresh1Layout.setVisibility(View.VISIBLE);
                        linKong.setVisibility(View.GONE);
                        //题目列表
                         currentPageList = data.getT_tnlog_list();
                        //判断是否为最后一页
                        if (currentPageList != null && currentPageList.size() < 15) {
                            smartRefresh1Layout.setNoMoreData(true);
                        }
                        // Appends, so recodeList holds every page loaded so far and its positions
                        // match the adapter rows.
                        recodeList.addAll(data.getT_tnlog_list());
                        //刷新列表
                        adapter.setRecords(recodeList);
                        //item点击事件
                        adapter.setOnItemClickListener(new RecodeAdapter.OnRecodeClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Opens the record only when DrawableSpanHelper.isClickAllowed()
                                // returns true.
                                if (DrawableSpanHelper.isClickAllowed()){
                                    if(recodeList.size() >0) {
                                        int s_type = recodeList.get(position).getType_id();
                                        // The record id is passed as both tq_id and n_id, with
                                        // type_id as type; the remaining extras are fixed values.
                                        int pId = recodeList.get(position).getId();
                                        Intent intent = new Intent(TopicRecodeActivity.this, DoExActivity.class);
                                        intent.putExtra("type", s_type);
                                        intent.putExtra("h_type", 3);
                                        intent.putExtra("style", 4);
                                        intent.putExtra("tq_id", pId);
                                        intent.putExtra("n_id", pId);
                                        intent.putExtra("t_dotype", 4);
                                        intent.putExtra("s_type", "[-1]");
                                        intent.putExtra("s_id", subjectId);
                                        intent.putExtra("p_id", SharedPrefs.getInstance(TopicRecodeActivity.this).getInt(Constants.projectId));
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    } else {
                        //显示空页面
                        smartRefresh1Layout.setVisibility(View.GONE);
                        linKong.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A nonzero err for the record list shows the empty view with a retry message.
                showLoadError();
            }
        } else if (result instanceof StatisticsBean) {
            //刷题统计
            StatisticsBean statisticsBean = (StatisticsBean) result;
            int err = statisticsBean.getErr();
            if (err == 0) {
                StatisticsBean.DataBean data = statisticsBean.getData();
                if (data != null) {
                    //总题量
                    int allNum = data.getAll();
                    //完成总量
                    int doNum = data.getDoX();
                    //错题总量
                    int answerNum = data.getErr();
                    textDo.setText(doNum + "");
                    textAll.setText(allNum + "");
                    textErr.setText(answerNum + "");
                    if(doNum == 0){
                        updateProgress(0);
                    }else{
                        // Rounds the done percentage up. For example, 7 of 30 done gives 23.33,
                        // shown as 24, and any done count above 0 shows at least 1.
                        updateProgress((int) (Math.ceil((double) doNum / (double) allNum * 100)));
                    }
                }
            } else if (err == -5) {
                startLogin(String.valueOf(err));
            } else {
                Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void updateProgress(int Progress){
        // Ignores updates once the progress view has been cleared.
        if(progressViewCircle ==null) return;
        progressViewCircle.setProgress(Progress);
    }

    //选择专业
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with result code 200 is handled. The first project in the returned
        // list replaces the subject setup, which restarts from page 1.
        if (requestCode == 1000 && resultCode == 200) {
            // Unchecked cast of the serializable extra; data must be non-null here.
            List<ProjectBean.DataBean.TprojListBean> projectsList = (List<ProjectBean.DataBean.TprojListBean>) data.getSerializableExtra("result");
            if (projectsList != null && projectsList.size() > 0) {
                ProjectBean.DataBean.TprojListBean projectsItem = projectsList.get(0);
                if (projectsItem != null) {
                    List<ProjectBean.DataBean.TprojListBean.SubjectListBean> subjectList = projectsItem.getSubject_list();
                    //加载科目列表
                    setupSubjects(subjectList);
                }
            }
        }
    }


    public void showNetworkError(String message) {
        dismissLoading();
        //区分网络错误和服务器错误
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);
        smartRefresh1Layout.setVisibility(View.GONE);
        linKong.setVisibility(View.VISIBLE);
        if (networkAvailable == false) {
            //网络错误
            tvDoRecodeNo.setText("您的网络好像出现了点问题点击图片重试");
        } else {
            //网络正常，服务器开小差
            tvDoRecodeNo.setText("数据加载失败点击图片重试");
        }
    }

    /**
     * Used for errors the server reports; the message invites the user to retry by tapping the
     * image.
     */
    public void showLoadError() {
        dismissLoading();
        smartRefresh1Layout.setVisibility(View.GONE);
        linKong.setVisibility(View.VISIBLE);
        tvDoRecodeNo.setText("数据加载失败点击图片重试");
    }

    @Override
    protected void onDestroy() {
        // dismissLoading runs after super so that an indicator left open by a pending request is
        // still closed.
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public int getActivityLayoutId() {
    return R.layout.activity_topic_recode;
    }


}
