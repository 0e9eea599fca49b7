/*
 * Drives OpenLiveClassActivity under Robolectric after a LiveSession login. It checks which open
 * classes the first tab lists, checks that a replay row on the second tab starts SpeedPlayActivity
 * with that row's video id, and checks what both tabs show when the stored project list is empty.
 * The lists load asynchronously, so each test builds a fresh activity and polls its visible texts
 * before asserting.
 */
package cn.evnono.edu.activity.live;

import static cn.evnono.edu.fragment.live.streaming.LiveSession.find;
import static cn.evnono.edu.fragment.live.streaming.LiveSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.util.SharedPrefs;
import cn.evnono.edu.R;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.activity.course.video.SpeedPlayActivity;
import cn.evnono.edu.fragment.live.streaming.LiveSession;
import cn.evnono.edu.testing.AppTest;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Open classes (5.3) and their replays (4.4). */
@Config(qualifiers = "w400dp-h4000dp")
public class OpenLiveClassActivityTest extends AppTest {

    /**
     * Runs before every test, so each activity is built in an already logged-in session.
     */
    @Before
    public void logIn() throws Exception {
        LiveSession.login();
    }

    @Test
    public void showsTheLiveAndUpcomingOpenClasses() {
        OpenLiveClassActivity open = Robolectric.buildActivity(OpenLiveClassActivity.class).setup().get();
        // Waiting on one upcoming title means the later checks read a loaded list and not an empty
        // screen; replay titles must not appear on this tab.
        await(() -> texts(open).contains("一建报考指南"));
        assertTrue(texts(open).contains("一建备考公开课"));
        assertFalse(texts(open).contains("一建学习方法"));
        assertFalse(texts(open).contains("资金时间价值精讲"));
    }

    @Test
    public void anOpenClassReplayPlays() {
        OpenLiveClassActivity open = Robolectric.buildActivity(OpenLiveClassActivity.class).setup().get();
        // tv_xiaozu switches to the replay tab, and replay titles only show up after this click.
        click(open, R.id.tv_xiaozu);
        await(() -> texts(open).contains("一建学习方法"));
        // The matched title view need not carry the listener itself, so the loop climbs its
        // parents to the first view the adapter made clickable.
        View row = find(open, "一建学习方法");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // awaitStarted returns the intent the click launched, so the checks below tie the row to
        // its player screen and video id.
        Intent next = awaitStarted();
        assertEquals(SpeedPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("V2003", next.getStringExtra("videoId"));
    }

    @Test
    public void withNoStoredProjectsBothTabsSayThereIsNothing() {
        // An empty project list is written before the activity is built, so the activity reads it
        // during setup.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putString(Constants.pro_list, "");
        OpenLiveClassActivity open = Robolectric.buildActivity(OpenLiveClassActivity.class).setup().get();
        assertTrue(texts(open).contains("暂无公开课哦～"));
        assertFalse(texts(open).contains("重试"));
        click(open, R.id.tv_xiaozu);
        // Nothing polls here, so the main looper is idled to run the work the tab switch posted
        // before reading the texts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(open).contains("暂时还没有往期回顾哦～"));
        assertFalse(texts(open).contains("重试"));
    }
}
