/*
 * Packs playback parameters into Intent extras and starts SpeedPlayActivity. One method serves
 * downloaded videos and the other online ones. Several arguments travel under keys that differ
 * from their parameter names. The key strings, not the parameter names, are what the receiving
 * activity gets, so any change to a key must be matched wherever the extras are read.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import cn.evnono.edu.activity.course.video.SpeedPlayActivity;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;

import java.util.ArrayList;

/**
 * SpeedPlay 启动工具类
 * 提供统一的页面跳转参数传递 API
 */
public class SpeedPlayLauncher {

    /**
     * 启动本地播放
     * @param context 上下文
     * @param downloadInfo 下载信息
     * @param position 下载位置
     */
    public static void startLocalPlay(Context context, DownloadInfo downloadInfo, int position) {
        // Local play sets isLocalPlay to true and passes the DownloadInfo object itself together
        // with its list position and its downloaded file path.
        Intent intent = new Intent(context, SpeedPlayActivity.class);
        intent.putExtra("videoId", downloadInfo.getVideoId());
        intent.putExtra("courseName", downloadInfo.getCourse());
        intent.putExtra("teacherName", downloadInfo.getTeacherName());
        intent.putExtra("isLocalPlay", true);
        intent.putExtra("videoTitle", downloadInfo.getTitle());
        intent.putExtra("format", downloadInfo.getFormat());
        // This putExtra only compiles because DownloadInfo is Parcelable or Serializable; the
        // object is written into the Intent's extras rather than shared by reference.
        intent.putExtra("downloadInfo", downloadInfo);
        intent.putExtra("downloadPosition", position);
        // The stored current time is divided by 1000 before being sent as "time", e.g. 90000
        // becomes 90.
        intent.putExtra("time", downloadInfo.getCurrentTime() / 1000);
        intent.putExtra("path", downloadInfo.getDownloadPath());
        context.startActivity(intent);
    }

    /**
     * 启动在线播放
     * @param context 上下文
     * @param videoId 视频ID
     * @param courseId 课程ID
     * @param courseName 课程名称
     * @param subjectTypeId 科目类型ID
     * @param subjectTypeName 科目类型名称
     * @param subjectId 科目ID
     * @param subjectName 科目名称
     * @param projectId 项目ID
     * @param projectName 项目名称
     * @param playBackId 传入 playback 的值
     * @param videoTitle 传入 tag 的值
     * @param time 播放进度
     * @param imageUrl 视频封面图片URL
     * @param position 传入 type 的值
     * @param liveSign 传入 years 的值
     * @param isCollection 是否收藏
     * @param videoDatas 视频列表
     * @param teacherName 教师名称
     */
    public static void startOnlinePlay(Context context,
                                       String videoId,
                                       int courseId,
                                       String courseName,
                                       int subjectTypeId,
                                       String subjectTypeName,
                                       int subjectId,
                                       String subjectName,
                                       int projectId,
                                       String projectName,
                                       int playBackId,
                                       String videoTitle,
                                       int time,
                                       String imageUrl,
                                       int position,
                                       int liveSign,
                                       boolean isCollection,
                                       ArrayList<HuodeVideoInfo> videoDatas,
                                       String teacherName) {
        // Online play sends no isLocalPlay flag; every id and name is passed as a separate flat
        // extra, along with the whole video list.
        Intent intent = new Intent(context, SpeedPlayActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseName", courseName);
        intent.putExtra("teacherName", teacherName);
        intent.putExtra("subjectTypeId", subjectTypeId);
        intent.putExtra("subjectTypeName", subjectTypeName);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectName", projectName);
        // videoTitle goes under "tag", imageUrl under "videoCover", playBackId under "playback",
        // position under "type" and liveSign under "years".
        intent.putExtra("tag", videoTitle);
        intent.putExtra("videoCover", imageUrl);
        intent.putExtra("playback", playBackId);
        intent.putExtra("time", time);
        intent.putExtra("type", position);
        intent.putExtra("years", liveSign);
        // isCollection is stored under "is_coll".
        intent.putExtra("is_coll", isCollection);
        // Sent as a Parcelable list, so each HuodeVideoInfo is written into the Intent when the
        // activity is started.
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        context.startActivity(intent);
    }
}
