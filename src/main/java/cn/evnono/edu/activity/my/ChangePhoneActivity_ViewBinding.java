/*
 * Wires the change-phone screen's views to the activity. The constructor finds each required view
 * by id in the source view, casts it and stores it in the activity's fields. For the five
 * clickable views it also installs a debouncing listener that forwards to onViewClicked. Those
 * five views are kept in this object so unbind can detach their listeners after it has nulled the
 * activity's fields.
 */
package cn.evnono.edu.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null to detect that bindings were
   * already cleared.
   */
  public ChangePhoneActivity target;

  /**
   * Back row, kept only so unbind can remove its click listener; the other four view fields serve
   * the same purpose.
   */
  public View backView;

  public View oldCodeView;

  public View newCloseView;

  public View newCodeView;

  public View submitView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // then routes the click to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call and are not kept here.
    target.tvOldAccount = Utils.findRequiredViewAsType(source, R.id.tv_old_account, "field 'tvOldAccount'", TextView.class);
    target.etRpOldCode = Utils.findRequiredViewAsType(source, R.id.et_rp_old_code, "field 'etRpOldCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rp_old_code, "field 'tvRpOldCode' and method 'onViewClicked'");
    target.tvRpOldCode = Utils.castView(view, R.id.tv_rp_old_code, "field 'tvRpOldCode'", TextView.class);
    oldCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewAccount = Utils.findRequiredViewAsType(source, R.id.et_new_account, "field 'etNewAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_new_close, "field 'ivNewClose' and method 'onViewClicked'");
    target.ivNewClose = Utils.castView(view, R.id.iv_new_close, "field 'ivNewClose'", ImageView.class);
    newCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRpNewCode = Utils.findRequiredViewAsType(source, R.id.et_rp_new_code, "field 'etRpNewCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rp_new_code, "field 'tvRpNewCode' and method 'onViewClicked'");
    target.tvRpNewCode = Utils.castView(view, R.id.tv_rp_new_code, "field 'tvRpNewCode'", TextView.class);
    newCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four rows are the ones onDataResult hides and shows when step changes.
    target.llOldPhone = Utils.findRequiredViewAsType(source, R.id.ll_old_phone, "field 'llOldPhone'", LinearLayout.class);
    target.llNewPhone = Utils.findRequiredViewAsType(source, R.id.ll_new_phone, "field 'llNewPhone'", LinearLayout.class);
    target.llOldCode = Utils.findRequiredViewAsType(source, R.id.ll_old_code, "field 'llOldCode'", LinearLayout.class);
    target.llNewCode = Utils.findRequiredViewAsType(source, R.id.ll_new_code, "field 'llNewCode'", LinearLayout.class);
    target.tvToolbarTitles = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_titles, "field 'tvToolbarTitles'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so a second unbind sees null and throws instead of
    // clearing everything again.
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvOldAccount = null;
    target.etRpOldCode = null;
    target.tvRpOldCode = null;
    target.etNewAccount = null;
    target.ivNewClose = null;
    target.etRpNewCode = null;
    target.tvRpNewCode = null;
    target.btSubmit = null;
    target.llOldPhone = null;
    target.llNewPhone = null;
    target.llOldCode = null;
    target.llNewCode = null;
    target.tvToolbarTitles = null;

    // Listeners are detached through the kept references, because the activity's fields were
    // nulled above.
    backView.setOnClickListener(null);
    backView = null;
    oldCodeView.setOnClickListener(null);
    oldCodeView = null;
    newCloseView.setOnClickListener(null);
    newCloseView = null;
    newCodeView.setOnClickListener(null);
    newCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
