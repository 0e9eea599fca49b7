/*
 * Handles account deletion: a tap on the cancel row opens a confirmation dialog, and its confirm
 * button sends the request through AccountPresenter with the stored token. onCancelResult then
 * handles the reply. On success it clears cached API state and stored preferences, restores one
 * flag, sends the user to login, and finishes both this screen and the activity held in
 * Constants.Activity. On any other code it only shows a failure toast.
 */
package cn.evnono.edu.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.model.ApiServiceManager;

import com.bokecc.vod.R;
import com.gyf.immersionbar.ImmersionBar;

import app.presenter4.AccountPresenter;

import app.util.AuthHelper;
import app.util.SharedPrefs;

public class AccountCancellationActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.account_cancel)
    TextView account_cancel;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_account_cancellation;
    }

    @Override
    public void initData() {
        toolbarTitle.setText("账号注销");

    }

    @Override
    public void initView() {
        // Makes the status and navigation bars transparent with dark status icons, and lets
        // content draw behind them because fitsSystemWindows is false.
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().barEnable(true).statusBarDarkFont(true)
                .statusBarColor(R.color.color_black_af).fitsSystemWindows(false).init();
    }

    @OnClick({R.id.im_back, R.id.account_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.account_cancel:
                showConfirmDialog("确定要注销账号吗?", "取消", "确定", 1, "注销账号");
                break;
        }
    }


    /**
     * 显示确认对话框
     */
    public void showConfirmDialog(String operationType, String cancelText, String confirmText, int dialogLayoutType, String titleText) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View dialogLayout = layoutInflater.inflate(R.layout.dialog_confirm_delete, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        alertDialogBuilder.setView(dialogLayout);
        // Not cancelable, so back presses and outside taps leave the dialog open and only the two
        // buttons close it.
        alertDialogBuilder.setCancelable(false);

        AlertDialog alertDialog = alertDialogBuilder.create();

        TextView noButton = dialogLayout.findViewById(R.id.no);
        TextView yesButton = dialogLayout.findViewById(R.id.yes);
        TextView title = dialogLayout.findViewById(R.id.title);
        TextView message_et = dialogLayout.findViewById(R.id.message_et);

        // operationType fills the title view and titleText fills message_et. With the call from
        // onViewClicked, the question becomes the title and the short label becomes the message.
        title.setText(operationType);
        noButton.setText(cancelText);
        yesButton.setText(confirmText);
        message_et.setText(titleText);

        noButton.setOnClickListener(v -> dismissDialog(alertDialog, v));

        yesButton.setOnClickListener(v -> confirmCancelAccount(alertDialog, v));

        alertDialog.show();

        // The window is read after show. Its transparent background means only the inflated
        // layout's own drawing is visible, not the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static void dismissDialog(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    /**
     * The dialog is closed before the request starts, and the token comes from returnToken on this
     * activity.
     */
    private void confirmCancelAccount(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        AccountPresenter presenter = new AccountPresenter(AccountCancellationActivity.this);
        presenter.cancelAccount(returnToken(AccountCancellationActivity.this));
    }

    /**
     * Results that are not a GlobalBean are ignored without any feedback.
     */
    public void onCancelResult(Object result) {
        if (result instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) result;
            if (globalBean.getCode() == 0) {
                Toast.makeText(this, "账号注销成功", Toast.LENGTH_SHORT).show();
                ApiServiceManager.getManagerInstance().clearCachae();
                // Clearing happens before putInt, so the Constants.yinsi flag set to 1 survives;
                // swapping these two lines would wipe it.
                SharedPrefs.getInstance(this).clear();
                SharedPrefs.getInstance(this).putInt(Constants.yinsi, 1);
                // The login redirect starts before the finish calls, so this screen and the
                // remembered activity close behind it.
                AuthHelper.redirectToLogin(this);
                // Also close the previously remembered activity, if any
                Activity activity = Constants.Activity;
                if (activity != null) {
                    activity.finish();
                }
                finish();
            } else {
                Toast.makeText(this, "账号注销失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
