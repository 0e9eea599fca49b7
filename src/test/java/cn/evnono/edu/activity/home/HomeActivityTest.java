/*
 * Drives HomeActivity through Robolectric after a real sign-in on LoginActivity, and checks what
 * the screen builds from the server's start-up replies: the five tabs, the stored service phones,
 * push links, the notification reminder, the update dialog, the popup image and the contract and
 * invoice prompts. Every test reaches HomeActivity with the intent login() returns, so the login
 * screen must succeed first. Server state changed through HomeApi is snapshotted before each test
 * and restored after it, so a published version or popup does not carry over into the next test.
 * Dialogs and popup windows are found by a view id they contain rather than by type, because
 * several prompts can be on screen at once.
 */
package cn.evnono.edu.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.util.SharedPrefs;
import backend.HomeApi;
import cn.evnono.edu.R;
import cn.evnono.edu.activity.SigningH5Activity;
import cn.evnono.edu.activity.WebViewActivity;
import cn.evnono.edu.activity.my.PhotoViewActivity;
import cn.evnono.edu.activity.my.invoice.PendingInvoiceActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.fragment.home.IndexFragment;
import cn.evnono.edu.service.UploadErrorRecordsService;
import cn.evnono.edu.view.PermissionDialog;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The home shell of the seed user: tabs, the start-up requests and their prompts. */
public class HomeActivityTest extends LoggedInTest {
    /**
     * Server state taken before each test and handed back after it, so later tests start from the
     * seed data again.
     */
    private JsonObject saved;

    /**
     * Runs before the test body and so before any HomeApi.publish call, so the snapshot holds the
     * state the test started from.
     */
    @Before
    public void keepServerState() {
        saved = HomeApi.snapshot(server);
    }

    @After
    public void putServerStateBack() {
        // JUnit runs @After even when the test failed, so a version or popup published by a
        // failing test is still removed.
        HomeApi.restore(server, saved);
    }

    /**
     * Logs in first, then builds the activity from the intent the login screen started and takes
     * it through create, start and resume with setup().
     */
    private static HomeActivity openHome() {
        return Robolectric.buildActivity(HomeActivity.class, login()).setup().get();
    }

    /** The shown dialog holding the view, or null. */
    private static Dialog shownWith(int viewId) {
        // Scans every dialog Robolectric has recorded as shown and skips dismissed ones, so an
        // earlier closed dialog with the same view id is not returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        // Callers poll this with await until it is non-null, because the dialogs appear only after
        // asynchronous replies.
        return null;
    }

    @Test
    public void homeShowsTheTabsAndStoresTheServicePhones() {
        HomeActivity home = openHome();
        // The tab layout and the pager adapter must agree on five pages, and the first page must
        // be the index fragment.
        assertEquals(5, home.tbHome.getTabCount());
        assertEquals(5, home.vpHome.getAdapter().getItemCount());
        assertTrue(home.fragments.get(0) instanceof IndexFragment);
        // The service numbers arrive by an asynchronous request, so the test waits for tsphone to
        // hold its value and then expects fourphone and the static Constants.PHONE to be set as
        // well.
        await(() -> "400-800-0002".equals(prefs(Constants.tsphone)));
        assertEquals("400-800-0001", prefs(Constants.fourphone));
        assertEquals("400-800-0001", Constants.PHONE);
        // Start-up also starts UploadErrorRecordsService; getNextStartedService takes the oldest
        // service start recorded for the application.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadErrorRecordsService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void aClickedPushOpensItsPageWithTheToken() {
        // The custom field is a JSON string nested inside the outer JSON, so it is escaped twice:
        // once for the Java literal and once for the outer JSON. This payload (after_open
        // go_custom, msg_version 1, type 2 and a url) must lead to a web page.
        String push = "{\"body\":{\"title\":\"考试提醒\",\"after_open\":\"go_custom\","
                + "\"custom\":\"{\\\"msg_version\\\":1,\\\"type\\\":2,\\\"url\\\":\\\"https://h5.example/notice/exam\\\"}\"}}";
        Intent intent = login().putExtra("pushdata", push);
        Robolectric.buildActivity(HomeActivity.class, intent).setup();

        Intent next = awaitStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://h5.example/notice/exam?token=" + prefs(Constants.token), next.getStringExtra("url"));
    }

    @Test
    public void notificationsOffBringsThePermissionReminder() {
        Intent intent = login();
        // Notifications are switched off on the shadow NotificationManager before the activity is
        // built, so the activity's check already sees them disabled.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // The reminder shows only after a delay, so the main looper is advanced three seconds of
        // virtual time before the dialogs are inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PermissionDialog && d.isShowing()));
        // Showing the reminder stores a positive time under tongzhiDay; the next test uses that
        // key to suppress a repeat.
        assertTrue(SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getLong(Constants.tongzhiDay) > 0);
    }

    @Test
    public void aReminderWithinFifteenDaysIsNotRepeated() {
        Intent intent = login();
        // Sets the last reminder to exactly fifteen days ago. With notifications still off, no
        // PermissionDialog may appear, so a reminder fifteen days old still counts as recent.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putLong(Constants.tongzhiDay, System.currentTimeMillis() - Duration.ofDays(15).toMillis());
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Robolectric.buildActivity(HomeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PermissionDialog));
    }

    @Test
    public void tabExtraSelectsThePage() {
        // The tab extra counts from one: tab 5 selects position 4, the last of the five pages, in
        // both the tab layout and the pager.
        Intent intent = login().putExtra("tab", 5);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertEquals(4, home.tbHome.getSelectedTabPosition());
        assertEquals(4, home.vpHome.getCurrentItem());
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheUpdateDialogAndInstalled() {
        // Publishes version code 2 named 1.1.0 with its release note, which start-up must treat as
        // an update worth offering.
        HomeApi.publishVersion(server, 2, "1.1.0", "修复已知问题");
        openHome();
        // The update dialog is recognised by its version_number view. The name is shown with a V
        // prefix and the note is shown in login_txt.
        await(() -> shownWith(R.id.version_number) != null);
        Dialog update = shownWith(R.id.version_number);
        assertEquals("V1.1.0", ((TextView) update.findViewById(R.id.version_number)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.login_txt)).getText().toString());

        // Pressing update downloads the package and starts an install intent for edu_2.apk, whose
        // name carries the version code 2 and which is served through the app's file provider. The
        // dialog is already closed when that intent starts.
        update.findViewById(R.id.update_center).performClick();
        Intent install = awaitStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://cn.evnono.edu.fileProvider/files/edu_2.apk", install.getData().toString());
        assertFalse(update.isShowing());
    }

    @Test
    public void theSameVersionShowsNoUpdateDialog() {
        openHome();
        // Waits for two signs that the start-up replies have been handled, the dialog with
        // tv_pop_diaglog_yes and the stored service phone, so the absence of the update dialog is
        // not checked too early.
        await(() -> shownWith(R.id.tv_pop_diaglog_yes) != null && "400-800-0002".equals(prefs(Constants.tsphone)));
        assertEquals(null, shownWith(R.id.version_number));
    }

    /** The on-screen window view holding the view id (popups are windows of their own), or null. */
    private static View windowWith(HomeActivity home, int viewId) {
        // Popups are windows of their own and do not appear in ShadowDialog, so the root views
        // held by the shadow window manager are searched instead.
        ShadowWindowManagerImpl windows = Shadow.extract(home.getWindowManager());
        for (View root : windows.getViews()) {
            // Returns the matching inner view, not the window root, so the caller can click it
            // directly.
            if (root.findViewById(viewId) != null) return root.findViewById(viewId);
        }
        return null;
    }

    @Test
    public void thePopupImageOpensTheViewer() {
        // Enables the home popup with one image url. Clicking the image must open
        // PhotoViewActivity with that url as the first entry of its list extra.
        HomeApi.publishPopup(server, true, "https://img.example/pop/summer.png");
        HomeActivity home = openHome();
        await(() -> windowWith(home, R.id.iv_image) != null);
        windowWith(home, R.id.iv_image).performClick();

        Intent next = awaitStarted();
        assertEquals(PhotoViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://img.example/pop/summer.png", next.getStringArrayListExtra("list").get(0));
    }

    @Test
    public void anUnsignedContractPromptsAndOpensTheSigningPage() {
        // Signs in as the second seed user, whose contract is unsigned, so the signing prompt with
        // pop_text shows instead of the invoice prompt.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("13900000000")).setup().get();
        await(() -> shownWith(R.id.pop_text) != null);
        assertEquals("签署协议", ((TextView) shownWith(R.id.pop_text).findViewById(R.id.pop_text)).getText().toString());
        // The prompt's confirm button is reached through the activity's button field. It must open
        // SigningH5Activity with a non-empty url.
        home.button.performClick();

        Intent next = awaitStarted();
        assertEquals(SigningH5Activity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getStringExtra("url").isEmpty());
    }

    @Test
    public void withEveryContractSignedTheInvoicePromptOpensPendingInvoices() {
        // This home's own prompt: a late reply to the previous test's home may show one of its own.
        HomeActivity home = openHome();
        // With every contract signed, the signing prompt must stay absent while the invoice prompt
        // is showing.
        await(() -> home.invoiceDialog != null && home.invoiceDialog.isShowing());
        assertEquals(null, shownWith(R.id.pop_text));
        // Confirming starts PendingInvoiceActivity synchronously, so the started activity is read
        // from the shadow without waiting.
        home.invoiceDialog.findViewById(R.id.tv_pop_diaglog_yes).performClick();

        assertEquals(PendingInvoiceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The server's invoice_intent/check answer turns false after the confirm. The app's
        // request runs asynchronously, so the test polls until it has landed.
        await(() -> get("/stu-center/invoice_intent/check").contains("\"data\":false"));
    }
}
