/*
 * Binds the annotated fields of DoWrongExActivity to views in the inflated layout and routes retry
 * and im_back clicks to onViewClicked. The constructor must run after the layout exists. unbind
 * clears every field and listener and may be called only once.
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

public class DoWrongExActivity_ViewBinding implements Unbinder {
  private DoWrongExActivity target;

  /**
   * Kept so unbind can detach its click listener; imBackView serves the same purpose.
   */
  private View retryView;

  private View imBackView;

  public DoWrongExActivity_ViewBinding(final DoWrongExActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout without any of these ids fails at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
    target.dong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'dong'", ImageView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.iv_doex_back = Utils.findRequiredViewAsType(source, R.id.iv_doex_back, "field 'iv_doex_back'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.reWebs = Utils.findRequiredViewAsType(source, R.id.re_webs, "field 'reWebs'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DoWrongExActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is cleared first, so this binding stops holding the activity.
    this.target = null;

    target.webView = null;
    target.dong = null;
    target.imgNet = null;
    target.iv_doex_back = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.reWebs = null;
    target.errorLayout = null;
    target.imBack = null;

    retryView.setOnClickListener(null);
    retryView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
