/*
 * Turns one page of course list entries into player video records, copying the course fields onto
 * each HuodeVideoInfo and computing a whole-number watched percentage from the watch position and
 * duration.
 */
package app.util;

import cn.evnono.edu.bean.course.CourseTabBean;

import com.bokecc.vod.data.HuodeVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一处理课程视频列表到 HuodeVideoInfo 列表的转换。
 */
public class CourseVideoConverter {

    /**
     * 将课程列表转换为视频信息列表（用于播放）
     *
     * @param list 课程列表
     * @param type 课程类型
     * @return 转换后的视频信息列表，列表为空时返回 null
     */
    public static ArrayList<HuodeVideoInfo> convertToVideoInfos(List<CourseTabBean.DataBean.ListBean> list, int type) {
        // Null and empty input both yield null rather than an empty list, so callers must check
        // for null before iterating.
        if (list == null || list.size() <= 0) {
            return null;
        }

        ArrayList<HuodeVideoInfo> videoInfos = new ArrayList<>();

        for (int k = 0; k < list.size(); k++) {
            CourseTabBean.DataBean.ListBean listBean = list.get(k);

            int year = listBean.getYear();
            String title = listBean.getTitle();
            int duration = listBean.getDuration();
            String videoId = listBean.getVideoId();
            String teacher = listBean.getTeacher();
            int cid = listBean.getId();
            boolean isFav = listBean.getIs_coll();
            int sid = listBean.getCourse_id();

            HuodeVideoInfo videoInfo = new HuodeVideoInfo(title, videoId, duration + "", "", "");
            videoInfo.setNickname(teacher);
            videoInfo.setVideoTitle(title);
            videoInfo.setVideoId(videoId);
            videoInfo.setIs_coll(isFav);
            videoInfo.setSid(sid);
            videoInfo.setCid(cid);
            videoInfo.setYear(year + "");
            videoInfo.setType(type);

            videoInfo.setWatched_percent(listBean.getWatched_percent());
            videoInfo.setState(listBean.getStatus());
            videoInfo.setStrTime(listBean.getWatching_at());

            // Progress is watch position over duration times 100; for a position of 30 in a
            // duration of 600 it is 5.0, stored as "5".
            Double progress = ((double) Double.valueOf(listBean.getWatching_at()) / (double) Double.valueOf(listBean.getDuration())) * 100;
            // A value strictly between 0 and 1, such as 3 of 600 giving 0.5, is raised to "1" so a
            // started video never shows 0 percent; otherwise intValue truncates, so 5.9 becomes
            // "5".
            if (progress > 0 && progress < 1) {
                videoInfo.setStrTimes("1");
            } else {
                videoInfo.setStrTimes(progress.intValue() + "");
            }

            videoInfo.setVideoTime(duration + "");
            videoInfos.add(videoInfo);
        }

        return videoInfos;
    }
}
