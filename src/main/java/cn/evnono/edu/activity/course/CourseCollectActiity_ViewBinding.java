package cn.evnono.edu.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of a CourseCollectActiity layout to its fields and wires its click listeners.
 * Each clickable view is also kept here so unbind can detach its listener after the target's
 * fields are nulled.
 */
public class CourseCollectActiity_ViewBinding implements Unbinder {
  public CourseCollectActiity target;

  public View imBackView;

  public View toolbarRightTestView;

  public View tvNoDataAlreadyView;

  public View retryView;

  public View tvBottomAllView;

  public View tvBottomDelView;

  /**
   * The string passed with each id names the field, and the method if any, bound to that id.
   */
  @UiThread
  public CourseCollectActiity_ViewBinding(CourseCollectActiity target, View source) {
    this.target = target;

    View view;
    // Six views get listeners, and all of them call the same target.onViewClicked. That method
    // must tell them apart by view id.
    view = Utils.findRequiredView(source, 2131296870, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, 2131296870, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the constructor's target parameter, not this.target. Nulling this.target in
        // unbind does not cut this link; only removing the listener does.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297878, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, 2131297878, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only assigned to fields and get no listener, so unbind has nothing to detach
    // for them.
    target.tvScreenType = Utils.findRequiredViewAsType(source, 2131297975, "field 'tvScreenType'", TextView.class);
    target.tvScreenSubject = Utils.findRequiredViewAsType(source, 2131297976, "field 'tvScreenSubject'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131297658, "field 'recyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, 2131296754, "field 'footer'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, 2131297539, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, 2131297136, "field 'llFilter'", LinearLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, 2131296879, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, 2131298187, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, 2131298188, "field 'tvNoDataAlready' and method 'onViewClicked'");
    target.tvNoDataAlready = Utils.castView(view, 2131298188, "field 'tvNoDataAlready'", TextView.class);
    tvNoDataAlreadyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, 2131297204, "field 'rlNoData'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, 2131296875, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, 2131297849, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, 2131297851, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, 2131297564, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, 2131297564, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, 2131297379, "field 'netLin'", LinearLayout.class);
    target.rlBottomAll = Utils.findRequiredViewAsType(source, 2131297582, "field 'rlBottomAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131297931, "field 'tvBottomAll' and method 'onViewClicked'");
    target.tvBottomAll = Utils.castView(view, 2131297931, "field 'tvBottomAll'", TextView.class);
    tvBottomAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297932, "field 'tvBottomDel' and method 'onViewClicked'");
    target.tvBottomDel = Utils.castView(view, 2131297932, "field 'tvBottomDel'", TextView.class);
    tvBottomDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * This may be called once. this.target is cleared first, so a second call throws
   * IllegalStateException before any field is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseCollectActiity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarRightTest = null;
    target.tvScreenType = null;
    target.tvScreenSubject = null;
    target.recyclerView = null;
    target.footer = null;
    target.smartRefreshLayout = null;
    target.llFilter = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.tvNoDataAlready = null;
    target.rlNoData = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.rlBottomAll = null;
    target.tvBottomAll = null;
    target.tvBottomDel = null;

    // Each listener holds the activity through the captured target. Clearing them drops that
    // reference from views that outlive the binding.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    tvNoDataAlreadyView.setOnClickListener(null);
    tvNoDataAlreadyView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    tvBottomAllView.setOnClickListener(null);
    tvBottomAllView = null;
    tvBottomDelView.setOnClickListener(null);
    tvBottomDelView = null;
  }
}
