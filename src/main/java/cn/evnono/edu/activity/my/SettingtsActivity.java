/*
 * Settings screen: it shows the app version and sends each row tap to another screen, or to a
 * confirmation dialog for clearing the cache and logging out. showConfirmDialog builds a dialog
 * that cannot be cancelled and passes an action code to handleDialogAction when confirm is
 * pressed. Code 1 clears the caches. Any other code logs out: it sends an empty device token,
 * wipes the shared preferences except for one flag that is written back, opens LoginActivity in a
 * cleared task and finishes the screens.
 */
package cn.evnono.edu.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import agreement.DeviceTokenApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.login.LoginActivity;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.model.ApiServiceManager;

import com.bokecc.vod.R;

import app.util.CacheCleaner;
import app.util.PushConfig;
import app.util.SharedPrefs;
import util.ToastUtil;
import app.util.VersionHelper;

import java.util.HashMap;

/**
 * 设置
 */
public class SettingtsActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.update_pws)
    TextView updatePws;
    @BindView(R.id.update_pws_re)
    RelativeLayout updatePwsRe;
    @BindView(R.id.cache_test)
    TextView cacheTest;
    @BindView(R.id.clear_cache_re)
    RelativeLayout clearCacheRe;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.about_re)
    RelativeLayout aboutRe;
    @BindView(R.id.exit_login)
    TextView exitLogin;

    /**
     * The layout returned here must contain every id bound above and listed in the click
     * annotation.
     */
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_settingts;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("设置");
    }

    @Override
    public void initData() {
        String localVersion = VersionHelper.getInstance().getVersionName(this);
        // The version name gets a "v" prefix, so "2.3.1" is shown as "v2.3.1".
        version.setText("v" + localVersion);
        // The cache label is always shown blank; no size is computed.
        cacheTest.setText("");
    }


    /**
     * account_cancellation has a click binding but no matching field.
     */
    @OnClick({R.id.im_back,R.id.update_pws_re, R.id.clear_cache_re, R.id.about_re, R.id.exit_login,R.id.account_cancellation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_cancellation:
                // 注销账号
                goTo(AccountCancellationActivity.class);
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.update_pws_re:
                goTo(UpdatePwsActivity.class);
                break;
            case R.id.clear_cache_re:
                // Action codes passed on: 1 means clear cache and 2 means log out;
                // handleDialogAction treats every value other than 1 as log out.
                showConfirmDialog("确定要清除缓存吗?", "取消", "清除", 1, "清除缓存");
                break;
            case R.id.about_re:
                goTo(AboutActivity.class);
                break;
            case R.id.exit_login:
                showConfirmDialog("确定要退出吗?", "取消", "退出", 2, "退出登录");
                break;
        }
    }

    /**
     * Used by the cancel button; it only closes the dialog and ignores the clicked view.
     */
    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed first in both branches, before any navigation or finish.
     */
    private void handleDialogAction(AlertDialog dialog, int actionType, View v) {
        dialog.dismiss();
        if (actionType == 1) {
            ApiServiceManager.getManagerInstance().clearCachae();
            CacheCleaner.clearAppCaches(this);
            ToastUtil.showCenterToast(this, "清除成功!");
        } else {
            // The empty device_token, os_type 0 and the current msgVersion are sent before
            // PushConfig is reset and the local caches and preferences are cleared below.
            DeviceTokenApi pushTokenUploader = new DeviceTokenApi();
            HashMap<String, Object> params = new HashMap<>();
            params.put("device_token", "");
            params.put("os_type", 0);
            params.put("msg_version", PushConfig.msgVersion);
            pushTokenUploader.upload(returnToken(this), params);
            PushConfig.reset();
            ApiServiceManager.getManagerInstance().clearCachae();
            // clear wipes every stored preference, so the yinsi flag is written back as 1 right
            // after, which keeps that value across logout.
            SharedPrefs.getInstance(this).clear();
            SharedPrefs.getInstance(this).putInt(Constants.yinsi, 1);
            Intent intent = new Intent(this, LoginActivity.class);
            // CLEAR_TOP with NEW_TASK brings up LoginActivity and removes the activities above it
            // in its task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // A shared Activity reference held in Constants is finished too when it is set, and
            // then this screen is finished.
            Activity activity = cn.evnono.edu.base.Constants.Activity;
            if (activity != null) {
                activity.finish();
            }
            finish();
        }
    }


    public void showConfirmDialog(String msg, String cancelText, String confirmText, int actionType, String title) {
        View actionTypeView = LayoutInflater.from(this).inflate(R.layout.dialog_common_action, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(actionTypeView);
        // Not cancellable, so back presses and outside taps do not close it; only the two buttons
        // do.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        TextView cancelButton = actionTypeView.findViewById(R.id.button_cancel_action);
        TextView confirmButton = actionTypeView.findViewById(R.id.button_confirm);
        TextView textViewMessage = actionTypeView.findViewById(R.id.textViewMessage);
        TextView titleTextView = actionTypeView.findViewById(R.id.dialog_title);
        textViewMessage.setText(msg);
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
        titleTextView.setText(title);
        cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));
        // actionType is captured by the lambda, so each dialog runs the action it was built for.
        confirmButton.setOnClickListener(v -> handleDialogAction(dialog, actionType, v));
        dialog.show();
        // The window is fetched after show; a transparent background leaves only the inflated
        // layout's own drawing visible.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
