/*
 * Tests the nickname and email editing screen, checking what is stored and what a later login
 * returns. Each test opens the screen through open(), whose "type" extra picks the field: these
 * tests use "1" for the nickname and "2" for the email. The tests then type into the one input,
 * press the toolbar button and check the result.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.evnono.edu.R;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Editing the nickname and email (set_base_info). */
public class UpdateNickActivityTest extends AppTest {

    /**
     * Logs in first, so that the stored nickname and email read from prefs are the seed user's,
     * and passes them as the starting values.
     */
    private UpdateNickActivity open(String type) {
        Session.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateNickActivity.class)
                .putExtra("type", type).putExtra("nickname", prefs(Constants.nickname)).putExtra("email", prefs(Constants.stu_email));
        return Robolectric.buildActivity(UpdateNickActivity.class, intent).setup().get();
    }

    @Test
    public void newNicknameIsSeenOnTheNextLogin() {
        UpdateNickActivity activity = open("1");
        type(activity, R.id.et_name, "小张");
        click(activity, R.id.toolbar_right_test);

        // Saving goes to the server, and the screen finishes only after the reply.
        await(activity::isFinishing);
        assertEquals("小张", prefs(Constants.nickname));
        // A fresh login proves that the server stored the name, not only the local prefs.
        assertEquals("小张", Session.post(server, Session.PHONE, "abc123").getData().getUser().getStu_name());
    }

    @Test
    public void emailWithoutAtIsRefused() {
        UpdateNickActivity activity = open("2");
        type(activity, R.id.et_name, "nobody.example.com");
        click(activity, R.id.toolbar_right_test);

        // No await is used here, so the format check runs on the client before any request and
        // keeps the screen open.
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void emptyNicknameGetsTheServersMessage() {
        UpdateNickActivity activity = open("1");
        type(activity, R.id.et_name, "");
        click(activity, R.id.toolbar_right_test);

        // An empty nickname passes the client checks, so the refusal comes back from the server
        // asynchronously and must be awaited.
        await(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
    }
}
