/*
 * Static helpers that keep two stores of video downloads in step: the SDK's VodDownloadManager,
 * which holds DownloadOperator tasks, and DataSet, which holds DownloadInfo records keyed by video
 * id. addDownload writes a record and queues a task. deleteDownload removes both and can also
 * remove the files. showDownloadStatus reads a record to tell the user where the video is, and
 * toggleDownload moves a task between the statuses 200 and 300.
 */
package app.download;

import android.content.Context;
import android.widget.Toast;

import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.download.DataSet;

import com.bokecc.sdk.mobile.download.DownloadConfig;
import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.bokecc.sdk.mobile.play.SubtitleModel;
import com.bokecc.vod.data.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class DownloadUtils {
    public static void deleteDownload(DownloadOperator operator, boolean deleteFiles) {
        // The id is read before the operator leaves the manager and is then used to find the
        // DataSet record; with no record, only the manager entry is removed.
        String videoId = operator.getVodDownloadBean().getVideoId();
        VodDownloadManager.getInstance().deleteDownloadInfo(operator);
        if (DataSet.hasDownloadInfo(videoId)) {
            DownloadInfo downloadInfo = DataSet.getDownloadInfo(videoId);
            DataSet.removeDownloadInfo(downloadInfo);
            if (deleteFiles) deleteDownloadFiles(downloadInfo);
        }
    }

    /**
     * Unlike deleteDownload, this touches only DataSet and never a VodDownloadManager task.
     */
    public static void deleteDownloadRecord(DownloadInfo downloadInfo, boolean deleteFiles) {
        DataSet.removeDownloadInfo(downloadInfo);
        if (deleteFiles) deleteDownloadFiles(downloadInfo);
    }

    /**
     * @param videoId
     * @return 本地下载任务是否存在
     */
    public static boolean showDownloadStatus(Context context, String videoId) {
        DownloadInfo old_downloadInfo = DataSet.getDownloadInfo(videoId);
        boolean downloaded = false;
        // True whenever a record exists, whatever its status; a status other than 100, 200, 300 or
        // 400 returns true with no toast.
        if (old_downloadInfo != null) {
            downloaded = true;
            int status = old_downloadInfo.getStatus();
            if (status == 100)
                Toast.makeText(context, old_downloadInfo.getTitle() + "，该视频等待下载，请在离线课程-下载中查看", Toast.LENGTH_SHORT).show();
            else if (status == 200)
                Toast.makeText(context, old_downloadInfo.getTitle() + "，该视频正在下载，请在离线课程-下载中查看", Toast.LENGTH_SHORT).show();
            else if (status == 300)
                Toast.makeText(context, old_downloadInfo.getTitle() + "，该视频已暂停下载，请在离线课程-下载中查看", Toast.LENGTH_SHORT).show();
            else if (status == 400)
                Toast.makeText(context, old_downloadInfo.getTitle() + "，该视频已下载，请在离线课程-已下载查看", Toast.LENGTH_SHORT).show();
        }
        return downloaded;
    }

    /**
     * 添加下载项，调用 VodDownloadManager 的 insertBatchDownload 进行下载。
     *
     * @param videoId
     * @param downloadMode
     * @param definitionLevel
     */
    public static void addDownload(String classId, String subjectId, String videoId, int downloadMode, String videoCover, int definitionLevel, String stuId, String format, int courseType, String courseName, int lessonId, String teacherId, int money, String courseId, int courseRemarkCount, String lessonName, String remark, int vid, int currentLesson) {
        // The lesson id is appended with no separator added here, e.g. lessonId 7 gives
        // Constants.downloadPath followed by 7.
        String path = Constants.downloadPath + lessonId;
        // New records start at status 100, the value whose toast in showDownloadStatus reports the
        // video as waiting, with two 0L values and the current time.
        DownloadInfo downloadInfo = new DownloadInfo(classId, videoId, 100, 0L, 0L, new Date(), stuId, courseType, courseName, lessonId, teacherId, money, courseId, courseRemarkCount, lessonName, format, path, remark, currentLesson, vid);
        downloadInfo.setDefinition(definitionLevel);
        downloadInfo.setDownloadMode(downloadMode);
        downloadInfo.setVideoCover(videoCover);
        downloadInfo.setStuId(stuId);
        DataSet.addDownloadInfo(downloadInfo);

        ArrayList<DownloadConfig> list = new ArrayList<>();
        if (!VodDownloadManager.getInstance().isExistDownloadInfo(videoId) && !DataSet.hasDownloadInfo(videoId)) {
            String userId = "YOUR_USER_ID";
            String api_key = "YOUR_API_KEY";
            DownloadConfig config = new DownloadConfig(userId, api_key, classId, subjectId, videoId, downloadMode, definitionLevel, videoCover, SubtitleModel.FIXED.value(), "", false);
            list.add(config);
        }
        // Subtitle downloading is switched on for the shared manager after the batch is inserted.
        VodDownloadManager.getInstance().insertBatchDownload(list);
        VodDownloadManager.getInstance().setDownloadSubtitle(true);
    }

    /**
     * 根据下载状态暂停正在下载的任务，或继续已暂停的任务
     *
     * @param downloadBean
     */
    public static void toggleDownload(DownloadOperator downloadBean) {
        // Locking on the operator makes the status check and the pause or resume one step, so two
        // toggles on the same task run one after the other.
        synchronized (downloadBean) {
            // Any status other than 200 or 300 leaves the task unchanged.
            if (downloadBean.getStatus() == 200) {
                // pause download
                VodDownloadManager.getInstance().pauseDownload(downloadBean);
            } else if (downloadBean.getStatus() == 300) {
                // resume download
                VodDownloadManager.getInstance().resumeDownload(downloadBean);
            }
        }
    }

    /**
     * Deletes by file name inside Constants.downloadPath. With title T and format F it tries TF,
     * then subjectId followed by TF only when TF is absent, then Tsubtitle.srt, Tsubtitle2.srt and
     * TsubtitleSet.json. Missing files are skipped and delete results are ignored.
     */
    public static void deleteDownloadFiles(DownloadInfo info) {
        String filepath = Constants.downloadPath;
        File f1 = new File(filepath, info.getTitle() + info.getFormat());
        if (f1.exists()) {
            f1.delete();
        } else {
            File f1s = new File(filepath, info.getSubjectId() + info.getTitle() + info.getFormat());
            if (f1s.exists()) {
                f1s.delete();
            }
        }
        File f2 = new File(filepath, info.getTitle() + "subtitle" + ".srt");
        if (f2.exists()) {
            f2.delete();
        }
        File f3 = new File(filepath, info.getTitle() + "subtitle" + "2" + ".srt");
        if (f3.exists()) {
            f3.delete();
        }
        File f4 = new File(filepath, info.getTitle() + "subtitleSet" + ".json");
        if (f4.exists()) {
            f4.delete();
        }
    }
}
