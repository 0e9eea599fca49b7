/*
 * Connects ApplyInvoiceActivity's annotated fields to views found under the given root, and routes
 * back and submit clicks to onViewClicked. The constructor looks up each view by id and casts it
 * to the field's type. It keeps the two clickable views so unbind can detach their listeners.
 * unbind clears every field and both listeners and may run only once, because it nulls target and
 * a second call throws IllegalStateException.
 */
package cn.evnono.edu.activity.my.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.R;

public class ApplyInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Null means the bindings are already cleared.
   */
  public ApplyInvoiceActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener.
   */
  public View imBackView;

  public View commitView;

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(final ApplyInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View and then cast, because this view carries both a field binding and
    // a click binding.
    view = Utils.findOptionalViewAsType(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'", View.class);
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // dispatched, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Required lookups throw if the id is absent or the view has another type, naming the field in
    // the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tv_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tv_invoice_type'", TextView.class);
    target.tv_apply_invoice_bank_read = Utils.findRequiredViewAsType(source, R.id.tv_apply_invoice_bank_read, "field 'tv_apply_invoice_bank_read'", TextView.class);
    target.tv_apply_invoice_card_read = Utils.findRequiredViewAsType(source, R.id.tv_apply_invoice_card_read, "field 'tv_apply_invoice_card_read'", TextView.class);
    target.tv_apply_invoice_address_read = Utils.findRequiredViewAsType(source, R.id.tv_apply_invoice_address_read, "field 'tv_apply_invoice_address_read'", TextView.class);
    target.tv_apply_invoice_phone_read = Utils.findRequiredViewAsType(source, R.id.tv_apply_invoice_phone_read, "field 'tv_apply_invoice_phone_read'", TextView.class);
    // The submit view is handled like the back view: it is cast into the field and also kept for
    // unbind.
    view = Utils.findOptionalViewAsType(source, R.id.tv_apply_invoice_commit, "field 'tv_apply_invoice_commit' and method 'onViewClicked'", View.class);
    target.tv_apply_invoice_commit = Utils.castView(view, R.id.tv_apply_invoice_commit, "field 'tv_apply_invoice_commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_apply_invoice = Utils.findRequiredViewAsType(source, R.id.rv_apply_invoice, "field 'rv_apply_invoice'", RecyclerView.class);
    target.rg_apply_invoice = Utils.findRequiredViewAsType(source, R.id.rg_apply_invoice, "field 'rg_apply_invoice'", RadioGroup.class);
    target.ll_apply_invoice_enterprise1 = Utils.findRequiredViewAsType(source, R.id.ll_apply_invoice_enterprise1, "field 'll_apply_invoice_enterprise1'", LinearLayout.class);
    target.ll_apply_invoice_enterprise = Utils.findRequiredViewAsType(source, R.id.ll_apply_invoice_enterprise, "field 'll_apply_invoice_enterprise'", LinearLayout.class);
    target.et_apply_invoice_title = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_title, "field 'et_apply_invoice_title'", EditText.class);
    target.et_apply_invoice_code = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_code, "field 'et_apply_invoice_code'", EditText.class);
    target.et_apply_invoice_email = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_email, "field 'et_apply_invoice_email'", EditText.class);
    target.et_apply_invoice_address = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_address, "field 'et_apply_invoice_address'", EditText.class);
    target.et_apply_invoice_phone = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_phone, "field 'et_apply_invoice_phone'", EditText.class);
    target.et_apply_invoice_bank = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_bank, "field 'et_apply_invoice_bank'", EditText.class);
    target.et_apply_invoice_card = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_card, "field 'et_apply_invoice_card'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInvoiceActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.tv_invoice_type = null;
    target.tv_apply_invoice_bank_read = null;
    target.tv_apply_invoice_card_read = null;
    target.tv_apply_invoice_address_read = null;
    target.tv_apply_invoice_phone_read = null;
    target.tv_apply_invoice_commit = null;
    target.rv_apply_invoice = null;
    target.rg_apply_invoice = null;
    target.ll_apply_invoice_enterprise1 = null;
    target.ll_apply_invoice_enterprise = null;
    target.et_apply_invoice_title = null;
    target.et_apply_invoice_code = null;
    target.et_apply_invoice_email = null;
    target.et_apply_invoice_address = null;
    target.et_apply_invoice_phone = null;
    target.et_apply_invoice_bank = null;
    target.et_apply_invoice_card = null;

    // Removing the listeners drops their references back to the activity held by the anonymous
    // classes.
    imBackView.setOnClickListener(null);
    imBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
