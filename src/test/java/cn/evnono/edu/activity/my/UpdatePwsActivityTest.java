/*
 * Tests the password change that needs an SMS code sent to the logged-in phone. openWithCode()
 * requests a code, waits for the server to issue it and types it in, so each test starts from a
 * filled code field. The tests then fill the two password fields and submit. Any test that changes
 * the password must restore "abc123", because other tests log in with it.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertEquals;

import java.util.Objects;

import cn.evnono.edu.R;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Changing the password with an SMS code to the stored phone (sign_send_code, retrieve_pwd_v2). */
public class UpdatePwsActivityTest extends AppTest {

    private UpdatePwsActivity openWithCode() {
        Session.login(server);
        UpdatePwsActivity activity = Robolectric.buildActivity(UpdatePwsActivity.class).setup().get();
        // The code already on record is kept so that the await below waits for a newly sent code,
        // not one left by an earlier test.
        String before = server.lastSmsCode(Session.PHONE);
        click(activity, R.id.tv_check_code);
        await(() -> !Objects.equals(before, server.lastSmsCode(Session.PHONE)));
        type(activity, R.id.ed_verf, server.lastSmsCode(Session.PHONE));
        return activity;
    }

    @Test
    public void newPasswordIsSeenOnTheNextLogin() {
        UpdatePwsActivity activity = openWithCode();
        type(activity, R.id.new_pws, "xyz789");
        type(activity, R.id.sure_new_pws, "xyz789");
        try {
            click(activity, R.id.submit);
            // Login code 0 means success and 1 means refusal, as the next assertion relies on. The
            // await repeats the login until the new password is accepted.
            await(() -> Session.post(server, Session.PHONE, "xyz789").getCode() == 0);
            assertEquals(1, Session.post(server, Session.PHONE, "abc123").getCode());
        } finally {
            // Runs even when an assertion fails, so the shared server keeps the seed password for
            // later tests.
            Session.resetPassword(server, "abc123");
        }
    }

    @Test
    public void differentRepeatIsRefused() {
        UpdatePwsActivity activity = openWithCode();
        type(activity, R.id.new_pws, "xyz789");
        type(activity, R.id.sure_new_pws, "xyz788");
        click(activity, R.id.submit);

        // The mismatch is caught on the client at once, so no await is needed and the old password
        // still logs in.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Session.post(server, Session.PHONE, "abc123").getCode());
    }
}
