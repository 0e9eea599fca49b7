/*
 * Binds the home fragment's views. The constructor looks up each required view in the inflated
 * source layout, casts it to the type of the matching field on the fragment, and stores it there.
 * For five of these views it also registers a debounced click listener that sends every click to
 * the fragment's single onViewClicked handler. Those clickable views are kept in fields of this
 * object so unbind can detach their listeners. unbind may run only once per binding; afterwards
 * the fragment's view fields are null and no listener refers to the fragment.
 */
package cn.evnono.edu.fragment.home;

import cn.evnono.edu.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.evnono.edu.view.CountDownSwitcher;
import cn.evnono.edu.view.CustomBanner;
import cn.evnono.edu.view.NoticesSwitcher;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound views. unbind sets it to null, and that null is what
   * marks the binding as cleared.
   */
  public IndexFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners. Each one matches one
   * setOnClickListener call in the constructor.
   */
  public View dataTabTextView;

  public View tvIndexRetryView;

  public View informationView;

  public View ivAiServerView;

  public View clickTargetView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the layout or
    // has the wrong type. A missing required view therefore fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.tv_project_name, "field 'dataTabText' and method 'onViewClicked'");
    target.dataTabText = Utils.castView(view, R.id.tv_project_name, "field 'dataTabText'", TextView.class);
    dataTabTextView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap reaches
    // onViewClicked once. All five listeners share that handler, so it must tell the views apart
    // by the clickedView it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "field 'tv_index_retry' and method 'onViewClicked'");
    target.tv_index_retry = Utils.castView(view, R.id.retry, "field 'tv_index_retry'", TextView.class);
    tvIndexRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views get no listeners. findRequiredViewAsType does the lookup and the checked
    // cast in one call, which the clickable views above do in two steps.
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.llIndexHome = Utils.findRequiredViewAsType(source, R.id.ns_index_home, "field 'llIndexHome'", NestedScrollView.class);
    target.llIndexHomeMain = Utils.findRequiredViewAsType(source, R.id.ll_home_tab_main, "field 'llIndexHomeMain'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.rvHomeTab = Utils.findRequiredViewAsType(source, R.id.rv_home_tab, "field 'rvHomeTab'", RecyclerView.class);
    target.rvHomeZixun = Utils.findRequiredViewAsType(source, R.id.rv_home_zixun, "", RecyclerView.class);
    target.tvHomeZixunNodata = Utils.findRequiredViewAsType(source, R.id.tv_home_zixun_nodata, "field 'tvHomeZixunNodata'", TextView.class);
    target.nsIndexNotice = Utils.findRequiredViewAsType(source, R.id.ns_index_notice, "field 'nsIndexNotice'", NoticesSwitcher.class);
    target.cdsIndex = Utils.findRequiredViewAsType(source, R.id.cds_index, "field 'cdsIndex'", CountDownSwitcher.class);
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_home_hot, "field 'bannerTop'", CustomBanner.class);
    view = Utils.findRequiredView(source, R.id.tv_index_information, "field 'information' and method 'onViewClicked'");
    target.information = Utils.castView(view, R.id.tv_index_information, "field 'information'", ImageView.class);
    informationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivProjectName = Utils.findRequiredViewAsType(source, R.id.iv_project_name, "field 'ivProjectName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_ai_server, "field 'ivAiServer' and method 'onViewClicked'");
    target.ivAiServer = Utils.castView(view, R.id.iv_ai_server, "field 'ivAiServer'", ImageView.class);
    ivAiServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view is bound only for clicks and is never stored on the fragment. clickTargetView is
    // therefore the only reference unbind can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_index_hot_more, "method 'onViewClicked'");
    clickTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind fails loudly instead of touching a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields below, so the guard catches any later call even if a
    // step below throws.
    this.target = null;

    target.dataTabText = null;
    target.tv_index_retry = null;
    target.netLin = null;
    target.llIndexHome = null;
    target.llIndexHomeMain = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.rvHomeTab = null;
    target.rvHomeZixun = null;
    target.tvHomeZixunNodata = null;
    target.nsIndexNotice = null;
    target.cdsIndex = null;
    target.bannerTop = null;
    target.information = null;
    target.ivProjectName = null;
    target.ivAiServer = null;

    // Removing the listeners stops the views, which may outlive this binding, from keeping the
    // fragment reachable through the anonymous listener objects.
    dataTabTextView.setOnClickListener(null);
    dataTabTextView = null;
    tvIndexRetryView.setOnClickListener(null);
    tvIndexRetryView = null;
    informationView.setOnClickListener(null);
    informationView = null;
    ivAiServerView.setOnClickListener(null);
    ivAiServerView = null;
    clickTargetView.setOnClickListener(null);
    clickTargetView = null;
  }
}
