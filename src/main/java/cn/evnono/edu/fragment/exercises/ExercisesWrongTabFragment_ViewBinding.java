/*
 * Binds the ten view fields of ExercisesWrongTabFragment from its inflated layout and routes
 * clicks on tv_no_data_already to the fragment's onViewClicked. A missing id or a wrong view class
 * throws during construction. unbind, allowed once, nulls the fields and detaches the listener.
 */
package cn.evnono.edu.fragment.exercises;

import cn.evnono.edu.R;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExercisesWrongTabFragment_ViewBinding implements Unbinder {
  public ExercisesWrongTabFragment target;

  /**
   * Only the no-data action view gets a click listener. It is kept here so that unbind can remove
   * the listener after the fragment's field has been cleared.
   */
  public View viewNoDataAlready;

  @UiThread
  public ExercisesWrongTabFragment_ViewBinding(ExercisesWrongTabFragment target, View source) {
    this.target = target;

    View view;
    target.expand = Utils.findRequiredViewAsType(source, R.id.expand_wrong, "field 'expand'", ExpandableListView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'llNoData'", RelativeLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // If the id is absent from the layout, the lookup fails with a message naming both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.tv_no_data_already, "field 'tvNoDataAlready' and method 'onViewClicked'");
    target.tvNoDataAlready = Utils.castView(view, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
    viewNoDataAlready = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExercisesWrongTabFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets the fragment's textOne is null, and its showData and showError check that
    // to ignore late replies.
    target.expand = null;
    target.llNoData = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.tvNoDataAlready = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Detaching the debouncing listener releases its captured reference to the fragment.
    viewNoDataAlready.setOnClickListener(null);
    viewNoDataAlready = null;
  }
}
