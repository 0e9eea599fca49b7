/*
 * Exercises LoginActivity's password, SMS-code and registration paths against the server, checking
 * which screen each one opens and what it stores in preferences. open builds the screen with the
 * agreement checkbox ticked, which every path here needs. Successful paths end in a started
 * HomeActivity with a stored token or phone. Refusals show a toast, either the server's message
 * after its reply or a local message before any request.
 */
package cn.evnono.edu.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The account jobs of the login screen against the backend stand-in (seed user 13800000000 / abc123). */
public class LoginActivityTest extends AppTest {

    private LoginActivity open() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.cb_xie_yi)).setChecked(true);
        return activity;
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensHome() {
        LoginActivity activity = open();
        // Selects the password form before typing, so the second field is read as a password.
        click(activity, R.id.tv_login_verf);
        type(activity, R.id.et_phone, "13800000000");
        type(activity, R.id.et_code_pwd, "abc123");
        click(activity, R.id.tv_login_commit);

        Intent next = awaitStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // A successful login stores a non-empty token and the phone it used.
        assertFalse(prefs(Constants.token).isEmpty());
        assertEquals("13800000000", prefs(Constants.userphone));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = open();
        click(activity, R.id.tv_login_verf);
        type(activity, R.id.et_phone, "13800000000");
        type(activity, R.id.et_code_pwd, "abc999");
        click(activity, R.id.tv_login_commit);

        // The server's refusal text comes back as a toast after the reply, and the token stays an
        // empty string.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", prefs(Constants.token));
    }

    @Test
    public void shortPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity activity = open();
        click(activity, R.id.tv_login_verf);
        type(activity, R.id.et_phone, "138");
        type(activity, R.id.et_code_pwd, "abc123");
        click(activity, R.id.tv_login_commit);

        // A three-digit phone is refused locally, so the toast is read at once without awaiting a
        // reply.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCodeLoginOpensHome() {
        LoginActivity activity = open();
        type(activity, R.id.et_phone, "13800000000");
        // No tv_login_verf click here, so the second field takes an SMS code: the value newSmsCode
        // returns for this phone after running the get-code click it is given.
        type(activity, R.id.et_code_pwd, newSmsCode("13800000000", () -> click(activity, R.id.tv_login_get_verf)));
        click(activity, R.id.tv_login_commit);

        assertEquals(HomeActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void registeringANewPhoneWithAProjectLogsIn() {
        LoginActivity activity = open();
        // Switches the screen to its registration form.
        click(activity, R.id.tv_login_register);
        type(activity, R.id.et_account, "13900000001");
        type(activity, R.id.et_checkCode, newSmsCode("13900000001", () -> click(activity, R.id.tv_regist_code)));
        type(activity, R.id.et_newPws, "abc123");
        type(activity, R.id.et_sureNewPws, "abc123");
        // The project field opens a picker activity. Its reply is delivered by hand on the started
        // intent with result code 201, project id 1 and its name.
        click(activity, R.id.et_registSelectPro);
        shadowOf(activity).receiveResult(awaitStarted(), 201, new Intent().putExtra("pid", 1).putExtra("pname", "一级建造师"));
        click(activity, R.id.bt_regist_submit);

        Intent next = awaitStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000001", prefs(Constants.userphone));
    }

    @Test
    public void unknownPhoneGetsNoCode() {
        LoginActivity activity = open();
        type(activity, R.id.et_phone, "13700000009");
        click(activity, R.id.tv_login_get_verf);

        // Waits for any toast so the code request has been answered before checking that the
        // server issued no code for the unknown phone.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(server.lastSmsCode("13700000009"));
    }
}
