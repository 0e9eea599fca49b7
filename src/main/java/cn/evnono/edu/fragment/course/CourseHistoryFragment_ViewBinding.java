/*
 * Binds twelve views of the course history layout to the fields of CourseHistoryFragment. Only the
 * go-listen link gets a click listener here, and it calls the fragment's onViewClicked. The retry
 * view is bound as a field only; the fragment gives it a click listener itself. unbind nulls every
 * field and detaches that listener, and a second call throws.
 */
package cn.evnono.edu.fragment.course;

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

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class CourseHistoryFragment_ViewBinding implements Unbinder {
  public CourseHistoryFragment target;

  /**
   * Kept so that unbind can still remove the listener after the fragment's field has been nulled.
   */
  public View tvNoDataAlreadyView;

  /**
   * Each lookup throws if its id is missing from source or has the wrong class, so the fragment
   * can rely on these fields being non-null until unbind.
   */
  @UiThread
  public CourseHistoryFragment_ViewBinding(final CourseHistoryFragment target, View source) {
    this.target = target;

    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_no_data_already, "field 'tvNoDataAlready' and method 'onViewClicked'");
    target.tvNoDataAlready = Utils.castView(view, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
    tvNoDataAlreadyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'netLin'", LinearLayout.class);
  }

  /**
   * After this runs, the fragment's fields are null. The null checks in the fragment's delayed
   * refresh callbacks and its failure handler depend on this.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNoData = null;
    target.tvNoData = null;
    target.tvNoDataAlready = null;
    target.rlNoData = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.footer = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Detaching the listener stops the view from keeping a reference to the fragment through the
    // anonymous listener.
    tvNoDataAlreadyView.setOnClickListener(null);
    tvNoDataAlreadyView = null;
  }
}
