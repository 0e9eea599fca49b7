package cn.evnono.edu.activity.course.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.util.SharedPrefs;
import cn.evnono.edu.R;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.download.DataSet;
import cn.evnono.edu.bean.download.ObjectBox;
import cn.evnono.edu.testing.AppTest;
import cn.evnono.edu.util.download.DownloadService;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Lessons picked for download are fetched from the stand-in, listed by course, kept and deleted. */
public class DownloadCourseActivityTest extends AppTest {

    @Before
    public void signedInStudent() {
        SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString(Constants.stu_id, "1");
        prefs.putInt(Constants.projectId, 1);
        BaseApp.initAbs();
    }

    /** DownloadActivity as the player opens it: one lesson of project 1, subject 11. */
    private static DownloadActivity pickScreen(String videoId, String title) {
        HuodeVideoInfo video = new HuodeVideoInfo(title, videoId, "2700", "", "王老师");
        video.setCid(301);
        video.setYear("2024");
        ArrayList<HuodeVideoInfo> videos = new ArrayList<>();
        videos.add(video);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class)
                .putParcelableArrayListExtra("videoDatas", videos).putExtra("stu_id", "1")
                .putExtra("projectId", 1).putExtra("projectName", "一级建造师")
                .putExtra("subjectId", 11).putExtra("subjectName", "建设工程经济")
                .putExtra("subjectTypeId", 2).putExtra("subjectTypeName", "精讲班");
        return Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
    }

    /** Picks the lesson, adds it, and opens the download centre from the link, as the user does. */
    private DownloadCourseActivity download(String videoId, String title) {
        DownloadActivity pick = pickScreen(videoId, title);
        ListView list = pick.findViewById(R.id.download_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        click(pick, R.id.download_add_to);
        assertEquals("文件已加入下载队列", ShadowToast.getTextOfLatestToast());
        click(pick, R.id.download_listactivity);
        DownloadCourseActivity centre = Robolectric.buildActivity(DownloadCourseActivity.class, awaitStarted()).setup().get();
        Robolectric.buildService(DownloadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        await(() -> DataSet.getDownloadInfo(videoId) != null && DataSet.getDownloadInfo(videoId).getStatus() == 400);
        return centre;
    }

    private static File videoFile(String title) {
        return new File(Constants.downloadPath, title + ".mp4");
    }

    @Test
    public void pickedLessonDownloadsAndIsListedAfterRestart() {
        DownloadCourseActivity centre = download("vid-econ-1", "第1讲 资金时间价值");
        assertEquals(96 * 1024, videoFile("第1讲 资金时间价值").length());
        click(centre, R.id.tv_history);
        await(() -> findText(centre, "1个视频") != null);

        ObjectBox.get().close();
        BaseApp.init();
        DownloadCourseActivity again = Robolectric.buildActivity(DownloadCourseActivity.class).setup().get();
        await(() -> findText(again, "建设工程经济") != null && findText(again, "精讲班") != null);
    }

    @Test
    public void deletingADownloadedLessonRemovesFileAndRecord() {
        DownloadCourseActivity centre = download("vid-econ-2", "第2讲 利率");
        click(centre, R.id.tv_history);
        await(() -> findText(centre, "1个视频") != null);
        clickable(findText(centre, "1个视频")).performClick();
        DownloadCourseListActivity list = Robolectric.buildActivity(DownloadCourseListActivity.class, awaitStarted()).setup().get();
        click(list, R.id.toolbar_right_test);
        click(list, R.id.collect_course_list_rl_text);
        click(list, R.id.collect_course_list_rl_alltext);

        assertNull(DataSet.getDownloadInfo("vid-econ-2"));
        assertFalse(videoFile("第2讲 利率").exists());
    }

    @Test
    public void aLessonAlreadyDownloadedIsNotAddedAgain() {
        download("vid-econ-3", "第3讲 现金流量");
        DownloadActivity pick = pickScreen("vid-econ-3", "第3讲 现金流量");
        ListView list = pick.findViewById(R.id.download_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        click(pick, R.id.download_add_to);

        assertEquals("第3讲 现金流量，该视频已下载，请在离线课程-已下载查看", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pick.findViewById(R.id.selected_size).getVisibility());
        assertEquals(1, DataSet.getDownloadInfos().stream().filter(d -> "vid-econ-3".equals(d.getVideoId())).count());
    }

    @Test
    public void aDownloadCutOffByTheNetworkWaitsPausedAndATapResumesIt() {
        String server = System.getProperty("backend.url");
        System.setProperty("backend.url", "http://127.0.0.1:1");
        DownloadActivity pick = pickScreen("vid-econ-4", "第4讲 等值计算");
        ListView rows = pick.findViewById(R.id.download_list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        click(pick, R.id.download_add_to);
        click(pick, R.id.download_listactivity);
        DownloadCourseActivity centre = Robolectric.buildActivity(DownloadCourseActivity.class, awaitStarted()).setup().get();
        Robolectric.buildService(DownloadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        await(() -> findText(centre, "第4讲 等值计算") != null && findText(centre, "已暂停") != null);

        System.setProperty("backend.url", server);
        clickable(findText(centre, "第4讲 等值计算")).performClick();
        await(() -> DataSet.getDownloadInfo("vid-econ-4").getStatus() == 400);
        assertTrue(videoFile("第4讲 等值计算").exists());
    }

    private static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The nearest view around v that reacts to a tap (a list row). */
    private static View clickable(View v) {
        assertNotNull(v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }
}
