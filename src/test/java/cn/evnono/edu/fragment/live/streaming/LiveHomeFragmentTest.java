/*
 * Robolectric tests of the live tab as GlobalActivity hosts it, run against the backend that
 * LiveSession.login signs into before each test. Each test opens the tab through openLiveTab,
 * which keeps the built activity in host. It then waits with await for the visible texts and
 * checks which session titles show, or which activity the next started intent names. Tests that
 * reload a list call LiveSession.outwaitResponseCache first, so the reload reaches the server and
 * not a cached reply. The replay tests go through openReplays, which clicks the back area and
 * advances the main looper past the page's delayed reload.
 */
package cn.evnono.edu.fragment.live.streaming;

import static cn.evnono.edu.fragment.live.streaming.LiveSession.find;
import static cn.evnono.edu.fragment.live.streaming.LiveSession.rowOf;
import static cn.evnono.edu.fragment.live.streaming.LiveSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.SharedPrefs;
import cn.evnono.edu.R;
import cn.evnono.edu.activity.GlobalActivity;
import cn.evnono.edu.activity.course.CourseListActivity;
import cn.evnono.edu.activity.course.video.SpeedPlayActivity;
import cn.evnono.edu.activity.login.LoginActivity;
import cn.evnono.edu.adapter.live.LiveListTwoAdapter;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.testing.AppTest;
import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The live tab (5.1, 5.2; hosted as GlobalActivity does, 16.1), entering a room (5.4), booking, and the replay pages (4.1, 4.2). */
@Config(qualifiers = "w400dp-h4000dp")
public class LiveHomeFragmentTest extends AppTest {

    /**
     * The GlobalActivity of the current test, set by openLiveTab; every lookup and click in a test
     * goes through it, so openLiveTab must run before any of them.
     */
    private Activity host;

    @Before
    public void logIn() throws Exception {
        // Each test starts from a fresh token and the student flags; the wait after it keeps a
        // reply cached by the previous test from answering this test's first list request.
        LiveSession.login();
        LiveSession.outwaitResponseCache();
    }

    private void openLiveTab() {
        // Extras type 1 and mParam1 are what make GlobalActivity host the live tab; setup() takes
        // the activity through create, start and resume, so the fragment is attached and has sent
        // its first request when this returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalActivity.class).putExtra("type", 1).putExtra("mParam1", "直播");
        host = Robolectric.buildActivity(GlobalActivity.class, intent).setup().get();
    }

    /** Shows the replay page: it reloads 100 ms after it is shown. */
    private void openReplays() {
        host.findViewById(R.id.rl_live_home_back).performClick();
        // Idling 200 ms on the main looper covers the 100 ms delayed reload with margin; without
        // it the replay list would still be empty when the test looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void liveTabShowsUpcomingAndLiveSessions() {
        openLiveTab();
        // Waiting for one title the server lists shows that the reply arrived; the asserts then
        // check which titles must be present and which, per the two assertFalse lines, must be
        // left out of the tab.
        await(() -> texts(host).contains("经济效果评价"));
        List<String> shown = texts(host);
        assertTrue(shown.contains("资金时间价值精讲"));
        assertTrue(shown.contains("合同法要点"));
        assertTrue(shown.contains("上课中"));
        assertFalse(shown.contains("会计基础回顾"));
        assertFalse(shown.contains("施工管理导学"));
    }

    @Test
    public void aNonStudentSeesThePurchaseHint() {
        // is_stu "2" marks the signed-in user as a non-student; login stored "1", so this override
        // has to happen before openLiveTab makes the tab read it.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putString(Constants.is_stu, "2");
        openLiveTab();
        await(() -> texts(host).stream().anyMatch(t -> t.startsWith("您还未购买课程，先看看公开课吧！")));
        assertFalse(texts(host).contains("资金时间价值精讲"));
    }

    @Test
    public void anExpiredSessionGoesBackToLogin() {
        // A token the server does not accept makes the list request fail, and the tab must answer
        // that by starting LoginActivity.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putString(Constants.token, "expired");
        openLiveTab();
        Intent next = awaitStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void enteringALiveRoomOpensThePlayer() {
        openLiveTab();
        await(() -> texts(host).contains("上课中"));
        // Clicking the status label of the running session starts the room login; on success the
        // room and user ids are expected in shared preferences before LivePlayActivity starts.
        find(host, "上课中").performClick();
        Intent next = awaitStarted();
        assertEquals(LivePlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R1001", prefs(Constants.liveroomid));
        assertEquals("U301", prefs(Constants.liveuid));
    }

    @Test
    public void aBadRoomIdShowsTheFailureMessage() {
        openLiveTab();
        // A bare adapter drives the room login directly with a link whose roomid is R9999;
        // parseQuery's result is stored in params before parseLoginParams and doLiveLogin are
        // called on it.
        LiveListTwoAdapter adapter = new LiveListTwoAdapter(new ArrayList<>(), host, host);
        adapter.params = adapter.parseQuery("https://view.live.example/api/view/index?roomid=R9999&userid=U301 密码:T1001");
        adapter.parseLoginParams();
        adapter.doLiveLogin();
        await(() -> "网络不可用，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // A failed room login leaves the stored room id empty and starts no activity, so
        // getNextStartedActivity returns null.
        assertEquals("", prefs(Constants.liveroomid));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bookingAnUpcomingSessionIsKept() throws Exception {
        openLiveTab();
        await(() -> texts(host).contains("预约"));
        // The toast awaited next shows that the server accepted the booking of the upcoming
        // session.
        find(host, "预约").performClick();
        await(() -> "预约成功,请注意开播提醒".equals(ShadowToast.getTextOfLatestToast()));
        // The reload after the cache wait fetches the list again, so the booked label must come
        // from the server's stored state and not from the click having changed the row locally;
        // fragments[0] of LiveHomeFragment is the live list page.
        LiveSession.outwaitResponseCache();
        ((LiveFragment) LiveHomeFragment.fragments[0]).reload();
        // Both conditions are needed: the booked label must appear, and no session may still show
        // the plain booking label.
        await(() -> texts(host).contains("已预约") && !texts(host).contains("预约"));
    }

    @Test
    public void aReplayOpensInThePlayer() {
        openLiveTab();
        openReplays();
        await(() -> texts(host).contains("施工许可制度"));
        assertTrue(texts(host).contains("回放生成中"));
        // rowOf climbs from this replay's title to the row that also holds a watch button, so the
        // click goes to this replay's button and not to the first such button on the page.
        find(rowOf(host, "施工许可制度", "点击观看"), "点击观看").performClick();
        Intent next = awaitStarted();
        assertEquals(SpeedPlayActivity.class.getName(), next.getComponent().getClassName());
        // The replay's video id reaches the player as the videoId extra.
        assertEquals("V1006", next.getStringExtra("videoId"));
    }

    @Test
    public void replaysBySubjectLeadToTheCourseList() {
        openLiveTab();
        openReplays();
        host.findViewById(R.id.tv_xiaozu).performClick();
        // tv_xiaozu switches the replay page to its by-subject view; idling as openReplays does
        // lets the work posted by the switch run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The subject title's parent view is clicked next, since the row rather than the text view
        // opens the subject.
        await(() -> texts(host).contains("建设工程法规及相关知识"));
        ((android.view.View) find(host, "建设工程法规及相关知识").getParent()).performClick();
        Intent subject = awaitStarted();
        assertEquals(PlaybackCourseNewChlidActivity.class.getName(), subject.getComponent().getClassName());

        // The started intent is only recorded, not launched, so the test builds
        // PlaybackCourseNewChlidActivity from it to follow the flow one screen further.
        PlaybackCourseNewChlidActivity courses = Robolectric.buildActivity(PlaybackCourseNewChlidActivity.class, subject).setup().get();
        // Once the course title shows, its parent row is clicked to open the course list.
        await(() -> texts(courses).contains("2024法规直播精讲班"));
        assertTrue(texts(courses).contains("共2课次"));
        ((android.view.View) find(courses, "2024法规直播精讲班").getParent()).performClick();
        Intent list = awaitStarted();
        assertEquals(CourseListActivity.class.getName(), list.getComponent().getClassName());
        // Defaults of 0 make a missing extra fail these asserts; the course list must get course
        // 302 and stype 2.
        assertEquals(302, list.getIntExtra("course_id", 0));
        assertEquals(2, list.getIntExtra("stype", 0));
    }
}
