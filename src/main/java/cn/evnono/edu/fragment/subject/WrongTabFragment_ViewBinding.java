/*
 * Binds the wrong-answer tab's list, empty-state and error views onto a WrongTabFragment and
 * routes clicks on tv_no_data_already to its onViewClicked. The constructor stores a typed
 * reference for each id. unbind nulls them all, removes the one listener, and throws if it is
 * called a second time.
 */
package cn.evnono.edu.fragment.subject;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.R;

public class WrongTabFragment_ViewBinding implements Unbinder {
  private WrongTabFragment target;

  /**
   * Kept only so unbind can remove the listener from the single clickable view.
   */
  private View noDataAlreadyClickView;

  /**
   * Every id must exist in source with the stated type, otherwise ButterKnife's Utils throws
   * IllegalStateException using the quoted field description.
   */
  public WrongTabFragment_ViewBinding(final WrongTabFragment target, View source) {
    this.target = target;

    target.expand = Utils.findRequiredViewAsType(source, R.id.expand_wrong, "field 'expand'", ExpandableListView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'llNoData'", RelativeLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_no_data_already, "field 'tvNoDataAlready' and method 'onViewClicked'");
    target.tvNoDataAlready = Utils.castView(view, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
    noDataAlreadyClickView = view;
    // Debounced so a quick repeat tap on the empty-state action reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied before this.target is cleared, so the null check below rejects any later unbind call.
    WrongTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expand = null;
    target.llNoData = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.tvNoDataAlready = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    // After these fields are nulled, onLoadFailed's textOne check makes late failures return
    // early.
    target.netLin = null;

    // The listener captures the target fragment, so removing it drops the view's reference back to
    // the fragment.
    noDataAlreadyClickView.setOnClickListener(null);
    noDataAlreadyClickView = null;
  }
}
