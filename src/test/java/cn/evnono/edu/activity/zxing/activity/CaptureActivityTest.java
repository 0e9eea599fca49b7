package cn.evnono.edu.activity.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import camera.CameraDevice;
import cn.evnono.edu.R;
import cn.evnono.edu.activity.my.Session;
import cn.evnono.edu.testing.AppTest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** QR sign-in of another screen: scan with the camera (qr_code_scan), then confirm (qr_code_confirm). */
public class CaptureActivityTest extends AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void lowerCamera() {
        System.clearProperty(CameraDevice.IMAGE);
    }

    /** Points the camera at a QR image of the code: the file that the camera setting names. */
    private void pointCameraAt(String code) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(qr.getWidth(), qr.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) image.setRGB(x, y, qr.get(x, y) ? 0 : 0xFFFFFF);
        }
        File file = folder.newFile("qr.png");
        ImageIO.write(image, "png", file);
        System.setProperty(CameraDevice.IMAGE, file.getPath());
    }

    @Test
    public void scannedCodeIsConfirmed() throws Exception {
        Session.login(server);
        pointCameraAt("qr-web-1");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Intent sure = awaitStarted();
        assertEquals(ScannerSureActivity.class.getName(), sure.getComponent().getClassName());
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

        await(() -> "请先扫描二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
