/*
 * Tests QR sign-in: the capture screen decodes a QR image fed through a camera setting, then the
 * confirm screen sends the code to the server. pointCameraAt() downloads the QR image from the
 * test server into a temporary file and sets the CameraDevice.IMAGE system property to that file.
 * lowerCamera() clears the property after every test so the image never leaks into another test.
 * The second test skips the camera and hands the confirm screen a code that was never scanned.
 */
package cn.evnono.edu.activity.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import camera.CameraDevice;
import cn.evnono.edu.R;
import cn.evnono.edu.activity.my.Session;
import cn.evnono.edu.testing.AppTest;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** QR sign-in of another screen: scan with the camera (qr_code_scan), then confirm (qr_code_confirm). */
public class CaptureActivityTest extends AppTest {

    /**
     * Gives each test a fresh directory that is deleted afterwards, so the file name "qr.png" can
     * be reused safely.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void lowerCamera() {
        System.clearProperty(CameraDevice.IMAGE);
    }

    /** Points the camera at a QR image of the code (the stand-in's /qr/<text>.png): the file that the camera setting names. */
    private void pointCameraAt(String code) throws Exception {
        File file = folder.newFile("qr.png");
        try (InputStream in = new URL(server.baseUrl() + "/qr/" + code + ".png").openStream()) {
            // REPLACE_EXISTING is set because newFile() has already created the empty file.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty(CameraDevice.IMAGE, file.getPath());
    }

    @Test
    public void scannedCodeIsConfirmed() throws Exception {
        Session.login(server);
        pointCameraAt("qr-web-1");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Decoding starts the confirm screen by itself, so the test only waits for the Intent.
        Intent sure = awaitStarted();
        assertEquals(ScannerSureActivity.class.getName(), sure.getComponent().getClassName());
        // A non-empty set of points shows that the viewfinder drew the points it found while
        // decoding.
        assertFalse(capture.viewfinderView.possiblePoints.isEmpty());
        ScannerSureActivity activity = Robolectric.buildActivity(ScannerSureActivity.class, sure).setup().get();
        click(activity, R.id.tv_sure_login);
        await(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unscannedCodeIsRefused() {
        Session.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannerSureActivity.class)
                .putExtra(CaptureActivity.EXTRA_CODE, "qr-never-scanned");
        ScannerSureActivity activity = Robolectric.buildActivity(ScannerSureActivity.class, intent).setup().get();
        click(activity, R.id.tv_sure_login);

        // The server refuses a code it never saw scanned, so the toast arrives asynchronously and
        // the screen stays open.
        await(() -> "请先扫描二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
