/*
 * Binds MyTeacherActivity's fields to views under source and sends taps on im_back and tv_retry to
 * onViewClicked, which switches on the view id. The two clickable views are also stored here, so
 * unbind can remove their listeners after clearing the activity's fields. After unbind has run,
 * target is null and a second call throws.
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

public class MyTeacherActivity_ViewBinding implements Unbinder {
  public MyTeacherActivity target;

  public View imBackView;

  public View tvRetryView;

  @UiThread
  public MyTeacherActivity_ViewBinding(final MyTeacherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView uses the description string in its error when im_back is missing. castView
    // then requires a RelativeLayout, matching the type of the activity's imBack field.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The clicked view is passed on unchanged, so onViewClicked's switch can pick finish or
    // reload. The debouncing listener drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
    target.tvNoDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_data_title, "field 'tvNoDataTitle'", TextView.class);
    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tip, "field 'tvNoDataTip'", TextView.class);
    // tv_retry is bound both as a field and as a click target, so the same view is stored in
    // target.tvRetry and in tvRetryView.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeacherActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than calling methods
    // on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarRightTest = null;
    target.ivNodata = null;
    target.tvNoDataTitle = null;
    target.tvNoDataTip = null;
    target.tvRetry = null;
    target.llNoData = null;
    target.recyclerView = null;

    // The listeners capture the activity, so removing them stops these views from referring to it
    // once the binding is released.
    imBackView.setOnClickListener(null);
    imBackView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
  }
}
