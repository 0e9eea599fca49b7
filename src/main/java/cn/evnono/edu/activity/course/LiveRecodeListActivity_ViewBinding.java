/*
 * Binds LiveRecodeListActivity's eleven view fields by id from the root view, and makes the back
 * control call onViewClicked through a debounced listener. unbind nulls each field and removes
 * that listener; a second call throws.
 */
package cn.evnono.edu.activity.course;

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

public class LiveRecodeListActivity_ViewBinding implements Unbinder {
  public LiveRecodeListActivity target;

  /**
   * Holds the back view so unbind can detach its listener after the field itself is nulled.
   */
  public View backView;

  @UiThread
  public LiveRecodeListActivity_ViewBinding(final LiveRecodeListActivity target, View source) {
    this.target = target;

    View view;
    // The back view is found once and cast, so the field and the click target are the same view; a
    // missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'copySowCatalogueImg' and method 'onViewClicked'");
    target.copySowCatalogueImg = Utils.castView(view, R.id.im_back, "field 'copySowCatalogueImg'", RelativeLayout.class);
    backView = view;
    // Debouncing drops a click that arrives while an earlier debounced click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.copySowCatalogueTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'copySowCatalogueTitle'", TextView.class);
    // Each remaining field is required: a layout without one of these ids makes the binding throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_recode_list, "field 'recyclerView'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecodeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.copySowCatalogueImg = null;
    target.copySowCatalogueTitle = null;
    target.recyclerView = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;

    // Removing the listener stops the back view from calling the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
