/*
 * Sends a feedback entry of the product-suggestion type and reads it back on the list screen,
 * where both the text and the type label must show. The second test checks that submit stays
 * disabled after a type is chosen until some description is typed.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.evnono.edu.R;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Sending feedback (feed_back/commit) and reading it back (feed_back/list). */
public class FeedActivityTest extends AppTest {

    @Test
    public void feedbackWithTextIsListedBack() {
        Session.login(server);
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        click(activity, R.id.product_recommendations);
        type(activity, R.id.desc, "播放页希望加倍速");
        click(activity, R.id.submit);
        // The description box is emptied once the send succeeds, so its length reaching zero marks
        // the commit as done.
        await(() -> activity.desc.getText().length() == 0);

        FeedListActivity list = Robolectric.buildActivity(FeedListActivity.class).setup().get();
        await(() -> list.recyFeedBack.getAdapter() != null && Session.shows(list.recyFeedBack, "播放页希望加倍速")
                && Session.shows(list.recyFeedBack, "产品建议"));
        // A text-only feedback shows no picture slots.
        assertFalse(list.recyFeedBack.getChildAt(0).findViewById(R.id.iv_feed).isShown());
    }

    @Test
    public void submitStaysOffUntilThereIsText() {
        Session.login(server);
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        click(activity, R.id.system_bug);
        assertFalse(activity.submit.isEnabled());
        type(activity, R.id.desc, "闪退");
        assertTrue(activity.submit.isEnabled());
    }
}
