/*
 * Connects OrderActivity's bound fields to the views under a root view. Clicks on the back button,
 * the toolbar's right-hand text and the retry button all go to OrderActivity.onViewClicked through
 * debounced listeners. Those three clickable views are kept in their own fields so that unbind can
 * detach their listeners after it nulls every activity field. Each binding serves one activity
 * instance and can be unbound only once; a second unbind throws.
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

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and the repeat-unbind check tests for that null.
   */
  public OrderActivity target;

  /**
   * imBackView, toolbarRightView and retryView are kept only so that unbind can remove their click
   * listeners.
   */
  public View imBackView;

  public View toolbarRightView;

  public View retryView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id: find it, cast it to the field's type, remember it,
    // then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // All three listeners call the same onViewClicked, which switches on the view id. Debouncing
    // drops extra clicks until the current one has been handled, so a double tap on retry does not
    // send two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbarTitles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    // The toolbar's right-hand text is both a field and a click target. Through onViewClicked it
    // opens the invoice screen.
    view = Utils.findRequiredView(source, R.id.toolbarRightTest, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbarRightTest, "field 'toolbarRightTest'", TextView.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name need not match the id: rv_order is bound to recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'recyclerView'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // retry is bound in the same way as the other two clickable views; its click shows the loading
    // overlay and reloads the orders.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // netLin is the placeholder panel that both showNetworkError and showEmptyView make visible.
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) {
      // A repeat unbind throws instead of clearing the fields twice.
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    // Nulling these fields is what the activity's null checks on refreshLayout and textOne detect
    // when a result arrives late.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.recyclerView = null;
    target.foot = null;
    target.refreshLayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // The listeners are removed last. Each one captures target, so this drops their references to
    // the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
