/*
 * Lists the subjects of the current course project so the user can pick one, saves the pick
 * through ProjectStore as a course subject for type 0 or a question-bank subject for type 1, and
 * returns it to the caller. initData reads the extras and the cached project JSON, wraps that
 * single project in projects, and builds the adapter over it. A child click in the list opens
 * CourseProjectHaveBuyActivity through projectPicker; a returned project replaces projects and
 * refreshes the adapter. Picking a subject calls selectSubject, which builds the result from
 * projects, sets code 2001 and closes.
 */
package cn.evnono.edu.activity.change;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.JsonUtil;
import app.util.LogUtil;
import app.util.ProjectStore;
import app.util.SharedPrefs;

import cn.evnono.edu.R;
import cn.evnono.edu.adapter.course.StuAllProAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseProlistBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseSubjectAllActivity extends BaseActivity {

	@BindView(R.id.iv_buy_dong)
	ImageView mDong;
	@BindView(R.id.m_recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.im_back)
	RelativeLayout imBack;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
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

	public int size;
	public int type;// 0==课程 1==题库
	public StuAllProAdapter adapter;
	public List<CourseProlistBean.DataBean> projects;
	/**
	 * Launcher for the project chooser; createIntent ignores its Integer input.
	 */
	public ActivityResultLauncher<Integer> projectPicker;
	public int selectPosition;


	@Override
	public int getActivityLayoutId() {
		return R.layout.activity_all_subject;
	}

	@Override
	public void initData() {
		Intent intent1 = getIntent();
		size = intent1.getIntExtra("size", 0);
		type = intent1.getIntExtra("type", 0);
		// All three extras fall back to 0 when absent, so a missing type takes the course branch
		// in selectSubject.
		selectPosition = intent1.getIntExtra("select_postion", 0);


		String json = SharedPrefs.getInstance(CourseSubjectAllActivity.this).getString(Constants.courseSubjectJSON);
		JsonUtil jsonUtil = new JsonUtil();
		CourseProlistBean.DataBean course_subject = jsonUtil.fromJson(json, CourseProlistBean.DataBean.class);//转JavaBean
		projects = new ArrayList<>();
		// projects starts with just the cached project, so selectSubject builds a one-entry result
		// until another project is picked.
		projects.add(course_subject);

		// Registration has to happen before the activity is started, so it cannot move into the
		// click listener.
		projectPicker = registerForActivityResult(new ActivityResultContract<Integer, String>() {
			@NonNull
			@Override
			public Intent createIntent(@NonNull Context context, Integer input) {
				return new Intent(context, CourseProjectHaveBuyActivity.class);
			}

			@Override
			public String parseResult(int resultCode, @Nullable Intent intent) {
				// Only code 201, set by CourseProjectHaveBuyActivity when a project is tapped, is
				// read; a back press yields another code and leaves projects unchanged.
				if (resultCode == 201) {
					List<CourseProlistBean.DataBean> list = (List<CourseProlistBean.DataBean>) intent.getSerializableExtra("result");
					if (list != null && list.size() > 0) {
						projects = list;
						ProjectStore.saveFirstProject(CourseSubjectAllActivity.this, list);
						adapter.updateData(list, 1);

					}
				}
				// All work is done inside parseResult, so the callback receives null and only logs
				// it.
				return null;
			}
		}, new ActivityResultCallback<String>() {
			@Override
			public void onActivityResult(String result) {
				LogUtil.log(result);
			}
		});

		if (projects != null) {
			adapter = new StuAllProAdapter(projects, this, size, type, selectPosition);
			mRecyclerView.setLayoutManager(new LinearLayoutManager(CourseSubjectAllActivity.this));
			mRecyclerView.setAdapter(adapter);
			adapter.setOnItemClickListener(new StuAllProAdapter.OnProItemClickListener() {
				@Override
				public void onItemSelected(int position, String value) {
					selectSubject(value);
				}

				@Override
				public void onItemChildClick(int pos, View view) {
					projectPicker.launch(0);
				}

			});
		}
	}

	public List<CourseProlistBean.DataBean> selectSubject(String s) {
		List<CourseProlistBean.DataBean> list = new ArrayList<>();
		// Each project yields one copy holding its name, id and at most the first subject whose
		// name equals s; a project with no match gets a copy whose subject list is never set. E.g.
		// project id 5 with subjects A and B and s = "B" gives [{id 5, subjects [B]}] and saves
		// B's id and name.
		for (int i = 0; i < projects.size(); i++) {
			List<CourseProlistBean.DataBean.SubjectListBean> subject_list = projects.get(i).getSubject_list();
			String name = projects.get(i).getName();
			int id = projects.get(i).getId();
			CourseProlistBean.DataBean dataBean = new CourseProlistBean.DataBean();
			List<CourseProlistBean.DataBean.SubjectListBean> lists = new ArrayList<>();
			for (int j = 0; j < subject_list.size(); j++) {
				if (s.equals(subject_list.get(j).getS_name())) {
					lists.add(subject_list.get(j));
					dataBean.setSubject_list(lists);
					if (lists.size() > 0) {
						int s_id = lists.get(0).getS_id();
						String s_name = lists.get(0).getS_name();
						lists.get(0).getS_pid();

						// A type other than 0 or 1 saves nothing but still returns the result.
						if (type == 0) {
							ProjectStore.saveSubjectCourse(this, s_id, s_name); // 更新课程
						} else if (type == 1) {
							ProjectStore.saveTikuSubject(this, s_id, s_name);    // 更新题库
						}
					}
					break;
				}
			}
			dataBean.setName(name);
			dataBean.setId(id);
			list.add(dataBean);
		}
		Intent intent = getIntent();
		intent.putExtra("result", (Serializable) list);
		// The caller receives code 2001 with the copies under "result".
		setResult(2001, intent);
		finish();
		return list;
	}

	@Override
	public void initView() {
		toolbarTitle.setText("全部科目");
		netLin.setVisibility(View.GONE);
	}

	@OnClick(R.id.im_back)
	public void onViewClicked() {
		finish();
	}
}
