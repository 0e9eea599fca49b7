/*
 * Tests the courses tab of the home screen against the seed user's data: the course list, the
 * subject picker, the year filter, the loading spinner, the resume card and the daily goal. open()
 * builds the home activity with the "tab" extra set to 2. openLoaded() also logs in through
 * CourseSession and waits for the list to fill. Results from separately built activities are
 * delivered back by hand with receiveResult. Some tests first post study records or answers
 * through CourseSession so the tab has progress to show.
 */
package cn.evnono.edu.fragment.course;

import static cn.evnono.edu.activity.course.CourseSession.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URLEncoder;

import cn.evnono.edu.R;

import app.util.SharedPrefs;
import cn.evnono.edu.activity.change.CourseSubjectAllActivity;
import cn.evnono.edu.activity.course.CourseListActivity;
import cn.evnono.edu.activity.course.CourseSession;
import cn.evnono.edu.activity.course.video.SpeedPlayActivity;
import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The courses tab (学习) against the backend stand-in: the seed user's bought courses of the first subject. */
public class CourseFragmentTest extends AppTest {

    private Activity open() {
        // Tab 2 is the courses tab. The extra makes home open on it, so no tab click is needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab", 2);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** The seed user's 学习 tab once its course list has loaded. */
    private Activity openLoaded() throws Exception {
        CourseSession.login();
        Activity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits until the adapter reports more than one item, the point at which these tests treat
        // the list as loaded.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return activity;
    }

    @Test
    public void showsTheSubjectsCoursesAndOpensARecordedOne() throws Exception {
        Activity activity = openLoaded();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View root = activity.getWindow().getDecorView();
        // findText must find both placeholder texts in the view tree. Both must be hidden once the
        // list shows.
        assertFalse(findText(root, "正在加载中").isShown() || findText(root, "暂时还没有课程").isShown());
        // Every item has a laid-out row, so findRow can see them all.
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        // The course of the other subject must not be listed before that subject is picked.
        assertNull(CourseSession.findRow(list, "2024工程法规精讲班"));
        View item = CourseSession.findRow(list, "2024建设工程经济精讲班");
        item.performClick();

        Intent next = awaitStarted();
        assertEquals(CourseListActivity.class.getName(), next.getComponent().getClassName());
        // The clicked row passes its course id 101 to the course list screen.
        assertEquals(101, next.getIntExtra("course_id", 0));
    }

    @Test
    public void theSubjectPickerListsBothSubjectsAndThePickedOneReloadsTheTab() throws Exception {
        Activity home = openLoaded();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        home.findViewById(R.id.iv_tab_course_more).performClick();

        Intent pick = awaitStarted();
        Activity picker = Robolectric.buildActivity(CourseSubjectAllActivity.class, pick).setup().get();
        RecyclerView projects = picker.findViewById(R.id.m_recycler_view);
        await(() -> projects.getAdapter() != null && projects.getChildCount() > 0);
        View chip = findText(picker.getWindow().getDecorView(), "建设工程法规及相关知识");
        // Besides being shown, the subject must have a visible area on screen, so a user could tap
        // it.
        assertTrue(chip.isShown() && chip.getGlobalVisibleRect(new Rect()));
        chip.performClick();

        // Picking a subject finishes the picker with a result, and nothing more.
        assertTrue(picker.isFinishing());
        // The two activities were built separately, so the picker's result is handed to home by
        // hand. Home then reloads the tab for the picked subject.
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(() -> CourseSession.findRow(list, "2024工程法规精讲班") != null);
    }

    @Test
    public void theYearFilterListsTheYearsOfTheSubjectPickedSince() throws Exception {
        Activity home = openLoaded();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        home.findViewById(R.id.tv_screen_year).performClick();
        // The popup is shown through the main looper, which must run before getLatestPopupWindow()
        // returns it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "2023"));
        // A second click closes the popup before the subject is changed.
        home.findViewById(R.id.tv_screen_year).performClick();

        home.findViewById(R.id.iv_tab_course_more).performClick();
        Intent pick = awaitStarted();
        Activity picker = Robolectric.buildActivity(CourseSubjectAllActivity.class, pick).setup().get();
        RecyclerView projects = picker.findViewById(R.id.m_recycler_view);
        await(() -> projects.getAdapter() != null && projects.getChildCount() > 0);
        findText(picker.getWindow().getDecorView(), "建设工程法规及相关知识").performClick();
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The switch has taken effect once a course of the new subject is listed.
        await(() -> CourseSession.findRow(list, "2024工程法规精讲班") != null);

        home.findViewById(R.id.tv_screen_year).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View years = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(findText(years, "2024"));
        // The popup is rebuilt for the new subject: it lists 2024 and no longer lists 2023.
        assertNull(findText(years, "2023"));
    }

    @Test
    public void theLoadingSpinnerShowsOnlyOverTheTabThatLoads() throws Exception {
        CourseSession.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The shadow lists every view added through the window manager, which is how the loading
        // dialog's window is found.
        ShadowWindowManagerImpl windows = Shadow.extract(home.getWindowManager());
        RecyclerView tiles = home.findViewById(R.id.rv_home_tab);
        await(() -> tiles.getAdapter() != null);
        // Home opens on its default tab here, with no "tab" extra, and no window holding the
        // spinner image may be showing.
        assertFalse(windows.getViews().stream().anyMatch(v -> v.findViewById(R.id.loadImageView1) != null));

        View tab = findText(home.getWindow().getDecorView(), "学习");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The spinner window must be gone once the course list has its adapter. It shows only
        // while the course tab loads.
        await(() -> list.getAdapter() != null && windows.getViews().stream().noneMatch(v -> v.findViewById(R.id.loadImageView1) != null));
    }

    @Test
    public void theLastStudiedLessonResumesWhereItWasLeft() throws Exception {
        CourseSession.login();
        // Stores a record for lesson 1002 with lecture_at 120, which the resume card later passes
        // to the player as the start position.
        CourseSession.post("/stu-center/record/video_add_v2", "record_id=1002&list="
                + URLEncoder.encode("[{\"version\":1,\"study_at\":50,\"lecture_at\":120,\"rate\":1,\"rate_dur\":50,\"status\":\"online\"}]", "UTF-8"));
        Activity activity = open();
        View card = activity.findViewById(R.id.cv_course_include);
        // Waits both for the card to show and for its title to end with that lesson's chapter, so
        // the card reflects the record just posted.
        await(() -> card.getVisibility() == View.VISIBLE && ((TextView) activity.findViewById(R.id.tv_course_name)).getText().toString().endsWith("第二章 技术方案经济效果评价"));
        card.performClick();

        Intent player = awaitStarted();
        assertEquals(SpeedPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("vod1002", player.getStringExtra("videoId"));
        // The 120 is the lecture_at value posted above, so playback resumes at 120.
        assertEquals(120, player.getIntExtra("time", 0));
    }

    @Test
    public void aDailyGoalIsSetThenClockedInOnceItsVideoTimeIsMet() throws Exception {
        CourseSession.login();
        // 300 seconds of watching meets the five-minute goal picked below, so the clock-in is
        // allowed.
        CourseSession.post("/stu-center/record/video_add_v2", "record_id=1003&list="
                + URLEncoder.encode("[{\"version\":1,\"study_at\":300,\"lecture_at\":300,\"rate\":1,\"rate_dur\":300,\"status\":\"online\"}]", "UTF-8"));
        // One submitted answer makes the question count read 1 once the goal of 5 is set.
        CourseSession.post("/h5/submit", "answers=" + URLEncoder.encode("{\"1\":\"B\"}", "UTF-8"));
        Activity activity = open();
        // This view is visible while no goal is set yet, and the add-task button opens the goal
        // popup.
        await(() -> activity.findViewById(R.id.ll_index_clock_no).getVisibility() == View.VISIBLE);
        click(activity, R.id.iv_add_task);
        View goal = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each goal button opens its own list popup. The looper is idled so that popup exists
        // before the option is tapped in it.
        goal.findViewById(R.id.btn_question_count).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CourseSession.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "每日5道题");
        goal.findViewById(R.id.btn_study_duration).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CourseSession.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "每日听课5分钟");
        // A person takes a moment to choose: the app's HTTP cache answers a GET younger than 1 s again.
        Thread.sleep(1100);
        goal.findViewById(R.id.btn_confirm).performClick();
        await(() -> activity.findViewById(R.id.ll_index_clock_main).getVisibility() == View.VISIBLE);
        // The one answer posted above counts toward the goal of 5.
        assertEquals("1/5道", ((TextView) activity.findViewById(R.id.tv_index_clock_one_num)).getText().toString());

        // The clock-in request also needs fresh data, not a cached answer from the last second.
        Thread.sleep(1100);
        click(activity, R.id.ll_index_clock_in);
        await(() -> "已打卡".contentEquals(((TextView) activity.findViewById(R.id.tv_index_sign_in)).getText()));
        assertEquals("打卡成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWithoutTheProjectSeesNoCourses() throws Exception {
        CourseSession.login();
        // Project 3 is one the seed user has not bought. It is stored after login so that it
        // replaces the login's project id.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putInt(Constants.projectId, 3);
        Activity activity = open();
        View root = activity.getWindow().getDecorView();
        // Accepts either the load-failure text or the empty text, since the tab may show either
        // for an unbought project.
        await(() -> findText(root, "数据加载失败") != null || findText(root, "暂时还没有课程") != null);
        assertNull(findText(root, "2024建设工程经济精讲班"));
    }
}
