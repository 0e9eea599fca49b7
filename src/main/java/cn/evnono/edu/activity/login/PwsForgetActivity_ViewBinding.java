/*
 * Connects the password-reset screen's views to PwsForgetActivity. The constructor looks up each
 * view by id in the given source view and stores it in the matching activity field. Clicks on the
 * clear icon, the check-code text, the submit button, both checkboxes and the back icon all go to
 * the single onViewClicked method. Each clickable view is also kept in a field here so unbind can
 * remove its listener later. unbind must follow the constructor and may run only once, because it
 * nulls target and fails on a second call.
 */
package cn.evnono.edu.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PwsForgetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the marker that the bindings are
   * already cleared.
   */
  public PwsForgetActivity target;

  public View ivEliminateView;
  public View tvCheckCodeView;
  public View btSubmitView;
  public View cbPwsView;
  public View cbSurePwsView;
  public View clickView;

  @UiThread
  public PwsForgetActivity_ViewBinding(final PwsForgetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // EditText, so a layout missing any of these views fails at bind time rather than on first
    // use.
    target.etAccount = Utils.findRequiredViewAsType(source,R.id.et_account, "field 'etAccount'", EditText.class);
    View view;
    view = Utils.findRequiredView(source,R.id.iv_forget_eliminate, "field 'ivEliminate' and method 'onViewClicked'");
    target.ivEliminate = Utils.castView(view,R.id.iv_forget_eliminate, "field 'ivEliminate'", ImageView.class);
    ivEliminateView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a fast double tap reaches onViewClicked once; that handler tells the views apart
    // by the id of the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.etCheckCode = Utils.findRequiredViewAsType(source,R.id.et_check_code, "field 'etCheckCode'", EditText.class);

    view = Utils.findRequiredView(source,R.id.tv_check_code, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view,R.id.tv_check_code, "field 'tvCheckCode'", TextView.class);
    tvCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source,R.id.bt_pws_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view,R.id.bt_pws_submit, "field 'btSubmit'", TextView.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPws = Utils.findRequiredViewAsType(source,R.id.et_new_pws, "field 'etNewPws'", EditText.class);
    view = Utils.findRequiredView(source,R.id.cb_pws, "field 'cbPws' and method 'onViewClicked'");
    target.cbPws = Utils.castView(view,R.id.cb_pws, "field 'cbPws'", CheckBox.class);
    cbPwsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSurePws = Utils.findRequiredViewAsType(source,R.id.et_sure_pws, "field 'etSurePws'", EditText.class);
    view = Utils.findRequiredView(source,R.id.cb_sure_pws, "field 'cbSurePws' and method 'onViewClicked'");
    target.cbSurePws = Utils.castView(view,R.id.cb_sure_pws, "field 'cbSurePws'", CheckBox.class);
    cbSurePwsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }

    });

    // The back icon is bound for its click only: the activity has no field for it, so clickView
    // holds the only reference here.
    view = Utils.findRequiredView(source, R.id.iv_forget_back, "method 'onViewClicked'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwsForgetActivity target = this.target;
    // A second unbind call fails here instead of silently succeeding, because the first call set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.ivEliminate = null;
    target.etCheckCode = null;
    target.tvCheckCode = null;
    target.btSubmit = null;
    target.etNewPws = null;
    target.cbPws = null;
    target.etSurePws = null;
    target.cbSurePws = null;

    // Each listener is cleared before its reference is dropped, so a view that outlives the
    // binding no longer calls into the activity.
    ivEliminateView.setOnClickListener(null);
    ivEliminateView = null;
    tvCheckCodeView.setOnClickListener(null);
    tvCheckCodeView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    cbPwsView.setOnClickListener(null);
    cbPwsView = null;
    cbSurePwsView.setOnClickListener(null);
    cbSurePwsView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
