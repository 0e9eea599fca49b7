/*
 * Attaches SelectTagActivity's views to its fields by id and sends clicks on the back area, the
 * netLin panel and the submit button to onViewClicked. A view with both a field and a click
 * handler is found once, cast into the field and kept here for unbind. The other views are found
 * and type-checked in one step. unbind clears every field and listener and rejects a second call.
 */
package cn.evnono.edu.activity.login;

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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectTagActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call relies on this to fail.
   */
  public SelectTagActivity target;

  public View imBackView;
  public View netLinView;
  public View submitView;

  @UiThread
  public SelectTagActivity_ViewBinding(final SelectTagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not a RelativeLayout, so layout mismatches show up when the screen is bound.
    view = Utils.findRequiredView(source,R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view,R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // Repeated clicks that arrive before the previous one is handled are dropped. onViewClicked
    // picks the action from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source,R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source,R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source,R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source,R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.dong = Utils.findRequiredViewAsType(source,R.id.dong, "field 'dong'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source,R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source,R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source,R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source,R.id.retry, "field 'retry'", TextView.class);
    // netLin is bound to onViewClicked too, but that method has no branch for its id, so clicks on
    // it do nothing. The retry view gets its listener from the activity instead.
    view = Utils.findRequiredView(source,R.id.net_lin, "field 'netLin' and method 'onViewClicked'");
    target.netLin = Utils.castView(view,R.id.net_lin, "field 'netLin'", LinearLayout.class);
    netLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view,R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source,R.id.ll, "field 'll'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source,R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTagActivity target = this.target;
    // Fails fast on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.dong = null;
    target.recyclerView = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.submit = null;
    target.ll = null;
    target.rl = null;

    // Only the three clickable views had listeners set here, so only they are detached; other
    // views keep any listeners the activity added, such as retry's.
    imBackView.setOnClickListener(null);
    imBackView = null;
    netLinView.setOnClickListener(null);
    netLinView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
