/*
 * Checks the about screen's version check against the test backend. After signing in, a version is
 * published on the server, the screen is built and its R.id.re row is tapped, and the outcome is
 * read from the latest toast or dialog. Publishing build 1 gives the up-to-date toast. Build 2
 * gives an update dialog showing the new version name and its notes.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import backend.HomeApi;
import cn.evnono.edu.R;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The version check of the about screen (basic_set/android_version). */
public class AboutActivityTest extends AppTest {

    @Test
    public void sameVersionSaysLatest() {
        Session.login(server);
        HomeApi.publishVersion(server, 1, "1.0.0", "");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(activity, R.id.re);

        await(() -> "当前版本为最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        Session.login(server);
        HomeApi.publishVersion(server, 2, "1.1.0", "修复若干问题");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(activity, R.id.re);

        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog prefixes the version name with a V, so the published 1.1.0 is looked for as
        // V1.1.0.
        assertTrue(Session.shows(dialog.getWindow().getDecorView(), "V1.1.0"));
        assertTrue(Session.shows(dialog.getWindow().getDecorView(), "修复若干问题"));
    }
}
