/*
 * Drives SelectTagActivity as it opens after a first login (type 1): the first listed project is
 * picked and submitted with a token each test chooses. pickFirstProject stores the privacy consent
 * flag and the token before the screen is built, waits for the project list to fill, then clicks
 * the first row and submit. A known token leads to HomeActivity with the project saved in
 * like_list. An unknown token clears the stored token, keeps the consent flag and returns to
 * LoginActivity.
 */
package cn.evnono.edu.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SharedPrefs;
import cn.evnono.edu.R;
import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Picking the exam project after a first login; a token the server no longer knows sends the user to login. */
public class SelectTagActivityTest extends AppTest {

    private SelectTagActivity pickFirstProject(String token) {
        SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
        // Consent is stored as 1 here so that a logout can be shown to leave it in place.
        prefs.putInt(Constants.yinsi, 1);
        prefs.putString(Constants.token, token);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTagActivity.class).putExtra("type", 1);
        SelectTagActivity activity = Robolectric.buildActivity(SelectTagActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows appear only after the project list arrives, so the first child is clicked only once
        // it exists.
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        click(activity, R.id.submit);
        return activity;
    }

    @Test
    public void pickedProjectIsLikedAndHomeOpens() {
        // Uses a fresh token from a real password login, so the server accepts the submit.
        pickFirstProject(loginToken("13800000000", "abc123"));

        assertEquals(HomeActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // The first project has id 1, and its JSON entry must be saved in like_list.
        assertTrue(prefs(Constants.like_list).contains("\"id\":1"));
    }

    @Test
    public void unknownTokenLogsOutButKeepsConsent() {
        pickFirstProject("no-such-token");

        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("", prefs(Constants.token));
        // Logging out empties the token but leaves yinsi at 1, so the user is not asked for
        // consent again.
        assertEquals(1, SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getInt(Constants.yinsi));
    }
}
