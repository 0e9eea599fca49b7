/*
 * Routes the app's first screen. On each start, onCreate checks the stored consent flag and skips
 * straight to route when it is set. Otherwise it shows a dialog that can only be left through its
 * two buttons. Declining closes the activity without storing anything. Consenting stores the flag,
 * starts the SDKs and then routes. route picks the next screen from the stored token and always
 * finishes this activity.
 */
package cn.evnono.edu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.util.SharedPrefs;
import cn.evnono.edu.R;
import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.activity.login.LoginActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.base.Constants;

/**
 * The launcher. Asks once for the privacy consent (stored as Constants.yinsi = 1, which also starts
 * the SDKs through BaseApp.initAbs), then opens Home when a token is stored, else Login, handing on
 * a notification's "pushdata" extra.
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any stored value other than 1, including one never written, shows the consent dialog;
        // the return keeps the dialog from being built once consent exists.
        if (SharedPrefs.getInstance(this).getInt(Constants.yinsi) == 1) {
            route();
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_launch_consent, null);
        // Not cancelable, so the back key or an outside tap cannot close it; the user must choose
        // one of the two buttons.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        view.findViewById(R.id.login_Dialog_disagree_btn).setOnClickListener(v -> {
            dialog.dismiss();
            // Nothing is stored on refusal, so the dialog appears again on the next launch.
            finish();
        });
        view.findViewById(R.id.login_Dialog_consent_btn).setOnClickListener(v -> {
            dialog.dismiss();
            // The flag is written before the SDKs start and before routing, so later launches take
            // the early return above.
            SharedPrefs.getInstance(this).putInt(Constants.yinsi, 1);
            BaseApp.initAbs();
            route();
        });
        dialog.show();
    }

    private void route() {
        // A null or empty stored token counts as logged out and leads to Login.
        boolean loggedIn = !TextUtils.isEmpty(SharedPrefs.getInstance(this).getString(Constants.token));
        Intent intent = new Intent(this, loggedIn ? HomeActivity.class : LoginActivity.class);
        // Passed on even when the launch intent has no such extra, in which case the value is
        // null.
        intent.putExtra("pushdata", getIntent().getStringExtra("pushdata"));
        startActivity(intent);
        // Finishing removes the launcher from the back stack, so back from Home or Login does not
        // return here.
        finish();
    }
}
