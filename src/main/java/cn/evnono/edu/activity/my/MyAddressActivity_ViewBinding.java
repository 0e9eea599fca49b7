/*
 * Connects MyAddressActivity's fields to views found under source and routes taps on im_back,
 * toolbar_right_test and tv_rety to the activity's onViewClicked. Each clickable view is also kept
 * in a field here, so unbind can clear the activity's references and then detach the click
 * listeners. unbind works once per binding, and a second call throws.
 */
package cn.evnono.edu.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  public MyAddressActivity target;

  /**
   * Kept only so unbind can remove the listener from im_back after target.imBack has already been
   * cleared.
   */
  public View imBackView;

  public View toolbarRightTestView;

  public View tvRetyView;

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when im_back is absent under source, and its message includes this
    // description string. castView then requires a RelativeLayout, so a layout with a different
    // view type fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The clicked view is passed through so onViewClicked can branch on its id. A rapid repeat tap
    // is dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.recyAddress = Utils.findRequiredViewAsType(source, R.id.recy_address, "field 'recyAddress'", RecyclerView.class);
    target.imAdd = Utils.findRequiredViewAsType(source, R.id.im_add, "field 'imAdd'", ImageView.class);
    target.tvExt = Utils.findRequiredViewAsType(source, R.id.tv_ext, "field 'tvExt'", TextView.class);
    target.tvWxt1 = Utils.findRequiredViewAsType(source, R.id.tv_wxt1, "field 'tvWxt1'", TextView.class);
    target.noAddressRe = Utils.findRequiredViewAsType(source, R.id.no_address_re, "field 'noAddressRe'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_rety, "field 'tvRety' and method 'onViewClicked'");
    target.tvRety = Utils.castView(view, R.id.tv_rety, "field 'tvRety'", TextView.class);
    tvRetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    // target also serves as the bound flag: null means unbind already ran, so a second call throws
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.recyAddress = null;
    target.imAdd = null;
    target.tvExt = null;
    target.tvWxt1 = null;
    target.noAddressRe = null;
    target.tvRety = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    tvRetyView.setOnClickListener(null);
    tvRetyView = null;
  }
}
