/*
 * Walks the offline-download flow. Before each test, the student signs in and BaseApp.initAbs
 * runs. pickScreen goes from the course list to the first lesson's player and then to its download
 * picker. add selects a row and queues it, and download also opens the download centre and runs
 * the DownloadService the app started. The tests share the DataSet records, the files under
 * Constants.downloadPath and the backend.url system property, so a test that changes the property
 * restores it afterwards. finished polls DataSet until a lesson reaches status 400.
 */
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

import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.course.CourseListActivity;
import cn.evnono.edu.activity.course.CourseSession;
import cn.evnono.edu.activity.course.video.SpeedPlayActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.download.DataSet;
import cn.evnono.edu.bean.download.ObjectBox;
import cn.evnono.edu.testing.AppTest;
import cn.evnono.edu.util.download.DownloadService;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Lessons picked for download are fetched from the stand-in, listed by course, kept and deleted. */
public class DownloadCourseActivityTest extends AppTest {

    @Before
    public void signedInStudent() throws Exception {
        CourseSession.login();
        // Runs after login on purpose, so that the download layer starts with the student already
        // signed in.
        BaseApp.initAbs();
    }

    /** The course list as the courses tab opens it, its first lesson's player, and its download control. */
    private DownloadActivity pickScreen(int course, String name, int subject, String subjectName) {
        // These extras mirror what the courses tab sends: stype 1, project 1 and year 2024, plus
        // the course and subject given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class).putExtra("stype", 1)
                .putExtra("course_id", course).putExtra("course_name", name).putExtra("subject_id", subject)
                .putExtra("subject_name", subjectName).putExtra("p_id", 1).putExtra("p_name", "一级建造师").putExtra("years", 2024);
        RecyclerView lessons = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get().findViewById(R.id.rv_course_list);
        // Waits until the first lesson row is bound, because getChildAt(0) is clicked next.
        await(() -> lessons.getChildCount() > 0);
        lessons.getChildAt(0).performClick();
        // Each awaitStarted call returns the intent the previous tap started, and that intent is
        // built into the next real activity.
        SpeedPlayActivity player = Robolectric.buildActivity(SpeedPlayActivity.class, awaitStarted()).setup().get();
        click(player, R.id.iv_download);
        return Robolectric.buildActivity(DownloadActivity.class, awaitStarted()).setup().get();
    }

    private static DownloadActivity add(DownloadActivity pick, int row) {
        ListView list = pick.findViewById(R.id.download_list);
        // Selects the row by its view, position and an id of 0. Repeating the selection for
        // another row before adding queues both rows.
        list.performItemClick(list.getChildAt(row), row, 0);
        click(pick, R.id.download_add_to);
        return pick;
    }

    /** Adds the row, opens the download centre from the link and runs its service. */
    private static DownloadCourseActivity download(DownloadActivity pick, int row) {
        click(add(pick, row), R.id.download_listactivity);
        DownloadCourseActivity centre = Robolectric.buildActivity(DownloadCourseActivity.class, awaitStarted()).setup().get();
        // Robolectric records started services instead of running them, so the recorded intent is
        // built into DownloadService and created by hand.
        Robolectric.buildService(DownloadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        return centre;
    }

    private static void finished(String videoId) {
        // Both null and any other status keep the wait going. The check is made twice per poll
        // because the record may appear between reads.
        await(() -> DataSet.getDownloadInfo(videoId) != null && DataSet.getDownloadInfo(videoId).getStatus() == 400);
    }

    private static File videoFile(String title) {
        // Downloaded files are named after the lesson title with ".mp4" appended, directly under
        // downloadPath.
        return new File(Constants.downloadPath, title + ".mp4");
    }

    @Test
    public void pickedLessonDownloadsAndIsListedAfterRestart() {
        DownloadCourseActivity centre = download(pickScreen(101, "2024建设工程经济精讲班", 11, "建设工程经济"), 0);
        assertEquals("文件已加入下载队列", ShadowToast.getTextOfLatestToast());
        finished("vod1001");
        // vod1001 must arrive whole: 96 × 1024 = 98,304 bytes.
        assertEquals(96 * 1024, videoFile("第一章 资金时间价值").length());
        click(centre, R.id.tv_history);
        await(() -> findText(centre, "1个视频") != null);

        // Closing the box and running BaseApp.init again simulates a restart. The new centre must
        // list the subject and course from stored records alone.
        ObjectBox.get().close();
        BaseApp.init();
        DownloadCourseActivity again = Robolectric.buildActivity(DownloadCourseActivity.class).setup().get();
        await(() -> findText(again, "建设工程经济") != null && findText(again, "2024建设工程经济精讲班") != null);
    }

    @Test
    public void deletingADownloadedLessonRemovesFileAndRecord() {
        DownloadCourseActivity centre = download(pickScreen(101, "2024建设工程经济精讲班", 11, "建设工程经济"), 1);
        finished("vod1002");
        click(centre, R.id.tv_history);
        await(() -> findText(centre, "1个视频") != null);
        // clickable climbs from the "1个视频" text to its row, which opens
        // DownloadCourseListActivity.
        clickable(findText(centre, "1个视频")).performClick();
        DownloadCourseListActivity list = Robolectric.buildActivity(DownloadCourseListActivity.class, awaitStarted()).setup().get();
        // These three taps happen in order: the toolbar control, the list's text control, then the
        // select-all and delete control. After them, the record and the file must both be gone.
        click(list, R.id.toolbar_right_test);
        click(list, R.id.collect_course_list_rl_text);
        click(list, R.id.collect_course_list_rl_alltext);

        assertNull(DataSet.getDownloadInfo("vod1002"));
        assertFalse(videoFile("第二章 技术方案经济效果评价").exists());
    }

    @Test
    public void aLessonAlreadyDownloadedIsNotAddedAgain() {
        // This first download of vod1003 must finish before the second pick, so that the duplicate
        // check sees a completed record.
        download(pickScreen(102, "2023建设工程经济真题班", 11, "建设工程经济"), 0);
        finished("vod1003");
        DownloadActivity pick = add(pickScreen(102, "2023建设工程经济真题班", 11, "建设工程经济"), 0);

        // The toast names the lesson. selected_size stays hidden because nothing was added, and
        // DataSet still holds exactly one vod1003 record.
        assertEquals("2023真题解析（上），该视频已下载，请在离线课程-已下载查看", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pick.findViewById(R.id.selected_size).getVisibility());
        assertEquals(1, DataSet.getDownloadInfos().stream().filter(d -> "vod1003".equals(d.getVideoId())).count());
    }

    @Test
    public void thePickScreenShowsTheDisksFreeSpace() {
        TextView line = pickScreen(101, "2024建设工程经济精讲班", 11, "建设工程经济").findViewById(R.id.download_cache_size);
        // The pattern requires "已下载0 B" and a free amount starting with a non-zero digit, with an
        // optional K, M, G or T before "B". For example, "剩余12.5 GB可用" passes and "剩余0 B可用" fails.
        // The actual text is printed as the failure message.
        assertTrue(line.getText().toString(), line.getText().toString().matches("已下载0 B,剩余[1-9][0-9.]* [KMGT]?B可用"));
    }

    @Test
    public void aDownloadCutOffByTheNetworkWaitsPausedAndATapResumesIt() {
        // The picker is opened while the server is still reachable, so its lesson list loads
        // before the address is swapped.
        DownloadActivity pick = pickScreen(103, "2024工程法规精讲班", 12, "建设工程法规及相关知识");
        String server = System.getProperty("backend.url");
        // Nothing listens on port 1 of the loopback address, so the download's connection is
        // refused and the lesson is left showing "已暂停".
        System.setProperty("backend.url", "http://127.0.0.1:1");
        DownloadCourseActivity centre = download(pick, 0);
        await(() -> findText(centre, "第一章 建设工程基本法律知识") != null && findText(centre, "已暂停") != null);
        // A paused lesson shows no "删除" control.
        assertNull(findText(centre, "删除"));

        // The address is restored before the tap so that the resumed download reaches the server
        // and can finish.
        System.setProperty("backend.url", server);
        clickable(findText(centre, "第一章 建设工程基本法律知识")).performClick();
        finished("vod1004");
        assertTrue(videoFile("第一章 建设工程基本法律知识").exists());
    }

    /** Runs before the tests that download these two lessons (the download manager outlives a test), and deletes both. */
    @Test
    public void editModeDeletesOnlyThePickedOfTwoDownloads() {
        DownloadActivity pick = pickScreen(101, "2024建设工程经济精讲班", 11, "建设工程经济");
        String server = System.getProperty("backend.url");
        System.setProperty("backend.url", "http://127.0.0.1:1");
        ListView lessons = pick.findViewById(R.id.download_list);
        // Row 0 is selected here and download then selects row 1, so both lessons are queued
        // together.
        lessons.performItemClick(lessons.getChildAt(0), 0, 0);
        DownloadCourseActivity centre = download(pick, 1);
        // The finally block restores backend.url even when a wait fails, because the other tests
        // and CourseSession read the property.
        try {
            await(() -> findText(centre, "第一章 资金时间价值") != null && findText(centre, "第二章 技术方案经济效果评价") != null);

            // Order matters: the toolbar control first, then the row to pick, then tv_delete. The
            // second round below deletes the remaining lesson.
            click(centre, R.id.iv_toobar_right);
            clickable(findText(centre, "第一章 资金时间价值")).performClick();
            click(centre, R.id.tv_delete);

            // Only the picked lesson may vanish, and the other must still be listed.
            await(() -> findText(centre, "第一章 资金时间价值") == null && findText(centre, "第二章 技术方案经济效果评价") != null);
            clickable(findText(centre, "第二章 技术方案经济效果评价")).performClick();
            click(centre, R.id.tv_delete);
        } finally {
            System.setProperty("backend.url", server);
        }
    }

    /**
     * Searches the whole window, including dialogs and toolbars attached under the decor view.
     */
    private static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static TextView findText(View view, String text) {
        // Unlike CourseSession.findText, this search counts only shown views and returns a
        // TextView. This lets a view that is hidden but still attached count as gone in the waits
        // above.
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
        // A missing text fails here with an assertion instead of an exception in the climb below.
        assertNotNull(v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }
}
