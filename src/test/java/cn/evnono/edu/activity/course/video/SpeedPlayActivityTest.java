/*
 * Plays a lesson in SpeedPlayActivity under Robolectric and checks what reaches the server: watch
 * records, notes and collections, plus the local CourseRecordDao when the server refuses a record.
 * openFirstLesson is the shared path: it signs in, opens course 101's lesson list, taps the first
 * chapter's row and builds the player from the started intent. Playback time is simulated by
 * idling the main looper, so positionSeconds advances by exactly the seconds passed to watch.
 * Results are read back through CourseSession's authenticated GETs and polled with await, because
 * saving happens asynchronously after the screen acts.
 */
package cn.evnono.edu.activity.course.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;

import app.course.CourseRecordDao;
import app.util.DateUtil;
import cn.evnono.edu.R;
import cn.evnono.edu.activity.course.CourseListActivity;
import cn.evnono.edu.activity.course.CourseSession;
import cn.evnono.edu.testing.AppTest;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A recorded lesson: the list opens the player, watching is recorded on the server, notes go there and back. */
public class SpeedPlayActivityTest extends AppTest {

    /** The lesson list of course 101, tapping its first lesson; the player that opens. */
    private ActivityController<SpeedPlayActivity> openFirstLesson() throws Exception {
        CourseSession.login();
        // Course 101 with its subject, project and year, the full set of extras the lesson list is
        // opened with here.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class)
                .putExtra("stype", 1).putExtra("course_id", 101).putExtra("course_name", "2024建设工程经济精讲班")
                .putExtra("subject_id", 11).putExtra("subject_name", "建设工程经济").putExtra("p_id", 1).putExtra("years", 2024);
        CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class, list).setup().get();
        View root = activity.getWindow().getDecorView();
        // A one-element array lets the lambda hand back the row it found, since captured locals
        // must be effectively final.
        View[] row = new View[1];
        // The row appears only after the list has loaded, so findRow is polled.
        await(() -> (row[0] = CourseSession.findRow(root, "第一章 资金时间价值")) != null);
        row[0].performClick();
        Intent player = awaitStarted();
        // Confirms the row leads to the player before building the player from that same intent,
        // which carries the lesson's extras.
        assertEquals(SpeedPlayActivity.class.getName(), player.getComponent().getClassName());
        return Robolectric.buildActivity(SpeedPlayActivity.class, player).setup();
    }

    private static void watch(int seconds) {
        // Advances the main looper's clock and runs every delayed task due in that span; this is
        // how playback progress is simulated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void leavingTheLessonLeavesAWatchRecordOnTheServer() throws Exception {
        ActivityController<SpeedPlayActivity> controller = openFirstLesson();
        SpeedPlayActivity player = controller.get();
        watch(30);
        // 30 seconds of looper time become 30 seconds of position in a 600-second lesson.
        assertEquals(30, player.positionSeconds());
        assertEquals(600, player.durationSeconds());

        player.findViewById(R.id.iv_close).performClick();
        // The close click and the full lifecycle through destroy give the player its chance to
        // send the record.
        controller.pause().stop().destroy();

        JsonArray[] list = new JsonArray[1];
        await(() -> {
            try {
                // Polling covers the asynchronous upload; a failed request ends the test at once
                // as an AssertionError instead of being retried.
                list[0] = CourseSession.get("/stu-center/lecturen_notes/history_v2?page=1&limit=10&type=0")
                        .getAsJsonObject("data").getAsJsonArray("list");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return list[0].size() > 0;
        });
        JsonObject record = list[0].get(0).getAsJsonObject();
        assertEquals("第一章 资金时间价值", record.get("record_name").getAsString());
        // record_lecture_at holds the position the player was left at, 30 here.
        assertEquals(30, record.get("record_lecture_at").getAsInt());
    }

    @Test
    public void aNoteSavedInThePlayerIsListedAgainFromTheServer() throws Exception {
        SpeedPlayActivity player = openFirstLesson().get();
        // 12 seconds in, so the note carries a nonzero position.
        watch(12);
        // Writing a note takes a moment: the app's HTTP cache answers a GET younger than 1 s again.
        Thread.sleep(1100);
        player.findViewById(R.id.tv_note).performClick();
        // The note button opens an AlertDialog; Robolectric keeps the latest one so its field and
        // buttons can be driven.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_course_note)).setText("资金时间价值的公式");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The row shows the position formatted by DateUtil.formatDuration, two spaces, then the
        // text; building the expected string the same way keeps it in step with the formatter.
        String expected = DateUtil.formatDuration(player.positionSeconds()) + "  资金时间价值的公式";
        await(() -> CourseSession.findText(player.noteList, expected) != null);
    }

    @Test
    public void collectingAfterSwitchingLessonsCollectsTheNewOne() throws Exception {
        SpeedPlayActivity player = openFirstLesson().get();
        // Collects the first lesson and waits for its success toast before switching.
        player.collectButton.performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        View row = CourseSession.findText(player.playList, "第二章 技术方案经济效果评价");
        // performItemClick with the row's own position switches the player to chapter two as a tap
        // would.
        player.playList.performItemClick(row, player.playList.getPositionForView(row), 0);
        // Clearing toasts makes the next await wait for a new toast instead of seeing the first
        // one again.
        ShadowToast.reset();
        player.collectButton.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        // A second success shows the collect request went out for the new lesson, not the one
        // already collected.
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNoteIsNotSent() throws Exception {
        SpeedPlayActivity player = openFirstLesson().get();
        // vod1001's note count before the attempt, so the check afterwards can prove nothing was
        // added.
        int before = CourseSession.get("/stu-center/note/get?video_id=vod1001").getAsJsonArray("data").size();
        player.findViewById(R.id.tv_note).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the click posted before the toast and the count are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("笔记内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, CourseSession.get("/stu-center/note/get?video_id=vod1001").getAsJsonArray("data").size());
    }

    @Test
    public void aRecordTheServerRefusesIsKeptForLater() throws Exception {
        CourseSession.login();
        // A lesson built by hand, id vod999 in course 999, for which the server refuses a watch
        // record.
        HuodeVideoInfo lesson = new HuodeVideoInfo("已下架的课节", "vod999", "300", "", "王老师");
        lesson.setCid(999);
        ArrayList<HuodeVideoInfo> lessons = new ArrayList<>();
        lessons.add(lesson);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeedPlayActivity.class).putExtra("videoId", "vod999")
                .putExtra("courseId", 999).putExtra("courseName", "已下架的课节").putParcelableArrayListExtra("videoDatas", lessons);
        ActivityController<SpeedPlayActivity> controller = Robolectric.buildActivity(SpeedPlayActivity.class, intent).setup();
        watch(20);
        // Pausing after 20 seconds is enough here; the test never destroys the player.
        controller.pause();

        CourseRecordDao dao = new CourseRecordDao(RuntimeEnvironment.getApplication());
        dao.open();
        // The refused record lands in the local table asynchronously; its record id is the course
        // id 999 as a string.
        await(() -> !dao.queryAll().isEmpty());
        assertEquals("999", dao.queryAll().get(0).getRecord_id());
        dao.close();
    }
}
