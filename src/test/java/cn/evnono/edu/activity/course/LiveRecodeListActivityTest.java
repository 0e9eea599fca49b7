/*
 * Reaches LiveRecodeListActivity from the data board's "查看课程" link and rebuilds it from the intent
 * the link started. It checks the course row and its study time, 20 s, from the record uploaded by
 * CourseRecodeInfoActivityTest.open. Built without extras, the screen shows its empty state.
 */
package cn.evnono.edu.activity.course;

import static cn.evnono.edu.activity.course.CourseSession.findRow;
import static cn.evnono.edu.activity.course.CourseSession.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The data board's course list: each course of the class with its study time. */
public class LiveRecodeListActivityTest extends AppTest {

    @Test
    public void listsTheCoursesOfTheDataBoard() throws Exception {
        View board = CourseRecodeInfoActivityTest.openDataBoard();
        CourseRecodeInfoActivityTest.click(board, "查看课程");
        // The start is read from the application's shadow. The same intent is then reused, so
        // every extra the board passes reaches the list screen.
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveRecodeListActivity.class.getName(), next.getComponent().getClassName());

        LiveRecodeListActivity list = Robolectric.buildActivity(LiveRecodeListActivity.class, next).setup().get();
        // findRow scrolls the list, so the course is found even if its row starts off screen.
        View row = findRow(list.getWindow().getDecorView(), "建设工程经济精讲班");
        assertNotNull(row);
        // The study time is looked up within the row, so the 20 s belongs to that course.
        assertNotNull(findText(row, "时长：20秒"));
    }

    @Test
    public void withoutCoursesShowsTheEmptyState() {
        // Without any extras, the list is expected to show llNoData and the "暂无课次哦" text.
        LiveRecodeListActivity list = Robolectric.buildActivity(LiveRecodeListActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.llNoData.getVisibility());
        assertNotNull(findText(list.getWindow().getDecorView(), "暂无课次哦"));
    }
}
