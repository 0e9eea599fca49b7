/*
 * Exercises FeedActivity and FeedListActivity against the test server after Session.login. One
 * test sends a text-only feedback and finds it in the list under its category. Another shows that
 * submit stays disabled until the description has text. The third shows that a failed image upload
 * ends the loading popup, and that a retry does not count an uploaded address twice. The pick
 * helper fills the photo grid by answering the picker intent that a grid slot starts.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import cn.evnono.edu.R;
import cn.evnono.edu.testing.AppTest;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Sending feedback (feed_back/commit) and reading it back (feed_back/list). */
public class FeedActivityTest extends AppTest {

    @Test
    public void feedbackWithTextIsListedBack() {
        Session.login(server);
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        // A category is chosen before submitting; the list check later expects that category's
        // label next to the text.
        click(activity, R.id.product_recommendations);
        type(activity, R.id.desc, "播放页希望加倍速");
        click(activity, R.id.submit);
        // The description is cleared once the commit completes, so an empty field is the signal to
        // move on.
        await(() -> activity.desc.getText().length() == 0);

        FeedListActivity list = Robolectric.buildActivity(FeedListActivity.class).setup().get();
        // The adapter is null until the list request returns, so it is checked before looking for
        // the texts.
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
        // A category alone does not enable submit; the description must also have text.
        assertFalse(activity.submit.isEnabled());
        type(activity, R.id.desc, "闪退");
        assertTrue(activity.submit.isEnabled());
    }

    @Test
    public void failedImageUploadEndsTheLoadingAndIsNotSentOnRetry() throws Exception {
        Session.login(server);
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        File photo = File.createTempFile("photo", ".jpg");
        // The photo gets three bytes, while the second temp file stays zero-length. The empty
        // file's upload fails with the toast below, and the photo's upload succeeds, which leaves
        // exactly one address.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        pick(activity, photo);
        pick(activity, File.createTempFile("empty", ".jpg"));
        click(activity, R.id.product_recommendations);
        type(activity, R.id.desc, "图片传不上");
        click(activity, R.id.submit);
        // Waiting on both the toast and the address count keeps the photo's result from arriving
        // after the assertions.
        await(() -> ShadowToast.getTextOfLatestToast() != null && activity.uploadedUrls.size() == 1);
        assertEquals("请选择要上传的文件", ShadowToast.getTextOfLatestToast());
        // loadingPop is read by reflection; it must already be dismissed after the failed upload.
        assertFalse(ReflectionHelpers.<PopupWindow>getField(activity, "loadingPop").isShowing());

        // Submitting again uploads both again; the photo's first address is not counted twice.
        ShadowToast.reset();
        click(activity, R.id.submit);
        // After the second round, the count is still one, so the photo's new address did not stack
        // on its first.
        await(() -> ShadowToast.getTextOfLatestToast() != null && activity.uploadedUrls.size() == 1);
        // The commit never went through, so the description is kept for the user.
        assertEquals("图片传不上", activity.desc.getText().toString());
    }

    private static void pick(FeedActivity activity, File image) {
        RecyclerView photos = activity.findViewById(R.id.photo_recy);
        // Measuring and laying out the grid makes the RecyclerView create its child slots; without
        // this, getChildAt would find nothing.
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 1000);
        // Index selectedImages.size() is the first empty slot: with no images it is slot 0, and
        // after one pick it is slot 1.
        photos.getChildAt(activity.selectedImages.size()).findViewById(R.id.iv_grid_image).performClick();
        // Returns RESULT_OK with the file's Uri, as a gallery would, to the intent the slot click
        // started.
        shadowOf(activity).receiveResult(awaitStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }
}
