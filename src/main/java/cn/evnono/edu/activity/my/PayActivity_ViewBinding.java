/*
 * Connects the views of a PayActivity layout to the activity's fields and sends clicks from five
 * of them to its onViewClicked, in the ButterKnife generated-binding pattern. The constructor
 * looks up each id under source, casts it to the field's type and stores it on the target. For the
 * clickable views it also keeps the raw View in a field of its own, so unbind can detach the
 * listener later. The constructor must run first, and unbind can run only once after it: a second
 * call throws.
 */
package cn.evnono.edu.activity.my;

import android.view.View;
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

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here is how unbind tells that the bindings were already cleared.
   */
  public PayActivity target;

  /**
   * The clickable views are kept here as well as on the target, because unbind nulls the target's
   * fields before it removes the listeners.
   */
  public View imBackView;
  public View zhifubaoView;
  public View submitView;
  public View linWxView;
  public View linZhiView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error when the id is missing from source; the description
    // string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are looked up and cast in one call and need no saved View.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.chZhifu = Utils.findRequiredViewAsType(source, R.id.ch_zhifu, "field 'chZhifu'", ImageView.class);
    // An ImageView, yet it also forwards its clicks to the same onViewClicked, which tells the
    // views apart by id.
    view = Utils.findRequiredView(source, R.id.zhifubao, "field 'zhifubao' and method 'onViewClicked'");
    target.zhifubao = Utils.castView(view, R.id.zhifubao, "field 'zhifubao'", ImageView.class);
    zhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wx, "field 'linWx' and method 'onViewClicked'");
    target.linWx = Utils.castView(view, R.id.lin_wx, "field 'linWx'", LinearLayout.class);
    linWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_zhi, "field 'linZhi' and method 'onViewClicked'");
    target.linZhi = Utils.castView(view, R.id.lin_zhi, "field 'linZhi'", LinearLayout.class);
    linZhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on the already-nulled View
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later call hits the check above.
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.money = null;
    target.chZhifu = null;
    target.zhifubao = null;
    target.submit = null;
    target.linWx = null;
    target.linZhi = null;

    // Listeners are removed through the saved Views, because the target's typed fields were nulled
    // just above.
    imBackView.setOnClickListener(null);
    imBackView = null;
    zhifubaoView.setOnClickListener(null);
    zhifubaoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    linWxView.setOnClickListener(null);
    linWxView = null;
    linZhiView.setOnClickListener(null);
    linZhiView = null;
  }
}
