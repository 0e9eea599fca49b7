/*
 * Feeds a picked picture to UpdateInfoActivity by calling onActivityResult directly. The screen
 * uploads the file and then saves the returned URL with the profile. The URL is read back through
 * a fresh login, must match the saved stu_file preference, and is downloaded to compare its bytes
 * with the picked file.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import cn.evnono.edu.base.Constants;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Avatar change: the picked picture goes to upload_qiniu, its URL to set_base_info. */
public class UpdateInfoActivityTest extends AppTest {

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        Session.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateInfoActivity.class)
                .putExtra("phone", Session.PHONE).putExtra("name", "张三")
                .putExtra("email", "zhangsan@example.com").putExtra("file", "");
        ActivityController<UpdateInfoActivity> controller = Robolectric.buildActivity(UpdateInfoActivity.class, intent).setup();
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        // A few bytes are enough, since only their round trip through upload and download is
        // compared.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The file's URI is handed over in the result intent the way a picker returns it, so no
        // real picker is needed.
        controller.get().onActivityResult(1101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        await(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = Session.post(server, Session.PHONE, "abc123").getData().getUser().getStu_file();
        assertTrue(url, url.startsWith("http") && url.endsWith(".png"));
        assertEquals(url, prefs(Constants.stu_file));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }
}
