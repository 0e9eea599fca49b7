/*
 * Links OpenLiveClassActivity to its views. The constructor fills the two label fields and the
 * rank_main container from source, and routes clicks on both labels and the back view to
 * onViewClicked. unbind undoes this once and throws if called again.
 */
package cn.evnono.edu.activity.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.R;

public class OpenLiveClassActivity_ViewBinding implements Unbinder {
  public OpenLiveClassActivity target;

  /**
   * The saved views let unbind remove listeners after the target fields have been cleared.
   */
  public View tvZhaoshengView;

  public View tvXiaozuView;

  /**
   * The back view has no field on the activity and is looked up only to attach a click forwarder,
   * so this reference is the only handle unbind has to detach it.
   */
  public View backView;

  @UiThread
  public OpenLiveClassActivity_ViewBinding(final OpenLiveClassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tv_zhaosheng' and method 'onViewClicked'");
    target.tv_zhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tv_zhaosheng'", TextView.class);
    tvZhaoshengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tv_xiaozu' and method 'onViewClicked'");
    target.tv_xiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tv_xiaozu'", TextView.class);
    tvXiaozuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
    // Only the method appears in the description because back is bound for clicks alone; a missing
    // id still fails here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenLiveClassActivity target = this.target;
    // Copying target into a local and nulling the field first makes any later unbind call throw at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zhaosheng = null;
    target.tv_xiaozu = null;
    target.rankMain = null;

    tvZhaoshengView.setOnClickListener(null);
    tvZhaoshengView = null;
    tvXiaozuView.setOnClickListener(null);
    tvXiaozuView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
