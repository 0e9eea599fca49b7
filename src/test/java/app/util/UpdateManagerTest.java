/*
 * Drives UpdateManager.checkUpdate with version info parsed the way the server's reply would be.
 * It then inspects either the update dialog it shows or the toast it shows instead. The dialog's
 * views are looked up by raw resource numbers, and one of those numbers is checked against its
 * entry name so that a shifted resource table fails loudly.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import cn.evnono.edu.bean.UpdateBean;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The version check: UpdateManager inflates its dialog and finds its views by pinned numbers. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /**
     * Wraps the given data JSON in a code-0 envelope so that Gson parses the full UpdateBean
     * shape, then returns only its data part.
     */
    private static UpdateBean.InfoBean info(String json) {
        return new Gson().fromJson("{\"code\":0,\"data\":" + json + "}", UpdateBean.class).getData();
    }

    @Test
    public void newerVersionShowsForcedUpdateDialogByPinnedIds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // max_version_name "2.0.0" should appear as "V2.0.0", and content should appear as the
        // body text. The last argument is passed as true here and as false in the other test.
        UpdateManager.getInstance().checkUpdate(activity,
                info("{\"version\":2,\"max_version\":2,\"max_version_name\":\"2.0.0\",\"content\":\"new lessons\"}"), true);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView forced = dialog.findViewById(2131298403);
        // This line pins the raw number to the update_center entry, so a regenerated resource
        // table breaks this assertion instead of yielding a null or wrong view.
        assertEquals("update_center", activity.getResources().getResourceEntryName(2131298403));
        assertEquals(View.VISIBLE, forced.getVisibility());
        // The forced button is visible while this other button is gone.
        assertEquals(View.GONE, dialog.findViewById(2131298402).getVisibility());
        assertEquals("V2.0.0", ((TextView) dialog.findViewById(2131298420)).getText().toString());
        assertEquals("new lessons", ((TextView) dialog.findViewById(2131297291)).getText().toString());
    }

    @Test
    public void sameVersionShowsNoDialogButTellsItIsLatest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager.getInstance().checkUpdate(activity,
                info("{\"version\":1,\"max_version\":1,\"max_version_name\":\"1.0.0\"}"), false);

        // With version and max_version both 1, no dialog is created at all. Only the toast reports
        // that the app is already the latest version.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("当前版本为最新版本", ShadowToast.getTextOfLatestToast());
    }
}
