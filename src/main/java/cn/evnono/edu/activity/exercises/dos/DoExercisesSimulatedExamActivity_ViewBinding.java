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

import s.b_2;
import s.c_2;

/**
 * Binds views into target and routes clicks on retry, toolbar_right_test and im_back to
 * onViewClicked, which tells them apart by id.
 */
public class DoExercisesSimulatedExamActivity_ViewBinding implements Unbinder {
  public DoExercisesSimulatedExamActivity target;

  /**
   * These are kept only so unbind can detach their click listeners.
   */
  public View retryView;
  public View toolbarRightView;
  public View backView;

  @UiThread
  public DoExercisesSimulatedExamActivity_ViewBinding(final DoExercisesSimulatedExamActivity target,
      View source) {
    this.target = target;

    View view;
    target.webView = c_2.c(source, R.id.webView, "field 'webView'", LollipopFixedWebView.class);
    target.imgNet = c_2.c(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = c_2.c(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = c_2.c(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = c_2.b(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = c_2.a(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.b(source, R.id.toolbar_right_test, "field 'toolbar_right_test' and method 'onViewClicked'");
    target.toolbar_right_test = c_2.a(view, R.id.toolbar_right_test, "field 'toolbar_right_test'", TextView.class);
    toolbarRightView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_toolbar = c_2.c(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.netLin = c_2.c(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    view = c_2.b(source, R.id.im_back, "field 'im_back' and method 'onViewClicked'");
    target.im_back = c_2.a(view, R.id.im_back, "field 'im_back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reWebs = c_2.c(source, R.id.re_webs, "field 'reWebs'", RelativeLayout.class);
    target.errorLayout = c_2.c(source, R.id.error_layout, "field 'errorLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoExercisesSimulatedExamActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated call fails fast instead of nulling them twice.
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

    // Detaching the listeners stops the views from calling back into the activity after unbind.
    retryView.setOnClickListener(null);
    retryView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
