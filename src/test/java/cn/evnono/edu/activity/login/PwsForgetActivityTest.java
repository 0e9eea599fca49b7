/*
 * Resets a password on PwsForgetActivity with an SMS code. A matching pair of passwords must log
 * in to HomeActivity, while a mismatched pair is refused with a toast. fill types the phone,
 * requests and types the code, types the new password and its repeat, then submits.
 */
package cn.evnono.edu.activity.login;

import static org.junit.Assert.assertEquals;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PwsForgetActivityTest extends AppTest {

    private PwsForgetActivity fill(String phone, String pass, String again) {
        PwsForgetActivity activity = Robolectric.buildActivity(PwsForgetActivity.class).setup().get();
        type(activity, R.id.et_account, phone);
        type(activity, R.id.et_check_code, newSmsCode(phone, () -> click(activity, R.id.tv_check_code)));
        type(activity, R.id.et_new_pws, pass);
        type(activity, R.id.et_sure_pws, again);
        click(activity, R.id.bt_pws_submit);
        return activity;
    }

    @Test
    public void resetWithTheSmsCodeLogsInWithTheNewPassword() {
        fill("13800000000", "abc123", "abc123");

        assertEquals(HomeActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("13800000000", prefs(cn.evnono.edu.base.Constants.userphone));
    }

    @Test
    public void differentPasswordsAreRefused() {
        fill("13800000000", "abc123", "abc124");

        // The mismatch is refused locally at submit time, so the toast is read without waiting.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
    }
}
