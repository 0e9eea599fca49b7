package cn.evnono.edu.activity.zxing.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.presenter4.QrScanPresenter;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.zxing.view.ViewfinderView;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.login.GlobalBean;

import util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * QR login scanner. The camera is a device this host does not have: the scanned text arrives as
 * the Intent extra "code" (a scan result delivered later goes to onScanResult). The code is sent
 * to the server; when it is accepted the confirm screen opens.
 */
public class CaptureActivity extends BaseActivity {

    public static final String EXTRA_CODE = "code";

    public ViewfinderView viewfinderView;
    public TextView hintText;
    public QrScanPresenter presenter;
    /** The code sent last; the confirm screen needs it. */
    public String scannedCode;
    public boolean submitting;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        viewfinderView = findViewById(R.id.viewfinder_view);
        hintText = findViewById(R.id.tv_scan_hint);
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
        onScanResult(getIntent().getStringExtra(EXTRA_CODE));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onScanResult(intent.getStringExtra(EXTRA_CODE));
    }

    /**
     * A decoded QR text; empty text keeps scanning. A second result while one is being checked
     * is ignored.
     */
    public void onScanResult(String code) {
        if (TextUtils.isEmpty(code) || submitting) return;
        submitting = true;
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
            return;
        }
        if (bean.getCode() == 0) {
            Intent intent = new Intent(this, ScannerSureActivity.class);
            intent.putExtra(EXTRA_CODE, scannedCode);
            startActivity(intent);
            finish();
        } else {
            if (hintText != null) hintText.setText("将二维码放入框内，即可自动扫描");
            ToastUtil.showToast(this, TextUtils.isEmpty(bean.getMsg()) ? "二维码已失效，请刷新后重新扫描" : bean.getMsg());
        }
    }

    public void logFailure(String msg) {
        submitting = false;
        if (hintText != null) hintText.setText("将二维码放入框内，即可自动扫描");
        netError(String.valueOf(msg));
    }
}
