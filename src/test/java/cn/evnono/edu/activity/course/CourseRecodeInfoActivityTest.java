/*
 * Uploads one 20 s study record for lesson 1001 and opens CourseRecodeInfoActivity. open and
 * openDataBoard are shared with LiveRecodeListActivityTest. One test submits an answer and expects
 * the data board to show one study day and the answer count. The other taps today's date in the
 * calendar tab and expects that day's study time, 20 s, to be shown.
 */
package cn.evnono.edu.activity.course;

import static cn.evnono.edu.activity.course.CourseSession.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.net.URLEncoder;
import java.time.Duration;
import java.time.LocalDate;

import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Study statistics: the calendar and the data board show what the server counts (study time, days, answers). */
public class CourseRecodeInfoActivityTest extends AppTest {

    /** Signs in, uploads 20 s watched of lesson 1001 (course 101, the first class), opens the screen. */
    static CourseRecodeInfoActivity open() throws Exception {
        CourseSession.login();
        // The record list is URL-encoded because it travels inside a form body. The single segment
        // with study_at 20 is what later reads as "20秒".
        CourseSession.post("/stu-center/record/video_add_v2", "record_id=1001&course_id=101&name=x&list=" + URLEncoder.encode(
                "[{\"version\":1,\"study_at\":20,\"lecture_at\":20,\"rate\":1,\"rate_dur\":20,\"status\":\"online\"}]", "UTF-8"));
        return Robolectric.buildActivity(CourseRecodeInfoActivity.class).setup().get();
    }

    /** The screen on its data board, once the study days have arrived. */
    static View openDataBoard() throws Exception {
        View root = open().getWindow().getDecorView();
        // The board is reached through the local click helper, which climbs from the tab text to
        // its clickable parent.
        click(root, "数据看板");
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // "1天" is a full-text match, so it stands for exactly one study day.
            return findText(root, "1天") != null;
        });
        return root;
    }

    /** Taps the text as a finger would: the nearest view that listens for taps. */
    static void click(View root, String text) {
        View v = findText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void dataBoardShowsTheStudyDaysAndAnswers() throws Exception {
        CourseSession.login();
        // The answer is submitted, and code 0 is required, before the board opens, so the board's
        // first load already counts it.
        assertEquals(0, CourseSession.post("/h5/submit", "answers=" + URLEncoder.encode("{\"1\":\"B\"}", "UTF-8")).get("code").getAsInt());
        View root = openDataBoard();
        // findText matches the whole text, so only a view showing exactly "1" satisfies this wait.
        await(() -> findText(root, "1") != null);
    }

    @Test
    public void calendarShowsTheStudyTimeOfTheDayTapped() throws Exception {
        CourseRecodeInfoActivity activity = open();
        // Half a second of looper time lets the calendar fragment lay out its day cells before one
        // of them is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Today's day of the month is tapped because the record was uploaded today. The search is
        // limited to the first tab's view so that the same number elsewhere on screen is not
        // picked.
        click(activity.tabFragments[0].getView(), String.valueOf(LocalDate.now().getDayOfMonth()));
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The 20 s uploaded in open() must read as "学习时长：20秒" for the tapped day.
            return findText(activity.getWindow().getDecorView(), "学习时长：20秒") != null;
        });
    }
}
