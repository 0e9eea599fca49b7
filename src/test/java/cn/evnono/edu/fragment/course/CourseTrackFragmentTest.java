/*
 * Tests the study-track tab of the learning records screen. The test posts a 90-second watch
 * record for lesson 1001, opens the records screen, switches to the track tab and waits for a row
 * showing that study time and the lesson's chapter.
 */
package cn.evnono.edu.fragment.course;

import static cn.evnono.edu.activity.course.CourseSession.findRow;
import static cn.evnono.edu.activity.course.CourseSession.findText;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.net.URLEncoder;
import java.time.Duration;

import cn.evnono.edu.activity.course.CourseRecordActivity;
import cn.evnono.edu.activity.course.CourseSession;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The track tab of the learning records: each upload of watching with its seconds, newest day first. */
public class CourseTrackFragmentTest extends AppTest {

    @Test
    public void listsTheLessonJustWatched() throws Exception {
        CourseSession.login();
        // 90 seconds of study appear in the row text below as 1 minute.
        CourseSession.post("/stu-center/record/video_add_v2", "record_id=1001&course_id=101&name=x&list=" + URLEncoder.encode(
                "[{\"version\":1,\"study_at\":90,\"lecture_at\":90,\"rate\":1,\"rate_dur\":90,\"status\":\"online\"}]", "UTF-8"));

        CourseRecordActivity activity = Robolectric.buildActivity(CourseRecordActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        View tab = findText(root, "学习轨迹");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        View[] row = new View[1];
        await(() -> {
            // Each poll moves the main looper's clock on by 100 ms, so delayed posts from the tab
            // switch and the loading can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The lambda cannot assign a local variable, so the found row is kept in a one-slot
            // array for the assertion after the await.
            return (row[0] = findRow(root, "本次学习1分钟")) != null;
        });
        assertNotNull(findText(row[0], "第一章 资金时间价值"));
    }
}
