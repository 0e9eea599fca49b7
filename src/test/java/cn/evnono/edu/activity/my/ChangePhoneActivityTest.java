/*
 * Walks the two-step phone change. At step 0 an SMS code sent to the current phone is checked; at
 * step 1 the screen takes the new phone and its own code. The successful run is wrapped in a
 * backend snapshot and restore so the changed phone does not carry into other tests. The second
 * test checks that a wrong first code leaves the screen at step 0.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import backend.HomeApi;
import cn.evnono.edu.R;
import cn.evnono.edu.activity.login.LoginActivity;
import cn.evnono.edu.testing.AppTest;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Phone change: a code to the old phone (verify_code), then the new phone and its code (change_phone). */
public class ChangePhoneActivityTest extends AppTest {

    private static final String NEW_PHONE = "13900000001";

    private ChangePhoneActivity open() {
        Session.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePhoneActivity.class)
                .putExtra("phone", Session.PHONE).putExtra("phones1", "138****0000");
        return Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();
    }

    @Test
    public void newPhoneIsSeenOnTheNextLogin() {
        JsonObject saved = HomeApi.snapshot(server);
        try {
            ChangePhoneActivity activity = open();
            // newSmsCode runs the click that requests a code and returns the code for that phone,
            // so a valid one can be typed.
            type(activity, R.id.et_rp_old_code, newSmsCode(Session.PHONE, () -> click(activity, R.id.tv_rp_old_code)));
            click(activity, R.id.bt_submit);
            await(() -> activity.step == 1);
            assertFalse(activity.findViewById(R.id.et_rp_old_code).isShown());
            type(activity, R.id.et_new_account, NEW_PHONE);
            type(activity, R.id.et_rp_new_code, newSmsCode(NEW_PHONE, () -> click(activity, R.id.tv_rp_new_code)));
            click(activity, R.id.bt_submit);

            assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
            // After the change the new phone signs in with code 0 and the old one is refused,
            // which shows the server moved the account.
            assertEquals(0, Session.post(server, NEW_PHONE, "abc123").getCode());
            assertEquals(1, Session.post(server, Session.PHONE, "abc123").getCode());
        } finally {
            HomeApi.restore(server, saved);
        }
    }

    @Test
    public void wrongOldCodeKeepsTheFirstStep() {
        ChangePhoneActivity activity = open();
        String code = newSmsCode(Session.PHONE, () -> click(activity, R.id.tv_rp_old_code));
        // Whichever of 1111 and 2222 differs from the issued code is typed, so the entry is always
        // wrong.
        type(activity, R.id.et_rp_old_code, code.equals("1111") ? "2222" : "1111");
        click(activity, R.id.bt_submit);

        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, activity.step);
    }
}
