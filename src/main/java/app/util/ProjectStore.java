/*
 * Chooses and saves the current project and its two subject selections, one for courses and one
 * for tiku, using lists cached in SharedPrefs. loadProject picks a project, buildProjectInfo wraps
 * and saves it, and applySubject picks a subject for each kind. Each apply method both fills the
 * returned ProJectInfoAllData and writes the same values to SharedPrefs. Every save goes through
 * saveProjectInfo, which skips zero ids and empty strings, so each wrapper overwrites only its own
 * keys.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.ProJectInfoAllData;
import cn.evnono.edu.bean.course.CourseProlistBean;
import cn.evnono.edu.bean.login.UserDataBean;

import java.util.List;

public class ProjectStore {

	/**
	 * Picks the subject whose s_id equals sid, or the first subject when sid is 0 or not in the
	 * list. When getPutSubject is true it is applied as the course subject, otherwise as the tiku
	 * subject. slistinfo must be non-empty, since the fallback reads index 0. Example: sid 12 with
	 * ids [5, 9] falls back to 5.
	 */
	public static void applySubject(Context context, ProJectInfoAllData proInfo, int sid,
							 List<CourseProlistBean.DataBean.SubjectListBean> slistinfo,
							 boolean getPutSubject) {
		boolean dataflag = false;
		if (sid != 0) {
			for (int i = 0; i < slistinfo.size(); i++) {
				int id = slistinfo.get(i).getS_id();
				//存在sid
				if (id == sid) {
					dataflag = true;
					if (getPutSubject) {
						applyCourseSubject(context, proInfo, slistinfo.get(i));
					} else {
						applyTikuSubject(context, proInfo, slistinfo.get(i));
					}

					break;
				}

			}

			if (!dataflag) {
				if (getPutSubject) {
					applyCourseSubject(context, proInfo, slistinfo.get(0));
				} else {
					applyTikuSubject(context, proInfo, slistinfo.get(0));
				}

			}
		} else {
			if (getPutSubject) {
				applyCourseSubject(context, proInfo, slistinfo.get(0));
			} else {
				applyTikuSubject(context, proInfo, slistinfo.get(0));
			}


		}
	}

	/**
	 * Resolves the project in three tiers: the pro_list entry whose id equals storedPid (mode 2),
	 * else the project named by the last like_list entry (mode 1), else the first pro_list entry
	 * (mode 3). Returns null when no tier applies, e.g. an empty pro_list and no usable like
	 * entry. Each tier goes through buildProjectInfo, which also saves the choice.
	 */
	public static ProJectInfoAllData loadProject(Context context, int storedPid) {
		ProJectInfoAllData proInfo = null;
		String stringJ = SharedPrefs.getInstance(context).getString(Constants.pro_list);
		List<CourseProlistBean.DataBean> dataBeanlist = JsonUtil.fromJsonList(stringJ, CourseProlistBean.DataBean.class);
		boolean isCreaInfo = false;
		//如果存了pid
		if (storedPid != 0) {
			if (dataBeanlist != null && dataBeanlist.size() > 0) {
				for (int i = 0; i < dataBeanlist.size(); i++) {
					CourseProlistBean.DataBean bean = dataBeanlist.get(i);
					int pid = bean.getId();
					//存在pid
					if (pid == storedPid) {
						isCreaInfo = true;
						proInfo = buildProjectInfo(context, bean, 2);
						break;
					}
				}
			}

		}
		//pid没有匹配到试试存的like的loginbean的数据
		if (!isCreaInfo) {
			boolean isLikeData = false;
			String likeStringJ = SharedPrefs.getInstance(context).
				getString(Constants.like_list);
			if (!TextUtils.isEmpty(likeStringJ)) {
				JsonUtil jsonUtil = new JsonUtil();
				List<UserDataBean.PListBean> likeBeanlist =
					jsonUtil.fromJsonList(likeStringJ, UserDataBean.PListBean.class);
				int pid = 0;
				UserDataBean.PListBean likeBean = null;
				if (likeBeanlist != null && likeBeanlist.size() > 0) {
					// Only the last like entry is used; an id of 0 there counts the same as having
					// no like data.
					likeBean = likeBeanlist.get(likeBeanlist.size() - 1);
					pid = likeBeanlist.get(likeBeanlist.size() - 1).getId();
				}
				//找到了like的pid
				if (pid != 0) {
					// When pro_list has entries but none matches the like id, isLikeData stays
					// false and the first-entry fallback below runs.
					if (dataBeanlist != null && dataBeanlist.size() > 0) {

						for (int i = 0; i < dataBeanlist.size(); i++) {
							CourseProlistBean.DataBean bean = dataBeanlist.get(i);
							int pid_new = bean.getId();
							//存在pid
							if (pid_new == pid) {
								isLikeData = true;
								proInfo = buildProjectInfo(context, bean, 1);
								break;
							}
						}
					} else {//dataBeanlist为空
						// With no cached project list, a minimal DataBean is built from the like
						// entry, copying only id, name and crm_pid.
						if (likeBean != null) {
							CourseProlistBean.DataBean bean =
								new CourseProlistBean.DataBean();
							bean.setId(likeBean.getId());
							bean.setName(likeBean.getName());
							bean.setCrm_pid(likeBean.getCrm_id());
							isLikeData = true;
							proInfo = buildProjectInfo(context, bean, 1);
						}
					}

				}


			}
			if (!isLikeData) {
				//从获取的接口获取data数据
				if (dataBeanlist != null && dataBeanlist.size() > 0) {//取得final的网络data数据
					CourseProlistBean.DataBean dataBean = dataBeanlist.get(0);

					proInfo = buildProjectInfo(context, dataBean, 3);
				}
			}
		}
		//最终结果所有数据同步完成
		if (proInfo != null) {
			// proSize counts the cached projects, not the like list, so it is 0 when the project
			// came from the like entry alone.
			if (dataBeanlist != null && dataBeanlist.size() > 0) {
				proInfo.setProSize(dataBeanlist.size());
			} else {
				proInfo.setProSize(0);
			}


		}
		return proInfo;
	}

	/**
	 * A value is written only when it is non-zero or non-empty, so 0 and "" mean "leave
	 * unchanged", and no stored value can be cleared through this method. dataBean is stored as
	 * JSON under courseSubjectJSON.
	 */
	public static void saveProjectInfo(Context context, int projectId, int projectCrmId,
								 String projectName, int subjectCourseId, String courseName,
								 int subjectTiSId, String tiSname, CourseProlistBean.DataBean dataBean) {
		if (projectCrmId != 0) {
			SharedPrefs.getInstance(context).putInt(Constants.projectCrmId,
				projectCrmId);
		}
		if (projectId != 0) {
			SharedPrefs.getInstance(context).
				putInt(Constants.projectId, projectId);
		}

		if (!TextUtils.isEmpty(projectName)) {
			SharedPrefs.getInstance(context).
				putString(Constants.projectName, projectName);
		}
		if (subjectCourseId != 0) {
			SharedPrefs.getInstance(context).
				putInt(Constants.subjectCourseId, subjectCourseId);
		}
		if (!TextUtils.isEmpty(courseName)) {
			SharedPrefs.getInstance(context).
				putString(Constants.subjectCourseName, courseName);
		}
		if (subjectTiSId != 0) {
			SharedPrefs.getInstance(context).
				putInt(Constants.subjectTiSId, subjectTiSId);
		}
		if (!TextUtils.isEmpty(tiSname)) {
			SharedPrefs.getInstance(context).
				putString(Constants.subjectTiSName, tiSname);
		}
		if (dataBean != null) {
			String courseSubjectJSON = JsonUtil.toJson(dataBean);
			SharedPrefs.getInstance(context).
				putString(Constants.courseSubjectJSON, courseSubjectJSON);

		}
	}

	public static void saveProject(Context context, int projectId, int projectCrmId,
							 String projectName, CourseProlistBean.DataBean dataBean) {

		saveProjectInfo(context, projectId, projectCrmId, projectName, 0, "", 0, "", dataBean);
	}

	public static void saveSubjectCourse(Context context, int subjectCourseId, String courseName) {

		saveProjectInfo(context, 0, 0, "", subjectCourseId, courseName, 0, "", null);
	}

	public static void saveCourseAndTiku(Context context, int subjectCourseId, String courseName,
								   int subjectTiSId, String tiSname) {
		saveProjectInfo(context, 0, 0, "", subjectCourseId, courseName, subjectTiSId, tiSname, null);
	}

	public static void saveTikuSubject(Context context, int subjectTiSId, String tiSname) {

		saveProjectInfo(context, 0, 0, "", 0, "", subjectTiSId, tiSname, null);
	}

	/**
	 * Saves the project fields before choosing subjects. handlerIndex 1 forces the first subject
	 * for both course and tiku. Any other value keeps each stored subject id if it is still in
	 * this project's list, and otherwise uses the first subject. With a null or empty subject
	 * list, no subject fields are set.
	 */
	public static ProJectInfoAllData buildProjectInfo(Context context,
                                                       CourseProlistBean.DataBean dataBean,
                                                       int handlerIndex) {
		ProJectInfoAllData proInfo = new ProJectInfoAllData(dataBean.getId(),
			dataBean.getCrm_pid(), dataBean.getName());
		saveProject(context, dataBean.getId(), dataBean.getCrm_pid(), dataBean.getName(), dataBean);
		List<CourseProlistBean.DataBean.SubjectListBean> slistinfo = dataBean.getSubject_list();
		if (slistinfo != null && slistinfo.size() > 0) {
			//跟上面流程一样单独去判断本地和接口的数据
			if (handlerIndex == 1) {
				applyCourseAndTikuSubject(context, proInfo, slistinfo.get(0));

			} else {
				int storedSidCourse =
					SharedPrefs.getInstance(context).
						getInt(Constants.subjectCourseId);
				int storedSidTIs =
					SharedPrefs.getInstance(context).
						getInt(Constants.subjectTiSId);
				// Course and tiku are restored separately, so they can end up on different
				// subjects; a stored id of 0 selects the first subject.
				applySubject(context, proInfo, storedSidCourse, slistinfo, true);
				applySubject(context, proInfo, storedSidTIs, slistinfo, false);
			}

		}
		return proInfo;
	}

	public static void applyCourseSubject(Context context, ProJectInfoAllData proInfo,
                                    CourseProlistBean.DataBean.SubjectListBean subjectListBean) {
		String s_name = subjectListBean.getS_name();
		int s_id = subjectListBean.getS_id();
		proInfo.setCourseSid(s_id);
		proInfo.setCourseSname(s_name);
		saveSubjectCourse(context, s_id, s_name);
	}

	public static void applyCourseAndTikuSubject(Context context, ProJectInfoAllData proInfo,
                                           CourseProlistBean.DataBean.SubjectListBean subjectListBean) {
		String s_name = subjectListBean.getS_name();
		int s_id = subjectListBean.getS_id();
		proInfo.setCourseSid(s_id);
		proInfo.setCourseSname(s_name);
		proInfo.setTikuSid(s_id);
		proInfo.setTikuSname(s_name);
		saveCourseAndTiku(context, s_id, s_name, s_id, s_name);

	}

	public static void applyTikuSubject(Context context, ProJectInfoAllData proInfo,
                                  CourseProlistBean.DataBean.SubjectListBean subjectListBean) {
		String s_name = subjectListBean.getS_name();
		int s_id = subjectListBean.getS_id();
		proInfo.setTikuSid(s_id);
		proInfo.setTikuSname(s_name);

		saveTikuSubject(context, s_id, s_name);

	}

	/**
	 * Saves the first project and its first subject, as both course and tiku, without building a
	 * ProJectInfoAllData; dataBeanlist must be non-empty or get(0) throws.
	 */
	public static void saveFirstProject(Context context, List<CourseProlistBean.DataBean> dataBeanlist) {

		/*******************取得data数据******************/
		CourseProlistBean.DataBean dataBean = dataBeanlist.get(0);

		/*******************取得p slist数据******************/
		List<CourseProlistBean.DataBean.SubjectListBean> slistinfo = dataBeanlist.get(0).getSubject_list();
		saveProject(context, dataBeanlist.get(0).getId(), dataBeanlist.get(0).getCrm_pid(), dataBeanlist.get(0).getName(), dataBean);
		if (slistinfo != null && slistinfo.size() > 0) {

			String sname = slistinfo.get(0).getS_name();
			int sid = slistinfo.get(0).getS_id();

			saveCourseAndTiku(context, sid, sname, sid, sname);

		}
	}
}
