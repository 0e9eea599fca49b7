/*
 * Checks two push paths of the app. First, it signs in, starts push registration and waits for a
 * device token, then confirms that the server's user record holds that same token. Second, it
 * hands a custom click message to the click handler and checks which screen starts. Both tests use
 * AppTest's server and its await and awaitStarted helpers.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.activity.my.Session;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.testing.AppTest;
import com.umeng.message.entity.UMessage;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Push: the device token from the push service reaches the server; a click opens the named screen. */
public class PushConfigTest extends AppTest {

    @Test
    public void registeredDeviceTokenIsUploaded() {
        PushConfig.reset();
        Session.login(server);
        BaseApp.initPush(RuntimeEnvironment.getApplication());
        await(() -> !PushConfig.deviceToken.isEmpty());
        // The token upload is not observable, so the test waits a fixed 1.5 s after the token
        // appears instead of polling the server. For example, a token seen at t is checked at
        // t+1500 ms.
        long uploaded = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > uploaded);

        // A fresh sign-in returns the stored user, whose device_token must equal the token the
        // push service handed out.
        assertEquals(PushConfig.deviceToken, Session.post(server, Session.PHONE, "abc123").getData().getUser().getDevice_token());
    }

    @Test
    public void clickWithCourseTypeOpensTheCourseTab() throws Exception {
        // A custom payload with type 5 is expected to land on HomeActivity with tab 2 and type
        // "course", as asserted below.
        JSONObject custom = new JSONObject().put("msg_version", 1).put("type", 5);
        UMessage msg = new UMessage(new JSONObject().put("body", new JSONObject().put("custom", custom.toString()).put("title", "开课提醒")));
        PushConfig.clickHandler.dealWithCustomAction(RuntimeEnvironment.getApplication(), msg);

        Intent next = awaitStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("tab", 0));
        assertEquals("course", next.getStringExtra("type"));
    }
}
