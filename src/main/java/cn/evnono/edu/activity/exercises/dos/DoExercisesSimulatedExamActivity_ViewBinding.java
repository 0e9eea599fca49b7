/*
 * Connects the exam activity to its layout: the constructor looks up each bound view by id, stores
 * it in the activity's fields and routes clicks on the retry, toolbar button and back views to
 * onViewClicked. unbind undoes both steps and may run only once.
 */
package cn.evnono.edu.activity.exercises.dos;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.evnono.edu.view.LollipopFixedWebView;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DoExercisesSimulatedExamActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, and unbind uses that null to
   * refuse a second call.
   */
  public DoExercisesSimulatedExamActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  public View retryView;
  public View toolbarRightView;
  public View backView;

  @UiThread
  public DoExercisesSimulatedExamActivity_ViewBinding(final DoExercisesSimulatedExamActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or has another type, so the layout must
    // contain every listed view.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LollipopFixedWebView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    // DebouncingOnClickListener forwards the click to the activity's single onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbar_right_test' and method 'onViewClicked'");
    target.toolbar_right_test = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbar_right_test'", TextView.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'im_back' and method 'onViewClicked'");
    target.im_back = Utils.castView(view, R.id.im_back, "field 'im_back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reWebs = Utils.findRequiredViewAsType(source, R.id.re_webs, "field 'reWebs'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoExercisesSimulatedExamActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is nulled before the activity's fields are cleared, so a later unbind always hits
    // the check above.
    this.target = null;

    target.webView = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.toolbar_right_test = null;
    target.rl_toolbar = null;
    target.netLin = null;
    target.im_back = null;
    target.reWebs = null;
    target.errorLayout = null;

    // Removing the listeners stops the views from calling onViewClicked on an activity that no
    // longer has its views.
    retryView.setOnClickListener(null);
    retryView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
