/*
 * Connects a WXPaySuccessActivity's fields to the views of an inflated layout and sends two kinds
 * of click into its onViewClicked(View). im_back and success each get their own debounced
 * listener. Each listener passes on the clicked view, so the activity can tell the two apart by
 * id. unbind drops the target, nulls every bound field, detaches both listeners and throws if it
 * is called a second time.
 */
package cn.evnono.edu.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.R;

public class WXPaySuccessActivity_ViewBinding implements Unbinder {
  public WXPaySuccessActivity target;

  /**
   * Kept so unbind can detach the listener even though target.imBack is nulled first.
   */
  public View imBackView;

  /**
   * Same role as imBackView, but for the success view.
   */
  public View successView;

  @UiThread
  public WXPaySuccessActivity_ViewBinding(final WXPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so the activity's switch on getId() can pick the
        // branch.
        target.onViewClicked(v);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    // The local variable view is reused for the second clickable view, so successView must keep
    // its own reference before view is overwritten.
    view = Utils.findRequiredView(source, R.id.success, "field 'success' and method 'onViewClicked'");
    target.success = Utils.castView(view, R.id.success, "field 'success'", TextView.class);
    successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws instead of clearing fields twice.
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.success = null;

    // Listeners are removed only after the fields are cleared; this works because the two view
    // fields hold their own references.
    imBackView.setOnClickListener(null);
    imBackView = null;
    successView.setOnClickListener(null);
    successView = null;
  }
}
