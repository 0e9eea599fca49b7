/*
 * Runs the app's home screen: a bottom TabLayout drives a ViewPager2 of tab fragments, while
 * presenter requests feed their results back through onDataLoaded, which dispatches on the
 * result's runtime type. Startup asks for the home popup, an update check and setting info, and
 * every onResume asks for the user's contract sign states. That contract result either shows the
 * sign dialog or, when nothing is pending, chains into the invoice-intent check that can show the
 * invoice dialog. The sign dialog's view fields are only bound by showSignDialog, so
 * showRequestError and showSigningPending must run after it. Launch intents also carry a target
 * tab and optional push payload, and a notification-permission reminder is shown on first run and
 * then at intervals longer than 15 days.
 */
package cn.evnono.edu.activity.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.evnono.edu.activity.SigningH5Activity;
import cn.evnono.edu.activity.my.invoice.PendingInvoiceActivity;
import cn.evnono.edu.adapter.viewpager.HomeFragmentAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.UpdateBean;
import cn.evnono.edu.bean.course.ContractSignUrlBean;
import cn.evnono.edu.bean.exercises.ContractBean;
import cn.evnono.edu.bean.home.HomePopBean;
import cn.evnono.edu.bean.home.SettingInfoBean;
import cn.evnono.edu.bean.my.GetInvoicePopBean;
import cn.evnono.edu.fragment.live.streaming.LiveHomeFragment;
import cn.evnono.edu.service.UploadErrorRecordsService;
import cn.evnono.edu.view.ImagePreviewPopup;
import cn.evnono.edu.view.PermissionDialog;

import com.bokecc.vod.ConfigUtil;
import com.bokecc.vod.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import app.tab.MainTabs;

import app.presenter4.UpdatePresenter;
import app.presenter4.ContractPresenter;

import app.util.NetworkUtils;
import app.util.PushConfig;
import app.util.SharedPrefs;
import util.ToastUtil;
import app.util.UpdateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose getActivityLayoutId, initData and initView override BaseActivity hooks; most UI
 * state lives in public fields shared between the dialogs and the presenter callbacks.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Bound by ButterKnife; its tabs are filled from the ViewPager2 adapter once TabLayoutMediator
     * is attached in initView.
     */
    @BindView(R.id.tb_home)
    TabLayout tbHome;
    @BindView(R.id.vp_home)
    ViewPager2 vpHome;

    /**
     * These dialog views are null until showSignDialog inflates the sign layout, and each new sign
     * dialog rebinds them to fresh views.
     */
    public Button button;
    public Button button2;
    public RelativeLayout layoutError;
    public TextView tv_title;
    public TextView dialog_context;
    public TextView dialog_error;
    public TextView tuxing;
    public TextView dialog_content;
    public TextView dialog_hint;
    /**
     * Built by initTabs in tab order, so list index equals tab position; refreshLiveFragment
     * relies on index 3 being the live page.
     */
    public List<Fragment> fragments;
    public List<String> tabTitles;
    /**
     * Updated from the tab listener to the selected position; setCurrentTab can also write it
     * directly.
     */
    public int currentTab = 0;

    public ContractPresenter contractPresenter;
    /**
     * The current sign dialog; replaced on every showSignDialog call and null before the first
     * one.
     */
    public AlertDialog dialogdil;

    /**
     * Filled from the intent's "type" extra only when the intent asks for tab 3; clearPendingType
     * resets it to an empty string.
     */
    public String pendingType;
    /**
     * Kept so showInvoiceDialog can refuse to open a second invoice dialog while one is showing.
     */
    public AlertDialog invoiceDialog;

    public void handleEmpty(String type) {
    }

    /**
     * Receives every presenter result; each branch acts only when the bean's code is 0, apart from
     * the contract branch, which falls back to the invoice check on other codes.
     */
    public void onDataLoaded(final Object object) {
        if (object instanceof UpdateBean) {
            UpdateBean mLoadBean = (UpdateBean) object;
            UpdateBean.InfoBean data = mLoadBean.getData();
            // A non-null info block with code 0 is handed to UpdateManager, which decides whether
            // an update prompt is needed.
            if (mLoadBean.getCode() == 0 && data != null) {
                UpdateManager.getInstance().checkUpdate(this, data, true);
            }
        } else if (object instanceof HomePopBean) {
            HomePopBean homePopBean = (HomePopBean) object;
            if (homePopBean.getCode() == 0 && homePopBean.getData() != null) {
                // The popup is shown only when the server sets show, centred over the whole
                // window's decor view.
                if (homePopBean.getData().show) {
                    ImagePreviewPopup mImagePreviewPopup = new ImagePreviewPopup(this, homePopBean);
                    mImagePreviewPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }
        } else if (object instanceof SettingInfoBean) {
            SettingInfoBean On = (SettingInfoBean) object;
            List<SettingInfoBean.Datas> data = On.getData();
            // Only entries whose status is 1 are kept; the value is written to SharedPrefs for
            // later launches and to a static Constants field for immediate use.
            if (On.getCode() == 0 && data != null) {
                for (int i = 0; i < On.getData().size(); i++) {
                    SettingInfoBean.Datas datas = On.getData().get(i);
                    // Id 1 must also carry the customer-service label to be taken; its value
                    // becomes Constants.PHONE, the number dialled by the sign dialog's buttons and
                    // link.
                    if (datas.getId() == 1 && datas.getComment().equals("客服电话")) {
                        if (datas.getStatus() == 1) {
                            SharedPrefs.getInstance(this).putString(Constants.fourphone, datas.getValue());
                            Constants.PHONE = datas.getValue();
                        }
                    } else if (datas.getId() == 2 && datas.getComment().equals("投诉电话")) {
                        if (datas.getStatus() == 1) {
                            SharedPrefs.getInstance(this).putString(Constants.tsphone, datas.getValue());
                            Constants.PHONETS = datas.getValue();
                        }
                    }
                }
            }

        } else if (object instanceof ContractBean) {
            ContractBean contractBean = (ContractBean) object;

            if (contractBean.getCode() == 0) {
                List<ContractBean.DataList> list = contractBean.getData().getList();
                if (list != null && list.size() > 0) {
                    String user_name = "";
                    String user_phone = "";
                    String sign_url = "";
                    // State 1 entries count into sign_count and state 5 into sign_count_two; later
                    // non-empty names and phones overwrite earlier ones, and only state 5 entries
                    // supply sign_url. Example: [state 1 named A, state 5 named B with url U]
                    // gives counts 1 and 1, name B, url U.
                    int sign_count = 0;
                    int sign_count_two = 0;
                    for (int i = 0; i < list.size(); i++) {
                        String user_names = list.get(i).getUser_name();
                        String user_phones = list.get(i).getUser_phone();
                        String sign_urls = list.get(i).getSign_url();
                        //未签署
                        if (list.get(i).getSign_state() == 1) {
                            sign_count = sign_count + 1;
                            if (user_names != null && user_names.length() > 0) {
                                user_name = list.get(i).getUser_name();
                            }
                            if (user_phones != null && user_phones.length() > 0) {
                                user_phone = list.get(i).getUser_phone();
                            }
                            //签署中
                        } else if (list.get(i).getSign_state() == 5) {
                            sign_count_two = sign_count_two + 1;
                            if (user_names != null && user_names.length() > 0) {
                                user_name = list.get(i).getUser_name();
                            }
                            if (user_phones != null && user_phones.length() > 0) {
                                user_phone = list.get(i).getUser_phone();
                            }
                            if (sign_urls != null && sign_urls.length() > 0) {
                                sign_url = list.get(i).getSign_url();
                            }
                        }
                    }

                    // Any pending contract replaces the old sign dialog with a new one; every
                    // other path goes to requestContracts, so the invoice check only runs when no
                    // sign dialog is raised.
                    if (sign_count > 0 || sign_count_two > 0) {
                        dismissSignDialog();
                        showSignDialog(sign_count, user_name, user_phone, sign_count_two, sign_url);
                    } else {
                        dismissSignDialog();
                        requestContracts();
                    }
                } else {
                    requestContracts();
                }
            } else {
                requestContracts();
            }
        } else if (object instanceof ContractSignUrlBean) {
            // Closes the loading view that the sign button opened before asking for the sign URL.
            dismissLoading1();
            ContractSignUrlBean bean = (ContractSignUrlBean) object;
            if (bean.getCode() == 0) {
                String data = bean.getData();
                // The returned data string is the page SigningH5Activity loads from its "url"
                // extra.
                Intent signIntent = new Intent(HomeActivity.this, SigningH5Activity.class);
                signIntent.putExtra("url", data);
                startActivity(signIntent);
            } else {
                // Rewrites the still-open sign dialog into its error layout, so this path depends
                // on showSignDialog having bound the dialog views.
                showRequestError(bean.getMsg());
            }
        }
        else if (object instanceof GetInvoicePopBean) {
            GetInvoicePopBean getInvoicePopBean = (GetInvoicePopBean) object;
            if (getInvoicePopBean.getCode() == 0) {
                // A true data flag is the server's signal to ask about invoices.
                if (getInvoicePopBean.isData()) {
                    showInvoiceDialog();

                }
            }

        }
    }

    /**
     * Handler for the invoice dialog's decline button: reports status 2 to the server, then closes
     * the dialog.
     */
    private void cancelSignDialog(AlertDialog invoiceDialog, View view) {
        updateSignStatus(false);
        invoiceDialog.dismiss();

    }


    /**
     * Converts the user's choice to the server's code: true sends 1, false sends 2.
     */
    public void updateSignStatus(boolean status) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status ? 1 : 2);
        contractPresenter.updateInvoiceIntent(returnToken(this), params);
    }

    public void startErrorUploadService() {
        Intent errorServiceIntent = new Intent(this, UploadErrorRecordsService.class);
        startService(errorServiceIntent);
    }

    // Refreshes the live fragment when the live tab is showing
    public void refreshLiveFragment() {
        // Acts only when the pager sits on position 3, and the instanceof check skips the refresh
        // if that slot holds another fragment type.
        if (vpHome.getCurrentItem() == 3) {
            Fragment fragment = fragments.get(3);
            if (fragment instanceof LiveHomeFragment) {
                ((LiveHomeFragment) fragment).refreshLiveTab();
            }
        }
    }

    @Override
    public int getActivityLayoutId() {
        // Sets the screen mode before returning the layout resource that the base class inflates.
        setSingleScreen(true);
        return R.layout.activity_home;
    }
    @Override
    public void initData() {
        // The presenter must exist before any request below and before onResume's
        // requestSignStatus uses it.
        contractPresenter = new ContractPresenter(this);
        startErrorUploadService();
        Intent intent = getIntent();
        // Routes the launch intent to its requested tab; onNewIntent repeats this for later
        // intents.
        handleTabIntent(intent);
        // The popup, update and setting requests all report back through onDataLoaded.
        contractPresenter.loadHomePop(returnToken(this));
        UpdatePresenter updatePresenter = new UpdatePresenter(this);
        updatePresenter.checkUpdate();
        contractPresenter.loadSettingInfo(returnToken(this));

    }

    @Override
    public void initView() {
        initTabs();

        // 设置ViewPager适配器
        HomeFragmentAdapter mHomeFragmentAdapter = new HomeFragmentAdapter(fragments, this);
        // 设置适配器给viewPager
        vpHome.setAdapter(mHomeFragmentAdapter);
        // Setting the limit to the fragment count keeps every page alive once it has been created,
        // so switching tabs does not rebuild them.
        vpHome.setOffscreenPageLimit(fragments.size());
        // autoRefresh and smoothScroll are both false; attach fills the TabLayout from the adapter
        // and calls onConfigureTab for each position, giving each tab the custom view from
        // buildTabView.
        new TabLayoutMediator(tbHome, vpHome, false, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                View mTabView = buildTabView(HomeActivity.this, position);
                tab.setCustomView(mTabView);
            }
        }).attach();
        // 关闭 ViewPager2 的滑动
        vpHome.setUserInputEnabled(false);
        // 设置监听器
        tbHome.clearOnTabSelectedListeners();
        tbHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //标签被选中之时执行
                refreshTabsStatic(HomeActivity.this);
                currentTab = tbHome.getSelectedTabPosition();
                // 切换到选中的Tab
                vpHome.setCurrentItem(tbHome.getSelectedTabPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Static references let code outside this activity reach the running home screen.
        Constants.Activity = this;
        ConfigUtil.activity = this;
        // Runs after the tabs exist, because push handling and the reminder dialog need the window
        // ready.
        handlePushData();

    }

    /**
     * Hides every other section of the sign dialog and shows only the error layout; the dial
     * button reads Constants.PHONE at click time, so a later settings update is picked up.
     */
    public void showRequestError(String errorMsg) {
        layoutNotice.setVisibility(View.GONE);
        layoutContractA.setVisibility(View.GONE);
        layoutContractB.setVisibility(View.GONE);
        tuxing.setVisibility(View.GONE);
        dialog_content.setVisibility(View.GONE);
        dialog_hint.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        tv_title.setText("请求失败");
        button.setText("拨打电话联系客服");
        dialog_error.setText(errorMsg);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call itself.
                intent.setAction("android.intent.action.DIAL");
                Uri data = Uri.parse("tel:" + Constants.PHONE);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    /**
     * Switches the sign dialog to its notice layout for contracts already being signed; button
     * opens the signing page and button2 rechecks status.
     */
    public void showSigningPending(String signName, String signUrl) {
        layoutContractA.setVisibility(View.GONE);
        layoutContractB.setVisibility(View.GONE);
        layoutNotice.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);

        tuxing.setVisibility(View.GONE);
        dialog_hint.setVisibility(View.GONE);
        dialog_content.setVisibility(View.VISIBLE);
        dialog_content.setText("提示错误或长时间签署不成功请联系学管师");
        dialog_context.setText(signName);
        button2.setVisibility(View.VISIBLE);
        button.setText("查看合同进度");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NETWORK_NONE shows the no-network toast, NETWORK_WIFI and NETWORK_MOBILE go ahead,
                // and any other value does nothing.
                int state = NetworkUtils.getNetworkState(HomeActivity.this);
                if (state == NetworkUtils.NETWORK_NONE) {
                    ToastUtil.showToast(HomeActivity.this, "网络不可用，请检查网络");
                } else if (state == NetworkUtils.NETWORK_WIFI || state == NetworkUtils.NETWORK_MOBILE) {
                    Intent intent = new Intent(HomeActivity.this, SigningH5Activity.class);
                    intent.putExtra("url", signUrl);
                    startActivity(intent);
                }

            }
        });
        // Rechecking sends the sign-state request again; its result re-enters onDataLoaded, which
        // dismisses this dialog and builds a new one if contracts are still pending.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = NetworkUtils.getNetworkState(HomeActivity.this);
                if (state == NetworkUtils.NETWORK_NONE) {
                    ToastUtil.showToast(HomeActivity.this, "网络不可用，请检查网络");
                } else if (state == NetworkUtils.NETWORK_WIFI || state == NetworkUtils.NETWORK_MOBILE) {
                    requestSignStatus();
                }

            }
        });
    }

    public void clearPendingType() {
        this.pendingType = "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any loading view still attached before the activity goes away.
        dismissLoading1();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation instead of leaving; returning true consumes the key so the
        // default back handling never finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final AlertDialog mDialog = new AlertDialog.Builder(this).setTitle(R.string.tip_title).setMessage(R.string.exit_app_message).setPositiveButton(R.string.ok, (dialogInterface, i) -> onExitConfirmed(dialogInterface, i)).setNegativeButton(R.string.cancel, null).create();
            // Buttons are coloured in the show listener because AlertDialog creates its buttons
            // only when it is shown.
            mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.lan));
                    mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.textgray));

                }
            });
            mDialog.show();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void onExitConfirmed(final DialogInterface dialogInterface, final int i) {
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents reuse the same tab routing, including reading pendingType for tab 3.
        handleTabIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from the signing page refreshes or removes the sign
        // dialog.
        requestSignStatus();

        // Uploads the push token 3000 ms after resume, on the main looper.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                PushConfig.uploadTokenIfReady();
            }
        }, 3000);
    }

    public void dismissSignDialog() {
        // Null before the first showSignDialog, so calls made earlier are ignored.
        if (dialogdil != null) {
            dialogdil.dismiss();
        }
    }

    public void requestSignStatus() {
        // The saved user phone is the only key the sign-state request sends.
        String mobile = SharedPrefs.getInstance(this).getString(Constants.userphone);
        Map<String, Object> params = new HashMap<>();
        params.put("user_phone", mobile);
        contractPresenter.loadSignStateList(returnToken(this), params);
    }

    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    public void showInvoiceDialog() {
        // Returns early while an invoice dialog is already visible, so repeated server answers
        // don't stack dialogs.
        if (this.invoiceDialog != null && (this.invoiceDialog).isShowing())
            return;
        View inflate4 = LayoutInflater.from(this).inflate(R.layout.pop_invoice_dialog, null);
        AlertDialog.Builder builder1 = (new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)).setView(inflate4);
        // Not cancelable, so only its two buttons close it.
        builder1.setCancelable(false);
        AlertDialog alertDialog = builder1.create();
        this.invoiceDialog = alertDialog;
        TextView btn_exit = inflate4.findViewById(R.id.tv_pop_diaglog_yes);
        TextView btn_cancel = inflate4.findViewById(R.id.tv_pop_diaglog_no);
        TextView message = inflate4.findViewById(R.id.tv_pop_diaglog_title);

        // Accept reports status 1 and opens PendingInvoiceActivity; decline goes through
        // cancelSignDialog and reports status 2.
        btn_exit.setOnClickListener(view -> onInvoiceOpen(alertDialog, view));
        btn_cancel.setOnClickListener(view -> cancelSignDialog(alertDialog, view));
        alertDialog.show();
        // The window background is set to transparent after show, once the dialog's window exists.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void onInvoiceOpen(AlertDialog invoiceDialog, View view) {
        updateSignStatus(true);
        startActivity(new Intent(HomeActivity.this, PendingInvoiceActivity.class));
        invoiceDialog.dismiss();

    }
    public RelativeLayout layoutContractA, layoutContractB, layoutNotice;

    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    public void showSignDialog(int sign_count, String user_name, String user_phone, int sign_count_two, String sign_url) {
        View inflate3 = LayoutInflater.from(this).inflate(R.layout.pop_sign_contract, null);
        AlertDialog.Builder builder1 = (new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)).setView(inflate3);
        builder1.setCancelable(false);
        dialogdil = builder1.create();
        button = inflate3.findViewById(R.id.pop_btn);
        button2 = inflate3.findViewById(R.id.pop_btn_refresh);
        layoutContractA = inflate3.findViewById(R.id.pop_naneRl);
        layoutContractB = inflate3.findViewById(R.id.pop_pswdRl);
        layoutNotice = inflate3.findViewById(R.id.pop_succeed_Rl);
        layoutError = inflate3.findViewById(R.id.pop_fall_Rl);
        tv_title = inflate3.findViewById(R.id.pop_text);
        ImageView ic_x = inflate3.findViewById(R.id.pop_imgBtn);
        ImageView ic_heard = inflate3.findViewById(R.id.pop_eliminate_img);
        TextView tv_phone = inflate3.findViewById(R.id.pop_fall_text);
        tuxing = inflate3.findViewById(R.id.tv_ratify_an_accord_tip1);
        dialog_content = inflate3.findViewById(R.id.tv_ratify_an_accord_tip2);
        dialog_hint = inflate3.findViewById(R.id.tv_ratify_an_accord_tip3);
        EditText et_name = inflate3.findViewById(R.id.pop_name_ed);
        EditText et_phone = inflate3.findViewById(R.id.pop_ed);
        tuxing.setVisibility(View.VISIBLE);
        dialog_content.setVisibility(View.VISIBLE);
        dialog_hint.setVisibility(View.VISIBLE);
        button2.setVisibility(View.GONE);
        dialog_error = inflate3.findViewById(R.id.tv_pop_accord_tip);
        dialog_context = inflate3.findViewById(R.id.pop_succeed_text);
        tv_title.setText("签署协议");
        et_name.setText(user_name);
        et_phone.setText(user_phone);
        // The "请拨打" prefix is three characters, so both spans run from index 3 to the end and
        // cover only the phone number; a 10-digit number gives a span from 3 to 13.
        SpannableStringBuilder style0 = new SpannableStringBuilder("请拨打" + Constants.PHONE);
        style0.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_text)), 3, style0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps on the number.
        tv_phone.setMovementMethod(LinkMovementMethod.getInstance());
        style0.setSpan(new MyClickableSpan(), 3, style0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_phone.setText(style0);
        tv_phone.setHighlightColor(ContextCompat.getColor(this, R.color.white));
        // The icon next to the name field is visible only while that field has focus.
        et_name.setOnFocusChangeListener((view, b) -> setImageVisible(ic_heard, view, b));

        //点击X取消弹窗
        ic_x.setOnClickListener(view -> this.onSignClicked(view));

        // Builds the notice text from both counts: 2 unsigned and 1 in progress give
        // "您还有2份协议需要签署和1份协议正在签署中", while 0 and 1 give "您还有1份正在签署中".
        if (sign_count_two > 0) {
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append("您还有");
            if (sign_count > 0) {
                style.append(sign_count + "份协议需要签署");
            }
            if (sign_count_two > 0) {
                if (sign_count > 0) {
                    style.append("和" + sign_count_two + "份协议正在签署中");
                } else {
                    style.append(sign_count_two + "份正在签署中");
                }
            }
            showSigningPending(style.toString(), sign_url);
        } else {
            // Reached only when every pending contract is unsigned; the button then requests a
            // signing URL.
            button.setText("去签署");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int state = NetworkUtils.getNetworkState(HomeActivity.this);
                    if (state == NetworkUtils.NETWORK_NONE) {
                        ToastUtil.showToast(HomeActivity.this, "网络不可用，请检查网络");
                    } else if (state == NetworkUtils.NETWORK_WIFI || state == NetworkUtils.NETWORK_MOBILE) {
                        // Names shorter than 2 characters are rejected before any request is sent.
                        if (et_name.getText().toString().length() < 2) {
                            Toast.makeText(HomeActivity.this, "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("user_name", et_name.getText().toString());
                        // The phone sent is the one taken from the contract list; et_phone is
                        // filled for display and not read here.
                        params.put("user_phone", user_phone);
                        // Loading sits over the sign dialog's window until the ContractSignUrlBean
                        // result dismisses it.
                        showLoading1(getSignDialog(HomeActivity.this).getWindow().getDecorView());
                        getContractPresenter(HomeActivity.this).loadSignUrl(returnToken(HomeActivity.this), params);
                    }
                }
            });
        }

        // Window layout is set only when showing a fresh dialog: bottom gravity, slide animation,
        // no padding, full width and content height.
        if (!dialogdil.isShowing()) {
            dialogdil.show();
            Window window = dialogdil.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_top_anim);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialogdil.getWindow().setBackgroundDrawableResource(android.R.color.white);
            dialogdil.getWindow().setBackgroundDrawable(null);
        }
        // On every call the dialog window ends with a transparent background, whichever branch ran
        // above.
        Objects.requireNonNull(dialogdil.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Static helpers let anonymous listeners reach activity state through an explicit HomeActivity
     * reference.
     */
    public static int setCurrentTab(HomeActivity activity, int tab) {
        activity.currentTab = tab;
        return tab;
    }

    public static AlertDialog getSignDialog(HomeActivity activity) {
        return activity.dialogdil;
    }

    public static ContractPresenter getContractPresenter(HomeActivity activity) {
        return activity.contractPresenter;
    }

    private void onSignClicked(View view) {
        // Same network check as the other buttons: no network shows a toast, Wi-Fi or mobile
        // rechecks status, and any other state skips the request.
        int state = NetworkUtils.getNetworkState(HomeActivity.this);
        if (state == NetworkUtils.NETWORK_NONE) {
            ToastUtil.showToast(HomeActivity.this, "网络不可用，请检查网络");
        } else if (state == NetworkUtils.NETWORK_WIFI || state == NetworkUtils.NETWORK_MOBILE) {
            requestSignStatus();
        }
        dismissSignDialog();

    }

    /**
     * Asks the server whether to offer invoicing; the answer comes back as GetInvoicePopBean.
     */
    public void requestContracts() {
        contractPresenter.checkInvoiceIntent(returnToken(this));
    }

    /**
     * Fills fragments and tabTitles in the order of MainTabs titles, so index i in each list
     * describes the same tab.
     */
    public final void initTabs() {
        String[] mTabTitles = MainTabs.getTabTitles();
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        for (int i = 0; i < mTabTitles.length; i++) {
            fragments.add(MainTabs.createFragments()[i]);
            tabTitles.add(mTabTitles[i]);
            tbHome.addTab(tbHome.newTab().setText(mTabTitles[i]).setCustomView(createTabView(i)));
        }
    }

    //初始化Tabs,将每个Tab放置一个自定义View填充的布局
    public final View createTabView(int i) {
        // Inflated without a parent; the tab supplies the layout when the view is attached.
        View mTabView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.footer_tab_item, null);
        ((TextView) mTabView.findViewById(R.id.footer_tv)).setText(MainTabs.getTabTitles()[i]);
        // Position 0 starts styled as selected, matching the pager's initial page.
        if (i == 0) {
            ((TextView) mTabView.findViewById(R.id.footer_tv)).setTextColor(Color.BLACK);
            ((ImageView) mTabView.findViewById(R.id.footer_iv)).setImageResource(MainTabs.getIconsActive()[i]);
        } else {
            ((TextView) mTabView.findViewById(R.id.footer_tv)).setTextColor(Color.GRAY);
            ((ImageView) mTabView.findViewById(R.id.footer_iv)).setImageResource(MainTabs.getIconsNormal()[i]);
        }
        return mTabView;
    }

    public static View buildTabView(HomeActivity activity, int position) {
        return activity.createTabView(position);
    }

    /**
     * The "tab" extra is 1-based: values 1–5 select positions 0–4, and 0, a missing extra or any
     * other value leaves the selection unchanged. Example: tab=3 stores the "type" extra and
     * selects position 2.
     */
    public final void handleTabIntent(final Intent data) {
        int toTab = data.getIntExtra("tab", 0);
        if (toTab == 3) {
            // The try block catches the failure when the intent has no extras bundle, leaving
            // pendingType unchanged.
            try {
                pendingType = data.getExtras().getString("type");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (toTab == 1) {
            tbHome.selectTab(tbHome.getTabAt(0));
        } else if (toTab == 2) {
            tbHome.selectTab(tbHome.getTabAt(1));
        } else if (toTab == 3) {
            tbHome.selectTab(tbHome.getTabAt(2));

        } else if (toTab == 4) {
            tbHome.selectTab(tbHome.getTabAt(3));
        } else if (toTab == 5) {
            tbHome.selectTab(tbHome.getTabAt(4));
        }
    }

    public static void refreshTabsStatic(HomeActivity activity) {
        activity.refreshTabIcons();
    }

    public final void refreshTabIcons() {
        // Returns early when the TabLayout is not bound yet.
        if (tbHome == null) {
            return;
        }
        int tabCount = tbHome.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tbHome.getTabAt(i);
            // Every tab is expected to carry the custom view made by createTabView, since its icon
            // and text are looked up inside it.
            View tabView = tab.getCustomView();
            ImageView iv_tab = tabView.findViewById(R.id.footer_iv);
            // The selected tab gets black text and its active icon, and the others get grey text
            // and normal icons, both taken by position from the MainTabs arrays.
            if (i == tbHome.getSelectedTabPosition()) {
                // 选中状态效果：更改文本颜色
                TextView tvTitle = tabView.findViewById(R.id.footer_tv);
                tvTitle.setTextColor(Color.BLACK);
                iv_tab.setImageResource(MainTabs.getIconsActive()[i]);
            } else {
                // 未选中状态效果
                TextView tvTitle = tabView.findViewById(R.id.footer_tv);
                tvTitle.setTextColor(Color.GRAY);
                iv_tab.setImageResource(MainTabs.getIconsNormal()[i]);
            }
        }
    }

    /**
     * Used as a focus listener: visible is the focus flag, and the view argument is not read.
     */
    public static void setImageVisible(ImageView imageView, View v, boolean visible) {
        if (visible) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Span over the phone number that opens the dialer with Constants.PHONE when tapped.
     */
    public class MyClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.DIAL");
            Uri data = Uri.parse("tel:" + Constants.PHONE);
            intent.setData(data);
            startActivity(intent);
        }

        /**
         * Leaving this empty skips ClickableSpan's default underline and link colour, so the
         * ForegroundColorSpan colour shows unchanged.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    //权限推送
    public final void showNotificationReminder() {
        // Waits 3000 ms on the calling thread's looper, then shows the permission dialog only if
        // PushAgent reports notifications disabled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PushAgent pushAgent = PushAgent.getInstance(HomeActivity.this.getApplication());
                boolean isEnabled = pushAgent.isNotificationEnabled();
                if (!isEnabled) {
                    PermissionDialog dialog = new PermissionDialog("通知提醒如考试通知、开课通知、学习提醒等", HomeActivity.this, "tongzhi");
                    dialog.show();
                }
            }
        }, 3000);
    }

    public final void handlePushData() {
        /**通知弹窗**/
        long mytongzhi = SharedPrefs.getInstance(this).getLong(Constants.tongzhiDay);
        long interval = System.currentTimeMillis();

        // Integer division turns elapsed milliseconds into whole days: 16 days is 1,382,400,000
        // ms, or 16 days, which passes the > 15 check; exactly 15 days does not.
        long nowtime = interval - mytongzhi;
        long days = 0;
        try {
            // 计算相差的天数
            days = nowtime / 1000 / 60 / 60 / 24;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The timestamp is saved before the reminder is shown, so the next one waits another
        // 15-day interval.
        if (mytongzhi == 0) {
            SharedPrefs.getInstance(HomeActivity.this).putLong(Constants.tongzhiDay, System.currentTimeMillis());
            showNotificationReminder();
        } else if (days > 15) {
            SharedPrefs.getInstance(HomeActivity.this).putLong(Constants.tongzhiDay, System.currentTimeMillis());
            showNotificationReminder();
        }

        // A "pushdata" JSON extra is turned into a UMessage, and its after_open value picks the
        // click-handler action; unknown values just launch the app.
        String raw = getIntent().getStringExtra("pushdata");
        if (!TextUtils.isEmpty(raw)) {
            // Any parse error, or an exception thrown by a handler or a missing after_open, is
            // caught and printed, so a bad payload never stops the home screen.
            try {
                JSONObject mobj = new JSONObject(raw);
                UMessage mUMessage = new UMessage(mobj);
                if (mUMessage.after_open.equals("go_url")) {
                    PushConfig.clickHandler.openUrl(getBaseContext(), mUMessage);
                } else if (mUMessage.after_open.equals("go_activity")) {
                    PushConfig.clickHandler.openActivity(getBaseContext(), mUMessage);
                } else if (mUMessage.after_open.equals("go_custom")) {
                    PushConfig.clickHandler.dealWithCustomAction(getBaseContext(), mUMessage);
                } else {
                    PushConfig.clickHandler.launchApp(getBaseContext(), mUMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();

            }


        }
    }
}
