package cn.evnono.edu.activity.exercises;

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
  public ExercisesSelectionActivity target;

  public View view2;

  public View view3;

  public View view4;

  @UiThread
  public ExercisesSelectionActivity_ViewBinding(final ExercisesSelectionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296870, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, 2131296870, "field 'imBack'", RelativeLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, 2131297879, "field 'toolbarTitle'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, 2131298018, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, 2131297793, "field 'status'", TextView.class);
    view = Utils.findRequiredView(source, 2131297937, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, 2131297937, "field 'tvSubmit'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvState = Utils.findRequiredViewAsType(source, 2131297699, "field 'rvState'", RecyclerView.class);
    target.rcType = Utils.findRequiredViewAsType(source, 2131297700, "field 'rcType'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, 2131296875, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, 2131297849, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, 2131297851, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, 2131297564, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, 2131297564, "field 'retry'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, 2131297379, "field 'netLin'", LinearLayout.class);
    target.linQues = Utils.findRequiredViewAsType(source, 2131297094, "field 'linQues'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExercisesSelectionActivity target = this.target;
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

    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
