/*
 * Uploads one watched segment for record 1003 in course 102, then opens CourseRecordActivity. It
 * polls the looper until that lesson's title appears in the history list.
 */
package cn.evnono.edu.activity.course;

import static cn.evnono.edu.activity.course.CourseSession.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Learning history: a lesson watched (a record the server holds) is listed. */
public class CourseRecordActivityTest extends AppTest {

    @Test
    public void listsTheLessonsWatched() throws Exception {
        CourseSession.login();
        // Checking code 0 here makes a rejected upload fail at this line rather than as a timeout
        // in the wait below.
        assertEquals(0, CourseSession.post("/stu-center/record/video_add_v2", "record_id=1003&course_id=102&name=x&list="
                + java.net.URLEncoder.encode("[{\"version\":1,\"study_at\":20,\"lecture_at\":20,\"rate\":1,\"rate_dur\":20,\"status\":\"online\"}]", "UTF-8")).get("code").getAsInt());

        CourseRecordActivity activity = Robolectric.buildActivity(CourseRecordActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Each poll idles the main looper for 100 ms so that the list request's callback and the
        // layout can run.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return findText(root, "2023真题解析（上）") != null;
        });
    }
}
