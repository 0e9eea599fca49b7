/*
 * Connects the views of a SettingtsActivity layout to its fields and sends clicks from six of them
 * to its onViewClicked, in the ButterKnife generated-binding pattern. The constructor looks up
 * each id under source, casts it and stores it on the target, and saves the clickable ones in
 * fields of their own. unbind nulls the target's fields, then uses those saved views to remove the
 * listeners. account_cancellation is bound for clicks only and has no field on the target. unbind
 * must follow the constructor and can run only once.
 */
package cn.evnono.edu.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class SettingtsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  public SettingtsActivity target;

  /**
   * Saved views for the six clickable ids, kept so unbind can still reach them after the target's
   * fields are nulled.
   */
  public View imBackView;
  public View updatePwsReView;
  public View clearCacheReView;
  public View aboutReView;
  public View exitLoginView;
  public View accountCancellationView;

  @UiThread
  public SettingtsActivity_ViewBinding(SettingtsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is missing under
    // source.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one tap opens one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and need no saved View.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.updatePws = Utils.findRequiredViewAsType(source, R.id.update_pws, "field 'updatePws'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_pws_re, "field 'updatePwsRe' and method 'onViewClicked'");
    target.updatePwsRe = Utils.castView(view, R.id.update_pws_re, "field 'updatePwsRe'", RelativeLayout.class);
    updatePwsReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cacheTest = Utils.findRequiredViewAsType(source, R.id.cache_test, "field 'cacheTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache_re, "field 'clearCacheRe' and method 'onViewClicked'");
    target.clearCacheRe = Utils.castView(view, R.id.clear_cache_re, "field 'clearCacheRe'", RelativeLayout.class);
    clearCacheReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_re, "field 'aboutRe' and method 'onViewClicked'");
    target.aboutRe = Utils.castView(view, R.id.about_re, "field 'aboutRe'", RelativeLayout.class);
    aboutReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login, "field 'exitLogin' and method 'onViewClicked'");
    target.exitLogin = Utils.castView(view, R.id.exit_login, "field 'exitLogin'", TextView.class);
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up for its click only, so no cast is made and the error text names just the method.
    view = Utils.findRequiredView(source, R.id.account_cancellation, "method 'onViewClicked'");
    accountCancellationView = view;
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
    SettingtsActivity target = this.target;
    // A second unbind fails here instead of dereferencing the saved views, which were nulled on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields that exist on the target are nulled; account_cancellation has none, so it is
    // missing from this list.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.updatePws = null;
    target.updatePwsRe = null;
    target.cacheTest = null;
    target.clearCacheRe = null;
    target.version = null;
    target.aboutRe = null;
    target.exitLogin = null;

    // Listeners are removed after the fields are cleared, through the saved views rather than the
    // nulled target fields.
    imBackView.setOnClickListener(null);
    imBackView = null;
    updatePwsReView.setOnClickListener(null);
    updatePwsReView = null;
    clearCacheReView.setOnClickListener(null);
    clearCacheReView = null;
    aboutReView.setOnClickListener(null);
    aboutReView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
    // The click-only view is still detached, because its saved View is the only reference this
    // class kept to it.
    accountCancellationView.setOnClickListener(null);
    accountCancellationView = null;
  }
}
