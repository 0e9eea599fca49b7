/*
 * Binds KuaiDiInfoActivity's ten view fields from the inflated layout and attaches debounced click
 * listeners to the back, search-row and copy views. All three listeners forward to onViewClicked,
 * which tells them apart by view id. unbind clears the fields first and then the listeners, and a
 * second call throws.
 */
package cn.evnono.edu.activity.my;

import cn.evnono.edu.R;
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

public class KuaiDiInfoActivity_ViewBinding implements Unbinder {
  public KuaiDiInfoActivity target;

  /**
   * The three listener views are held only here, because no activity field receives them and
   * unbind still needs them.
   */
  public View backView;

  public View refreshView;

  public View copyView;

  @UiThread
  public KuaiDiInfoActivity_ViewBinding(final KuaiDiInfoActivity target, View source) {
    this.target = target;

    // One local is reused for each listener view in turn; the matching field keeps each reference.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_kuaidi, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi_info_state, "field 'tvTitle'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi_info_no, "field 'tvNo'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_kuaidi_main, "field 'llMain'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    // This view gets no field in the activity; the reference is kept only so its listener can be
    // attached now and removed later.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Taps here make the activity send the express query again with the same number and phone.
    view = Utils.findRequiredView(source, R.id.rl_kuaidi_search, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The copy handler reads the activity's last reply, so before a code-0 reply with data it only
    // shows a toast.
    view = Utils.findRequiredView(source, R.id.tv_kuaidi_info_no_copy, "method 'onViewClicked'");
    copyView = view;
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
    KuaiDiInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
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

    // Detaching the listeners drops their captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
