/*
 * Runs the forgot-password screen: the user enters a phone number, asks for a verification code,
 * types a new password twice and submits. Text watchers record which of the four inputs hold text,
 * and enable the submit button only when all four do. Clicks check the input locally and then call
 * the PasswordPresenter created in initData. Results arrive in handleResponse or onRequestFailed.
 * A successful code request starts a countdown that locks the code button. onDestroy stops that
 * timer and disposes of the presenter.
 */
package cn.evnono.edu.activity.login;

import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.login.SingleGetCodeBean;
import cn.evnono.edu.bean.login.SingleLoginBean;

import com.bokecc.vod.R;

import app.presenter3.PasswordPresenter;

import app.util.DeviceInfo2;
import app.util.NetworkUtils;
import app.util.PasswordUtil;
import util.ToastUtil;
import app.util.UserSessionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码的页面
 */
public class PwsForgetActivity extends BaseActivity {
  /**
   * Created anew by each successful code response and cancelled in onDestroy. It is null until the
   * first such response.
   */
  public CountDownTimer countDownTimer;

  /**
   * 密码和确认密码的显示框
   */
  @BindView(R.id.cb_pws)
  CheckBox cbPws;

  /**
   * Shows or hides the text of the confirm-password field. It becomes visible only while that
   * field holds text.
   */
  @BindView(R.id.cb_sure_pws)
  CheckBox cbSurePws;

  /**
   * 获取验证码
   */
  @BindView(R.id.tv_check_code)
  TextView tvCheckCode;

  /**
   * 清空手机号
   */
  @BindView(R.id.iv_forget_eliminate)
  ImageView ivEliminate;

  /**
   * Phone number input. Its length must be exactly 11 characters before a code request or a submit
   * is sent.
   */
  @BindView(R.id.et_account)
  EditText etAccount;

  @BindView(R.id.et_check_code)
  EditText etCheckCode;

  @BindView(R.id.et_new_pws)
  EditText etNewPws;

  @BindView(R.id.et_sure_pws)
  EditText etSurePws;

  // 各输入框是否已填写
  private boolean accountFilled;
  /**
   * All four flags start false, and only their watchers set them, so the button stays disabled
   * until every field has been edited.
   */
  private boolean codeFilled;
  private boolean newPwsFilled;
  private boolean surePwsFilled;

  /**
   * 修改密码的提交请求
   */
  @BindView(R.id.bt_pws_submit)
  TextView btSubmit;
  /**
   * Created in initData and disposed of in onDestroy. Every request goes through it, so clicks
   * depend on initData having run first.
   */
  public PasswordPresenter presenter;

  @Override public int getActivityLayoutId() {
    setSingleScreen(true);
    return R.layout.activity_pws_forget;
  }

  @Override public void initData() {
    presenter = new PasswordPresenter(this);
  }

  @Override public void initView() {
    // The label is set in code, which replaces whatever text the layout gives the shared submit
    // button.
    btSubmit.setText("找回密码");
    //输入监听
    etAccount.addTextChangedListener(createTextWatcher(etAccount));
    // All four fields share one watcher factory, and the watcher finds out which field changed by
    // comparing object identity.
    etCheckCode.addTextChangedListener(createTextWatcher(etCheckCode));
    etNewPws.addTextChangedListener(createTextWatcher(etNewPws));
    etSurePws.addTextChangedListener(createTextWatcher(etSurePws));

    //密码的显示状态
    cbPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          //设置EditText文本为可见的
          etNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          cbPws.setBackgroundResource(R.mipmap.cb_selector_on);
        } else {
          //设置EditText文本为隐藏的
          etNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
          cbPws.setBackgroundResource(R.mipmap.cb_selector_off);
        }
        // Moves the cursor back to the end of the text after the display mode changes, so typing
        // continues at the end.
        etNewPws.setSelection(etNewPws.getText().length());
      }
    });

    cbSurePws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          //设置EditText文本为可见的
          etSurePws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          cbSurePws.setBackgroundResource(R.mipmap.cb_selector_on);
        } else {
          //设置EditText文本为隐藏的
          etSurePws.setTransformationMethod(PasswordTransformationMethod.getInstance());
          cbSurePws.setBackgroundResource(R.mipmap.cb_selector_off);
        }
        etSurePws.setSelection(etSurePws.getText().length());
      }
    });
  }

  //请求验证码
  public void requestCode(String account) {
    // The request carries the entered phone number, and case is always sent as 0.
    Map<String, Object> params = new HashMap<>();
    params.put("phone", account);
    params.put("case", 0);
    presenter.sendCode(params);
  }

  /**
   * The view passed in must be one of the four input fields, or no flag changes and only the
   * button state is recomputed. For example, with phone, code and new password filled and confirm
   * empty, the button stays disabled at half alpha.
   */
  public final TextWatcher createTextWatcher(View view) {
    return new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      public void afterTextChanged(Editable s) {
        if (view == etAccount) {
          accountFilled = s.length() > 0;
          String str = etAccount.getText().toString();
        } else if (view == etCheckCode) {
          codeFilled = s.length() > 0;
          String str = etCheckCode.getText().toString();
        } else if (view == etNewPws) {
          // The visibility toggle is shown only while its password field holds text, and is hidden
          // again when the field is emptied.
          newPwsFilled = s.length() > 0;
          if (newPwsFilled) {
            cbPws.setVisibility(View.VISIBLE);
          } else {
            cbPws.setVisibility(View.GONE);
          }
          String str = etNewPws.getText().toString();
        } else if (view == etSurePws) {
          surePwsFilled = s.length() > 0;
          if (surePwsFilled) {
            cbSurePws.setVisibility(View.VISIBLE);
          } else {
            cbSurePws.setVisibility(View.GONE);
          }
          String str = etSurePws.getText().toString();
        }

        // This runs after every edit to any of the four fields, so clearing any one of them
        // disables the button again straight away.
        if (accountFilled && codeFilled && newPwsFilled && surePwsFilled) {
          btSubmit.setEnabled(true);
          btSubmit.setAlpha(1);
          btSubmit.setBackground(getResources().getDrawable(R.drawable.submit_button_100));
        } else {
          btSubmit.setEnabled(false);
          btSubmit.setAlpha(0.5f);
          btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
        }
      }
    };
  }

  /**
   * Hides the loading indicator before showing the network error message.
   */
  public void onRequestFailed(String msg) {
    dismissLoading();
    netError(msg);
  }

  public void handleResponse(Object response) {
    // Only two response types are handled. Any other object is ignored without feedback.
    if (response instanceof SingleGetCodeBean) {
      SingleGetCodeBean data = (SingleGetCodeBean) response;
      int code = data.getCode();
      String msg = data.getMsg();
      // Code 999 shows the not-registered toast, code 0 starts the countdown, and any other code
      // shows the message from the server.
      if (code == 999) {
        ToastUtil.showToast(this, "该账号未注册，请先注册");
      } else if (code == 0) {
        // The timer runs for 61000 ms and ticks every 1000 ms. Each tick shows millisUntilFinished
        // / 1000 using integer division, so 59500 ms shows as 59. A value of 61 is shown as 60, so
        // the label never goes above 60.
        countDownTimer = new CountDownTimer(61000, 1000) {
          //参数依次为总时长,和计时的时间间隔
          @Override public void onTick(long millisUntilFinished) {
            // The views are checked for null on every callback, because ticks can still arrive
            // after the view fields have been released.
            if (tvCheckCode != null) {
              tvCheckCode.setClickable(false);
              tvCheckCode.setEnabled(false);
              long time = millisUntilFinished / 1000;
              if (time == 61) {
                tvCheckCode.setText("60s后重新获取");
              } else {
                tvCheckCode.setText(time + "s后重新获取");
              }
              tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
            }
          }

          @Override public void onFinish() {
            if (tvCheckCode != null) {
              tvCheckCode.setText("获取验证码");
              tvCheckCode.setTextColor(Color.parseColor("#00c8b6"));
              tvCheckCode.setClickable(true);
              tvCheckCode.setEnabled(true);
            }
            cancel();
          }
        };
        countDownTimer.start();
      } else {
        ToastUtil.showToast(this, msg);
      }
    } else if (response instanceof SingleLoginBean) {
      SingleLoginBean data = (SingleLoginBean) response;
      int code = data.getCode();
      String msg = data.getMsg();
      // On success the returned user data is saved, and the screen stays open after the toast.
      if (code == 0) {
        ToastUtil.showToast(this, "密码修改成功");
        UserSessionHelper.saveUser(this, data.getData());
      } else if (code == -5) {
        // This code is passed to BaseActivity's startLogin as a string, and the reset screen does
        // not handle it further.
        startLogin(String.valueOf(code));
      } else {
        ToastUtil.showToast(this, msg);
      }
    }
  }

  /**
   * ButterKnife routes clicks from these four ids here. Any other view that calls this method
   * falls through to the default branch.
   */
  @OnClick({ R.id.bt_pws_submit, R.id.iv_forget_back, R.id.iv_forget_eliminate, R.id.tv_check_code }) public void onViewClicked(
      View view) {
    switch (view.getId()) {
      case R.id.iv_forget_back:
        finish();
        break;
      case R.id.iv_forget_eliminate:
        // Clearing the text fires the account watcher, which resets accountFilled and disables the
        // submit button.
        etAccount.getText().clear();
        ivEliminate.setVisibility(View.GONE);
        break;
      case R.id.tv_check_code:
        String account = etAccount.getText().toString();
        // Only the length is checked here, so any 11 characters pass, digits or not.
        if (account.length() == 0) {
          ToastUtil.showToast(this, "请输入手机号");
        } else if (account.length() != 11) {
          ToastUtil.showToast(this, "手机号格式不正确");
        } else {
          requestCode(account);
        }
        break;
      case R.id.bt_pws_submit:
        int flag = NetworkUtils.getNetworkState(this);
        // NETWORK_NONE shows the no-network toast. NETWORK_WIFI and NETWORK_MOBILE go on to
        // validation. Any other value does nothing.
        if (flag == NetworkUtils.NETWORK_NONE) {
          ToastUtil.showToast(this, "网络不可用，请检查网络");
        } else if (flag == NetworkUtils.NETWORK_WIFI || flag == NetworkUtils.NETWORK_MOBILE) {
          String account1 = etAccount.getText().toString();
          String checkCode = etCheckCode.getText().toString();
          String newpws = etNewPws.getText().toString();
          String surepws = etSurePws.getText().toString();
          int phoneLength = account1.length();
          // The checks run in a fixed order, and only the first one that fails shows a toast. For
          // example, new password "123456" with a 10-digit phone number reports the numeric
          // password, not the phone format. After that the order is phone length, empty code, the
          // rule check on each password, then equality.
          if (PasswordUtil.isNumeric(newpws)) {
            ToastUtil.showToast(this, "密码不安全请修改密码");
          } else {
            if (phoneLength != 11) {
              ToastUtil.showToast(this, "手机号格式不正确");
            } else {
              if (TextUtils.isEmpty(checkCode)) {
                ToastUtil.showToast(PwsForgetActivity.this, "验证码不能为空");
              } else {
                if (!PasswordUtil.matchesPasswordRule(newpws)) {
                  ToastUtil.showToast(PwsForgetActivity.this, "请输入6-16位数字+字母组合密码");
                } else {
                  if (!PasswordUtil.matchesPasswordRule(surepws)) {
                    ToastUtil.showToast(PwsForgetActivity.this, "请输入6-16位数字+字母组合密码");
                  } else {
                    if (!newpws.equals(surepws)) {
                      ToastUtil.showToast(PwsForgetActivity.this, "两次输入的密码不一致");
                    } else {
                      submitPasswordReset();
                    }
                  }
                }
              }
            }
          }
        }
        break;
      default:
        break;
    }
  }

  //提交密码重置
  public void submitPasswordReset() {
    // Re-reads all four fields at submit time, and adds device and app details from DeviceInfo2.
    Map<String, Object> params = new HashMap<>();
    DisplayMetrics metric = DeviceInfo2.getDisplayMetrics(this);
    int densityDpi = metric.densityDpi;
    String dpi = String.valueOf(densityDpi);
    String systemVersion = DeviceInfo2.getOsVersion();
    PackageInfo packageInfo = DeviceInfo2.getPackageInfo(this);
    String versionName = packageInfo.versionName;
    params.put("phone", etAccount.getText().toString());
    params.put("code", etCheckCode.getText().toString());
    params.put("pass", etNewPws.getText().toString());
    params.put("pass1", etSurePws.getText().toString());
    params.put("device_id", DeviceInfo2.getAndroidId(this));
    params.put("device_type", DeviceInfo2.getDeviceModel());
    // device_model carries the screen densityDpi as a string, while device_type carries the value
    // from getDeviceModel.
    params.put("device_model", dpi);
    params.put("os_version", systemVersion);
    params.put("app_version", versionName);
    presenter.retrievePassword(params);
  }

  @Override public void onDestroy() {
    // Cancelling the timer stops further ticks from updating the code button. The presenter is
    // disposed of after the timer has been handled.
    super.onDestroy();
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    presenter.dispose();
  }
}
