/*
 * Opens a live course's lesson screen with the course, subject and project extras it reads. It
 * checks which lesson titles appear on each tab and that a replay row starts SpeedPlayActivity
 * with that replay's video id. LiveSession provides the login, a wait before the screen is built
 * and text lookups over the view tree. The very tall screen qualifier gives the lists room to lay
 * out every row, so each title can be found.
 */
package cn.evnono.edu.activity.live;

import static cn.evnono.edu.fragment.live.streaming.LiveSession.find;
import static cn.evnono.edu.fragment.live.streaming.LiveSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.course.video.SpeedPlayActivity;
import cn.evnono.edu.fragment.live.streaming.LiveSession;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A live course (3.6): its coming lessons, and its replays, which play. */
@Config(qualifiers = "w400dp-h4000dp")
public class LiveLessonActivityTest extends AppTest {

    @Test
    public void showsTheCoursesLessonsAndReplays() throws Exception {
        LiveSession.login();
        // Called after the login and before the activity is built, because the screen makes its
        // requests during setup.
        LiveSession.outwaitResponseCache();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveLessonActivity.class)
                .putExtra("course_id", 301).putExtra("course_name", "经济直播精讲班")
                .putExtra("subject_id", 11).putExtra("subject_name", "建设工程经济")
                .putExtra("p_id", 1).putExtra("p_name", "一级建造师");
        LiveLessonActivity activity = Robolectric.buildActivity(LiveLessonActivity.class, intent).setup().get();
        // The first tab must show this course's coming lessons while leaving out a title that
        // belongs elsewhere, so the list is filtered rather than complete.
        await(() -> texts(activity).contains("经济效果评价"));
        assertTrue(texts(activity).contains("资金时间价值精讲"));
        assertFalse(texts(activity).contains("合同法要点"));
        // tv_course switches to the replays, which must include one title and exclude another.
        click(activity, R.id.tv_course);
        await(() -> texts(activity).contains("会计基础回顾"));
        assertFalse(texts(activity).contains("施工许可制度"));

        View row = find(activity, "会计基础回顾");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent next = awaitStarted();
        assertEquals(SpeedPlayActivity.class.getName(), next.getComponent().getClassName());
        // The started player receives the video id of the clicked replay, V1004.
        assertEquals("V1004", next.getStringExtra("videoId"));
    }
}
