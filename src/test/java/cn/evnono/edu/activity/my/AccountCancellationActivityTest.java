/*
 * Cancels the signed-in account through the screen's button and its confirm dialog. It then checks
 * that the app returns to the login screen and that the server now refuses the same phone and
 * password.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertEquals;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.login.LoginActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Account cancellation behind a confirm dialog (cancel_account). */
public class AccountCancellationActivityTest extends AppTest {

    @Test
    public void cancelledAccountCanNoLongerLogIn() {
        Session.login(server);
        AccountCancellationActivity activity = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        click(activity, R.id.account_cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("", prefs(Constants.token));
        // A login code of 0 means the password was accepted, so 1 here shows the server no longer
        // signs this account in.
        assertEquals(1, Session.post(server, Session.PHONE, "abc123").getCode());
    }
}
