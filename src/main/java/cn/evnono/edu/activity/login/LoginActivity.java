/*
 * Runs the sign-in screen. A two-tab TabLayout switches between a login panel and a registration
 * panel, and the login panel flips between SMS-code mode and password mode through loginMode. Each
 * button checks its fields locally, then passes a parameter map, with device details from
 * DeviceInfo2, to LoginPresenter. Replies come back through onDataLoaded or onRequestFailed and
 * are sorted by their bean class. Text watchers keep per-field filled flags that enable the submit
 * buttons, and CountDownTimers lock the get-code buttons after a code request succeeds. WeChat
 * sign-in sends an auth request through IWXAPI, gets the returned code through a broadcast, logs
 * in with it, and opens a phone-binding dialog when the account has no student id.
 */
package cn.evnono.edu.activity.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.WebViewActivity;
import cn.evnono.edu.activity.my.UserAgreementActivity;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.login.IsWxRegistBean;
import cn.evnono.edu.bean.login.SingleGetCodeBean;
import cn.evnono.edu.bean.login.SingleLoginBean;
import cn.evnono.edu.bean.login.WxLoginBean;
import cn.evnono.edu.view.ChoiceDialog;

import com.bokecc.vod.R;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.presenter3.LoginPresenter;

import app.util.DeviceInfo2;
import app.util.DrawableSpanHelper;
import app.util.NetworkUtils;
import app.util.PasswordUtil;
import app.util.SharedPrefs;
import util.ToastUtil;
import app.util.UserSessionHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tab_login)
    TabLayout tab_login;
    @BindView(R.id.ll_login_main)
    LinearLayout ll_login_main;
    @BindView(R.id.ll_regist_main)
    LinearLayout ll_regist_main;
    /**
     * Sets what the shared etCodePwd field holds. 1 means a password, sent by loginWithPassword,
     * and 2 means an SMS code, sent by loginWithCode. It starts at 1, but initView ends with
     * switchToCodeMode, so the screen opens in code mode.
     */
    public int loginMode = 1;

    /**
     * One handler serves every listed view. It dispatches on the view id, and each branch either
     * changes the UI locally or validates input and starts a presenter request.
     */
    @OnClick({R.id.iv_regist_eliminate, R.id.tv_login_register, R.id.tv_login_protocol, R.id.tv_login_policy, R.id.iv_login_eliminate, R.id.tv_regist_code, R.id.tv_login_get_verf, R.id.tv_login_forget_password, R.id.bt_regist_submit, R.id.tv_login_verf, R.id.tv_login_commit, R.id.iv_login_wechat})
    public void onViewClicked(View view) {
        // A click is handled only while DrawableSpanHelper.isClickAllowed returns true; otherwise
        // the tap is dropped with no feedback.
        if (DrawableSpanHelper.isClickAllowed()) {
            switch (view.getId()) {
                // Toggles between the two login modes. Going to password mode clears both fields,
                // shows the forgot-password link again, hides the get-code button and masks the
                // text. Going to code mode is left to switchToCodeMode.
                case R.id.tv_login_verf:
                    if (loginMode == 1) {
                        switchToCodeMode();
                    } else {
                        loginMode = 1;
                        tvPwsTitle.setText("密码");
                        etCodePwd.setHint("请输入密码");
                        tvVerf.setText("验证码登录");
                        // Clearing the texts fires the login watchers. They reset phoneFilled and
                        // codePwdFilled, which disables the commit button until both fields are
                        // filled again.
                        etPhone.setText("");
                        etCodePwd.setText("");
                        etPhone.clearFocus();
                        etCodePwd.clearFocus();
                        tvForgetPassword.setVisibility(View.VISIBLE);
                        etCodePwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        // Limits password typing to ASCII digits and letters. The listener reports
                        // a text input type so the soft keyboard offers letters rather than a
                        // number pad.
                        etCodePwd.setKeyListener(new DigitsKeyListener() {
                            @Override
                            public int getInputType() {
                                return InputType.TYPE_CLASS_TEXT;
                            }

                            @Override
                            public char[] getAcceptedChars() {
                                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                            }
                        });
                        tvGetVerf.setVisibility(View.GONE);
                        // Masks the typed characters. switchToCodeMode reverses this with
                        // HideReturnsTransformationMethod, so codes show in plain text.
                        etCodePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    break;
                //获取验证码登录
                case R.id.tv_login_get_verf:
                    int networkState1 = NetworkUtils.getNetworkState(this);
                    // NETWORK_NONE shows the "unavailable" toast, and only NETWORK_WIFI or NETWORK_MOBILE
                    // go ahead. Any other value silently does nothing.
                    if (networkState1 == NetworkUtils.NETWORK_NONE) {
                        ToastUtil.showToast(this, "网络不可用，请检查网络");
                    } else if (networkState1 == NetworkUtils.NETWORK_WIFI || networkState1 == NetworkUtils.NETWORK_MOBILE) {
                        // Only the length is checked here. An empty field and any length other
                        // than exactly 11 get different toasts; whether the characters are digits
                        // is never checked.
                        String phoneNum = etPhone.getText().toString();
                        if (phoneNum.length() == 0) {
                            ToastUtil.showToast(this, "请输入手机号");
                            return;
                        }
                        if (phoneNum.length() != 11) {
                            ToastUtil.showToast(this, "手机号格式不正确");
                            return;
                        }
                        // requestVerifyCode sends case 0 to the presenter. The countdown on this
                        // button starts only when the reply comes back with code 0 while the login
                        // tab is selected.
                        requestVerifyCode();
                    }
                    break;
                // Works as a switch link: it selects whichever tab is not selected now. The tab
                // listener in initView then swaps the panels and this link's labels.
                case R.id.tv_login_register:
                    if (tab_login.getSelectedTabPosition() == 0) {
                        tab_login.selectTab(tab_login.getTabAt(1));
                    } else if (tab_login.getSelectedTabPosition() == 1) {
                        tab_login.selectTab(tab_login.getTabAt(0));
                    }
                    break;
                case R.id.tv_login_protocol:
                    goTo(UserAgreementActivity.class);
                    break;
                case R.id.tv_login_policy:
                    // The policy page opens only on a Wi-Fi or mobile connection, using the same
                    // network rule as the get-code button.
                    int networkState = NetworkUtils.getNetworkState(this);
                    if (networkState == NetworkUtils.NETWORK_NONE) {
                        ToastUtil.showToast(this, "网络不可用，请检查网络");
                    } else if (networkState == NetworkUtils.NETWORK_WIFI || networkState == NetworkUtils.NETWORK_MOBILE) {
                        goTo(WebViewActivity.class);
                    }
                    break;
                case R.id.iv_login_eliminate:
                    // Clearing the text also runs the etPhone watcher, which would hide this icon
                    // once the text is empty.
                    etPhone.getText().clear();
                    ivEliminate.setVisibility(View.GONE);
                    break;
                case R.id.iv_regist_eliminate:
                    etAccount.getText().clear();
                    loginEliminate.setVisibility(View.GONE);
                    break;
                // The agreement box must be ticked before any login request. Each commit sets
                // registering back to false first, so onDataLoaded treats the next SingleLoginBean
                // as a login reply.
                case R.id.tv_login_commit:
                    if (cbXieYi.isChecked()) {
                        registering = false;
                        if (loginMode == 1) {
                            loginWithPassword();
                        } else if (loginMode == 2) {
                            loginWithCode();
                        }
                    } else {
                        // Without consent, a toast and a ChoiceDialog appear. The negative
                        // callback ticks cbXieYi for the user, while the positive one only closes
                        // the dialog. The same pattern guards WeChat login and registration below.
                        Toast.makeText(this, "同意用户协议、隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                        ChoiceDialog choiceDialog = new ChoiceDialog(this, "确认同意用户协议、隐私协议后方可登录,滑动到下方链接进行阅读", "取消", "确认", 3);
                        choiceDialog.setListener(new ChoiceDialog.DialogCallback() {
                            @Override
                            public void onPositiveClick() {
                                choiceDialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick() {
                                choiceDialog.dismiss();
                                cbXieYi.setChecked(true);
                            }
                        });
                        choiceDialog.show();
                    }
                    break;
                case R.id.tv_login_forget_password:
                    startActivity(new Intent(this, PwsForgetActivity.class));
                    break;
                case R.id.iv_login_wechat:
                    if (cbXieYi.isChecked()) {
                        // A fresh WxAuthReceiver is registered before the auth request is sent, so
                        // the "wxauthlogin" broadcast carrying the returned code can reach this
                        // activity.
                        registerWxReceiver();

                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_cz_login";
                        // The result does not come back to this method. It arrives later as a
                        // broadcast handled by WxAuthReceiver.
                        wxApi.sendReq(req);
                    } else {
                        Toast.makeText(this, "同意用户协议、隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                        ChoiceDialog choiceDialog = new ChoiceDialog(this, "确认同意用户协议、隐私协议后方可登录,滑动到下方链接进行阅读", "取消", "确认", 3);
                        choiceDialog.setListener(new ChoiceDialog.DialogCallback() {
                            @Override
                            public void onPositiveClick() {
                                choiceDialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick() {
                                choiceDialog.dismiss();
                                cbXieYi.setChecked(true);
                            }
                        });
                        choiceDialog.show();

                    }
                    break;
                case R.id.tv_regist_code:
                    // The registration code request reads etAccount. It applies the same empty and
                    // 11-character checks as the login code button, but no network check.
                    String phoneNum = etAccount.getText().toString();
                    if (phoneNum.length() == 0) {
                        ToastUtil.showToast(this, "请输入手机号");
                        return;
                    }
                    if (phoneNum.length() != 11) {
                        ToastUtil.showToast(this, "手机号格式不正确");
                        return;
                    }
                    requestRegistCode(phoneNum);
                    break;
                // Registration checks run in a fixed order and stop at the first failure:
                // all-digit password, phone length, empty code, the password rule for each entry,
                // equality of the two entries, then the project choice.
                case R.id.bt_regist_submit:
                    if (cbXieYi.isChecked()) {
                        int networkState4 = NetworkUtils.getNetworkState(this);
                        if (networkState4 == NetworkUtils.NETWORK_NONE) {
                            ToastUtil.showToast(this, "网络不可用，请检查网络");
                        } else if (networkState4 == NetworkUtils.NETWORK_WIFI || networkState4 == NetworkUtils.NETWORK_MOBILE) {
                            String resultPhoneNum = etAccount.getText().toString();
                            String resultCode = etCheckCode.getText().toString();
                            String resultsPwd = newPws.getText().toString();
                            String resultsurePwd = sureNewPws.getText().toString();
                            int lengthPhone = resultPhoneNum.length();
                            // isNumeric runs before the phone check. A password such as "12345678"
                            // gets the unsafe-password toast even when the phone number is also
                            // wrong, and it never reaches the 6-to-16 rule.
                            if (PasswordUtil.isNumeric(resultsPwd)) {
                                ToastUtil.showToast(this, "密码不安全请修改密码");
                                return;
                            }
                            if (lengthPhone != 11) {
                                ToastUtil.showToast(this, "请输入正确的手机号");
                                return;
                            }
                            if (TextUtils.isEmpty(resultCode)) {
                                ToastUtil.showToast(this, "验证码不能为空");
                                return;
                            }
                            if (!PasswordUtil.matchesPasswordRule(resultsPwd)) {
                                ToastUtil.showToast(this, "请输入6-16位数字+字母组合密码");
                                return;
                            }
                            if (!PasswordUtil.matchesPasswordRule(resultsurePwd)) {
                                ToastUtil.showToast(this, "请输入6-16位数字+字母组合密码");
                                return;
                            }

                            if (!resultsPwd.equals(resultsurePwd)) {
                                ToastUtil.showToast(this, "两次输入的密码不一致");
                                return;
                            }
                            // projectId stays 0 and projectName null until onActivityResult
                            // receives a choice from SelectTagActivity. This check therefore
                            // blocks registration until a project is picked.
                            if (projectId == 0 || TextUtils.isEmpty(projectName)) {
                                ToastUtil.showToast(this, "请先选择项目");
                                return;
                            }
                            submitRegister();
                        }
                    } else {
                        Toast.makeText(this, "同意用户协议，隐私协议后方可注册", Toast.LENGTH_SHORT).show();
                        ChoiceDialog choiceDialog = new ChoiceDialog(this, "确认同意用户协议、隐私协议后方可注册,滑动到下方链接进行阅读", "取消", "确认", 3);
                        choiceDialog.setListener(new ChoiceDialog.DialogCallback() {
                            @Override
                            public void onPositiveClick() {
                                choiceDialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick() {
                                choiceDialog.dismiss();
                                cbXieYi.setChecked(true);
                            }
                        });
                        choiceDialog.show();
                    }
                    break;
            }

        }
    }

    /**
     * Builds the two tabs and wires the tab listener, the eye toggles and the text watchers, then
     * shows the contact phone. It ends with switchToCodeMode. That call runs after the watchers
     * are attached, so clearing the fields also runs the watchers once and gives the commit button
     * its disabled state.
     */
    @Override
    public void initView() {

        for (int i = 0; i < tabTitles.length; i++) {
            tab_login.addTab(tab_login.newTab().setText(tabTitles[i]));
        }
        tab_login.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The listener is added after the tabs, so it reacts only to later tab changes. Tab 0
        // shows the login panel and tab 1 the registration panel, and both relabel the switch
        // link.
        tab_login.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    ll_login_main.setVisibility(View.VISIBLE);
                    ll_regist_main.setVisibility(View.GONE);
                    tvRegister.setText("还没有账号？");
                    tvRegister1.setText("立即注册");
                } else if (tab.getPosition() == 1) {

                    ll_login_main.setVisibility(View.GONE);
                    ll_regist_main.setVisibility(View.VISIBLE);
                    tvRegister.setText("已有账号？");
                    tvRegister1.setText("立即登录");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        cbPwd.setOnCheckedChangeListener((compoundButton, b) -> togglePasswordVisible(compoundButton, b));
        etCodePwd.addTextChangedListener(createLoginWatcher(etCodePwd));
        etPhone.addTextChangedListener(createLoginWatcher(etPhone));

        // The contact number comes from the saved preference when one exists. A null or empty
        // value falls back to Constants.PHONE.
        String fourphone = SharedPrefs.getInstance(this).getString(Constants.fourphone);
        String phoneText = TextUtils.isEmpty(fourphone) ? "联系电话:" + Constants.PHONE : "联系电话:" + fourphone;
        tvCallPhone.setText(phoneText);
        // Each registration field gets its own watcher instance, which finds its field by
        // comparing view identity.
        etAccount.addTextChangedListener(createRegistWatcher(etAccount));
        etCheckCode.addTextChangedListener(createRegistWatcher(etCheckCode));
        newPws.addTextChangedListener(createRegistWatcher(newPws));
        sureNewPws.addTextChangedListener(createRegistWatcher(sureNewPws));
        // With no key listener the project field cannot be typed into, so a tap only opens
        // SelectTagActivity.
        etRegistSelectPro.setKeyListener(null);
        etRegistSelectPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, SelectTagActivity.class);
                intent.putExtra("type", 2);
                // Request code 44 pairs this launch with the check in onActivityResult; the type
                // extra 2 is passed to the picker as it stands.
                startActivityForResult(intent, 44);

            }
        });
        // Shows or masks the new password and swaps the eye icon. Moving the selection to the end
        // keeps the cursor after the last character once the transformation method changes.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                newPws.setSelection(newPws.getText().length());
            }
        });
        // Same toggle as above, for the confirmation password field and its own eye checkbox.
        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });
        switchToCodeMode();

    }

    /**
     * A project is accepted only for request code 44 with result code 201; any other pair leaves
     * projectId and projectName unchanged. pid defaults to 0 when absent, which the registration
     * check treats as no choice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 44 && resultCode == 201) {
            projectId = data.getIntExtra("pid", 0);
            projectName = data.getStringExtra("pname");
            etRegistSelectPro.setText(projectName);
        }
    }

    /**
     * Same show/mask toggle as the registration eyes, for the login field. cbPwd itself is made
     * visible only in password mode.
     */
    private void togglePasswordVisible(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            etCodePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            cbPwd.setBackgroundResource(R.mipmap.yan);
        } else {
            etCodePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            cbPwd.setBackgroundResource(R.mipmap.yan_nor);
        }
        etCodePwd.setSelection(etCodePwd.getText().length());
    }

    /**
     * Called by the positive button of the back-key dialog; it only finishes the activity.
     */
    private void exitActivity(DialogInterface dialog, int which) {

        finish();
    }

    private void dismissDialog(View view) {
        loginDialog.dismiss();
    }

    /**
     * Used by the dialog's phone-field focus listener: the clear icon shows while the field has
     * focus and hides otherwise. The view parameter is not read.
     */
    public static void toggleClearIcon(ImageView icon, View view, boolean visible) {

        if (visible) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    public static void clearText(EditText editText, View view) {
        editText.setText("");
    }

    /**
     * Builds and shows the phone-binding dialog used when a WeChat login returns no student. The
     * token passed in is stored on this activity only when the get-code button is tapped. On
     * submit it is read back as the Authorization entry, so the value sent is whatever the last
     * get-code tap stored.
     */
    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    public void showBindPhoneDialog(final String token) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_wx_bind_phone, null);
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);//设置不可以点击取消消失弹窗
        // loginDialog is a single field, so each call replaces the reference; the close icon
        // dismisses whichever dialog the field holds at that moment.
        loginDialog = builder.create();
        ImageView ivClose = view.findViewById(R.id.ivClose);
        LinearLayout llPhoneNum = view.findViewById(R.id.llPhoneNum);
        EditText etDialogPhone = view.findViewById(R.id.etDialogPhone);
        ImageView clearIcon = view.findViewById(R.id.clearIcon);
        // The get-code button is kept in a field because the IsWxRegistBean reply in onDataLoaded
        // drives its countdown through getDialogGetCode.
        dialogGetCode = view.findViewById(R.id.btGetCode);
        EditText etDialogCode = view.findViewById(R.id.etDialogCode);
        Button btBind = view.findViewById(R.id.btBind);
        etDialogPhone.setOnFocusChangeListener((view1, hasFocus) -> toggleClearIcon(clearIcon, view1, hasFocus));
        dialogGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects phone numbers shorter than 11 characters; longer input passes this
                // check.
                if (etDialogPhone.getText().toString().length() < 11) {
                    Toast.makeText(LoginActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                String phoneNum = etDialogPhone.getText().toString();
                // Stores the login token on the activity so the later submit can read it through
                // getToken.
                setToken(LoginActivity.this, token);
                HashMap<String, Object> params = new HashMap<>();
                params.put("phone", phoneNum);
                params.put("case", 0);
                params.put("cid", "5001");

                getPresenter(LoginActivity.this).checkWxRegister(params);
            }
        });
        ivClose.setOnClickListener(this::dismissDialog);
        clearIcon.setOnClickListener(v -> clearText(etDialogPhone, v));
        btBind.setText("提交");
        btBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting needs a Wi-Fi or mobile connection, a phone of at least 11 characters
                // and a non-empty code. The header map and the body map go to the presenter
                // separately.
                int networkState = NetworkUtils.getNetworkState(LoginActivity.this);
                if (networkState == NetworkUtils.NETWORK_NONE) {
                    ToastUtil.showToast(LoginActivity.this, "网络不可用，请检查网络");
                } else if (networkState == NetworkUtils.NETWORK_WIFI || networkState == NetworkUtils.NETWORK_MOBILE) {
                    String phoneNum = etDialogPhone.getText().toString();
                    if (phoneNum.length() < 11) {
                        Toast.makeText(LoginActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String codeNum = etDialogCode.getText().toString();
                    if (codeNum.length() == 0) {
                        Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    // The token travels in a map of its own, apart from the phone and code body in
                    // params1.
                    params.put("Authorization", getToken(LoginActivity.this));
                    Map<String, Object> params1 = new HashMap<>();
                    params1.put("phone", etDialogPhone.getText().toString());
                    params1.put("mask", etDialogCode.getText().toString());
                    getPresenter(LoginActivity.this).bindWechatPhone(params, params1);
                }
            }
        });
        // The window styling runs only when the dialog is shown. It docks the dialog at the
        // bottom, spans the full width and uses the slide-up animation.
        if (!loginDialog.isShowing()) {
            loginDialog.show();
            Window window = loginDialog.getWindow();
            //设置弹窗从下往上显示
            window.setGravity(Gravity.BOTTOM);
            //设置从下往上弹出的动画
            window.setWindowAnimations(R.style.bottom_top_anim);
            //设置弹窗布局
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置弹窗左右沾满屏幕
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            loginDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
            loginDialog.getWindow().setBackgroundDrawable(null);
        }
        // Runs on every call, after the styling above, and leaves the window background
        // transparent.
        Objects.requireNonNull(loginDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Three separate countdowns: the login code button, the registration code button and the
     * dialog's code button. Each is replaced by a new successful request, and onDestroy cancels
     * all of them.
     */
    public CountDownTimer loginCodeTimer;
    public CountDownTimer registCodeTimer;
    public CountDownTimer wxCodeTimer;
    public boolean codeRequested = false;

    @BindView(R.id.tv_login_get_verf)
    TextView tvGetVerf;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.tv_login_policy)
    TextView tvPolicy;
    @BindView(R.id.bt_regist_submit)
    TextView btSubmit;
    @BindView(R.id.tv_login_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_login_verf)
    TextView tvVerf;
    @BindView(R.id.tv_register1)
    TextView tvRegister1;
    @BindView(R.id.tv_login_register)
    TextView tvRegister;
    @BindView(R.id.tv_regist_code)
    TextView tvCheckCode;
    @BindView(R.id.tv_login_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.iv_regist_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code_pwd)
    EditText etCodePwd;
    @BindView(R.id.tv_login_commit)
    TextView tvCommit;
    @BindView(R.id.iv_login_eliminate)
    ImageView ivEliminate;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.tv_pws_title)
    TextView tvPwsTitle;
    @BindView(R.id.cb_pwd)
    CheckBox cbPwd;
    @BindView(R.id.et_newPws)
    EditText newPws;
    @BindView(R.id.et_sureNewPws)
    EditText sureNewPws;
    @BindView(R.id.ch_sureNewPws)
    CheckBox sureChPws;
    @BindView(R.id.ch_newPws)
    CheckBox chPws;
    @BindView(R.id.cb_xie_yi)
    CheckBox cbXieYi;
    @BindView(R.id.et_checkCode)
    EditText etCheckCode;
    /**
     * Created and registered in initWxApi; the WeChat click branch and the refresh receiver use
     * it.
     */
    public IWXAPI wxApi;
    public TextView dialogGetCode;
    public AlertDialog loginDialog;
    public LoginPresenter presenter;
    /**
     * The spaces in the labels widen each tab in scrollable mode.
     */
    public String[] tabTitles = {"   登录   ", "   注册   "};
    /**
     * Each flag records whether its field is non-empty. The watchers set them, and the submit
     * buttons are enabled only from their combination.
     */
    public boolean phoneFilled, codePwdFilled, accountFilled, checkCodeFilled, newPwsFilled, sureNewPwsFilled;
    public WxAuthReceiver wxReceiver;
    @BindView(R.id.iv_login_wechat)
    ImageView ivWechat;
    @BindView(R.id.et_registSelectPro)
    EditText etRegistSelectPro;

    /**
     * Creates the presenter that every click handler sends requests through and that onDestroy
     * disposes, then sets up the WeChat API.
     */
    @Override
    public void initData() {

        presenter = new LoginPresenter(this);
        initWxApi();
        cbXieYi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
    }

    @Override
    public int getActivityLayoutId() {
        setSingleScreen(true);
        return R.layout.activity_login;
    }

    /**
     * Sets loginMode to 2 and reconfigures the shared field for numeric SMS codes shown in plain
     * text. It shows the get-code button and hides forgot-password and the eye toggle. Both fields
     * are cleared so nothing typed in one mode carries over to the other.
     */
    public final void switchToCodeMode() {
        loginMode = 2;
        tvPwsTitle.setText("验证码");
        etCodePwd.setHint("请输入验证码");
        tvVerf.setText("账号密码登录");
        etPhone.setText("");
        etCodePwd.setText("");
        etPhone.clearFocus();
        etCodePwd.clearFocus();
        tvForgetPassword.setVisibility(View.GONE);
        // Codes are typed on the number pad; the password branch of the toggle switches back to a
        // letters-and-digits listener.
        etCodePwd.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvGetVerf.setVisibility(View.VISIBLE);
        cbPwd.setVisibility(View.GONE);
        etCodePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    /**
     * Returns a watcher that finds its field by comparing view identity with etPhone or etCodePwd.
     * After each change it updates that field's flag and icon, then enables the commit button only
     * when both flags are true. For example, a typed phone with an empty code field leaves the
     * button disabled.
     */
    public final TextWatcher createLoginWatcher(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == etPhone) {
                    phoneFilled = s.length() > 0;
                    if (getPhoneFilled(LoginActivity.this)) {
                        ivEliminate.setVisibility(View.VISIBLE);
                    } else {
                        ivEliminate.setVisibility(View.GONE);
                    }
                } else if (view == etCodePwd) {
                    codePwdFilled = s.length() > 0;
                    // The eye toggle follows the text only in password mode; in code mode it stays
                    // hidden.
                    if (loginMode == 1) {
                        if (getCodePwdFilled(LoginActivity.this)) {
                            cbPwd.setVisibility(View.VISIBLE);
                        } else {
                            cbPwd.setVisibility(View.GONE);
                        }
                    }
                }
                if (getPhoneFilled(LoginActivity.this) && getCodePwdFilled(LoginActivity.this)) {
                    tvCommit.setEnabled(true);
                    tvCommit.setBackground(getResources().getDrawable(R.drawable.submit_enabled));
                } else {
                    tvCommit.setEnabled(false);
                    tvCommit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        };
    }

    /**
     * Registration counterpart of the login watcher, with four fields and four flags. The submit
     * button becomes enabled, fully opaque and highlighted only when all four fields are
     * non-empty; otherwise it is disabled at half opacity.
     */
    public final TextWatcher createRegistWatcher(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == etAccount) {
                    accountFilled = s.length() > 0;
                    if (getAccountFilled(LoginActivity.this)) {
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (view == etCheckCode) {
                    checkCodeFilled = s.length() > 0;
                } else if (view == newPws) {
                    newPwsFilled = s.length() > 0;
                    if (getNewPwsFilled(LoginActivity.this)) {
                        chPws.setVisibility(View.VISIBLE);
                    } else {
                        chPws.setVisibility(View.GONE);
                    }
                } else if (view == sureNewPws) {
                    sureNewPwsFilled = s.length() > 0;
                    if (getSureNewPwsFilled(LoginActivity.this)) {
                        sureChPws.setVisibility(View.VISIBLE);
                    } else {
                        sureChPws.setVisibility(View.GONE);
                    }
                }
                if (getAccountFilled(LoginActivity.this) && getCheckCodeFilled(LoginActivity.this)
                        && getNewPwsFilled(LoginActivity.this) && getSureNewPwsFilled(LoginActivity.this)) {
                    btSubmit.setEnabled(true);
                    btSubmit.setAlpha(1);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.submit_enabled));
                } else {
                    btSubmit.setEnabled(false);
                    btSubmit.setAlpha((float) 0.5);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        };
    }

    /**
     * Failure path for presenter requests: hides the loading indicator and passes the message to
     * netError.
     */
    public void onRequestFailed(String error) {
        dismissLoading();
        netError(error);
    }

    /**
     * Central reply handler for every presenter request, branching on the reply's class.
     * SingleGetCodeBean comes from code requests, SingleLoginBean from password, code and
     * registration results, WxLoginBean from WeChat login, and IsWxRegistBean from the dialog's
     * code request.
     */
    public void onDataLoaded(Object data) {
        dismissLoading();

        if (data instanceof SingleGetCodeBean) {
            SingleGetCodeBean codeBean = (SingleGetCodeBean) data;

            int code1 = codeBean.getCode();
            String msg1 = codeBean.getMsg();
            // Code 999 gets a message that depends on the selected tab: on the login tab it asks
            // the user to register, on the registration tab it says the account exists. Any code
            // other than 999 or 0 shows the server message.
            if (code1 == 999) {
                if (tab_login.getSelectedTabPosition() == 0) {
                    ToastUtil.showToast(this, "该账号未注册，请先注册");
                } else if (tab_login.getSelectedTabPosition() == 1) {
                    ToastUtil.showToast(this, "该账号已注册，可直接登录");
                }
            } else if (code1 == 0) {
                // The countdown is picked by the tab selected when the reply arrives, not by the
                // button that asked. Switching tabs while a request is in flight therefore starts
                // the other tab's countdown.
                if (tab_login.getSelectedTabPosition() == 0) {
                    // Runs 61 seconds with one-second ticks. CountDownTimer ticks once at start
                    // with about 61000 ms left; 61000 / 1000 = 61 is shown as 60s. A value such as
                    // 60999 ms already truncates to 60.
                    loginCodeTimer = new CountDownTimer(61 * 1000, 1000) {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (tvGetVerf != null) {
                                tvGetVerf.setClickable(false);
                                tvGetVerf.setEnabled(false);//设置按钮为灰色，这时是不能点击的

                                // Integer division truncates, so the label shows whole seconds
                                // rounded down.
                                long rest = millisUntilFinished / 1000;

                                if (rest == 61) {
                                    tvGetVerf.setText("60s后重新获取");
                                } else {
                                    tvGetVerf.setText(rest + "s后重新获取");
                                }

                                tvGetVerf.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (tvGetVerf != null) {
                                tvGetVerf.setText("获取验证码");
                                tvGetVerf.setTextColor(Color.parseColor("#FF8440"));
                                tvGetVerf.setClickable(true);
                                tvGetVerf.setEnabled(true);
                            }
                            this.cancel();
                        }
                    }.start();
                } else if (tab_login.getSelectedTabPosition() == 1) {
                    // Same timing and 61-second special case as the login countdown, but it drives
                    // tvCheckCode and uses a different colour when it finishes.
                    registCodeTimer = new CountDownTimer(61 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (tvCheckCode != null) {
                                tvCheckCode.setClickable(false);
                                tvCheckCode.setEnabled(false);//设置按钮为灰色，这时是不能点击的

                                long rest = millisUntilFinished / 1000;


                                if (rest == 61) {
                                    tvCheckCode.setText("60s后重新获取");
                                } else {
                                    tvCheckCode.setText(rest + "s后重新获取");

                                }

                                tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (tvCheckCode != null) {
                                tvCheckCode.setText("获取验证码");
                                tvCheckCode.setTextColor(Color.parseColor("#00c8b6"));
                                tvCheckCode.setClickable(true);
                                tvCheckCode.setEnabled(true);
                            }
                            this.cancel();
                        }
                    }.start();
                }


            } else {
                ToastUtil.showToast(this, msg1);
            }


        } else if (data instanceof SingleLoginBean) {
            SingleLoginBean loginBean = (SingleLoginBean) data;
            int code = loginBean.getCode();
            String msg = loginBean.getMsg();
            // registering tells a login result from a registration result. submitRegister sets it
            // to true, and each login commit sets it back to false.
            if (!registering) {
                if (code == 0) {
                    UserSessionHelper.saveUser(this, loginBean.getData());
                } else if (code == -10) {
                    switchToCodeMode();
                    ToastUtil.showToast(this, msg);
                } else {
                    ToastUtil.showToast(this, msg);
                }
            } else {
                if (code == 0) {
                    ToastUtil.showToast(this, "注册成功！");
                    UserSessionHelper.saveUser(this, loginBean.getData());
                } else if (code == -5) {
                    // Code -5 on registration passes the code as the text "-5" to startLogin
                    // instead of showing the server message.
                    startLogin(String.valueOf(code));
                } else {
                    ToastUtil.showToast(this, msg);
                }
            }
        } else if (data instanceof WxLoginBean) {
            WxLoginBean wxLoginBean = (WxLoginBean) data;
            int code = wxLoginBean.getCode();
            String msg = wxLoginBean.getMsg();
            // Only a reply with code 0 and both data levels present is acted on; a missing data or
            // login object ends the branch silently.
            if (code == 0) {
                WxLoginBean.DatasBean loginData = wxLoginBean.getData();
                if (loginData != null) {
                    final String token = loginData.getToken();
                    WxLoginBean.WXDataBean loginData1 = loginData.login;
                    if (loginData1 != null) {
                        int student_id = loginData1.getStudent_id();
                        // A student id of 0 or less asks the user to bind a phone with the
                        // returned token. Otherwise the WeChat open id and nickname are saved, the
                        // user is stored and navigated onward, and the token is saved last.
                        if (student_id <= 0) {
                            showBindPhoneDialog(token);

                        } else {
                            String open_id = loginData1.getWc_open_id();
                            String wc_nick_name = loginData1.getWc_nick_name();
                            SharedPrefs.getInstance(this).putString(Constants.wxopenid, open_id);
                            SharedPrefs.getInstance(this).putString(Constants.wxnikename, wc_nick_name);
                            UserSessionHelper.saveUserAndNavigate(this, loginData.user_info, true);
                            SharedPrefs.getInstance(this).putString(Constants.token, token);
                        }
                    }
                }
            } else {
                ToastUtil.showToast(this, msg);
            }
        } else if (data instanceof IsWxRegistBean) {
            final IsWxRegistBean isWxRegistBean = (IsWxRegistBean) data;
            // Code 0 starts the dialog's 61-second countdown. Any other code shows a fixed prefix
            // followed by the server message.
            if (isWxRegistBean.getCode() == 0) {
                //请求接口成功
                wxCodeTimer = new CountDownTimer(61 * 1000, 1000) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The button is read through the accessor on every tick, so the countdown
                        // follows whichever button the latest dialog stored in dialogGetCode.
                        if (getDialogGetCode(LoginActivity.this) != null) {
                            getDialogGetCode(LoginActivity.this).setClickable(false);
                            getDialogGetCode(LoginActivity.this).setEnabled(false);//设置按钮为灰色，这时是不能点击的

                            long rest = millisUntilFinished / 1000;

                            if (rest == 61) {
                                getDialogGetCode(LoginActivity.this).setText("60s后重新获取");
                            } else {
                                getDialogGetCode(LoginActivity.this).setText(rest + "s后重新获取");
                            }

                            getDialogGetCode(LoginActivity.this).setTextColor(Color.parseColor("#9E9FA9"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (getDialogGetCode(LoginActivity.this) != null) {
                            getDialogGetCode(LoginActivity.this).setText("获取验证码");
                            getDialogGetCode(LoginActivity.this).setTextColor(Color.parseColor("#FF8440"));
                            getDialogGetCode(LoginActivity.this).setClickable(true);
                            getDialogGetCode(LoginActivity.this).setEnabled(true);
                        }
                        this.cancel();
                    }
                }.start();
            } else {
                ToastUtil.showToast(this, "获取验证码失败" + isWxRegistBean.getMsg());
            }
        }
    }

    /**
     * Creates the WeChat API object with signature checking turned on and registers the app id.
     * The anonymous receiver registers the id again whenever a broadcast with the listed action
     * arrives.
     */
    public final void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        wxApi.registerApp(Constants.WX_APP_ID);//注册appid
        //微信绑定appid
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getWxApi(LoginActivity.this).registerApp(Constants.WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Unregisters the previous receiver before creating a new one, so repeated WeChat taps leave
     * at most one WxAuthReceiver registered. RECEIVER_NOT_EXPORTED limits delivery to broadcasts
     * from this app.
     */
    public final void registerWxReceiver() {
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
        wxReceiver = new WxAuthReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wxauthlogin");
        registerReceiver(wxReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Receives the code from the WeChat callback broadcast and starts the WeChat login with it,
     * plus the same device fields the other logins send.
     */
    public class WxAuthReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("wxauthlogin")) {
                long currentTime = System.currentTimeMillis();
                // lastLoginTime starts at 0, so the first broadcast always passes; a repeat within
                // 5000 ms is dropped. For example, broadcasts at t and t+3000 send one request,
                // and one at t+6000 sends a second.
                if (currentTime - lastLoginTime > 5000) { // ignore repeated callbacks within 5 seconds
                    lastLoginTime = currentTime;
                    String logincode = intent.getStringExtra("logincode");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("code", logincode);
                    //获取设备信息
                    String densityDpi = String.valueOf(DeviceInfo2.getDisplayMetrics(LoginActivity.this).densityDpi);
                    String osVersion = DeviceInfo2.getOsVersion();
                    String appVersion = DeviceInfo2.getPackageInfo(LoginActivity.this).versionName;
                    params.put("device_id", DeviceInfo2.getAndroidId(LoginActivity.this));
                    params.put("device_type", DeviceInfo2.getDeviceModel());
                    // As in the other logins, device_model carries the screen density in dpi,
                    // while device_type carries the model name.
                    params.put("device_model", densityDpi);
                    params.put("os_version", osVersion);
                    params.put("app_version", appVersion);
                    getPresenter(LoginActivity.this).wechatLogin(params);
                }
            }

        }
    }

    /**
     * Time of the last accepted WeChat broadcast, in epoch milliseconds.
     */
    public long lastLoginTime = 0;

    /**
     * Token from a WeChat login whose account still needs a phone. The dialog's get-code tap sets
     * it, and its submit reads it.
     */
    public String token;
    public int projectId;
    public String projectName;
    public boolean registering = false;

    /**
     * Sends both password entries, the chosen project and the device details to the presenter's
     * register call.
     */
    public void submitRegister() {
        // Must stay before presenter.register so the SingleLoginBean reply is routed to the
        // registration branch of onDataLoaded.
        registering = true;

        Map<String, Object> params = new HashMap<>();
        String densityDpi = String.valueOf(DeviceInfo2.getDisplayMetrics(this).densityDpi);
        String osVersion = DeviceInfo2.getOsVersion();
        String appVersion = DeviceInfo2.getPackageInfo(this).versionName;

        params.put("phone", etAccount.getText().toString());
        params.put("code", etCheckCode.getText().toString());
        params.put("pass", newPws.getText().toString());
        params.put("pass1", sureNewPws.getText().toString());
        params.put("type", 2);
        params.put("pid", projectId);
        params.put("p_name", projectName);
        params.put("device_id", DeviceInfo2.getAndroidId(this));
        params.put("device_type", DeviceInfo2.getDeviceModel());
        params.put("device_model", densityDpi);
        params.put("os_version", osVersion);
        params.put("app_version", appVersion);
        presenter.register(params);


    }

    /**
     * Sends case 1, while the login-code request sends case 0; onDataLoaded handles both replies
     * the same way apart from the tab check.
     */
    public void requestRegistCode(String phoneNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phoneNum);
        params.put("case", 1);
        presenter.sendCode(params);
    }

    /**
     * Sends the login tab's phone for a code. Its caller has already checked the network and the
     * 11-character length.
     */
    public void requestVerifyCode() {

        codeRequested = true;
        Map<String, Object> params = new HashMap<>();
        params.put("phone", etPhone.getText().toString());
        params.put("case", 0);
        presenter.sendCode(params);

    }

    /**
     * These static accessors read or write a field on the given instance, and each setter returns
     * the value it stored. The listeners and timers above call them with LoginActivity.this.
     */
    public static TextView getDialogGetCode(LoginActivity loginActivity) {

        return loginActivity.dialogGetCode;
    }

    public static String getToken(LoginActivity loginActivity) {
        return loginActivity.token;
    }

    public static String setToken(LoginActivity loginActivity, String token) {
        loginActivity.token = token;
        return token;
    }

    public static boolean getPhoneFilled(LoginActivity loginActivity) {
        return loginActivity.phoneFilled;
    }

    public static boolean setPhoneFilled(LoginActivity loginActivity, boolean phoneFilled) {
        loginActivity.phoneFilled = phoneFilled;
        return phoneFilled;
    }

    public static boolean getCodePwdFilled(LoginActivity loginActivity) {
        return loginActivity.codePwdFilled;
    }

    public static boolean setCodePwdFilled(LoginActivity loginActivity, boolean codePwdFilled) {
        loginActivity.codePwdFilled = codePwdFilled;
        return codePwdFilled;
    }

    public static boolean getAccountFilled(LoginActivity loginActivity) {
        return loginActivity.accountFilled;
    }

    public static boolean setAccountFilled(LoginActivity loginActivity, boolean accountFilled) {
        loginActivity.accountFilled = accountFilled;
        return accountFilled;
    }

    public static boolean getCheckCodeFilled(LoginActivity loginActivity) {
        return loginActivity.checkCodeFilled;
    }

    public static boolean setCheckCodeFilled(LoginActivity loginActivity, boolean checkCodeFilled) {
        loginActivity.checkCodeFilled = checkCodeFilled;
        return checkCodeFilled;
    }

    public static boolean getNewPwsFilled(LoginActivity loginActivity) {
        return loginActivity.newPwsFilled;
    }

    public static boolean setNewPwsFilled(LoginActivity loginActivity, boolean newPwsFilled) {
        loginActivity.newPwsFilled = newPwsFilled;
        return newPwsFilled;
    }

    public static boolean getSureNewPwsFilled(LoginActivity loginActivity) {
        return loginActivity.sureNewPwsFilled;
    }

    public static boolean setSureNewPwsFilled(LoginActivity loginActivity, boolean sureNewPwsFilled) {
        loginActivity.sureNewPwsFilled = sureNewPwsFilled;
        return sureNewPwsFilled;
    }

    /**
     * Password login. An all-digit password is handled first and blocks the request with a dialog
     * whose negative option opens the forgot-password screen, even when the phone is malformed.
     * Then the phone must be exactly 11 characters and the password must pass the 6-to-16 rule
     * before the loading indicator shows and the request goes out.
     */
    public void loginWithPassword() {
        String phoneNum = etPhone.getText().toString();
        String pwd = etCodePwd.getText().toString();
        int length = phoneNum.length();
        if (PasswordUtil.isNumeric(pwd)) {
            PasswordUtil.showSimplePasswordDialog(this, new ChoiceDialog.DialogCallback() {
                @Override
                public void onPositiveClick() {
                }

                @Override
                public void onNegativeClick() {
                    Intent intent = new Intent(LoginActivity.this, PwsForgetActivity.class);
                    startActivity(intent);
                }
            });
            return;
        }
        if (length != 11) {
            ToastUtil.showToast(this, "手机号格式不正确");
            return;
        }
        if (!PasswordUtil.matchesPasswordRule(pwd)) {
            ToastUtil.showToast(this, "请输入6-16位数字+字母组合密码");
            return;
        }
        // Shown only on this path; dismissLoading in onDataLoaded or onRequestFailed hides it when
        // the reply arrives.
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phoneNum);
        params.put("password", pwd);
        // Collects the device details: Android ID, model name, screen density in dpi, OS version
        // and the app's version name.
        String uuid = DeviceInfo2.getAndroidId(this);
        String lightning = DeviceInfo2.getDeviceModel();
        String densityDpi = String.valueOf(DeviceInfo2.getDisplayMetrics(this).densityDpi);
        String osVersion = DeviceInfo2.getOsVersion();
        String appVersion = DeviceInfo2.getPackageInfo(this).versionName;
        params.put("device_id", uuid);
        params.put("device_type", lightning);
        params.put("device_model", densityDpi);
        params.put("os_version", osVersion);
        params.put("app_version", appVersion);
        presenter.accountLogin(params);

    }


    /**
     * Code login checks only that the phone has 11 characters and the code is non-empty, and it
     * shows no loading indicator.
     */
    public void loginWithCode() {
        String phoneNum = etPhone.getText().toString();
        String pwd = etCodePwd.getText().toString();

        if (phoneNum.length() != 11) {
            ToastUtil.showToast(this, "手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(this, "验证码不能为空");
            return;
        }

        String densityDpi = String.valueOf(DeviceInfo2.getDisplayMetrics(this).densityDpi);
        String osVersion = DeviceInfo2.getOsVersion();
        String appVersion = DeviceInfo2.getPackageInfo(this).versionName;
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phoneNum);
        params.put("code", pwd);

        params.put("device_id", DeviceInfo2.getAndroidId(this));
        params.put("device_type", DeviceInfo2.getDeviceModel());
        params.put("device_model", densityDpi);
        params.put("os_version", osVersion);
        params.put("app_version", appVersion);
        presenter.smsLogin(params);

    }

    /**
     * Cancels every countdown so no tick touches views after destruction. It then unregisters the
     * auth receiver if one was registered and disposes the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loginCodeTimer != null) {
            loginCodeTimer.cancel();
            loginCodeTimer = null;
        }
        if (registCodeTimer != null) {
            registCodeTimer.cancel();
            registCodeTimer = null;
        }
        if (wxCodeTimer != null) {
            wxCodeTimer.cancel();
            wxCodeTimer = null;
        }

        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
        // presenter is created in initData, so this call assumes initData has run.
        presenter.dispose();

    }

    public static IWXAPI getWxApi(LoginActivity loginActivity) {
        return loginActivity.wxApi;
    }

    public static LoginPresenter getPresenter(LoginActivity loginActivity) {
        return loginActivity.presenter;
    }


    /**
     * The back key never closes the screen directly. It shows a confirmation dialog and consumes
     * the event by returning true; only the positive button finishes the activity. Other keys get
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final AlertDialog exitDialog = new AlertDialog.Builder(LoginActivity.this)
                    .setTitle(R.string.tip_title)
                    .setMessage(R.string.exit_app_message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> exitActivity(dialog, which))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            // The button colours are set in the show listener because AlertDialog creates its
            // buttons only when the dialog is shown.
            exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    // 设置按钮的字体颜色
                    exitDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.lan));
                    exitDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.textgray));
                }
            });
            exitDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
