/*
 * Connects the activity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and attaches
 * listeners that forward retry, toolbar_right_test and im_back clicks to onViewClicked. unbind
 * reverses this once, nulling the fields and detaching the listeners.
 */
package cn.evnono.edu.activity.subject;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.R;
import cn.evnono.edu.view.LollipopFixedWebView;

public class DoSimulatedExamActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private DoSimulatedExamActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View retryView;

  private View toolbarRightTestView;

  private View imBackView;

  public DoSimulatedExamActivity_ViewBinding(final DoSimulatedExamActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // A required view that is missing makes the lookup fail with this description, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession before passing
    // the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbar_right_test' and method 'onViewClicked'");
    target.toolbar_right_test = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbar_right_test'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'im_back' and method 'onViewClicked'");
    target.im_back = Utils.castView(view, R.id.im_back, "field 'im_back'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reWebs = Utils.findRequiredViewAsType(source, R.id.re_webs, "field 'reWebs'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DoSimulatedExamActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.toolbar_right_test = null;
    target.rl_toolbar = null;
    target.netLin = null;
    target.im_back = null;
    target.reWebs = null;
    target.errorLayout = null;

    // Detaching the listeners drops their references to the activity, so the views no longer hold
    // it.
    retryView.setOnClickListener(null);
    retryView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
