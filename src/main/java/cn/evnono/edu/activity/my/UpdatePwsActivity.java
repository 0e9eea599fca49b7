/*
 * Screen for changing the password of the phone number held in shared preferences: the user
 * requests a verification code, types a new password twice and submits. Three TextWatchers share
 * the verfCodeFilled, newPwsFilled and sureNewPwsFilled flags, and the submit button is enabled
 * only while all three fields are non-empty. Clicks arrive through onViewClicked, which routes to
 * requestVerifyCode or submitNewPassword; both build a parameter map and hand it to the presenter.
 * initData sets presenter and userPhone, and both click paths read them. handleResponse branches
 * on the result type, starting a resend countdown for a code reply or showing the success dialog
 * for a password reply.
 */
package cn.evnono.edu.activity.my;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.login.SingleGetCodeBean;
import cn.evnono.edu.bean.login.SingleLoginBean;

import com.bokecc.vod.R;

import app.presenter3.PasswordPresenter;

import app.util.UserSessionHelper;
import app.util.DeviceInfo2;
import app.util.PasswordUtil;
import app.util.SharedPrefs;
import util.ToastUtil;
import util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwsActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbarTitles)
    TextView toolbarTitles;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.ed_verf)
    EditText edVerf;
    @BindView(R.id.tv_check_code)
    TextView tvCheckCode;
    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.sure_new_pws)
    EditText sureNewPws;
    @BindView(R.id.sure_ch_pws)
    CheckBox sure_ch_pws;
    @BindView(R.id.submit)
    TextView submit;


    /**
     * Resend countdown, created anew on each successful code reply and held here so onDestroy can
     * cancel it.
     */
    public CountDownTimer countDownTimer;
    public PasswordPresenter presenter;
    public String userPhone;
    /**
     * Per-field non-empty flags written by the shared TextWatcher; submit is enabled only when all
     * three are true.
     */
    public boolean verfCodeFilled, newPwsFilled, sureNewPwsFilled;

    @Override
    public int getActivityLayoutId() {
        return R.layout.updatepws_layout;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("修改密码");
    }


    @Override
    public void initData() {
        presenter = new PasswordPresenter(this);
        userPhone = SharedPrefs.getInstance(this).getString(Constants.userphone);
        // Keeps characters 0–2 and 7–10 with four asterisks between, so an 11-digit number shows
        // only its first three and last four digits; substring(7, 11) needs at least 11 characters
        // in the stored number.
        String s = userPhone.substring(0, 3) + "****" + userPhone.substring(7, 11);
        phone.setText("当前手机号:" + s);

        // Each watcher keeps its own EditText, so afterTextChanged can tell which flag to update.
        edVerf.addTextChangedListener(createTextWatcher(edVerf));
        newPws.addTextChangedListener(createTextWatcher(newPws));
        sureNewPws.addTextChangedListener(createTextWatcher(sureNewPws));


        // Switches newPws between plain and masked text and swaps the icon to match; the cursor is
        // then put back at the end because changing the transformation method moves it.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 显示密码并更改图标
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.pws_open_icon);
                } else {
                    // 隐藏密码并恢复图标
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.pws_close_icon);
                }
                // 保持光标位置
                newPws.setSelection(newPws.getText().length());
            }
        });
        // Same toggle as above, applied to the confirmation field and its own checkbox.
        sure_ch_pws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 显示密码并更改图标
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sure_ch_pws.setBackgroundResource(R.mipmap.pws_open_icon);
                } else {
                    // 隐藏密码并恢复图标
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sure_ch_pws.setBackgroundResource(R.mipmap.pws_close_icon);
                }

                // 保持光标位置
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });

    }

    /**
     * 显示确认密码修改成功后对话框
     */
    public void showConfirmDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.updatepws_hint_dialog, null);
        // 创建 AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        // 将新的布局加载到 AlertDialog 中
        builder.setView(view);

        // Back presses and outside taps cannot close the dialog; the confirm button is the only
        // way out, and it also finishes the activity.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        TextView tv_Confirm = view.findViewById(R.id.confirm);


        tv_Confirm.setOnClickListener(confirm -> {
            dismissDialogAndFinish(dialog, confirm);

        });

        dialog.show();
        // 将对话框背景设置为透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    /**
     * 请求获取验证码
     */
    public void requestVerifyCode() {
        // Sends the full, unmasked userPhone; a SingleGetCodeBean reply is handled by the code
        // branch of handleResponse.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", userPhone);
        map.put("case", 0);
        presenter.sendCode(map);
    }


    /**
     * 创建TextWatcher实例的方法
     *
     * @param editText 输入框对象
     * @return 对应的TextWatcher实例
     */
    public final TextWatcher createTextWatcher(View editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Identity comparison against the bound fields decides which flag this watcher
                // owns.
                if (editText == edVerf) {
                    verfCodeFilled = s.length() > 0;
                } else if (editText == newPws) {
                    newPwsFilled = s.length() > 0;
                    // The eye checkbox appears once its field is edited and is hidden again in the
                    // else branch below when the field becomes empty.
                    chPws.setVisibility(View.VISIBLE);
                } else if (editText == sureNewPws) {
                    sureNewPwsFilled = s.length() > 0;
                    sure_ch_pws.setVisibility(View.VISIBLE);
                }

                // Example: code typed, new password typed, confirmation empty gives
                // sureNewPwsFilled false, so submit stays disabled and sure_ch_pws is hidden.
                if (verfCodeFilled && newPwsFilled && sureNewPwsFilled) {
                    submit.setEnabled(true);
                    submit.setBackground(getResources().getDrawable(R.drawable.shap_btn_dura));
                } else {
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                    // 如果任一输入框为空，隐藏对应的 CheckBox
                    if (!newPwsFilled) {
                        chPws.setVisibility(View.GONE);
                    }
                    if (!sureNewPwsFilled) {
                        sure_ch_pws.setVisibility(View.GONE);
                    }
                }
            }
        };
    }


    public void onRequestError(String msg) {
        // Passes the failure message on to the base class's netError.
        netError(msg);
    }


    public void handleResponse(Object object) {
        if (object instanceof SingleGetCodeBean) {
            SingleGetCodeBean getCodeBean = (SingleGetCodeBean) object;
            int code = getCodeBean.getCode();
            String msg = getCodeBean.getMsg();
            // Code reply: 999 means the account is not registered, 0 starts the resend countdown,
            // and any other code shows the server message.
            if (code == 999) {
                ToastUtil.showToast(this, "该账号未注册，请先注册");
            } else if (code == 0) {
                // 61 s total with 1 s ticks. The first tick comes with about 61000 ms left, giving
                // time 61, which is shown as 60s; later ticks show the remaining whole seconds
                // until onFinish makes the button usable again.
                countDownTimer = new CountDownTimer(61 * 1000, 1000) {
                    @Override
                    public void onTick(long miuns) {
                        // The view field is null once the binding's unbind has cleared it, so
                        // ticks after that must not touch it.
                        if (tvCheckCode != null) {
                            tvCheckCode.setClickable(false);
                            tvCheckCode.setEnabled(false);
                            long time = miuns / 1000;
                            if (time == 61) {
                                tvCheckCode.setText("60s后重新获取");
                            } else {
                                tvCheckCode.setText(time + "s后重新获取");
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
                        // Inside the anonymous timer, this is the timer, not the activity.
                        this.cancel();
                    }
                }.start();
            } else {
                ToastUtil.showToast(this, msg);
            }

        } else if (object instanceof SingleLoginBean) {
            SingleLoginBean singleLoginBean = (SingleLoginBean) object;
            int code = singleLoginBean.getCode();
            String msg = singleLoginBean.getMsg();
            // Password reply: on code 0 the success dialog is shown and the returned data is
            // passed to UserSessionHelper.saveUserAndNavigate with false; otherwise the server
            // message is shown.
            if (code == 0) {
                //修改密码成功出现对话框
                showConfirmDialog();
                UserSessionHelper.saveUserAndNavigate(this, singleLoginBean.getData(), false);
            } else {
                ToastUtil.showToast(this, msg);
            }
        }
    }

    private void dismissDialogAndFinish(AlertDialog dialog, View view) {
        // Dismisses the dialog before finishing, so the activity does not close with the dialog
        // still attached.
        dialog.dismiss();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its callbacks no longer fire after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @OnClick({R.id.im_back, R.id.tv_check_code, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_check_code:
                //请求获取验证码
                requestVerifyCode();
                break;

            case R.id.submit://修改密码，提交数据
                submitNewPassword();
                // The keyboard is hidden after every submit tap, whether or not validation passed.
                ViewUtil.hideKeyboard(submit, this);
                break;
        }
    }

    /**
     * 提交修改密码的方法
     */
    public void submitNewPassword() {
        // Checks run in a fixed order and stop at the first failure: all-digit confirmation, empty
        // code, the 6–16 letters-and-digits rule for each password, then equality. For example
        // "123456" in both fields is rejected by the all-digit check before the code is looked at.
        String passwrod = newPws.getText().toString();
        String surepassword = sureNewPws.getText().toString();

        //判断该密码类型是否为纯数字
        boolean numeric = PasswordUtil.isNumeric(surepassword);
        if (numeric) {
            ToastUtil.showToast(this, "密码不安全请修改密码");
            return;
        }

        String verfCode = edVerf.getText().toString();

        //验证码是否为空
        if (TextUtils.isEmpty(verfCode)) {
            ToastUtil.showToast(this, "验证码不能为空");
            return;
        }

        if (!PasswordUtil.matchesPasswordRule(passwrod)) {
            ToastUtil.showToast(this, "请输入6-16位数字+字母组合密码");
            return;
        }
        if (!PasswordUtil.matchesPasswordRule(surepassword)) {
            ToastUtil.showToast(this, "请输入6-16位数字+字母组合密码");
            return;
        }

        if (!passwrod.equals(surepassword)) {
            ToastUtil.showToast(this, "两次输入的密码不一致");
            return;
        }

        // Request carries phone, code, both passwords and device details from DeviceInfo2; the
        // device_model key holds the screen density in dpi.
        Map<String, Object> map = new HashMap<>();
        DisplayMetrics displayMetrics = DeviceInfo2.getDisplayMetrics(this);
        String deviceDensity = String.valueOf(displayMetrics.densityDpi);
        String osVersion = DeviceInfo2.getOsVersion();
        String version = DeviceInfo2.getPackageInfo(this).versionName;

        map.put("phone", userPhone);
        map.put("code", verfCode);
        map.put("pass", passwrod);
        map.put("pass1", surepassword);
        map.put("device_id", DeviceInfo2.getAndroidId(this));
        map.put("device_type", DeviceInfo2.getDeviceModel());
        map.put("device_model", deviceDensity);
        map.put("os_version", osVersion);
        map.put("app_version", version);
        presenter.retrievePassword(map);
    }


}
