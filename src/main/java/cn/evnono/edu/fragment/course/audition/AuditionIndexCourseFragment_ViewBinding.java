/*
 * Binds the view fields of AuditionIndexCourseFragment and wires the click handler of the empty
 * view's button, then undoes both on unbind. That button is the only view that also needs a
 * listener, so the constructor keeps it in noDataAlreadyView. unbind clears the fragment's fields,
 * detaches that listener and can run only once.
 */
package cn.evnono.edu.fragment.course.audition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuditionIndexCourseFragment_ViewBinding implements Unbinder {
  public AuditionIndexCourseFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  public View noDataAlreadyView;

  @UiThread
  public AuditionIndexCourseFragment_ViewBinding(final AuditionIndexCourseFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course_audition_index, "field 'recyclerView'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_course_audition_index, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_noData, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    // Looked up untyped first because the same view gets both the field and the listener; castView
    // then checks its class for the field.
    view = Utils.findRequiredView(source, R.id.tv_no_data_already, "field 'tvNoDataAlready' and method 'onViewClicked'");
    target.tvNoDataAlready = Utils.castView(view, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
    noDataAlreadyView = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after another and
    // forwards the rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.textOne, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.textTwo, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.netLin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditionIndexCourseFragment target = this.target;
    // Throws on a second call, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.foot = null;
    target.smartRefreshLayout = null;
    target.llNoData = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.tvNoDataAlready = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // The anonymous listener holds the fragment, so removing it lets the view no longer reference
    // the fragment.
    noDataAlreadyView.setOnClickListener(null);
    noDataAlreadyView = null;
  }
}
