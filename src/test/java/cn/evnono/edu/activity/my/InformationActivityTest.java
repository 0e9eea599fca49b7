/*
 * Covers the message centre against the seeded messages. The category list shows two entries, and
 * category type 1 lists its messages. Tapping the first message opens WebViewActivity and clears
 * that category's unread count on the server. The last test expects a stale token to send the user
 * to the login screen.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.evnono.edu.activity.WebViewActivity;
import cn.evnono.edu.activity.login.LoginActivity;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The message centre: categories, a category's messages, opening one marks it read. */
public class InformationActivityTest extends AppTest {

    @Test
    public void categoriesShow() {
        Session.login(server);
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();

        await(() -> activity.adapter != null);
        assertEquals(2, activity.adapter.getItemCount());
        assertTrue(Session.shows(activity.recyclerView, "系统通知"));
    }

    @Test
    public void tappingAMessageOpensItsNoticeAndMarksItRead() {
        Session.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationListActivity.class)
                .putExtra("type", 1).putExtra("title", "系统通知");
        InformationListActivity activity = Robolectric.buildActivity(InformationListActivity.class, intent).setup().get();
        await(() -> Session.shows(activity.getWindow().getDecorView(), "系统维护通知"));

        activity.recyclerView.getLayoutManager().findViewByPosition(0).performClick();

        Intent next = awaitStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The message id travels as a string extra, so "2" is compared rather than an int.
        assertEquals(4, next.getIntExtra("type", 0));
        assertEquals("2", next.getStringExtra("msgid"));
        // The category summary is read straight from the server. un_read 0 there shows the tap
        // marked the message read.
        await(() -> Session.get(server, "msg_push/first_layer").contains("\"id\":1,\"name\":\"系统通知\",\"title\":\"系统维护通知\",\"un_read\":0"));
    }

    @Test
    public void anExpiredSessionSendsTheUserToLogin() {
        Session.login(server);
        // A second login for the same phone is made outside the app, so the token that login saved
        // is expected to be refused on the next request.
        Session.post(server, Session.PHONE, "abc123");
        Robolectric.buildActivity(InformationActivity.class).setup();

        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
