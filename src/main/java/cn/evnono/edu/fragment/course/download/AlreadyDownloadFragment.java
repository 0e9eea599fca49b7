/*
 * Shows the learner's finished downloads for the currently selected project, grouped by subject,
 * or an empty-state panel with a link back to the home screen. Each time the fragment resumes, it
 * rebuilds the list from DataSet and registers itself as the static DownloadService listener. It
 * clears that listener on pause, so callbacks arrive only while the screen is in the foreground.
 * Download callbacks move to the UI thread and run the same rebuild. refreshData drops records
 * that have no subject, groups the rest by project, and hands the matching project's subject
 * groups to AlreadyDownloadAdapter.
 */
package cn.evnono.edu.fragment.course.download;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.evnono.edu.activity.course.download.DownloadCourseListActivity;
import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.adapter.course.course.download.AlreadyDownloadAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.DownloadToDownloadList;
import cn.evnono.edu.bean.download.DataSet;
import cn.evnono.edu.util.download.DownloadService;

import com.bokecc.vod.R;
import com.bokecc.vod.data.DownloadInfo;

import app.util.SharedPrefs;

import java.util.List;
import java.util.ListIterator;

import app.download.DownloadUtils;

public class AlreadyDownloadFragment extends BaseFragment implements DownloadService.DownloadListener{




    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.img_no_data)
    ImageView imgNoData;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;

    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Cached in initView and used by onDownloadUpdated to post work to the UI thread, so callbacks
     * depend on initView having run first.
     */
    public FragmentActivity activity;

    /**
     * Holds the latest list read from DataSet; refreshData replaces it on every call.
     */
    public List<DownloadInfo> downloadInfos = null;

    private void goToHome(View view) {
        Intent intents = new Intent(getContext(), HomeActivity.class);
        // Asks HomeActivity for tab index 2, and finishing the host activity takes this screen off
        // the back stack.
        intents.putExtra("tab", 2);
        startActivity(intents);

        getActivity().finish();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        tvNoData.setText("你还没有下载课程哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_download_course);

        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去听课");

        this.activity = getActivity();

        bindListeners();
    }

    public void bindListeners() {
        AlreadyDownloadFragment fragment = this;

        tvNoDataAlready.setOnClickListener(v->{
            fragment.goToHome(v);
        });
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_download_manage;
    }

    @Override
    public void onPause() {
        // Clearing the static listener stops updates from reaching a fragment that is no longer in
        // the foreground.
        DownloadService.setListener(null);

        super.onPause();
    }


    @Override
    public void onResume() {
        // Loads the list before registering, so the screen is current even if no callback follows.
        this.refreshData();

        DownloadService.setListener(this);

        super.onResume();
    }


    @Override
    public void onDownloadUpdated(DownloadInfo downloadInfo) {

        // The callback may arrive off the UI thread, and refreshData changes views, so the work is
        // posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (downloadInfos != null) {
                    downloadInfos.add(downloadInfo);
                }

                refreshData();
            }
        });
    }


    /**
     * 重新整理 课程数据 分类
     */
    public void refreshData() {
        this.downloadInfos = DataSet.getDownloadOverInfos();

        // A null or empty result from DataSet goes straight to the empty state.
        if (this.downloadInfos != null && this.downloadInfos.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);

            /**
             * 过滤为空的课程
             */
            for (ListIterator<DownloadInfo> it = downloadInfos.listIterator(); it.hasNext();) {
                DownloadInfo downloadInfo = it.next();

                String subject = downloadInfo.getSubject();

                if(null == subject || TextUtils.isEmpty(subject)){
                    DownloadUtils.deleteDownloadRecord(downloadInfo,true);
                    it.remove();
                }
            }

            // The project id stored in shared preferences decides which project group is
            // displayed.
            int projectId = SharedPrefs.getInstance(getContext()).getInt(Constants.projectId);

            DownloadToDownloadList downloadToDownloadList = new DownloadToDownloadList();

            List<DownloadToDownloadList.ProjectWithSubjects> projectWithSubjects = downloadToDownloadList.getList(this.downloadInfos);

            List<DownloadToDownloadList.SubjectTypeWithSubjects>  subjectTypeWithSubjects = null;

            if(null != projectWithSubjects && projectWithSubjects.size() > 0){

                // Takes the first project group whose id equals the stored id. For example, with a
                // stored id of 5 and groups with ids 3 and 5, the second group's subjects are
                // shown. If nothing matches, the list stays null and the empty state appears.
                for (int i = 0; i < projectWithSubjects.size(); i++) {
                    DownloadToDownloadList.ProjectWithSubjects pojectWithSubject = projectWithSubjects.get(i);

                    int _projectId = pojectWithSubject.getProject().getId();

                    if(projectId == _projectId){
                        subjectTypeWithSubjects = pojectWithSubject.getSubjects();

                        break;
                    }
                }
            }



            if (subjectTypeWithSubjects != null && subjectTypeWithSubjects.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);

                // A new adapter and layout manager are built on every refresh, so each rebuild
                // replaces the previous list contents.
                final AlreadyDownloadAdapter alreadyDownloadAdapter = new AlreadyDownloadAdapter(subjectTypeWithSubjects, getActivity());

                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(alreadyDownloadAdapter);

                    alreadyDownloadAdapter.setItemClickListener(new AlreadyDownloadAdapter.OnSubjectClickListener() {
                        @Override
                        public void onCourseClick(DownloadToDownloadList.SubjectWithCourses course, int groupPosition, int childPosition) {
                            Intent intent = new Intent(getContext(), DownloadCourseListActivity.class);
                            // Opens the course list for the tapped subject, passing the whole
                            // subject group as the "course" extra.
                            intent.putExtra("course", course);

                            startActivity(intent);
                        }
                    });

                }
            } else {
                showNoData();
            }
        } else {
            showNoData();
        }
    }



    /**
     * Used both when DataSet has no finished downloads and when none of them belong to the current
     * project.
     */
    public void showNoData(){
        recyclerView.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
    }
}
