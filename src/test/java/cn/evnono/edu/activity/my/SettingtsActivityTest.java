/*
 * Exercises the two confirmed actions of the settings screen. A file written under the cache
 * directory must be gone after clearing is confirmed, with a success toast. Confirming logout must
 * open the login screen, drop the stored token and finish settings. confirm taps the confirm
 * button of whichever dialog opened last.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.login.LoginActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: cache cleaning and logout, each behind a confirm dialog. */
public class SettingtsActivityTest extends AppTest {

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
    }

    @Test
    public void clearingTheCacheDeletesItsFiles() throws Exception {
        Session.login(server);
        SettingtsActivity activity = Robolectric.buildActivity(SettingtsActivity.class).setup().get();
        // A file in a subfolder checks that cleaning removes nested files, not just top-level
        // ones.
        File cached = new File(activity.getCacheDir(), "img/cover.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 4096 bytes give the cache a nonzero size to clear.
            out.write(new byte[4096]);
        }
        click(activity, R.id.clear_cache_re);
        confirm();

        assertFalse(cached.exists());
        assertEquals("清除成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        Session.login(server);
        SettingtsActivity activity = Robolectric.buildActivity(SettingtsActivity.class).setup().get();
        click(activity, R.id.exit_login);
        confirm();

        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("", prefs(Constants.token));
        assertTrue(activity.isFinishing());
    }
}
