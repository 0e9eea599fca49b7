/*
 * Covers LaunchActivity's consent dialog and its routing. Agreeing stores consent under
 * Constants.yinsi, starts LoginActivity and finishes the screen. Disagreeing finishes the screen
 * without starting anything and leaves 0 stored. When consent and a token are already stored,
 * launching goes to HomeActivity and forwards the pushdata extra unchanged.
 */
package cn.evnono.edu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import app.util.SharedPrefs;
import cn.evnono.edu.R;
import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.activity.login.LoginActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LaunchActivityTest extends AppTest {

    @Test
    public void agreeingStoresConsentAndOpensLogin() {
        // setup() runs the activity through create, start and resume, so the consent dialog is
        // already showing when getLatestDialog is read.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.login_Dialog_consent_btn).performClick();

        // After agreeing, the consent flag reads back as 1. After disagreeing, it reads back as 0.
        assertEquals(1, SharedPrefs.getInstance(activity).getInt(Constants.yinsi));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeingCloses() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.login_Dialog_disagree_btn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(0, SharedPrefs.getInstance(activity).getInt(Constants.yinsi));
    }

    @Test
    public void storedTokenGoesHomeWithThePushData() {
        SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
        // Both values are stored before the activity is built, because LaunchActivity picks its
        // next screen during setup.
        prefs.putInt(Constants.yinsi, 1);
        prefs.putString(Constants.token, "stored");
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class).putExtra("pushdata", "{\"type\":1}");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The pushdata string must reach HomeActivity byte for byte.
        assertEquals("{\"type\":1}", next.getStringExtra("pushdata"));
    }
}
