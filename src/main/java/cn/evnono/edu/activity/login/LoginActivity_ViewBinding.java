/*
 * Connects the views of a LoginActivity layout to the activity's fields, and sends clicks from
 * twelve of those views to the activity's single onViewClicked handler. The constructor looks up
 * each view by id under the given root and stores it in the activity. For each clickable view it
 * also keeps its own reference, so that unbind can remove the listener later. unbind undoes all of
 * this: it nulls the activity's fields, detaches every listener and drops the kept references. It
 * works once per instance, and a second call throws.
 */
package cn.evnono.edu.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and the null value then marks the bindings as
   * already cleared.
   */
  public LoginActivity target;

  /**
   * These twelve fields hold the views that received a click listener in the constructor, so that
   * unbind can detach each listener again.
   */
  public View ivEliminateView;
  public View tvCommitView;
  public View ivWechatView;
  public View tvForgetPasswordView;
  public View tvRegisterView;
  public View tvProtocolView;
  public View tvPolicyView;
  public View tvVerfView;
  public View tvGetVerfView;
  public View loginEliminateView;
  public View tvCheckCodeView;
  public View btSubmitView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'",
        EditText.class);
    // This one local is reused for every clickable view, because each such view is needed twice:
    // once to fill the activity field and once to attach the listener.
    View view;
    // Clickable views are found first and then cast, which keeps the untyped View for the listener
    // and the kept reference. Views without a listener use the one-step findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.iv_login_eliminate, "field 'ivEliminate' and method 'onViewClicked'");
    target.ivEliminate = Utils.castView(view, R.id.iv_login_eliminate, "field 'ivEliminate'",
        ImageView.class);
    ivEliminateView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the reset from the
    // previous click has run on the main thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same activity method with the clicked view, and that method
        // tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    target.etCodePwd = Utils.findRequiredViewAsType(source, R.id.et_code_pwd, "field 'etCodePwd'",
        EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_login_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_login_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_login_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRegister1 is bound as a plain field with no click listener, unlike tvRegister above it.
    target.tvRegister1 = Utils.findRequiredViewAsType(source, R.id.tv_register1, "field 'tvRegister1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_login_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_policy, "field 'tvPolicy' and method 'onViewClicked'");
    target.tvPolicy = Utils.castView(view, R.id.tv_login_policy, "field 'tvPolicy'", TextView.class);
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPwsTitle = Utils.findRequiredViewAsType(source, R.id.tv_pws_title, "field 'tvPwsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_verf, "field 'tvVerf' and method 'onViewClicked'");
    target.tvVerf = Utils.castView(view, R.id.tv_login_verf, "field 'tvVerf'", TextView.class);
    tvVerfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_get_verf, "field 'tvGetVerf' and method 'onViewClicked'");
    target.tvGetVerf = Utils.castView(view, R.id.tv_login_get_verf, "field 'tvGetVerf'", TextView.class);
    tvGetVerfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the check boxes, tab layout, containers and input fields are bound as plain
    // fields, except for the two clickable views further down.
    target.cbPwd = Utils.findRequiredViewAsType(source, R.id.cb_pwd, "field 'cbPwd'", CheckBox.class);
    target.cbXieYi = Utils.findRequiredViewAsType(source, R.id.cb_xie_yi, "field 'cbXieYi'", CheckBox.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    target.tab_login = Utils.findRequiredViewAsType(source, R.id.tab_login, "field 'tab_login'", TabLayout.class);
    target.ll_login_main = Utils.findRequiredViewAsType(source, R.id.ll_login_main, "field 'll_login_main'", LinearLayout.class);
    target.ll_regist_main = Utils.findRequiredViewAsType(source, R.id.ll_regist_main, "field 'll_regist_main'", LinearLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    // The layout id iv_regist_eliminate is bound to the field loginEliminate, and its listener is
    // kept in loginEliminateView.
    view = Utils.findRequiredView(source, R.id.iv_regist_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.iv_regist_eliminate, "field 'loginEliminate'", ImageView.class);
    loginEliminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_checkCode, "field 'etCheckCode'", EditText.class);
    target.etRegistSelectPro = Utils.findRequiredViewAsType(source, R.id.et_registSelectPro, "field 'etRegistSelectPro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_code, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tv_regist_code, "field 'tvCheckCode'", TextView.class);
    tvCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_regist_submit, "field 'btSubmit' and method 'onViewClicked'");
    // The submit control is cast to TextView, so the layout may use any TextView subclass for it,
    // such as a Button.
    target.btSubmit = Utils.castView(view, R.id.bt_regist_submit, "field 'btSubmit'", TextView.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four lookups pair two password inputs with two check boxes, whose ids start with
    // ch_.
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.et_sureNewPws, "field 'sureNewPws'", EditText.class);
    target.sureChPws = Utils.findRequiredViewAsType(source, R.id.ch_sureNewPws, "field 'sureChPws'", CheckBox.class);
    target.newPws = Utils.findRequiredViewAsType(source, R.id.et_newPws, "field 'newPws'", EditText.class);
    target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_newPws, "field 'chPws'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so if this method is entered again it
    // fails at the check above and does nothing more.
    this.target = null;

    // Every activity field set in the constructor is nulled, so the activity no longer holds views
    // from this layout after unbinding.
    target.etPhone = null;
    target.ivEliminate = null;
    target.etCodePwd = null;
    target.tvCommit = null;
    target.ivWechat = null;
    target.tvForgetPassword = null;
    target.tvRegister = null;
    target.tvRegister1 = null;
    target.tvProtocol = null;
    target.tvPolicy = null;
    target.tvPwsTitle = null;
    target.tvVerf = null;
    target.tvGetVerf = null;
    target.cbPwd = null;
    target.cbXieYi = null;
    target.tvCallPhone = null;
    target.tab_login = null;
    target.ll_login_main = null;
    target.ll_regist_main = null;
    target.etAccount = null;
    target.loginEliminate = null;
    target.etCheckCode = null;
    target.etRegistSelectPro = null;
    target.tvCheckCode = null;
    target.btSubmit = null;
    target.sureNewPws = null;
    target.sureChPws = null;
    target.newPws = null;
    target.chPws = null;

    // Each anonymous listener captures the activity, so removing it stops a kept view from
    // pointing back to the activity. The kept reference is then dropped as well.
    ivEliminateView.setOnClickListener(null);
    ivEliminateView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
    tvVerfView.setOnClickListener(null);
    tvVerfView = null;
    tvGetVerfView.setOnClickListener(null);
    tvGetVerfView = null;
    loginEliminateView.setOnClickListener(null);
    loginEliminateView = null;
    tvCheckCodeView.setOnClickListener(null);
    tvCheckCodeView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
