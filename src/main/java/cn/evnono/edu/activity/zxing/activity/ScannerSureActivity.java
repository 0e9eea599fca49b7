/*
 * Second step of the QR login: it reads the code the scanner passed under EXTRA_CODE, and the
 * confirm button sends it with the user's token through QrScanPresenter. The button stays disabled
 * from sending until onConfirmResult or onError runs, which keeps a second tap from sending the
 * code twice.
 */
package cn.evnono.edu.activity.zxing.activity;

import android.text.TextUtils;
import android.view.View;

import app.presenter4.QrScanPresenter;

import cn.evnono.edu.R;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.login.GlobalBean;

import util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the user to confirm the login of the device whose QR code was scanned; confirm sends the
 * code to the server, cancel just closes.
 */
public class ScannerSureActivity extends BaseActivity {

    public QrScanPresenter presenter;
    public String code;
    public View confirmButton;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_scanner_sure;
    }

    @Override
    public void initView() {
        confirmButton = findViewById(R.id.tv_sure_login);
        View cancel = findViewById(R.id.tv_cancel_login);
        View back = findViewById(R.id.im_back);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        if (cancel != null) cancel.setOnClickListener(close);
        if (back != null) back.setOnClickListener(close);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    public void initData() {
        presenter = new QrScanPresenter(this);
        // May be null if the extra is missing; confirm treats null like empty and closes the
        // screen.
        code = getIntent().getStringExtra(CaptureActivity.EXTRA_CODE);
    }

    public final void confirm() {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "二维码已失效，请重新扫描");
            finish();
            return;
        }
        // Re-enabled by onConfirmResult and onError on every path, including a null reply.
        confirmButton.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        presenter.confirmQrCode(returnToken(this), params);
    }

    /**
     * Code 0 closes the screen; -5 sends the user to log in again.
     */
    public void onConfirmResult(GlobalBean bean) {
        confirmButton.setEnabled(true);
        if (bean == null) {
            ToastUtil.showToast(this, "登录失败");
            return;
        }
        // Only code 0 finishes; -5 starts login with the server message or "-5", and other codes
        // leave the screen open so the user can tap confirm again.
        if (bean.getCode() == 0) {
            ToastUtil.showToast(this, "登录成功");
            finish();
        } else if (bean.getCode() == -5) {
            startLogin(TextUtils.isEmpty(bean.getMsg()) ? "-5" : bean.getMsg());
        } else {
            ToastUtil.showToast(this, TextUtils.isEmpty(bean.getMsg()) ? "登录失败" : bean.getMsg());
        }
    }

    public void onError(String msg) {
        confirmButton.setEnabled(true);
        netError(String.valueOf(msg));
    }
}
