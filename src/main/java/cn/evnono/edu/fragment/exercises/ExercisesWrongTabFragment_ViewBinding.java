package cn.evnono.edu.fragment.exercises;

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

/**
 * Only tvNoDataAlready gets a click handler. Its view is kept here so unbind() can detach it.
 */
public class ExercisesWrongTabFragment_ViewBinding implements Unbinder {
  public ExercisesWrongTabFragment target;

  public View viewNoDataAlready;

  @UiThread
  public ExercisesWrongTabFragment_ViewBinding(ExercisesWrongTabFragment target, View source) {
    this.target = target;

    View view;
    target.expand = Utils.findRequiredViewAsType(source, 2131296713, "field 'expand'", ExpandableListView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, 2131297204, "field 'llNoData'", RelativeLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, 2131296879, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, 2131298187, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, 2131298188, "field 'tvNoDataAlready' and method 'onViewClicked'");
    target.tvNoDataAlready = Utils.castView(view, 2131298188, "field 'tvNoDataAlready'", TextView.class);
    viewNoDataAlready = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgNet = Utils.findRequiredViewAsType(source, 2131296875, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, 2131297849, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, 2131297851, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, 2131297564, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, 2131297379, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExercisesWrongTabFragment target = this.target;
    // A second unbind() fails here rather than clearing fields twice.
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
    target.netLin = null;

    // Clears whichever listener is set on the view at this point, including one set later by the
    // fragment.
    viewNoDataAlready.setOnClickListener(null);
    viewNoDataAlready = null;
  }
}
