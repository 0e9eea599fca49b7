/*
 * Connects an ExercisesSelectionActivity to its layout: the constructor finds each view under
 * source by id, checks its type and stores it on the target. The back, submit and retry views also
 * get a debounced listener that calls target.onViewClicked, and they are kept for unbind. unbind
 * must follow the constructor exactly once; it nulls the target's fields and detaches the three
 * listeners, and a repeated call throws.
 */
package cn.evnono.edu.activity.exercises;

import cn.evnono.edu.R;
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

public class ExercisesSelectionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  public ExercisesSelectionActivity target;

  /**
   * Back button view, kept so unbind can detach its listener; view3 is the submit view and view4
   * the retry view.
   */
  public View view2;

  public View view3;

  public View view4;

  @UiThread
  public ExercisesSelectionActivity_ViewBinding(final ExercisesSelectionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_exercises_selection_type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // onViewClicked chooses its action by switching on the view id, so the submit, back and retry
    // ids wired here must match its case labels.
    view = Utils.findRequiredView(source, R.id.tv_chapter_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_chapter_submit, "field 'tvSubmit'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvState = Utils.findRequiredViewAsType(source, R.id.rv_yi_state, "field 'rvState'", RecyclerView.class);
    target.rcType = Utils.findRequiredViewAsType(source, R.id.rv_yi_type, "field 'rcType'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // The retry view is a field as well as a click target, so the activity can hide or show it
    // while clicks still reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.linQues = Utils.findRequiredViewAsType(source, R.id.lin_ques, "field 'linQues'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExercisesSelectionActivity target = this.target;
    // Fails loudly on a second unbind rather than dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.type = null;
    target.status = null;
    target.tvSubmit = null;
    target.rvState = null;
    target.rcType = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.linQues = null;

    // Detaching the listeners stops the views from holding a reference to the activity through the
    // anonymous listeners.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
