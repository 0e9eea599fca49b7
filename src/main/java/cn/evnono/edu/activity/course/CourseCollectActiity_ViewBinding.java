/*
 * Binds the views of a CourseCollectActiity layout to that activity's fields and routes their
 * clicks. The constructor looks up each required view under the given source by resource id, casts
 * it to the field's type and stores it on the target. Six of those views also get a debouncing
 * click listener that forwards to target.onViewClicked, and the binding keeps its own reference to
 * each of those six so it can detach them later. unbind may be called at most once, after
 * construction, and undoes both halves: it nulls every target field and clears every listener.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so the owner can release the bindings; the public fields hold the target and
 * the clickable views from construction until unbind.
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
   * Must run on the UI thread with a source view that contains every listed id. The description
   * strings name the field, and for clickable views the method, so a missing id or a view of the
   * wrong class can be reported against them.
   */
  @UiThread
  public CourseCollectActiity_ViewBinding(CourseCollectActiity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first, so the same instance can get a listener
    // and be remembered in imBackView, then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The listener captures target, so the activity stays reachable from this view until unbind
    // removes it; every clickable view routes to the single onViewClicked, which must tell its
    // sources apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views need no saved reference here, so each is found and cast in one call.
    target.tvScreenType = Utils.findRequiredViewAsType(source, R.id.tv_course_collect_screen_type, "field 'tvScreenType'", TextView.class);
    target.tvScreenSubject = Utils.findRequiredViewAsType(source, R.id.tv_course_collect_screen_year, "field 'tvScreenSubject'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_collect_course, "field 'recyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.foot_collect_course, "field 'footer'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_collect_course, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_course_collect_filter, "field 'llFilter'", LinearLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_data_already, "field 'tvNoDataAlready' and method 'onViewClicked'");
    target.tvNoDataAlready = Utils.castView(view, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
    tvNoDataAlreadyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'rlNoData'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.rlBottomAll = Utils.findRequiredViewAsType(source, R.id.rl_bottom_collect_course, "field 'rlBottomAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_collect_course_all, "field 'tvBottomAll' and method 'onViewClicked'");
    target.tvBottomAll = Utils.castView(view, R.id.tv_bottom_collect_course_all, "field 'tvBottomAll'", TextView.class);
    tvBottomAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_collect_course_del, "field 'tvBottomDel' and method 'onViewClicked'");
    target.tvBottomDel = Utils.castView(view, R.id.tv_bottom_collect_course_del, "field 'tvBottomDel'", TextView.class);
    tvBottomDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Calling this a second time throws IllegalStateException, because target is read and then
   * cleared before anything else; that null check is the only guard against a double release.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseCollectActiity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer references any bound view, and code on the activity that
    // runs later sees null in each of these fields.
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

    // Each listener is removed before its reference is dropped, since the listeners hold target;
    // the order among the six does not matter.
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
