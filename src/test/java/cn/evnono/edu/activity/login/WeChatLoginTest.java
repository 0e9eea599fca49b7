/*
 * Simulates a WeChat sign-in. The login screen's WeChat button is clicked, then a WXEntryActivity
 * is built and handed an auth response carrying a code, the way WeChat delivers it. That code
 * belongs to an account with no bound phone, so a dialog with a visible phone field must follow.
 */
package cn.evnono.edu.activity.login;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;

import cn.evnono.edu.R;
import cn.evnono.edu.testing.AppTest;
import cn.evnono.edu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The WeChat button asks WeChat to sign in; WeChat hands its auth code back; an account without a bound phone gets the bind-phone dialog. */
public class WeChatLoginTest extends AppTest {

    @Test
    public void authCodeOfAnUnboundAccountAsksToBindAPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_xie_yi)).setChecked(true);
        click(login, R.id.iv_login_wechat);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        // The entry activity is built on its own and its onResp is called directly with the
        // response.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);

        // The bind-phone dialog appears only after the code has been exchanged with the server, so
        // the test waits until the latest dialog is showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.etDialogPhone).isShown());
    }
}
