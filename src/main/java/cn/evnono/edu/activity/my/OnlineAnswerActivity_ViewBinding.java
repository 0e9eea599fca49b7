/*
 * Connects OnlineAnswerActivity's bound fields to the views under a given root. The constructor
 * looks up each id, checks its type, stores it on the activity and attaches a debounced click
 * listener to im_back that calls onViewClicked. unbind reverses all of this by nulling every field
 * and detaching that listener, and it may run only once per binding. Every lookup is required, so
 * the layout must already be inflated when the constructor runs.
 */
package cn.evnono.edu.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.evnono.edu.view.NoScrollViewPager;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OnlineAnswerActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; the null marks the binding as already released.
   */
  public OnlineAnswerActivity target;

  /**
   * Kept only so unbind can detach the click listener from im_back.
   */
  public View imBackView;

  @UiThread
  public OnlineAnswerActivity_ViewBinding(OnlineAnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing under source. The description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbarTitles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbarRightTest, "field 'toolbarRightTest'", TextView.class);
    target.questionPager = Utils.findRequiredViewAsType(source, R.id.question_pager, "field 'questionPager'", NoScrollViewPager.class);
    target.tvDownloading = Utils.findRequiredViewAsType(source, R.id.tv_downloading, "field 'tvDownloading'", TextView.class);
    // The two underline views are plain View fields, so no cast is needed for them.
    target.lineDownloading = Utils.findRequiredView(source, R.id.line_downloading, "field 'lineDownloading'");
    target.tvDownloaded = Utils.findRequiredViewAsType(source, R.id.tv_downloaded, "field 'tvDownloaded'", TextView.class);
    target.lineDownloaded = Utils.findRequiredView(source, R.id.line_downloaded, "field 'lineDownloaded'");
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.red = Utils.findRequiredViewAsType(source, R.id.red, "field 'red'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineAnswerActivity target = this.target;
    if (target == null) {
      // A second unbind throws instead of passing silently.
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Cleared before anything else, so a repeat call always hits the check above.
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.questionPager = null;
    target.tvDownloading = null;
    target.lineDownloading = null;
    target.tvDownloaded = null;
    target.lineDownloaded = null;
    target.lin = null;
    target.red = null;

    // The anonymous listener captures target. Detaching it removes the last link from im_back back
    // to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
