package cn.evnono.edu.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the detail screen. Back, refresh and copy get no fields, only click listeners that route
 * to onViewClicked.
 */
public class KuaiDiInfoActivity_ViewBinding implements Unbinder {
  public KuaiDiInfoActivity target;

  public View backView;

  public View refreshView;

  public View copyView;

  @UiThread
  public KuaiDiInfoActivity_ViewBinding(final KuaiDiInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, 2131297879, "field 'toolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297674, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131298117, "field 'tvTitle'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, 2131298115, "field 'tvNo'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, 2131297176, "field 'llMain'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, 2131296875, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, 2131297849, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, 2131297851, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, 2131297564, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, 2131297379, "field 'netLin'", LinearLayout.class);
    // Click-only views are kept solely in these fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, 2131296870, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297592, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298116, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call at most once, on the UI thread.
   */
  @Override
  @CallSuper
  public void unbind() {
    KuaiDiInfoActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.mRecyclerView = null;
    target.tvTitle = null;
    target.tvNo = null;
    target.llMain = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Detaching the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
