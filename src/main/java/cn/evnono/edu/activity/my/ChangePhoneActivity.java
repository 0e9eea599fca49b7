/*
 * Runs a two-step phone number change screen. In step 0 the user asks for a code for the old
 * number, types it, and submit sends it to presenter.verifyCode. A successful ChangePhoneBean in
 * onDataResult moves step to 1 and swaps the old rows for the new-number rows. In step 1 the user
 * enters an 11-character number, asks for a code for it and types that code, and submit calls
 * presenter.changePhone. On success the screen redirects to login. Text watchers and the step
 * value decide when the submit button is enabled, and one countdown timer per number blocks
 * repeated code requests.
 */
package cn.evnono.edu.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.login.SingleGetCodeBean;
import cn.evnono.edu.bean.my.ChangePhoneBean;
import cn.evnono.edu.bean.my.ChangePhoneNewBean;

import com.bokecc.vod.R;

import app.presenter4.ChangePhonePresenter;

import app.util.AuthHelper;
import app.util.NetworkUtils;
import util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_old_account)
    TextView tvOldAccount;
    @BindView(R.id.et_rp_old_code)
    EditText etRpOldCode;
    @BindView(R.id.tv_rp_old_code)
    TextView tvRpOldCode;
    @BindView(R.id.et_new_account)
    EditText etNewAccount;
    @BindView(R.id.iv_new_close)
    ImageView ivNewClose;
    @BindView(R.id.et_rp_new_code)
    EditText etRpNewCode;
    @BindView(R.id.tv_rp_new_code)
    TextView tvRpNewCode;
    @BindView(R.id.bt_submit)
    TextView btSubmit;
    /**
     * Created in initData and disposed in onDestroy. The presenter reports every response back
     * through onDataResult or onRequestError.
     */
    public ChangePhonePresenter presenter;
    /**
     * Number sent with the old-phone code request, read from the "phone" extra; the visible label
     * shows the separate "phones1" extra instead.
     */
    public String phone;
    /**
     * Overwritten from the new-number box on every submit, in step 0 as well as step 1.
     */
    public String newPhone;
    /**
     * Screen stage: 0 while the old number is being verified, 1 once the server accepts the old
     * code. Only onDataResult changes it, and only from 0 to 1.
     */
    public int step = 0;
    /**
     * Rebuilt on each successful old-phone code response; its running flag is set on every tick
     * and cleared in onFinish.
     */
    public CountDownTimer oldCodeTimer;
    /**
     * sendCode(true) refuses a new old-phone request while this is true.
     */
    public boolean oldCodeTimerRunning;
    /**
     * Rebuilt on each successful new-phone code response when step is 1; it works like the
     * old-phone timer.
     */
    public CountDownTimer newCodeTimer;
    public boolean newCodeTimerRunning;
    /**
     * Updated only while step is 0, yet the step 1 button check still reads it, so it keeps
     * whatever the old-code box last held.
     */
    public boolean oldCodeFilled;
    public boolean newAccountFilled;
    public boolean newCodeFilled;
    @BindView(R.id.ll_old_phone)
    LinearLayout llOldPhone;
    @BindView(R.id.ll_new_phone)
    LinearLayout llNewPhone;
    @BindView(R.id.ll_old_code)
    LinearLayout llOldCode;
    @BindView(R.id.ll_new_code)
    LinearLayout llNewCode;
    @BindView(R.id.tv_toolbar_titles)
    TextView tvToolbarTitles;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initData() {
        presenter = new ChangePhonePresenter(this);
    }

    @Override
    public void initView() {
        // The screen starts in step 0, with the new-number rows hidden and the button labelled for
        // verification.
        tvToolbarTitles.setText("修改手机号");
        btSubmit.setText("验证");
        llNewPhone.setVisibility(View.GONE);
        llNewCode.setVisibility(View.GONE);

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        String phones = intent.getStringExtra("phones1");
        tvOldAccount.setText(phones);

        // Each watcher is tied to its own input so afterTextChanged can tell by identity which box
        // changed.
        etRpOldCode.addTextChangedListener(createTextWatcher(etRpOldCode));
        etNewAccount.addTextChangedListener(createTextWatcher(etNewAccount));
        etRpNewCode.addTextChangedListener(createTextWatcher(etRpNewCode));
    }

    /**
     * In step 0 only the old-code box changes the button state. In step 1 any edit updates its own
     * flag and then re-runs the three-flag check. Edits to the new-number boxes during step 0
     * change nothing.
     */
    public final TextWatcher createTextWatcher(View inputView) {
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 这表示所在页面
                //0 第一步 修改旧手机
                //1 第二步 添加新手机
                if (step == 0) {
                    if (inputView == etRpOldCode) {
                        // Any non-empty text enables the button; the exact four-character length
                        // is checked only when submit is pressed.
                        oldCodeFilled = s.length() > 0;
                        if (oldCodeFilled) {
                            btSubmit.setEnabled(true);
                            btSubmit.setAlpha(1f);
                            btSubmit.setBackground(getResources().getDrawable(R.drawable.submit_enabled));
                        } else {
                            btSubmit.setEnabled(false);
                            btSubmit.setAlpha(0.5f);
                            btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                        }
                    }
                } else if (step == 1) {
                    if (inputView == etNewAccount) {
                        newAccountFilled = s.length() > 0;
                        if (newAccountFilled) {
                            // The clear icon is shown only while the new-number box has text;
                            // tapping it empties the box in onViewClicked.
                            ivNewClose.setVisibility(View.VISIBLE);
                        } else {
                            ivNewClose.setVisibility(View.GONE);
                        }
                    } else if (inputView == etRpNewCode) {
                        newCodeFilled = s.length() > 0;
                    }

                    // All three flags must be true. For example, a typed new number and code with
                    // oldCodeFilled false still leave the button disabled.
                    if (oldCodeFilled && newAccountFilled && newCodeFilled) {
                        btSubmit.setEnabled(true);
                        btSubmit.setAlpha(1f);
                        btSubmit.setBackground(getResources().getDrawable(R.drawable.submit_enabled));
                    } else {
                        btSubmit.setEnabled(false);
                        btSubmit.setAlpha(0.5f);
                        btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                    }
                }
            }
        };
        return mTextWatcher;
    }

    /**
     * Hides the loading indicator before handing the message to netError.
     */
    public void onRequestError(String error) {
        dismissLoading();
        netError(error);
    }

    /**
     * The runtime type of the bean picks the branch. A code of 0 means success, and any other code
     * shows the server's msg as a toast.
     */
    public void onDataResult(Object data) {
        if (data instanceof ChangePhoneBean) {
            ChangePhoneBean changePhoneBean = (ChangePhoneBean) data;
            if (changePhoneBean.getCode() == 0) {
                // The button is reset to disabled and stays that way until a step 1 text change
                // passes the three-flag check.
                step=1;
                btSubmit.setText("提交");
                btSubmit.setEnabled(false);
                btSubmit.setAlpha(0.5f);
                btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                llOldPhone.setVisibility(View.GONE);
                llOldCode.setVisibility(View.GONE);
                llNewPhone.setVisibility(View.VISIBLE);
                llNewCode.setVisibility(View.VISIBLE);

            } else {
                ToastUtil.showToast(this, changePhoneBean.getMsg());
            }
        } else if (data instanceof ChangePhoneNewBean) {
            ChangePhoneNewBean changePhoneNewBean = (ChangePhoneNewBean) data;
            if (changePhoneNewBean.getCode() == 0) {
                ToastUtil.showToast(this, "修改成功");
                // After the number changes, the user is sent back to login.
                AuthHelper.redirectToLogin(this);
            } else {
                ToastUtil.showToast(this, changePhoneNewBean.getMsg());
            }
        } else if (data instanceof SingleGetCodeBean) {
            SingleGetCodeBean codeBean = (SingleGetCodeBean) data;
            if (codeBean.getCode() == 0) {
                // The timer that starts depends on the step when the response arrives, not on
                // which link was tapped.
                if (step == 0) {
                    // 61 s in total with 1 s ticks. A tick reporting 61 whole seconds is shown as
                    // 60, so the label never shows more than 60s. For example, 45300 ms left gives
                    // 45300 / 1000 = 45, shown as "45s".
                    oldCodeTimer = new CountDownTimer(61 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            oldCodeTimerRunning = true;
                            if (tvRpOldCode != null) {
                                tvRpOldCode.setClickable(false);
                                tvRpOldCode.setEnabled(false);
                                long second = millisUntilFinished / 1000;
                                if (second == 61) {
                                    tvRpOldCode.setText("60s后重新获取");
                                } else {
                                    tvRpOldCode.setText(second + "s后重新获取");
                                }
                                tvRpOldCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Clearing the flag here lets sendCode(true) send again, and the link
                            // is restored to its clickable orange state.
                            oldCodeTimerRunning = false;
                            if (tvRpOldCode != null) {
                                tvRpOldCode.setText("获取验证码");
                                tvRpOldCode.setTextColor(Color.parseColor("#FF8440"));
                                tvRpOldCode.setClickable(true);
                                tvRpOldCode.setEnabled(true);
                            }
                            this.cancel();
                        }
                    };
                    oldCodeTimer.start();
                } else if (step == 1) {
                    // Same 61 s countdown as the old-phone timer, driving the new-code link and
                    // newCodeTimerRunning.
                    newCodeTimer = new CountDownTimer(61 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            newCodeTimerRunning = true;
                            if (tvRpNewCode != null) {
                                tvRpNewCode.setClickable(false);
                                tvRpNewCode.setEnabled(false);
                                long second = millisUntilFinished / 1000;
                                if (second == 61) {
                                    tvRpNewCode.setText("60s后重新获取");
                                } else {
                                    tvRpNewCode.setText(second + "s后重新获取");
                                }
                                tvRpNewCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            newCodeTimerRunning = false;
                            if (tvRpNewCode != null) {
                                tvRpNewCode.setText("获取验证码");
                                tvRpNewCode.setTextColor(Color.parseColor("#FF8440"));
                                tvRpNewCode.setClickable(true);
                                tvRpNewCode.setEnabled(true);
                            }
                            this.cancel();
                        }
                    };
                    newCodeTimer.start();
                }
            } else {
                ToastUtil.showToast(this, codeBean.getMsg());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class teardown.
        presenter.dispose();
    }

    @OnClick({R.id.rl_back, R.id.tv_rp_old_code, R.id.tv_rp_new_code, R.id.iv_new_close, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_rp_old_code:
                // The old-phone request uses the number from the intent, so no input is checked
                // here.
                sendCode(true);
                break;
            case R.id.tv_rp_new_code:
                // Only emptiness and a length of 11 are checked, not the characters. For example,
                // a 10-character entry gets the format toast and no request is sent.
                String phonet = etNewAccount.getText().toString();
                if (phonet.length() == 0) {
                    ToastUtil.showToast(this, "请输入新手机号");
                    return;
                }  if (phonet.length() != 11) {
                    ToastUtil.showToast(this, "新手机号格式不正确");
                    return;
                } else {
                    sendCode(false);
                }
                break;
            case R.id.iv_new_close:
                etNewAccount.getText().clear();
                ivNewClose.setVisibility(View.GONE);
                break;
            case R.id.bt_submit:
                int netWorkState = NetworkUtils.getNetworkType(ChangePhoneActivity.this);
                // Only NETWORK_WIFI and NETWORK_MOBILE go on to validation and submit. NETWORK_NONE
                // shows the toast, and any other value does nothing.
                if (netWorkState==NetworkUtils.NETWORK_NONE){
                    ToastUtil.showToast(ChangePhoneActivity.this, "网络不可用，请检查网络");
                    return;
                }else if (netWorkState==NetworkUtils.NETWORK_WIFI||netWorkState==NetworkUtils.NETWORK_MOBILE){
                    // Which fields are checked depends on step; step 0 ignores both new-number
                    // boxes.
                    String oldCode = etRpOldCode.getText().toString();
                    String newAccount = etNewAccount.getText().toString();
                    String newCode = etRpNewCode.getText().toString();
                    if (step == 0) {
                        // Exactly four characters are required. For example, "12345" or "123" gets
                        // the format toast and is not submitted.
                        if (oldCode.length() != 4) {
                            ToastUtil.showToast(this, "验证码格式不正确");
                            return;
                        }
                    } else if (step == 1) {
                        if (newAccount.length() != 11) {
                            ToastUtil.showToast(this, "手机号格式不正确");
                            return;
                        } else if (newCode.length() != 4) {
                            ToastUtil.showToast(this, "验证码格式不正确");
                            return;
                        }
                    }
                    submit();
                }
                break;
        }
    }

    /**
     * Callers validate lengths first. Step 0 sends only the old code, and step 1 sends new_phone
     * with its code. Both requests carry the token from returnToken.
     */
    public void submit() {
        Map<String, Object> map = new HashMap<>();
        newPhone = etNewAccount.getText().toString();
        if (step == 0) {
            map.put("code", etRpOldCode.getText().toString());
            presenter.verifyCode(returnToken(ChangePhoneActivity.this), map);
        } else if (step == 1) {
            map.put("new_phone", etNewAccount.getText().toString());
            map.put("code", etRpNewCode.getText().toString());
            presenter.changePhone(returnToken(ChangePhoneActivity.this), map);
        }
    }

    /**
     * useful true requests a code for the intent's old number with case 0, and false requests one
     * for the typed new number with case 1. Each branch is blocked only while its own timer flag
     * is set.
     */
    public void sendCode(boolean useful) {
        Map<String, Object> map = new HashMap<>();
        if (useful) {
            if (!oldCodeTimerRunning) {
                map.put("phone", phone);
                map.put("case", 0);
                presenter.sendCode(map);
            } else {
                ToastUtil.showToast(this, "旧手机号倒计时未过期");
            }
        } else {
            if (!newCodeTimerRunning) {
                map.put("phone", etNewAccount.getText().toString());
                map.put("case", 1);
                presenter.sendCode(map);
            } else {
                ToastUtil.showToast(this, "新手机号倒计时未过期");
            }
        }
    }

}
