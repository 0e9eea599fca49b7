/*
 * Wires DoCollActivity's annotated fields to views looked up in a root view and sends back-button
 * and retry clicks to onViewClicked. The constructor binds everything at once. unbind clears each
 * field and detaches both click listeners, which is why the activity's callbacks check for null
 * views.
 */
package cn.evnono.edu.activity.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.R;
import cn.evnono.edu.view.library.expand.XExpandableListView;

public class DoCollActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it, which marks the binding as used up.
   */
  private DoCollActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these two views.
   */
  private View imBackView;
  private View retryView;

  public DoCollActivity_ViewBinding(final DoCollActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks the id; the same view serves as field
    // and click source.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // Debouncing drops rapid repeat taps so onViewClicked is not run twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", XExpandableListView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.iv_pp_top = Utils.findRequiredViewAsType(source, R.id.iv_pp_top, "field 'iv_pp_top'", ImageView.class);
    target.iv_zhen = Utils.findRequiredViewAsType(source, R.id.iv_wrong, "field 'iv_zhen'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoCollActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what makes the activity's expand, netLin and textOne null checks
    // return early.
    target.imBack = null;
    target.expand = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.iv_pp_top = null;
    target.iv_zhen = null;

    // Listeners are removed so these views no longer reach the activity through their click
    // handlers.
    imBackView.setOnClickListener(null);
    imBackView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
