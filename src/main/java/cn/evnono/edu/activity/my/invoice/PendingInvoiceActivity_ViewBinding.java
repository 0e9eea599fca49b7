/*
 * Connects PendingInvoiceActivity's view fields to the inflated layout and routes clicks on the
 * back button, the select-all row and the right toolbar text to its onViewClicked. The constructor
 * looks up each id in the source view, casts it to the field's type and stores it in the activity.
 * unbind reverses this by clearing the fields and removing the listeners. It must be called at
 * most once per binding.
 */
package cn.evnono.edu.activity.my.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PendingInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call fails.
   */
  public PendingInvoiceActivity target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener after the activity's
   * own fields are cleared.
   */
  public View view2131296870;

  public View view2131297236;

  public View view2131297878;

  @UiThread
  public PendingInvoiceActivity_ViewBinding(final PendingInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is absent or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view2131296870 = view;
    // A DebouncingOnClickListener ignores further taps until the current one has been handled, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.tv_invoice_slelct_num = Utils.findRequiredViewAsType(source, R.id.tv_invoice_slelct_num, "field 'tv_invoice_slelct_num'", TextView.class);
    target.tv_invoice_slelct_check_next = Utils.findRequiredViewAsType(source, R.id.tv_invoice_slelct_check_next, "field 'tv_invoice_slelct_check_next'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_invoice_slelct_all, "field 'll_select_invoice_slelct_all' and method 'onViewClicked'");
    target.ll_select_invoice_slelct_all = Utils.castView(view, R.id.ll_select_invoice_slelct_all, "field 'll_select_invoice_slelct_all'", LinearLayout.class);
    view2131297236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_invoice_slelct_cb = Utils.findRequiredViewAsType(source, R.id.iv_invoice_slelct_cb, "field 'iv_invoice_slelct_cb'", ImageView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_rightTest, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_rightTest, "field 'toolbarRightTest'", TextView.class);
    view2131297878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingInvoiceActivity target = this.target;
    // Guards against a double unbind, which would otherwise dereference the already-cleared click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.tv_invoice_slelct_num = null;
    target.tv_invoice_slelct_check_next = null;
    target.ll_select_invoice_slelct_all = null;
    target.iv_invoice_slelct_cb = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.mRecyclerView = null;
    target.foot = null;
    target.refreshLayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131297236.setOnClickListener(null);
    view2131297236 = null;
    view2131297878.setOnClickListener(null);
    view2131297878 = null;
  }
}
