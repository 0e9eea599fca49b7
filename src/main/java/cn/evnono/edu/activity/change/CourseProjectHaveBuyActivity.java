/*
 * Shows the purchased course projects from a JSON list cached in shared preferences as a chooser,
 * preselects the one whose id matches the saved project id, and hands the tapped project back to
 * the caller. loadCachedProjects parses the cache into a bean and passes it to onDataLoaded, which
 * stores it in projectList and calls showProjects only for a non-empty list; selectProject later
 * searches projectList. Tapping a name returns result code 201 with the matching projects under
 * "result" and closes the screen; an empty cache shows a toast and closes at once.
 */
package cn.evnono.edu.activity.change;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.JsonUtil;
import app.util.SharedPrefs;
import util.ToastUtil;

import cn.evnono.edu.R;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseProlistBean;
import cn.evnono.edu.view.MultiLineChooseLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseProjectHaveBuyActivity extends BaseActivity {

	@BindView(R.id.m_dong)
	ImageView mDong;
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
	@BindView(R.id.floow)
	MultiLineChooseLayout floow;

	/**
	 * Holds the list last accepted by onDataLoaded; selectProject searches it by name.
	 */
	public List<CourseProlistBean.DataBean> projectList;

	@Override
	public int getActivityLayoutId() {
		return R.layout.activity_course_project_list;
	}

	@Override
	public void initData() {
		loadCachedProjects();
	}

	@Override
	public void initView() {
		toolbarTitle.setText("已购课程项目");
	}

	public void loadCachedProjects() {
		// 直接使用本地缓存的项目列表
		String json = SharedPrefs.getInstance(this).getString(Constants.pro_list);
		if (!TextUtils.isEmpty(json)) {
			List<CourseProlistBean.DataBean> list = JsonUtil.fromJsonList(json, CourseProlistBean.DataBean.class);
			// The cached list is wrapped with err 0 so it passes the err check in onDataLoaded.
			CourseProlistBean bean = new CourseProlistBean();
			bean.setData(list);
			bean.setErr(0);
			onDataLoaded(bean);
		} else {
			// Without a cache there is nothing to show, so the screen closes right after the
			// toast.
			ToastUtil.showToast(CourseProjectHaveBuyActivity.this, "请退出APP重新打开");
			finish();
		}
	}

	public final void showProjects(List<CourseProlistBean.DataBean> list) {
		final List<String> names = new ArrayList<>();
		final List<Integer> ids = new ArrayList<>();
		// Names and ids are filled in step, so index i in either list matches chooser position i.
		for (int i = 0; i < list.size(); i++) {
			names.add(list.get(i).getName());
			ids.add(list.get(i).getId());
		}

		floow.setList(names);
		int pId = SharedPrefs.getInstance(CourseProjectHaveBuyActivity.this).getInt(Constants.projectId);

		// Every entry whose id equals the saved project id is selected; if none matches, nothing
		// starts selected. E.g. saved id 7 with ids [3, 7] selects position 1.
		for (int i = 0; i < names.size(); i++) {
			int id = ids.get(i);
			if (pId == id) {
				floow.selectItem(i);
			}
		}
		floow.setOnItemClickListener(new MultiLineChooseLayout.OnChooseItemClickListener() {
			@Override
			public void onItemClick(int position, String value) {
				// The name, not the id, is passed on, so selectProject returns every project
				// sharing that name.
				selectProject(names.get(position));
			}
		});
	}
	public List<CourseProlistBean.DataBean> selectedList;
	@OnClick({R.id.retry, R.id.im_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.retry:
				// Retry only re-reads the cache; it does no other loading.
				loadCachedProjects();
				break;
			case R.id.im_back:
				finish();
				break;
			default:
				break;
		}
	}

	public void onDataLoaded(Object dataObj) {
		if (dataObj instanceof CourseProlistBean) {
			CourseProlistBean data = (CourseProlistBean) dataObj;
			if (data.getErr() == 0) {
				projectList = data.getData();
				if (projectList != null) {
					netLin.setVisibility(View.GONE);
					floow.setVisibility(View.VISIBLE);
					// A null list leaves the views as they were; an empty list shows the chooser
					// with no items.
					if (projectList.size() > 0) {
						showProjects(projectList);
					}
				}
			}
		}
	}

	public List<CourseProlistBean.DataBean> selectProject(String s) {
		selectedList = new ArrayList<>();

		if (projectList != null) {
			for (int i = 0; i < projectList.size(); i++) {
				if (s.equals(projectList.get(i).getName())) {
					selectedList.add(projectList.get(i));
				}
			}
			Intent intent = getIntent();
			intent.putExtra("result", (Serializable) selectedList);
			// Code 201 is the value CourseSubjectAllActivity checks before it reads "result".
			setResult(201, intent);
			finish();
		}
		return selectedList;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

}
