/*
 * Opens CourseCollectActiity for project 1 after one lesson has been collected through the server.
 * It waits until the lesson's chapter title is on screen, then taps the toolbar, select-all and
 * delete controls in that order. The first test expects the row to disappear. The second test
 * first signs the account in again elsewhere and expects the delete to send the app to
 * LoginActivity.
 */
package cn.evnono.edu.activity.course;

import static cn.evnono.edu.activity.course.CourseSession.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.login.LoginActivity;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Course favourites: a lesson collected (held by the server) is listed under its subject and course; 全选 and 删除 remove it. */
public class CourseCollectActiityTest extends AppTest {

    @Test
    public void listsTheCollectedLessonsAndDeletesThePickedOnes() throws Exception {
        CourseSession.login();
        // The collection is added on the server before the screen is built, so the screen's first
        // load already lists it.
        CourseSession.post("/stu-center/collect_course/add", "play_id=1004&video_id=vod1004&type=1&course_id=103");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCollectActiity.class).putExtra("projectId", 1).putExtra("projectName", "一级建造师");
        CourseCollectActiity activity = Robolectric.buildActivity(CourseCollectActiity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Each poll advances the main looper by 100 ms so that the response callbacks and list
        // layout can run.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return findText(root, "第一章 建设工程基本法律知识") != null;
        });

        // A person takes a moment to pick: the app's HTTP cache answers a GET younger than 1 s again.
        Thread.sleep(1100);
        // The three taps must happen in this order: toolbar right control, select-all, delete.
        click(activity, R.id.toolbar_right_test);
        click(activity, R.id.tv_bottom_collect_course_all);
        click(activity, R.id.tv_bottom_collect_course_del);
        // Passes once the chapter title's view is no longer shown.
        await(() -> !findText(root, "第一章 建设工程基本法律知识").isShown());
    }

    @Test
    public void deletingAfterASignInOnAnotherPhoneLeadsToLogin() throws Exception {
        CourseSession.login();
        CourseSession.post("/stu-center/collect_course/add", "play_id=1004&video_id=vod1004&type=1&course_id=103");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCollectActiity.class).putExtra("projectId", 1).putExtra("projectName", "一级建造师");
        CourseCollectActiity activity = Robolectric.buildActivity(CourseCollectActiity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> findText(root, "第一章 建设工程基本法律知识") != null);

        // Signing the same account in anew makes the token stored by CourseSession.login stale, so
        // the delete request is expected to be turned away to LoginActivity.
        loginToken("13800000000", "abc123");
        click(activity, R.id.toolbar_right_test);
        click(activity, R.id.tv_bottom_collect_course_all);
        click(activity, R.id.tv_bottom_collect_course_del);
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
