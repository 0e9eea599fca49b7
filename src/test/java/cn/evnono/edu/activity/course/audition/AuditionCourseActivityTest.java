/*
 * Opens AuditionCourseActivity for index project 101 and project 1, then taps the click target of
 * a trial lesson's row. It checks that SpeedPlayActivity starts with video id trial11. It then
 * runs the player until it reports a length of 480 s and advances five seconds of looper time.
 */
package cn.evnono.edu.activity.course.audition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.course.CourseSession;
import cn.evnono.edu.activity.course.video.SpeedPlayActivity;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Trial classes of the home page's project (CRM id): a subject's trial opens the player and plays for its length. */
public class AuditionCourseActivityTest extends AppTest {

    @Test
    public void aTrialClassOpensThePlayer() throws Exception {
        CourseSession.login();
        // indexPid, turePid and indexPname are the extras this screen is opened with here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuditionCourseActivity.class)
                .putExtra("indexPid", 101).putExtra("turePid", 1).putExtra("indexPname", "一级建造师");
        AuditionCourseActivity activity = Robolectric.buildActivity(AuditionCourseActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // A one-element array lets the lambda hand back the row it found, because captured locals
        // must be effectively final.
        View[] row = new View[1];
        await(() -> (row[0] = CourseSession.findRow(root, "经济试听：资金时间价值")) != null);
        // The click goes to the row's dedicated target view rather than to the row itself.
        row[0].findViewById(R.id.item_audition_click_target).performClick();

        Intent player = awaitStarted();
        assertEquals(SpeedPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("trial11", player.getStringExtra("videoId"));
        SpeedPlayActivity playing = Robolectric.buildActivity(SpeedPlayActivity.class, player).setup().get();
        // 480 s is the length the player must report for trial11 once it is loaded.
        await(() -> playing.durationSeconds() == 480);
        // Five seconds of main-looper time are expected to move the position from 0 to exactly 5
        // s, so playback follows the looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(5, playing.positionSeconds());
    }
}
