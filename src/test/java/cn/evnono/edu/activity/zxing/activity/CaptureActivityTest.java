package cn.evnono.edu.activity.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.my.Session;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** QR sign-in of another screen: scan (qr_code_scan), then confirm (qr_code_confirm). */
public class CaptureActivityTest extends AppTest {

    private static Intent scanned(String code) {
        return new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra(CaptureActivity.EXTRA_CODE, code);
    }

    private static void scanAndConfirm(String code) {
        Robolectric.buildActivity(CaptureActivity.class, scanned(code)).setup();
        Intent sure = awaitStarted();
        assertEquals(ScannerSureActivity.class.getName(), sure.getComponent().getClassName());
        ScannerSureActivity activity = Robolectric.buildActivity(ScannerSureActivity.class, sure).setup().get();
        click(activity, R.id.tv_sure_login);
        await(activity::isFinishing);
    }

    @Test
    public void scannedCodeIsConfirmed() {
        Session.login(server);
        scanAndConfirm("qr-web-1");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unscannedCodeIsRefused() {
        Session.login(server);
        ScannerSureActivity activity = Robolectric.buildActivity(ScannerSureActivity.class, scanned("qr-never-scanned")).setup().get();
        click(activity, R.id.tv_sure_login);

        await(() -> "请先扫描二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
