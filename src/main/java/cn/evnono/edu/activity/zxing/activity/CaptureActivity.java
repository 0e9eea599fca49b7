/*
 * Runs a frame-by-frame QR scan loop: scan asks the camera for one frame with decode as its
 * callback, and decode either hands the text to onScanResult on the UI thread or asks for the next
 * frame. The loop stops on a hit and restarts only from onScanResult (empty text) or from the
 * reply handlers onLoginResult and logFailure, so at most one code is under check at a time. The
 * resumed flag is set after the camera opens and cleared before it is released, which makes scan a
 * no-op while the screen is paused.
 */
package cn.evnono.edu.activity.zxing.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.presenter4.QrScanPresenter;
import app.scan.ViewfinderResultCallback;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.zxing.view.ViewfinderView;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.login.GlobalBean;

import camera.CameraDevice;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import util.ToastUtil;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * QR login scanner. While the screen shows, camera frames are decoded with zxing (its candidate
 * points drawn on the viewfinder); the decoded text goes to onScanResult and is sent to the
 * server; when it is accepted the confirm screen opens, else scanning goes on.
 */
public class CaptureActivity extends BaseActivity {

    public static final String EXTRA_CODE = "code";

    public ViewfinderView viewfinderView;
    public TextView hintText;
    public QrScanPresenter presenter;
    /** The code sent last; the confirm screen needs it. */
    public String scannedCode;
    /**
     * True from sending a code until onLoginResult or logFailure runs; onScanResult drops results
     * while it is set.
     */
    public boolean submitting;
    public CameraDevice camera;
    /**
     * Volatile because scan reads it from the decode callback while onResume and onPause write it
     * on the UI thread.
     */
    private volatile boolean resumed;
    /**
     * One reader is shared by all frames; decode resets it after every attempt, hit or miss.
     */
    public final QRCodeReader reader = new QRCodeReader();
    public final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        viewfinderView = findViewById(R.id.viewfinder_view);
        hintText = findViewById(R.id.tv_scan_hint);
        // The hints map goes into every decode call, so this entry gives zxing a callback built
        // around the viewfinder for the points it finds while searching.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultCallback(viewfinderView));
        View back = findViewById(R.id.im_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void initData() {
        presenter = new QrScanPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened again on every resume, since onPause releases it.
        camera = CameraDevice.open();
        resumed = true;
        scan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before release so any later scan call returns without asking the released camera
        // for a frame.
        resumed = false;
        camera.release();
    }

    /** Asks the camera for the next frame. */
    public void scan() {
        if (!resumed) return;
        camera.requestFrame(this::decode);
    }

    /** On the camera's thread: a QR code in the frame goes to onScanResult, else the next frame is decoded. */
    public void decode(byte[] frame, int width, int height) {
        try {
            // The whole frame is read as luminance, with no crop and no mirroring; the byte array
            // must hold at least width times height bytes.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false))), hints);
            // No new frame is requested after a hit, so the camera stays idle until onScanResult
            // or a server reply restarts the loop.
            runOnUiThread(() -> onScanResult(result.getText()));
        } catch (ReaderException e) {
            // Only a failed decode keeps the loop going from here.
            scan();
        } finally {
            reader.reset();
        }
    }

    /**
     * A decoded QR text; empty text keeps scanning. A second result while one is being checked
     * is ignored.
     */
    public void onScanResult(String code) {
        if (submitting) return;
        if (TextUtils.isEmpty(code)) {
            scan();
            return;
        }
        submitting = true;
        // The trimmed text is both what the server gets and what the confirm screen later
        // receives.
        scannedCode = code.trim();
        if (hintText != null) hintText.setText("正在验证二维码...");
        Map<String, Object> params = new HashMap<>();
        params.put("code", scannedCode);
        // The presenter sends the first map as headers and the second as the query.
        presenter.submitQrScan(returnToken(this), params);
    }

    /**
     * Code 0: the code is valid, the user confirms the login on the next screen.
     */
    public void onLoginResult(GlobalBean bean) {
        submitting = false;
        if (bean == null) {
            ToastUtil.showToast(this, "二维码验证失败");
            scan();
            return;
        }
        // On 0 the scanner closes after starting the confirm screen, so going back does not return
        // to it; any other code restores the hint, shows the server message or a default, and
        // resumes scanning.
        if (bean.getCode() == 0) {
            Intent intent = new Intent(this, ScannerSureActivity.class);
            intent.putExtra(EXTRA_CODE, scannedCode);
            startActivity(intent);
            finish();
        } else {
            if (hintText != null) hintText.setText("将二维码放入框内，即可自动扫描");
            ToastUtil.showToast(this, TextUtils.isEmpty(bean.getMsg()) ? "二维码已失效，请刷新后重新扫描" : bean.getMsg());
            scan();
        }
    }

    public void logFailure(String msg) {
        submitting = false;
        if (hintText != null) hintText.setText("将二维码放入框内，即可自动扫描");
        // String.valueOf turns a null message into the text "null".
        netError(String.valueOf(msg));
        scan();
    }
}
