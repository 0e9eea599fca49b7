/*
 * Connects AlreadyDownloadFragment's view fields to the views of an inflated layout and later
 * releases them. The constructor resolves each view by id and expected type. unbind sets the same
 * five fields back to null once the views are no longer needed.
 */
package cn.evnono.edu.fragment.course.download;

import cn.evnono.edu.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AlreadyDownloadFragment_ViewBinding implements Unbinder {
  public AlreadyDownloadFragment target;

  @UiThread
  public AlreadyDownloadFragment_ViewBinding(AlreadyDownloadFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a mismatched layout fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_already_download, "field \'recyclerView\'", RecyclerView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field \'imgNoData\'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field \'tvNoData\'", TextView.class);
    target.tvNoDataAlready = Utils.findRequiredViewAsType(source, R.id.tv_no_data_already, "field \'tvNoDataAlready\'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field \'rlNoData\'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyDownloadFragment target = this.target;
    // Because target is set to null after the first unbind, any later call fails at once instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.tvNoDataAlready = null;
    target.rlNoData = null;
  }
}
